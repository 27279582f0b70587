/*
 * Sends the u9 init request and maps its answer onto a ZalleRen_HttpCallback. It posts the common
 * u9 form with no parser. On a 2xx reply it reads Code and Message from the JSON on the main
 * thread.
 */
package com.hy.gametools.manager;

import android.app.Activity;

import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_HttpCallback;
import com.u9pay.net.ZalleRen_HttpUtils;
import com.u9pay.utils.HY_Log;

import org.json.JSONObject;

/**
 * u9 服务器初始化请求: Code 为 "0" 时成功
 */
public class HY_LoginInit_Http {

	public void startWork(Activity activity, String url, final ZalleRen_HttpCallback callback) {
		new HttpUtils().doPost(activity, url, ZalleRen_HttpUtils.getHYHttpRequest(activity),
				new UrlRequestCallBack() {
					@Override
					public void urlRequestStart(CallBackResult result) {
						HY_Log.d("u9初始化请求:" + result.param);
					}

					@Override
					public void urlRequestEnd(CallBackResult result) {
						String code = "";
						// Starts from the raw body, so a reply that is not JSON fails with code ""
						// and the body as its message.
						String message = result.backString;
						try {
							JSONObject json = new JSONObject(result.backString);
							code = json.optString("Code");
							message = json.optString("Message", message);
						} catch (Exception e) {
							HY_Log.e("u9初始化返回异常:" + e.toString());
						}
						// Only Code "0" succeeds; the user passed on is always null, and the raw
						// body goes through unchanged.
						if ("0".equals(code)) {
							callback.onSuccess(null, result.backString);
						} else {
							callback.onFailed(code, message);
						}
					}

					@Override
					public void urlRequestException(CallBackResult result) {
						// Network failure or a non-2xx reply: state "-1", with the error body or
						// the exception text.
						callback.onFailed("-1", result.backString);
					}
				}, null);
	}
}
