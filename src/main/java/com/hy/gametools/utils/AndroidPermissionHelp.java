/*
 * Requests at runtime only those of the given permissions that the app does not yet hold, through
 * one lazily created shared instance.
 */
package com.hy.gametools.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class AndroidPermissionHelp {
	private static final int REQUEST_CODE = 1001;
	private static AndroidPermissionHelp instance;

	public static AndroidPermissionHelp getInstance() {
		if (instance == null) {
			instance = new AndroidPermissionHelp();
		}
		return instance;
	}

	/** 申请尚未授予的权限 */
	public void requestPermisson(Activity activity, String[] permissions) {
		// Below API 23 permissions are granted at install, so there is nothing to request.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		// Only missing permissions are asked for; for example, with READ_PHONE_STATE already held,
		// just the two storage permissions go out. The answer reaches the activity's
		// onRequestPermissionsResult with code 1001.
		if (!missing.isEmpty()) {
			activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
		}
	}
}
