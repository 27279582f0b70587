/*
 * Connects a game's generic account, payment and role calls to the UC game SDK and to a backend
 * server. Login runs in stages. doLogin initialises the SDK if needed, and the SDK's init-success
 * handler starts its login. The login-success handler stores the session token and calls
 * onGotTokenInfo, and HY_HttpInfoTask posts that token to the login endpoint; the reply fills
 * mChannelUserInfo and reaches the login callback through onGotUserInfo. Payment goes through the
 * same task: doStartPay has it post an order request, and the reply supplies the sign and order id
 * that startPayAfter passes to the SDK pay call. All of this state lives in fields of one
 * singleton, so the calls must come in that order.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hy.gametool.other.HY_HttpCallback;
import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_RoleActionReportInfo;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.hy.gametools.manager.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.hy.gametools.manager.HY_Utils;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;
import com.hy.gametools.utils.HY_Log;
import com.hy.gametools.utils.HY_ToastUtils;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.HyLog;
import com.hy.gametools.utils.ProgressUtil;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;
import com.hy.gametools.utils.TransType;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_Callback;
import com.u9pay.manager.ZalleRen_SDK;
import com.u9pay.utils.HY_CsRoleReportUtil;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the account listener and the user-info listener that HY_HttpInfoTask reports to, so
 * server replies come back into this same instance.
 */
public class JiuYou_MethodManager extends HY_UserManagerBase implements
HY_AccountListener, HY_UserInfoListener {

	private HY_PayParams mPayParams;
	private DataFromAssets dataFromAssets;
	private HY_User localUser;
	private static final String TAG = "HY";
	protected static boolean isAccessTokenValid = true;
	private HY_LoginCallBack mLoginCallBack;
	private HY_PayCallBack mPayCallBack;
	private HY_ExitCallback mExitCallback;
	private HY_HttpCallback mGameCodeCallBack;
	/**
	 * Set by doLogout and by the SDK's logout handler, and cleared when an SDK login succeeds;
	 * while it is true, doStartPay refuses to start a payment.
	 */
	private boolean isLogout = false;

	private Activity mActivity;
	/**
	 * appid is read from the manifest in initChannelDate. sign and money are filled by
	 * HY_HttpInfoTask while it builds and answers the order request, and startPayAfter reads both.
	 */
	private String sign,appid,money;

	private static JiuYou_MethodManager instance;
	protected boolean mIsLandscape;
	private HY_CsRoleReportUtil hyCsRoleReportUtil;

	private UCGameSdk sdk;
	
	private SDKParams sdkParams;
	 /**
	  * Stays 0 until the SDK's init-success handler sets it to 1; applicationInit and the
	  * init-failure handler reset it to 0. doLogin uses it to choose between starting SDK
	  * initialisation, which then logs in by itself, and calling login directly.
	  */
	 private int isInit=0;
	 private UCOrientation orientation;
	 /**
	  * Role creation time kept as text. It starts as "0", is overwritten with the time from the
	  * login reply, and setRoleData may then replace it with the game's value or with epoch
	  * seconds.
	  */
	 private String createTime="0"; 
	 

	 /**
	  * Numeric forms of the role level and creation time sent with role data. They stay null until
	  * setRoleData first parses both, and once roleCreateTime is non-null, setRoleData stops
	  * parsing createTime as a date.
	  */
	 private Long roleLevel = null;
	 private Long roleCreateTime = null;
	private JiuYou_MethodManager() {

	}

	/**
	 * Creates the single shared instance on the first call; all login, payment and role state then
	 * lives in its fields.
	 */
	public static JiuYou_MethodManager getInstance() {
		if (instance == null) {
			instance = new JiuYou_MethodManager();
		}
		return instance;
	}

	/**
	 * Channel user data for the current session: first the SDK token, then the server user id and
	 * the channel user id and name from the login reply. onGotError and a null onGotUserInfo set
	 * it to null, and doStartPay then reports a server failure instead of paying.
	 */
	private HY_UserInfoVo mChannelUserInfo = new HY_UserInfoVo();

	/**
	 * 使用Token换取userInfo、创建订单的请求任务
	 */
	private HY_HttpInfoTask mUserInfoTask;
	/**
	 * One progress dialog shared by the login, payment and game requests; each request end
	 * dismisses it and sets it to null, so a later request does not dismiss the same dialog again.
	 */
	private ProgressDialog mProgress;

	/**
	 * 清除服务器返回的 token信息
	 */
	private void clearLoginResult() {
		// Dropping the whole object, not just the token, makes doStartPay refuse payments until a
		// new SDK login recreates it.
		mChannelUserInfo = null;
	}
	@Override
	public void applicationInit(Activity activity, boolean isLandscape) {
		// The orientation flag must be set here before onCreate, because initChannelDate reads it
		// to choose landscape or portrait.
		mIsLandscape=isLandscape;
		mActivity=activity;
		HyLog.d(TAG, "MethodManager-->applicationInit");
		isInit=0;	
		// csRoleActionReport uses this helper, so it stays null if applicationInit has not run.
		hyCsRoleReportUtil = new HY_CsRoleReportUtil(mActivity);
	}

	@Override
	public void onCreate(Activity activity) {
		// initChannelDate reads the game id through mActivity, which at this point still holds the
		// activity from applicationInit; only afterwards does the assignment switch to this
		// activity.
		initChannelDate(activity);
		 mActivity=activity;

	}
	/**
	 * Prepares the values that initChannel needs later: the asset-based configuration, the game id
	 * from the manifest meta-data and the screen orientation.
	 */
	private void initChannelDate(Activity activity){
		dataFromAssets=new DataFromAssets(activity);
		orientation = UCOrientation.LANDSCAPE;
		// The id stays a string here; initChannel converts it to an integer.
		appid=HY_Utils.getManifestMeta(mActivity, "UC_GAME_ID");
		// Only logs. An exception while describing the assets is caught and logged, so it does not
		// stop initialisation.
		try {
			HyLog.d(TAG, "mIsLandscape:"+mIsLandscape);
			HyLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			HyLog.d(TAG, "初始化参数不能为空");
		}
		if(mIsLandscape){
			orientation = UCOrientation.LANDSCAPE;
			HyLog.d(TAG, "这里是横屏");
		}else{
			orientation = UCOrientation.PORTRAIT;
			HyLog.d(TAG, "这里是竖屏");
		}
	}

	/**
	 * Builds the SDK's game parameters and starts SDK initialisation. The result arrives later
	 * through the event receiver registered at the end, and its success handler then starts the
	 * login.
	 */
	private void initChannel(Activity activity, String appId,
			UCOrientation ucOrientation) {

		ParamInfo gpi = new ParamInfo();

		// A game id that is not an integer is only logged; initialisation still goes ahead.
		try {
			gpi.setGameId(Integer.valueOf(appId));
		} catch (Exception e) {
			HyLog.e(TAG, "游戏id获取异常---JiuYou");
			e.printStackTrace();
		}
		gpi.setEnablePayHistory(true);
		gpi.setEnableUserChange(false);
		gpi.setOrientation(ucOrientation);

		sdkParams = new SDKParams();

		sdkParams.put("logLevel", UCLogLevel.DEBUG);
		sdkParams.put("debugMode", false);
		sdkParams.put("gameParams", gpi);

		sdk = UCGameSdk.defaultSdk();
		try {
			// A failure from a missing activity is only logged. isInit stays 0, so the next
			// doLogin tries initialisation again.
			sdk.initSdk(activity, sdkParams);
			

		} catch (AliLackActivityException e) {
			HyLog.e(TAG, "九游初始化异常:"+e.toString());
			e.printStackTrace();
		}
		// This registration routes the SDK's init, login, pay, logout and exit events to the
		// handlers below; onDestroy unregisters it.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
	}

	SDKEventReceiver receiver = new SDKEventReceiver() {
		/** 注册SDK事件监听器 */
		// 注册SDKEventReceiver, 并设置登录注销监听
		// SDK初始化失败时回调
		@Subscribe(event = 2)
		private void onInitFailed(String data) {
			// Leaves the SDK marked as not initialised, so the next doLogin calls initChannel
			// again.
			isInit=0;
			HyLog.e(TAG, "初始化失败");
		}

		// SDK初始化成功时回调
		@Subscribe(event = 1)
		private void onInitSucc() {
			// Marks the SDK as ready and starts login at once. A doLogin that first had to
			// initialise the SDK therefore still ends in an SDK login without a second call.
			isInit=1;
			try {
				sdk.login(mActivity, null);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				e.printStackTrace();
			}
			HyLog.i(TAG, "初始化成功");
		}
		// SDK登录成功时回调
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// Clearing the logged-out flag lets doStartPay accept payments again.
			isLogout=false;
			// The token must be stored before onGotTokenInfo runs, because the login request reads
			// it from mChannelUserInfo, which an account error may have cleared.
			if (mChannelUserInfo == null) {
				mChannelUserInfo = new HY_UserInfoVo();
			}
			mChannelUserInfo.setToken(sid);
			// Server id 0 makes HY_HttpInfoTask treat this as a first login, so the reply reaches
			// the login callback and not the switch-user listener.
			onGotTokenInfo(mActivity, 0);
			HyLog.i(TAG, "登录成功");
		}

		// SDK登录失败时回调
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			HyLog.e(TAG, "登录失败");
			// mLoginCallBack is set only by doLogin, so this handler depends on doLogin having run
			// first.
			mLoginCallBack.onLoginFailed(1, "登录失败");
		}
		// 下订单成功
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo info) {
			// 下订单的详细信息
			StringBuilder orderStr = new StringBuilder();
			// The string is built only for the log; the result reported to the game does not
			// depend on these order details.
			orderStr.append(String.format("'orderId':'%s'", info.getOrderId()));
			orderStr.append(String.format("'orderAmount':'%s'", info.getOrderAmount()));
			orderStr.append(String.format("'payWay':'%s'", info.getPayWay()));
			orderStr.append(String.format("'payWayName':'%s'", info.getPayWayName()));
			HY_Log.d(TAG, "回调"+orderStr);
			if (mPayCallBack != null) {
				// The callback is cleared after it reports success, so a later event for the same
				// payment cannot report again; doStartPay stores a new one for the next payment.
				mPayCallBack.onPayCallback(0, "支付成功");
				mPayCallBack = null;
			}
		}
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo info) {
			// A closed payment screen is reported as failure code 1, but only when the SDK
			// supplies order info; a null info is ignored. Unlike the success handler, this one
			// keeps the callback.
			if (info != null) {
				// 下订单的详细信息
				StringBuilder orderStr = new StringBuilder();
				orderStr.append(String.format("'orderId':'%s'", info.getOrderId()));
				orderStr.append(String.format("'orderAmount':'%s'", info.getOrderAmount()));
				orderStr.append(String.format("'payWay':'%s'", info.getPayWay()));
				orderStr.append(String.format("'payWayName':'%s'", info.getPayWayName()));
				HY_Log.d(TAG, "支付界面关闭: callback orderInfo = " + orderStr);
				if (mPayCallBack != null) {
					mPayCallBack.onPayCallback(1, "支付界面关闭");
				}
			}
		}
		// SDK注销时回调
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			// Setting isLogout blocks doStartPay until the next SDK login succeeds. The game
			// learns of the logout through the user listener from the base class.
			isLogout=true;
			getUserListener().onLogout(0, "注销成功");
			HyLog.i(TAG, "注销成功");
		}
		// SDK注销失败时回调
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			HyLog.e(TAG, "注销失败");
		}
		// SDK退出时回调
		@Subscribe(event = 15)
		private void onExit(String desc) {
			// Finishes the activity, sends the user to the home screen and then ends the process
			// with System.exit.
			mActivity.finish();
			// 返回到系统的home程序
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mActivity.startActivity(intent);
			System.exit(0);
			HyLog.i(TAG, "退出");
		}
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			HyLog.e(TAG, "取消退出");
		}
	};


	@Override
	public void onGotAuthorizationCode(HY_User user) {
		// A null user is only logged, so the login callback is not called in that case.
		if (null == user) {
			HyLog.i(TAG, "localUser:null");
		} else {
			HyLog.i(TAG, "localUser=" + user);
			mLoginCallBack.onLoginSuccess(user);
		}
	}

	@Override
	public void doLogin(Activity activity, HY_LoginCallBack loginCallBack) {
		// Stores the activity and callback that the SDK event handlers and HY_HttpInfoTask use
		// later to report the outcome of the login.
		mActivity = activity;
		mLoginCallBack = loginCallBack;

		// Before initialisation succeeds, login starts indirectly: initChannel starts SDK init,
		// and the init-success handler calls sdk.login. For example, the first doLogin sees isInit
		// 0 and initialises; a later doLogin, after success, sees 1 and logs in directly.
		if (isInit != 1) {
			HyLog.i(TAG, "初始化---->isInit:"+isInit);
			initChannel(activity, appid, orientation);
		} else {
			try {
				sdk.login(activity, null);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				e.printStackTrace();
			}
			HyLog.i(TAG, "调用登录----->isInit:"+isInit);
		}

	}
	@Override
	public void doLogout(Activity context, Object extra) {
		// The flag is set before the SDK confirms the logout, so payments are refused even if the
		// SDK logout fails or throws.
		isLogout=true;
		try {
			// Uses the stored mActivity, not the context passed in.
			sdk.logout(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 渠道退出,没有设置的一个空实现就行了
	 */
	@Override
	public void doChannelExit(Activity activity,ZalleRen_Callback exitCallback) {
		
	}

	@Override
	public void doStartPay(final Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack) {
		// The params and callback are stored first, because HY_HttpInfoTask and startPayAfter read
		// them from these fields when the order reply arrives.
		mActivity = activity;
		mPayParams = payParams;
		mPayCallBack = payCallBack;


		// After a logout the pay callback is not called; the user only sees a toast.
		if(isLogout){
			HyLog.d(TAG, "用户已经登出");
			HY_ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
			return;
		}
		HyLog.d(TAG, ".....请求应用服务器，开始pay支付");
		// A null value means the login reply never came or onGotError cleared it; the payment ends
		// with a toast only.
		if (mChannelUserInfo == null) {
			HyLog.d(TAG, "服务器连接失败。。。  ");
			HY_ToastUtils.show(mActivity, "服务器连接失败。。。");
		} else {
			// An empty user id means the server login has not finished, and the method returns
			// without a message or a callback.
			if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
				// Cancelling this dialog only drops the task reference, so the next payment builds
				// a new task.
				mProgress = ProgressUtil.show(mActivity, "支付请求",
						"正在请求支付，请稍候……",
						new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});
				// This reuses the task created during login in onGotTokenInfo, or makes a new one
				// where a cancelled dialog cleared it. Passing 2 makes it send an order request,
				// whose reply leads to startPayAfter.
				if (mUserInfoTask == null) {
					mUserInfoTask = new HY_HttpInfoTask();
				}
				// startWork does not read its auth argument, so the empty string has no effect. If
				// the reused task is still running, startWork only logs and this payment is not
				// sent.
				mUserInfoTask.startWork(activity, 2, "", this);
			}
		}
	}

	/**
	 * Runs only from the order reply, once sign, money and the server order id are in place. It
	 * passes them to the SDK pay screen, whose outcome comes back through the receiver's
	 * order-success and pay-exit handlers.
	 */
	private void startPayAfter(Activity activity) {
		HyLog.d(TAG, "调用支付，已经获取到参数。。。。。。。。。。。。");
		mPayParams.getProductName();
		SDKParams sdkParams=new SDKParams();
		// The game's order id goes as callbackInfo and the server's order id as cpOrderId. The
		// amount is the same money string already sent in the order request. Prefixing "" turns a
		// null value into the text null.
		sdkParams.put("callbackInfo", ""+mPayParams.getGameOrderId());
		sdkParams.put("amount", ""+money);
		sdkParams.put("notifyUrl", ""+dataFromAssets.getChannelCallbackUrl());
		sdkParams.put("cpOrderId", ""+mPayParams.getOrderId());
		sdkParams.put("accountId", ""+mChannelUserInfo.getChannelUserId());
		// The sign is not computed here; it is the value the server returned with the order,
		// labelled as MD5.
		sdkParams.put("signType", "MD5");
		sdkParams.put("sign", ""+sign);
		HyLog.d(TAG, "sdkParams==="+sdkParams.toString());
		try {
			// Each of the three failures is reported to the game as code 1 with the exception
			// text.
			sdk.pay(activity, sdkParams);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mPayCallBack.onPayCallback(1, "支付异常:" + e.toString());
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			mPayCallBack.onPayCallback(1, "支付异常:" + e.toString());
		} catch (AliNotInitException e) {
			e.printStackTrace();
			mPayCallBack.onPayCallback(1, "支付异常:" + e.toString());
		}
	}

	/**
	 * Asks the SDK to show its exit flow. The process ends only if the SDK then raises the exit
	 * event handled by the receiver.
	 */
	@Override
	public void doExitQuit(Activity activity, HY_ExitCallback exitCallback) {
		HyLog.d(TAG, "已经执行doExitQuit。。。。");

		mActivity = activity;
		mExitCallback = exitCallback;

		SDKParams param=new SDKParams();
		try {
			sdk.exit(activity, param);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onGotUserInfo(HY_UserInfoVo userInfo, boolean isDoLogin) {

		// The reply replaces mChannelUserInfo even when it is null or invalid, so a failed reply
		// also clears the session data that doStartPay checks.
		ProgressUtil.dismiss(mProgress);
		mChannelUserInfo = userInfo;
		if (userInfo == null) {
			HyLog.d(TAG, "未获取到渠道 UserInfo");
		} else {
			if (!userInfo.isValid()) {
				if (TextUtils.isEmpty(userInfo.getErrorMessage())) {
					HyLog.d(TAG, "未获取到渠道     UserInfo");
				} else {
					HyLog.d(TAG, "getError:" + userInfo.getErrorMessage());
				}
			}
		}
		// The update does nothing unless the info is valid, so an invalid reply leads to no login
		// callback.
		updateUserInfoUi(isDoLogin);
	}

	/**
	 * With isDoLogin true (server id 0), reports a new login whose id list holds only the server
	 * user id. With false (server id 1), reports an account switch through the user listener.
	 */
	private void updateUserInfoUi(boolean isDoLogin) {
		HyLog.d(TAG, "updateUserInfoUi.....");
		if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
			// The user carries the server user id, the channel user id and name, and the SDK
			// token.
			localUser = new HY_User(mChannelUserInfo.getUserId(),
					mChannelUserInfo.getChannelUserId(),
					mChannelUserInfo.getChannelUserName(),
					mChannelUserInfo.getToken());
			if (isDoLogin) {
				List<String> list = new ArrayList<String>();
				list.add(mChannelUserInfo.getUserId());
				localUser.setPfIdList(list);

				mLoginCallBack.onLoginSuccess(localUser);
			} else {
				getUserListener().onSwitchUser(localUser, 0);
			}
		}
	}

	/**
	 * 用token向服务器换取用户信息
	 */
	public void onGotTokenInfo(Activity activity, int serverId) {
		// A new task is created for every login and replaces any earlier one, even if that one is
		// still running.
		mActivity = activity;
		mUserInfoTask = new HY_HttpInfoTask();

		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息",
				"正在请求服务器，请稍候……", new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});
		// The null check matters only if the dialog is cancelled before this line; normally the
		// request goes out at once with the stored SDK token.
		if (mUserInfoTask != null) {
			HyLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			// serverId chooses the reply path: 0 leads to the login callback and 1 to a
			// switch-user notice.
			mUserInfoTask.startWork(activity, serverId,
					mChannelUserInfo.getToken(), this);
		}
	}

	@Override
	public void onGotError(int errId) {
		HyLog.d(TAG, "onGotError,..... ");

		// Every error code is handled the same way, by dropping the session's channel user info.
		clearLoginResult();
	}


	/** 接收子类activity的页面跳转回调 */
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Only logs; payment results come through the SDK event receiver, not through activity
		// results.
		HyLog.d(TAG, "支付返回到这里");
	}
	

	@Override
	public void onStop(Activity activity) {
		HyLog.d(TAG, "MethodManager-->onStop");
	}

	@Override
	public void onResume(Activity activity) {
		HyLog.d(TAG, "MethodManager-->onResume");
	}

	@Override
	public void onPause(Activity activity) {
		HyLog.d(TAG, "MethodManager-->onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		HyLog.d(TAG, "MethodManager-->onRestart");
	}

	@Override
	public void applicationDestroy(Activity activity) {
		HyLog.d(TAG, "MethodManager-->applicationDestroy");
	}
	
	@Override
	public void onDestroy(Activity activity) {
		HyLog.d(TAG, "MethodManager-->onDestroy");
		// Removes the receiver registered in initChannel, so SDK events no longer reach this
		// instance after the activity is destroyed.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}

	@Override
	public void setRoleData(Activity context, HY_GameRoleInfo gameRoleInfo) {
		// Copies the role into the static JiuYou_RoleInfo fields, which HY_HttpInfoTask also reads
		// when it builds an order. A payment made before setRoleData sends whatever those fields
		// already hold.
		JiuYou_RoleInfo.typeId = gameRoleInfo.getTypeId();
		JiuYou_RoleInfo.roleId=gameRoleInfo.getRoleId();
		JiuYou_RoleInfo.roleName=gameRoleInfo.getRoleName();
		JiuYou_RoleInfo.roleLevel=gameRoleInfo.getRoleLevel();
		JiuYou_RoleInfo.zoneId=gameRoleInfo.getZoneId();
		JiuYou_RoleInfo.zoneName=gameRoleInfo.getZoneName();
		JiuYou_RoleInfo.balance=gameRoleInfo.getBalance();
		JiuYou_RoleInfo.vip=gameRoleInfo.getVip();
		JiuYou_RoleInfo.partyName=gameRoleInfo.getPartyName();
		JiuYou_RoleInfo.creatTime=gameRoleInfo.getCreateTime();

		// A creation time supplied by the game is used as given, so it must be a plain number for
		// Long.valueOf below. Otherwise the login reply's time is turned into epoch seconds, but
		// only while roleCreateTime is still null.
		if (!TextUtils.isEmpty(JiuYou_RoleInfo.creatTime)) {
			createTime = JiuYou_RoleInfo.creatTime;
		} else {
			if (roleCreateTime==null) {
				// The pattern parses text such as year-month-day hours:minutes:seconds in the
				// device's default time zone, and dividing the milliseconds by 1000 gives seconds.
				// If createTime is still "0", parsing fails and is logged, createTime stays "0",
				// and Long.valueOf below gives 0.
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					createTime = String.valueOf((sdf.parse(createTime).getTime()/1000));
				} catch (ParseException e) {
					HyLog.e(TAG, "时间戳转换异常:"+e.toString());
					e.printStackTrace();
				}
			}
		}

		// Both conversions share one try block. If the level is not numeric, roleCreateTime is not
		// updated either, and both fields keep their previous values, which are null on the first
		// call.
		try {
			roleLevel = Long.valueOf(JiuYou_RoleInfo.roleLevel);
			roleCreateTime = Long.valueOf(createTime);
		} catch (Exception e) {
			HyLog.e(TAG, "角色信息上报异常:"+e.toString());
		}

		// Role id and zone values are sent as strings, while the level and creation time go as
		// Long objects that may still be null.
		SDKParams params=new SDKParams();
		params.put("roleId", ""+JiuYou_RoleInfo.roleId);
		params.put("roleName", ""+JiuYou_RoleInfo.roleName);
		params.put("roleLevel", roleLevel);
		params.put("roleCTime", roleCreateTime);
		params.put("zoneId", ""+JiuYou_RoleInfo.zoneId);
		params.put("zoneName", ""+JiuYou_RoleInfo.zoneName);

		// The data goes to the SDK only when a role name is set; without one, the parameters are
		// built and logged but not sent.
		if (!TextUtils.isEmpty(JiuYou_RoleInfo.roleName)) {
			try {
				sdk.submitRoleData(mActivity,params);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}

		HyLog.d(TAG, "MethodManager-->HY_gameId:"+JiuYou_RoleInfo.typeId);
		HyLog.d(TAG, "MethodManager-->setExtData:"+params.toString());


	}
	/**
	 * Posts the phone number to the game's send-code endpoint and passes the server's answer to
	 * the given callback. Response code "0" is success; any other code passes the server message
	 * on as failure "1".
	 */
	@Override
	public void gameSendCode(final Activity mActivity, String telephone,
			HY_HttpCallback callback) {
		this.mActivity = mActivity;
		this.mGameCodeCallBack = callback;
		HyLog.d(TAG, "开始设置参数");
		final HttpUtils mHttpUtils = new HttpUtils();
		ResultJsonParse channel_parser = new HY_UserInfoParser();
		Map<String, String> map = new HashMap<String, String>();
		// With an empty number no request is made, and the callback is never called.
		if(!TextUtils.isEmpty(telephone)){
			map.put("mobile",telephone);
			mHttpUtils.doPost(mActivity, Constants.GAME_SEND_CODE, map,
					new UrlRequestCallBack() {
				@Override
				public void urlRequestStart(CallBackResult result) {
					HyLog.d(TAG, "开始网络交互");
				}
				@Override
				public void urlRequestException(CallBackResult result) {
					// 异常状态
					HyLog.e(TAG, "urlRequestException:" + result.url
							+ "," + result.param + ","+ result.backString);
					mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试");
					// Dismisses the shared dialog if another flow left one showing; this method
					// never shows a dialog itself.
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}

				}
				@Override
				public void urlRequestEnd(CallBackResult result) {
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}
					try{
						// A null result or result object ends the request without calling the
						// callback.
						if (null != result  &&  null != result.obj) {
							ResponseResultVO resultVO = (ResponseResultVO) result.obj;
							if (resultVO.responseCode.equals("0")) {
								HyLog.d(TAG, "发送验证码接口返回success：" + resultVO.message);
								mGameCodeCallBack.onSuccess(resultVO.message);
							} else {
								HyLog.d(TAG, "发送验证码接口返回fail：" + resultVO.message);
								if (mProgress != null) {
									ProgressUtil.dismiss(mProgress);
									mProgress = null;
								}
								mGameCodeCallBack.onFailed("1",resultVO.message);
							}
						}
					}catch(Exception e){
						// A cast or parse failure while reading the reply is reported as a network
						// failure.
						HyLog.e(TAG, "验证码网络异常，请稍后再试"+e.toString());
						mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试:" );
					}
				}
			}, channel_parser);
		}else{
			HyLog.d(TAG, "手机号码为空");
		}
	}
	/**
	 * Works like gameSendCode, but posts the caller's map unchanged to the phone verification
	 * endpoint; a null map sends nothing and calls nothing.
	 */
	@Override
	public void gamePhoneVerification(final Activity mActivity, Map<String, String> map,
			HY_HttpCallback callback) {
		this.mActivity = mActivity;
		this.mGameCodeCallBack = callback;
		HyLog.d(TAG, "开始设置参数");
		final HttpUtils mHttpUtils = new HttpUtils();
		ResultJsonParse channel_parser = new HY_UserInfoParser();
		if(map!=null){
			mHttpUtils.doPost(mActivity, Constants.GAME_VERIFICATION_PHONE, map,
					new UrlRequestCallBack() {
				@Override
				public void urlRequestStart(CallBackResult result) {
					HyLog.d(TAG, "开始网络交互");
				}
				@Override
				public void urlRequestException(CallBackResult result) {
					// 异常状态
					HyLog.e(TAG, "urlRequestException:" + result.url
							+ "," + result.param + ","+ result.backString);
					mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试");
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}

				}
				@Override
				public void urlRequestEnd(CallBackResult result) {
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}
					try{
						if (null != result  &&  null != result.obj) {
							ResponseResultVO resultVO = (ResponseResultVO) result.obj;
							if (resultVO.responseCode.equals("0")) {
								HyLog.d(TAG, "手机认证接口返回success：" + resultVO.message);
								mGameCodeCallBack.onSuccess(resultVO.message);
							} else {
								HyLog.d(TAG, "手机认证接口返回fail：" + resultVO.message);
								if (mProgress != null) {
									ProgressUtil.dismiss(mProgress);
									mProgress = null;
								}
								mGameCodeCallBack.onFailed("1",resultVO.message);
							}
						}
					}catch(Exception e){
						HyLog.e(TAG, "手机认证网络异常，请稍后再试"+e.toString());
						mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试:" );
					}
				}
			}, channel_parser);
		}else{
			HyLog.d(TAG, "手机认证参数为空");
		}
	}
	/**
	 * Asks the server whether the user is verified, posting the id under the key u9uid. Replies
	 * and failures are handled as in gameSendCode, and an empty id sends nothing.
	 */
	@Override
	public void gameIsAuthentication(final Activity mActivity, String userId,
			HY_HttpCallback callback) {
		this.mActivity = mActivity;
		this.mGameCodeCallBack = callback;
		HyLog.d(TAG, "开始设置参数");
		final HttpUtils mHttpUtils = new HttpUtils();
		ResultJsonParse channel_parser = new HY_UserInfoParser();
		Map<String, String> map = new HashMap<String, String>();
		if(!TextUtils.isEmpty(userId)){
			map.put("u9uid",userId);
			mHttpUtils.doPost(mActivity, Constants.GAME_IS_AUTHENTICATION, map,
					new UrlRequestCallBack() {
				@Override
				public void urlRequestStart(CallBackResult result) {
					HyLog.d(TAG, "开始网络交互");
				}
				@Override
				public void urlRequestException(CallBackResult result) {
					// 异常状态
					HyLog.e(TAG, "urlRequestException:" + result.url
							+ "," + result.param + ","+ result.backString);
					mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试");
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}

				}
				@Override
				public void urlRequestEnd(CallBackResult result) {
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}
					try{
						if (null != result  &&  null != result.obj) {
							ResponseResultVO resultVO = (ResponseResultVO) result.obj;
							if (resultVO.responseCode.equals("0")) {
								HyLog.d(TAG, "检查是否已认证接口返回success：" + resultVO.message);
								mGameCodeCallBack.onSuccess(resultVO.message);
							} else {
								HyLog.d(TAG, "检查是否已认证接口返回fail：" + resultVO.message);
								if (mProgress != null) {
									ProgressUtil.dismiss(mProgress);
									mProgress = null;
								}
								mGameCodeCallBack.onFailed("1",resultVO.message);
							}
						}
					}catch(Exception e){
						HyLog.e(TAG, "验证码网络异常，请稍后再试"+e.toString());
						mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试:" );
					}
				}
			}, channel_parser);
		}else{
			HyLog.d(TAG, "UserId为空");
		}
	}

	/**
	 * Reports success at once without checking isInit, and uses the callback passed in rather than
	 * the stored field.
	 */
	@Override
	public void sdkInitBack(Activity mActivity, HY_HttpCallback mGameCodeCallBack) {
		HY_Log.d(TAG, "sdk初始化成功并回调");
		mGameCodeCallBack.onSuccess("初始化成功");
	}

	/**
	 * Fetches the customer-service settings for a user id, with the same reply handling as the
	 * other game requests; the success message is passed on unparsed.
	 */
	@Override
	public void gameGetCSParams(final Activity mActivity, String userId,
			HY_HttpCallback callback) {
		this.mActivity = mActivity;
		this.mGameCodeCallBack = callback;
		final HttpUtils mHttpUtils = new HttpUtils();
		ResultJsonParse channel_parser = new HY_UserInfoParser();
		Map<String, String> map = new HashMap<String, String>();
		if(!TextUtils.isEmpty(userId)){
			map.put("u9uid",userId);
			mHttpUtils.doPost(mActivity, Constants.GAME_GET_CS_PARAMS, map,
					new UrlRequestCallBack() {
				@Override
				public void urlRequestStart(CallBackResult result) {
					HyLog.d(TAG, "开始网络交互");
				}
				@Override
				public void urlRequestEnd(CallBackResult result) {
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}
					try{
						if (null != result  &&  null != result.obj) {
							ResponseResultVO resultVO = (ResponseResultVO) result.obj;
							if (resultVO.responseCode.equals("0")) {
								HyLog.d(TAG, "获取客服配置参数成功：" + resultVO.message);
								mGameCodeCallBack.onSuccess(resultVO.message);
							} else {
								HyLog.d(TAG, "获取客服配置参数失败：" + resultVO.message);
								if (mProgress != null) {
									ProgressUtil.dismiss(mProgress);
									mProgress = null;
								}
								mGameCodeCallBack.onFailed("1",resultVO.message);
							}
						}
					}catch(Exception e){
						HyLog.e(TAG, "获取客服配置参数失败，请稍后再试"+e.toString());
						mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试:" );
					}
				}
				@Override
				public void urlRequestException(CallBackResult result) {
					// 异常状态
					HyLog.e(TAG, "urlRequestException:" + result.url
							+ "," + result.param + ","+ result.backString);
					mGameCodeCallBack.onFailed("1", "game网络异常，请稍后再试");
					if (mProgress != null) {
						ProgressUtil.dismiss(mProgress);
						mProgress = null;
					}

				}
			}, channel_parser);
		}else{
			HyLog.d(TAG, "UserId为空");
		}
	}

	@Override
	public void csRoleActionReport(Activity activity,
			HY_RoleActionReportInfo roleActionReportInfo) {
		// Forwards a role action only for a valid logged-in user, passing it with the channel user
		// info to the report helper built in applicationInit.
		if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
			hyCsRoleReportUtil.start(roleActionReportInfo, mChannelUserInfo);
			// A type 1 report is also kept in ZalleRen_SDK for later use.
			if (roleActionReportInfo.getType() == 1) {
				ZalleRen_SDK.roleActionReportInfo = roleActionReportInfo;
				HY_Log.d(TAG, "区服=="+roleActionReportInfo.getZone_id()+"区服名=="+roleActionReportInfo.getZone_name());
			}
		} else {
			HY_ToastUtils.show(activity, "请先登录");
		}
	}
	/**
	 *
	 * 根据token换取userinfo信息、创建订单的网络请求
	 *
	 */

	class HY_HttpInfoTask implements UrlRequestCallBack {

		/**
		 * One task serves both kinds of request. state holds the server id given to startWork, 0
		 * or 1 for login and any other value for an order, and decides where failures are
		 * reported.
		 */
		private Activity mContext;
		/**
		 * Set when the HTTP helper signals the start, and cleared at the end or on an exception.
		 * While it is true, startWork drops new work and writes only a log line.
		 */
		public boolean isRunning = false;
		private HttpUtils mHttpUtils = null;
		private int state;
		/**
		 * Receives login replies; this class passes itself.
		 */
		private HY_UserInfoListener userInfo_listener;

		public HY_HttpInfoTask() {
			mHttpUtils = new HttpUtils();
		}

		public void startWork(Activity context, int serverId, String sAuth,
				HY_UserInfoListener userInfo_listener) {
			if (!isRunning) {
				mContext = context;
				this.state = serverId;
				this.userInfo_listener = userInfo_listener;
				ResultJsonParse channel_parser = new HY_UserInfoParser();

				// The login request is built from mChannelUserInfo, so the token must already be
				// stored there.
				if (serverId == 0 || 1 == serverId) {
					// 根据token值 获取userinfo信息
					Map<String, String> map = HttpUtils.getLoginInfoRequest(mChannelUserInfo);
					map.put("Ext", "v9.2.0.1");
					mHttpUtils.doPost(mContext, Constants.URL_LOGIN, map, this,
							channel_parser);
				} else {

					DecimalFormat df=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
					// The amount arrives in cents and becomes a two-decimal string with a point,
					// whatever the device's locale. For example, 1234 gives "12.34", 600 gives
					// "6.00" and 50 gives "0.50". The same string goes into the order request here
					// and into the pay call later, so both always carry the identical amount.
					money = df.format(Double.valueOf(mPayParams.getAmount())/100);
					// Reads the game's payment params and the channel user, so doStartPay must
					// have stored mPayParams before this branch runs.
					Map<String, String> map = HttpUtils.getPayInfoRequest(mPayParams,
							mChannelUserInfo);
					JSONObject json = new JSONObject();
					try {
						json.put("roleId", ""+JiuYou_RoleInfo.roleId);
						// Only the role name is URL-encoded, using the single-argument
						// URLEncoder.encode, which relies on the platform's default charset.
						String roleNameStr = URLEncoder.encode(""+JiuYou_RoleInfo.roleName);
						json.put("roleName", roleNameStr);
						json.put("grade", ""+JiuYou_RoleInfo.roleLevel);
						json.put("amount", ""+money);
						json.put("callbackInfo", mPayParams.getGameOrderId());
						json.put("serverId",""+JiuYou_RoleInfo.zoneId);
						json.put("notifyUrl",""+dataFromAssets.getChannelCallbackUrl());
						json.put("accountId", ""+mChannelUserInfo.getChannelUserId());
					} catch (JSONException e) {
						HY_ToastUtils.show(context, "支付异常:支付参数异常,请重新请求");
						HY_Log.e("支付异常:支付参数异常--->"+e.toString());
						try {
							json.put("error", e.toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						e.printStackTrace();
					}
					// The role and payment details travel to the server as one JSON string in the
					// Ext field.
					map.put("Ext", json.toString());
					mHttpUtils.doPost(mContext, Constants.URL_PAY, map, this,
							channel_parser);
				}
			} else {
				HyLog.e(TAG, "登录重新获取工作正在进行");
			}
		}

		@Override
		public void urlRequestStart(CallBackResult result) {
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(CallBackResult result) {
			// isRunning is cleared first, so a new startWork can begin even if handling this reply
			// throws.
			isRunning = false;
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
			try {
				if (null != result && null != result.obj) {
					ResponseResultVO resultVO = (ResponseResultVO) result.obj;
					// The reply's transType, not state, decides whether it is handled as a login
					// or as an order.
					if (resultVO.transType.equals(TransType.CREATE_USER
							.toString())) {
						// 登录信息返回
						HyLog.d(TAG, "登录接口-->resultCode:" + resultVO.responseCode);
						if (resultVO.responseCode.equals("0")) {
							// 登录成功
							HyLog.d(TAG, "登录接口返回success：" + resultVO.message);
							mChannelUserInfo.setUserId(resultVO.userId);
							// Kept as text for setRoleData, which converts it to seconds when the
							// game supplies no creation time.
							createTime=resultVO.createTime;
							HyLog.d(TAG, "createTime:"+createTime);
							// ext must hold JSON with a data object that has both channel_userid
							// and channel_username. A missing key throws and ends in the catch
							// below as a login failure.
							JSONObject resultData=new JSONObject(resultVO.ext);
							JSONObject data=resultData.getJSONObject("data");
							String channelUserId = data.getString("channel_userid");
							String channelName = data.getString("channel_username");
							HyLog.d(TAG, "data:"+data.toString());
							HyLog.d(TAG, "channelUserId:"+channelUserId);
							HyLog.d(TAG, "channelName:"+channelName);
							// Empty values do not overwrite what is already stored.
							if (!TextUtils.isEmpty(channelUserId)) {
								mChannelUserInfo.setChannelUserId(channelUserId);
							}
							if (!TextUtils.isEmpty(channelName)) {
								mChannelUserInfo
								.setChannelUserName(channelName);
							}

							// State 0 is a first login and goes to the login callback; any other
							// state here, such as 1, is reported as an account switch.
							if (state == 0) {
								// 首次登录
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, true);
							} else {
								// 切换账号
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, false);
							}
						} else {
							HyLog.d(TAG, "登录接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							// The server code and message are joined with no separator after the
							// fixed prefix; for example, code 3 and message bad give the prefix
							// followed by 3bad.
							mLoginCallBack.onLoginFailed(1,"登录失败:"+resultVO.responseCode
									+ resultVO.message);
						}
					} else if (resultVO.transType.equals(TransType.CREATE_ORDER
							.toString())) {
						// 下订单信息返回
						HyLog.d(TAG, "支付接口-->resultCode:" + resultVO.responseCode);
						if (resultVO.responseCode.equals("0")) {
							// 创建订单成功
							HyLog.d(TAG, "支付接口返回success：" + resultVO.message);
							JSONObject json = new JSONObject(resultVO.ext);
							// The server's sign and order id are stored before startPayAfter,
							// which sends both to the SDK.
							sign = json.getString("sign");
							mPayParams.setOrderId(resultVO.orderId);
							HyLog.d(TAG, "创建订单成功后-->mChannelUserInfo："+mChannelUserInfo.toString());
							startPayAfter(mContext);
						} else {
							HyLog.d(TAG, "支付接口返回fail：" + resultVO.message);
							// 创建订单失败
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							mPayCallBack.onPayCallback(1,
									resultVO.message);
						}
					} else {
						// A reply of any other type is only logged, and neither callback is
						// called.
						HyLog.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
					}
				}
			} catch (Exception e) {
				HyLog.e(TAG, "网络异常，请稍后再试"+e.toString());
				// Errors while handling the reply, such as bad JSON, go to the login or pay
				// callback chosen by state.
				if (state == 0 || 1 == state) {
					mLoginCallBack.onLoginFailed(1,"网络异常，请稍后再试:");
				} else {
					mPayCallBack.onPayCallback(1, "网络异常，请稍后再试:");
				}
			}
		}

		@Override
		public void urlRequestException(CallBackResult result) {
			// 异常状态
			isRunning = false;

			HyLog.e(TAG, "urlRequestException:" + result.url + ","
					+ result.param + "," + result.backString);
			// A network failure goes to the callback of the request that was running: login for
			// state 0 or 1, pay for an order.
			if (state == 0 || 1 == state) {
				mLoginCallBack.onLoginFailed(1,"网络异常,请稍后再试:");
			} else {
				mPayCallBack.onPayCallback(1, "网络异常,请稍后再试:");
			}
			// Here the dialog is dismissed after the callback, whereas the reply path dismisses it
			// first.
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}

	}
	
}
