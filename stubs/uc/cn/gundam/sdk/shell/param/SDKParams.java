/* Stand-in for the 9Game (UC) channel SDK, which no registry serves: only what the channel layer calls. */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** The parameters of an SDK call, by name. */
public class SDKParams extends HashMap<String, Object> {
}
