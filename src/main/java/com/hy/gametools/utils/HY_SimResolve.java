/*
 * Caches the device ID from TelephonyManager in a static field.
 */
package com.hy.gametools.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class HY_SimResolve {
	/* 缓存的 IMEI */
	public static String imei;
	public static String deviceId;

	public static void getDeviceInfo(Activity activity) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			// On any failure, such as a missing phone-state permission, deviceId keeps its earlier
			// value, which is null at first; ZalleRen_HttpUtils then sends it as an empty field.
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			HyLog.e("设备ID获取失败:" + e.toString());
		}
	}
}
