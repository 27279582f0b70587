/*
 * Shows a short toast with the given text on the given activity.
 */
package com.hy.gametools.utils;

import android.app.Activity;
import android.widget.Toast;

public class HY_ToastUtils {
	public static void show(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
