/* Stand-in for the 9Game (UC) channel SDK, which no registry serves: only what the channel layer calls. */
package cn.gundam.sdk.shell.even;

/** The SDK's events reach the methods of a subclass that are marked {@link Subscribe}. */
public abstract class SDKEventReceiver {
}
