/*
 * u9 request result: a user and the raw reply, or a state and a message.
 */
package com.u9pay.manager;

/**
 * u9 服务器请求回调
 */
public interface ZalleRen_HttpCallback {
	void onSuccess(ZalleRen_User user, String userdata);

	void onFailed(String state, String message);
}
