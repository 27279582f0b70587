/*
 * Game listener for logout and account switch, registered through setUserListener.
 */
package com.hy.gametools.manager;

/**
 * 游戏的用户监听: 注销与切换账号
 */
public interface HY_UserListener {
	void onLogout(int code, String message);

	void onSwitchUser(HY_User user, int code);
}
