/*
 * Shows an untitled, cancelable progress dialog and dismisses it, both through ProgressUtil.
 */
package com.u9pay.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;

import com.hy.gametools.utils.ProgressUtil;

/**
 * 只有内容的等待框
 */
public class HY_ProgressUtil {
	public static ProgressDialog showByString(Activity activity, String message, OnCancelListener cancelListener) {
		// A null title leaves only the message on the dialog.
		return ProgressUtil.show(activity, null, message, cancelListener);
	}

	/** dialog 可为 null */
	public static void dismiss(ProgressDialog dialog) {
		ProgressUtil.dismiss(dialog);
	}
}
