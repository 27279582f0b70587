/*
 * Thin wrappers over android.util.Log at debug, info and error levels; both HY_Log classes inherit
 * them.
 */
package com.hy.gametools.utils;

import android.util.Log;

/**
 * SDK 日志, 没有给 tag 时用 "HY"
 */
public class HyLog {
	private static final String TAG = "HY";

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Only d and e have forms without a tag.
	 */
	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}
}
