/*
 * Shows progress dialogs and dismisses them.
 */
package com.hy.gametools.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnCancelListener;

/**
 * 可取消的等待框
 */
public class ProgressUtil {
	public static ProgressDialog show(Activity activity, String title, String message,
			OnCancelListener cancelListener) {
		// Indeterminate and cancelable: the back key cancels the dialog and runs cancelListener.
		return ProgressDialog.show(activity, title, message, true, true, cancelListener);
	}

	public static ProgressDialog showByString(Activity activity, String title, String message,
			OnCancelListener cancelListener) {
		return show(activity, title, message, cancelListener);
	}

	/** dialog 可为 null */
	public static void dismiss(ProgressDialog dialog) {
		// A null dialog, or one that is no longer showing, is left alone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
