/*
 * Holds one named array of three runtime permissions, in a form requestPermisson accepts.
 */
package com.hy.gametools.utils;

import android.Manifest;

public class PermissionArrayMode {
	public static class PermissionGroup {
		/* 读取手机状态与存储 */
		public static final String[] ALL_PERMISSION_ARRAY = {Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	}
}
