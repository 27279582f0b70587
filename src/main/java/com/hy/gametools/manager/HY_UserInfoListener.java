/*
 * Receives user info from the server together with an isDoLogin flag.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.HY_UserInfoVo;

/**
 * 服务器返回用户信息的回调
 */
public interface HY_UserInfoListener {
	void onGotUserInfo(HY_UserInfoVo userInfo, boolean isDoLogin);
}
