/*
 * Holds the channel token, channel user ID and channel user name per instance; userId is static
 * and shared by all instances.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/**
 * 渠道用户信息与服务器返回的用户ID
 */
public class HY_UserInfoVo {
	/* 登录接口返回的用户ID */
	public static String userId;
	private String token;
	private String channelUserId;
	private String channelUserName;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Writes the shared field, so every instance, and every request built from getUserId, sees the
	 * last value set.
	 */
	public void setUserId(String userId) {
		HY_UserInfoVo.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	/** 服务器已给用户ID */
	public boolean isValid() {
		// True only for a non-empty ID: null and "" both count as missing, and getErrorMessage
		// then returns its text.
		return !TextUtils.isEmpty(userId);
	}

	public String getErrorMessage() {
		return isValid() ? null : "服务器未返回用户ID";
	}
}
