/*
 * Channel account callback: the user once the authorization code is obtained, or an integer error
 * ID.
 */
package com.hy.gametools.manager;

/**
 * 渠道账号回调
 */
public interface HY_AccountListener {
	void onGotAuthorizationCode(HY_User user);

	void onGotError(int errId);
}
