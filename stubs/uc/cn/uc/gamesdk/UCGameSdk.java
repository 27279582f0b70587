/* Stand-in for the 9Game (UC) channel SDK, which no registry serves: only what the channel layer calls.
 * It signs no one in and takes no money: login hands out a new session id, and pay answers unpaid
 * unless a test's own call to setPaidForTest says otherwise. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final String[] PAY_KEYS = {"callbackInfo", "amount", "notifyUrl", "cpOrderId",
			"accountId", "signType", "sign"};
	private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "roleCTime",
			"zoneId", "zoneName"};
	private static final UCGameSdk SDK = new UCGameSdk();

	private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
	private boolean inited;
	private boolean loggedIn;
	private boolean paid;
	private SDKParams payParams;
	private SDKParams roleData;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		check(activity);
		Object gameParams = params == null ? null : params.get("gameParams");
		inited = gameParams instanceof ParamInfo && ((ParamInfo) gameParams).getGameId() > 0;
		if (inited) {
			post(1, null);
		} else {
			post(2, "no game id above 0 in gameParams");
		}
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkInit(activity);
		loggedIn = true;
		post(4, UUID.randomUUID().toString());
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkInit(activity);
		post(loggedIn ? 13 : 14, null);
		loggedIn = false;
	}

	public void pay(Activity activity, SDKParams params)
			throws IllegalArgumentException, AliLackActivityException, AliNotInitException {
		checkInit(activity);
		require(params, PAY_KEYS);
		payParams = params;
		OrderInfo order = new OrderInfo(UUID.randomUUID().toString(),
				Float.parseFloat(params.get("amount").toString()), 0, "stand-in pay");
		Log.d(TAG, "pay " + params + (paid ? ": paid" : ": unpaid"));
		post(paid ? 7 : 8, order);
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		checkInit(activity);
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						post(15, "exit");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						post(16, "cancel");
					}
				}).show();
	}

	public void submitRoleData(Activity activity, SDKParams params)
			throws IllegalArgumentException, AliLackActivityException, AliNotInitException {
		checkInit(activity);
		require(params, ROLE_KEYS);
		roleData = params;
		Log.d(TAG, "role data " + params);
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/** What the last pay was given. */
	public SDKParams getPayParams() {
		return payParams;
	}

	/** The role data that was last submitted. */
	public SDKParams getRoleData() {
		return roleData;
	}

	/** For a test's own call only: pay answers paid (event 7) instead of unpaid (event 8). */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	private void check(Activity activity) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
	}

	private void checkInit(Activity activity) throws AliLackActivityException, AliNotInitException {
		check(activity);
		if (!inited) {
			throw new AliNotInitException();
		}
	}

	private static void require(SDKParams params, String[] keys) {
		for (String key : keys) {
			if (params == null || params.get(key) == null) {
				throw new IllegalArgumentException(key + " is missing");
			}
		}
	}

	/** Hands the event to every registered receiver on the main thread, after the call returns. */
	private void post(final int event, final Object arg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe != null && subscribe.event() == event) {
							invoke(receiver, method, arg);
						}
					}
				}
			}
		});
	}

	private static void invoke(SDKEventReceiver receiver, Method method, Object arg) {
		try {
			method.setAccessible(true);
			method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : new Object[] {arg});
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
