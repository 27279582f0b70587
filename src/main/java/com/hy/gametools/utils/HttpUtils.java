/*
 * Posts URL-encoded forms to the servers and hands the results back on the main thread. doPost
 * encodes the form and calls urlRequestStart on the caller's thread. It then runs the request on a
 * new thread and parses a 2xx reply when a parser is given. Finally it posts exactly one of
 * urlRequestEnd or urlRequestException to the main looper. The static builders produce the login
 * and order forms, and readText also serves other stream and file readers.
 */
package com.hy.gametools.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hy.gametools.manager.HY_PayParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 向服务器 POST 表单, 结果交回主线程
 */
public class HttpUtils {
	private static final String TAG = "HY";
	private static final int TIMEOUT = 15000;

	public void doPost(Activity activity, final String url, Map<String, String> params,
			final UrlRequestCallBack callBack, final ResultJsonParse parser) {
		// One result object travels from the caller's thread through the worker to the main
		// thread, and it is fully filled in before being posted.
		final CallBackResult result = new CallBackResult();
		result.url = url;
		result.param = encode(params);
		callBack.urlRequestStart(result);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(result.param.getBytes("UTF-8"));
					out.close();
					// Any 2xx counts as success: 204 / 100 = 2. A 302 or a 500 gives 3 or 5, and
					// the error stream is read instead.
					ok = conn.getResponseCode() / 100 == 2;
					result.backString = readText(ok ? conn.getInputStream() : conn.getErrorStream());
					// A parse failure is caught below with ok already true, so the request still
					// ends in urlRequestEnd, with obj null.
					if (ok && parser != null) {
						result.obj = parser.parse(result.backString);
					}
				} catch (Exception e) {
					HyLog.e(TAG, "请求失败:" + url + "," + e.toString());
					// An error body that was already read is kept; otherwise the exception text
					// becomes the reply the callback sees.
					if (result.backString == null) {
						result.backString = e.toString();
					}
				}
				final boolean success = ok;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callBack.urlRequestEnd(result);
						} else {
							callBack.urlRequestException(result);
						}
					}
				});
			}
		}).start();
	}

	/** 用 channel token 登录的请求 */
	public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("TransType", TransType.CREATE_USER.toString());
		map.put("Token", userInfo.getToken());
		return map;
	}

	/** 为登录用户下单的请求, 金额单位分 */
	public static Map<String, String> getPayInfoRequest(HY_PayParams payParams, HY_UserInfoVo userInfo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("TransType", TransType.CREATE_ORDER.toString());
		// Reads the static user ID of HY_UserInfoVo, so this is the last ID set on any instance.
		map.put("UserId", userInfo.getUserId());
		map.put("Amount", String.valueOf(payParams.getAmount()));
		map.put("GameOrderId", payParams.getGameOrderId());
		map.put("ProductName", payParams.getProductName());
		return map;
	}

	/** 读完流, UTF-8; 流为 null 时返回 "" */
	public static String readText(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Bytes are collected before decoding, so a multi-byte UTF-8 character split across
			// two 4096-byte reads still decodes whole.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
	}

	private static String encode(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			// Field order follows the HashMap and is not fixed, and null values are sent empty.
			// Example: {"a b": "x&y"} becomes a+b=x%26y.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return form.toString();
	}
}
