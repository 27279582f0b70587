/* Stand-in for the 9Game (UC) channel SDK, which no registry serves: only what the channel layer calls. */
package cn.gundam.sdk.shell.exception;

/** Thrown when a call is given no activity. */
public class AliLackActivityException extends Exception {
	public AliLackActivityException() {
		super("activity is null");
	}
}
