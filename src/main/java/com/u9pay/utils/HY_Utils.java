/*
 * Reads u9 settings from three manifest meta-data keys, from a text file at the root of external
 * storage, and from the SDK's private preferences.
 */
package com.u9pay.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.hy.gametools.utils.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * u9 参数读取
 */
public class HY_Utils {
	private static final String PREFERENCES = "hy_sdk";

	/** 清单 meta-data ZALLEREN_ID: 游戏号 */
	public static String getZalleRenId(Activity activity) {
		// A number value comes back as its text through getManifestMeta; a missing key gives null.
		return com.hy.gametools.manager.HY_Utils.getManifestMeta(activity, "ZALLEREN_ID");
	}

	/** 清单 meta-data HY_CHANNEL_CODE: 渠道Code */
	public static String getHYChannelCode(Activity activity) {
		return com.hy.gametools.manager.HY_Utils.getManifestMeta(activity, "HY_CHANNEL_CODE");
	}

	/** 清单 meta-data HY_PLAN_ID */
	public static String getPlanId(Activity activity) {
		return com.hy.gametools.manager.HY_Utils.getManifestMeta(activity, "HY_PLAN_ID");
	}

	/** 外部存储根目录下的文本文件, 没有时为 "" */
	public static String getFile(String name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		// A missing path or a directory gives "". Otherwise the whole file is returned with
		// surrounding whitespace trimmed, and the stream is closed after reading.
		return file.isFile() ? HttpUtils.readText(new FileInputStream(file)).trim() : "";
	}

	/** SDK 存储的值 */
	public static String getData(Context context, String key, String defValue) {
		// Reads the "hy_sdk" preferences in private mode; defValue comes back when the key is
		// absent.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
