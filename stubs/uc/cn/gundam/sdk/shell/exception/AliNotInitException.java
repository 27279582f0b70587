/* Stand-in for the 9Game (UC) channel SDK, which no registry serves: only what the channel layer calls. */
package cn.gundam.sdk.shell.exception;

/** Thrown when a call comes before a successful init. */
public class AliNotInitException extends Exception {
	public AliNotInitException() {
		super("sdk is not initialized");
	}
}
