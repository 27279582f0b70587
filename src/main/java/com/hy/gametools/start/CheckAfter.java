/*
 * Callback after a check: a result of type T on success, or a message with an exception that may
 * be null.
 */
package com.hy.gametools.start;

/**
 * 验证结束后的回调
 */
public interface CheckAfter<T> {
	void afterSuccess(T result);

	void afterFailed(String message, Exception e);
}
