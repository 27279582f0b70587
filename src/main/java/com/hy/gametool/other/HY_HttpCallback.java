/*
 * Callback for the game-facing network calls: onSuccess with the server message, or onFailed with
 * a code and a message.
 */
package com.hy.gametool.other;

/**
 * 游戏的网络请求回调
 */
public interface HY_HttpCallback {
	void onSuccess(String message);

	void onFailed(String code, String message);
}
