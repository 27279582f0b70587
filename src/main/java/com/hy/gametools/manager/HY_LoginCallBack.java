/*
 * Login callback the game passes to doLogin: the logged-in user on success, or a code and a
 * message on failure.
 */
package com.hy.gametools.manager;

/**
 * 游戏的登录回调
 */
public interface HY_LoginCallBack {
	void onLoginSuccess(HY_User user);

	void onLoginFailed(int code, String message);
}
