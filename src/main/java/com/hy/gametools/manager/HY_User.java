/*
 * User handed to the game after login, built from the user ID, channel user ID, channel user name
 * and token.
 */
package com.hy.gametools.manager;

import java.util.List;

/**
 * 登录成功后交给游戏的用户
 */
public class HY_User {
	private String userId;
	private String channelUserId;
	private String channelUserName;
	private String token;
	/**
	 * Not set by the constructor, so it stays null until setPfIdList is called, and GameCallbacks
	 * then prints "null".
	 */
	private List<String> pfIdList;

	public HY_User(String userId, String channelUserId, String channelUserName, String token) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getToken() {
		return token;
	}

	public List<String> getPfIdList() {
		return pfIdList;
	}

	public void setPfIdList(List<String> pfIdList) {
		this.pfIdList = pfIdList;
	}
}
