/*
 * Reads application meta-data values from the manifest as text.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 清单文件读取
 */
public class HY_Utils {
	/**
	 * application 的 meta-data 值, 以文本返回 (清单里的数字在 Bundle 里是 Integer); 没有时为 null
	 */
	public static String getManifestMeta(Activity activity, String key) {
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing bundle, a missing key and a failed package lookup all yield null, so
			// callers cannot tell them apart.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
