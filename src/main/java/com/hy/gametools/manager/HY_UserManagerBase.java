/*
 * Abstract entry points a channel implements so the game can reach it. They cover init and
 * Activity lifecycle forwarding, login, logout, pay and exit, role data, and the phone,
 * authentication, support and role report requests. Results come back through the callback each
 * method takes: HY_LoginCallBack, HY_PayCallBack, or HY_HttpCallback for the game requests.
 * setRoleData and csRoleActionReport take no callback. The only state held here is the user
 * listener.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Intent;

import com.hy.gametool.other.HY_HttpCallback;
import com.u9pay.manager.ZalleRen_Callback;

import java.util.Map;

/**
 * 渠道实现的接口: 游戏通过它调用渠道
 */
public abstract class HY_UserManagerBase {
	/**
	 * Null until setUserListener is called; a later call replaces the earlier listener.
	 */
	private HY_UserListener mUserListener;

	/** 游戏设置的用户监听 */
	public HY_UserListener getUserListener() {
		return mUserListener;
	}

	public void setUserListener(HY_UserListener userListener) {
		mUserListener = userListener;
	}

	public abstract void applicationInit(Activity activity, boolean isLandscape);

	public abstract void onCreate(Activity activity);

	public abstract void doLogin(Activity activity, HY_LoginCallBack loginCallBack);

	public abstract void doLogout(Activity activity, Object extra);

	public abstract void doChannelExit(Activity activity, ZalleRen_Callback exitCallback);

	public abstract void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack);

	public abstract void doExitQuit(Activity activity, HY_ExitCallback exitCallback);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onStop(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void applicationDestroy(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo);

	public abstract void gameSendCode(Activity activity, String telephone, HY_HttpCallback callback);

	public abstract void gamePhoneVerification(Activity activity, Map<String, String> map, HY_HttpCallback callback);

	public abstract void gameIsAuthentication(Activity activity, String userId, HY_HttpCallback callback);

	public abstract void sdkInitBack(Activity activity, HY_HttpCallback callback);

	public abstract void gameGetCSParams(Activity activity, String userId, HY_HttpCallback callback);

	public abstract void csRoleActionReport(Activity activity, HY_RoleActionReportInfo roleActionReportInfo);
}
