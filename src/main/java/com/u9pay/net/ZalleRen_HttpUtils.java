/*
 * Builds the common form every u9 request carries, from HY_Constants and the cached device ID.
 */
package com.u9pay.net;

import android.app.Activity;

import com.hy.gametools.utils.HY_SimResolve;
import com.u9pay.utils.HY_Constants;

import java.util.HashMap;
import java.util.Map;

public class ZalleRen_HttpUtils {
	/** u9 请求的公共参数: 游戏号, 渠道Code, planId, 设备ID */
	public static Map<String, String> getHYHttpRequest(Activity activity) {
		Map<String, String> map = new HashMap<String, String>();
		// These statics are null until set, and HttpUtils sends a null value as an empty field.
		map.put("game_id", HY_Constants.APPID);
		map.put("channel_code", HY_Constants.CHANNEL_CODE);
		map.put("plan_id", HY_Constants.PLAN_ID);
		map.put("device_id", HY_SimResolve.deviceId);
		return map;
	}
}
