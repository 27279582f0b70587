/*
 * Loads three server hosts from the config file in assets into Constants, then always calls
 * Constants.initURL(0).
 */
package com.hy.gametools.utils;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 读取 assets 下的 hy_game.json, 设置服务器地址
 */
public class DataFromAssets {
	private static final String TAG = "HY";

	public DataFromAssets(Activity activity) {
		try {
			JSONObject config = new JSONObject(HttpUtils.readText(activity.getAssets().open(Constants.HY_GAME_CONFIG)));
			// If a key is missing, getString throws: hosts read before it keep their new value,
			// and later ones keep whatever they held.
			Constants.URL_HOST = config.getString("url_host");
			Constants.U9API_URL_HOST = config.getString("u9api_url_host");
			Constants.API_URL_HOST = config.getString("api_url_host");
		} catch (Exception e) {
			HyLog.e(TAG, Constants.HY_GAME_CONFIG + "读取失败:" + e.toString());
		}
		// Runs even when reading failed, using whatever hosts Constants holds at that point.
		Constants.initURL(0);
	}

	/** 渠道支付结果通知地址 */
	public String getChannelCallbackUrl() {
		return Constants.URL_PAY_CALLBACK;
	}

	@Override
	public String toString() {
		return Constants.HY_GAME_CONFIG + "{url_host=" + Constants.URL_HOST + ", u9api_url_host="
				+ Constants.U9API_URL_HOST + ", api_url_host=" + Constants.API_URL_HOST + "}";
	}
}
