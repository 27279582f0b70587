/*
 * Pair of a u9 user ID and a token, set once in the constructor.
 */
package com.u9pay.manager;

/**
 * u9 SDK 的用户
 */
public class ZalleRen_User {
	private String userId;
	private String token;

	public ZalleRen_User(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
