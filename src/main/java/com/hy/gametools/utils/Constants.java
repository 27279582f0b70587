/*
 * Holds the server host addresses and the endpoint URLs built from them, all as mutable static
 * fields shared across the program. initURL assembles each endpoint from whichever hosts are
 * assigned at the moment it is called. That means hosts must be set first, and the endpoints must
 * be read only after the call.
 */
package com.hy.gametools.utils;

public class Constants {
	public static final String SPLASH_PIC_ASSETS = "splash_photo";

	/**
	 * These three active hosts start empty and are read by initURL at call time. If they are not
	 * assigned first, for example from the SZ or GF sets below, every endpoint becomes a bare path
	 * such as "/login/loginRequest".
	 */
	public static String URL_HOST = "";
	public static String U9API_URL_HOST = "";
	public static String API_URL_HOST = "";

	public static String URL_HOST_SZ = "https://sz.backend.example";
	public static String U9API_URL_HOST_SZ = "https://sz.backend.example";
	public static String API_URL_HOST_SZ = "https://sz-api.example";

	public static String URL_HOST_GF = "https://gf.backend.example";
	public static String U9API_URL_HOST_GF = "https://gf-u9.example";
	public static String API_URL_HOST_GF = "https://gf-api.example";

	public static String URL_HOST_TEST = "http://test.backend.example";// 测试
	public static String URL_HOST_GZ_TEST = "http://test-gz.backend.example";// 测试

	public static String URL_LOGIN = "";
	public static String URL_PAY = "";
	public static String URL_PAY_CALLBACK = "";
	public static String URL_CHECKLOGIN = "";
	public static String URL_CHECK_USER = "";
	public static String URL_ROLE_REPORT = "";
	public static String U9_INIT = "";
	public static String U9_QQVIP = "";
	public static String GAME_IS_AUTHENTICATION = "";
	public static String GAME_SEND_CODE = "";
	public static String GAME_VERIFICATION_PHONE = "";
	public static String GAME_GET_CS_PARAMS = "";

	public static String HY_GAME_CONFIG = "hy_game.json";

	/**
	 * This flag holds text rather than a boolean, so any check has to compare strings.
	 */
	public static String isDebug = "false";
	// sdk version
	public static String HY_SDK_VERSION = "1.4.0";
	
	/**
	 * 根据当前的主机地址拼接各接口地址
	 *
	 * @param mode
	 *            : 未使用
	 */
	public static void initURL(int mode) {
		
				// Endpoints are split across hosts: checkPay, roleReport, init and imeiChange use
				// U9API_URL_HOST, qqvip uses API_URL_HOST, and the rest use URL_HOST.
				URL_CHECK_USER = U9API_URL_HOST + "/u9/checkPay";
				URL_ROLE_REPORT = U9API_URL_HOST + "/user/roleReport";
				U9_INIT = U9API_URL_HOST + "/u9/init";
				// This writes into another class's static field, which holds the combined URL only
				// after initURL runs.
				com.u9pay.utils.HY_Constants.URL_IMEI_CHANGE_UPLOAD = U9API_URL_HOST + "/u9/imeiChange";
				U9_QQVIP = API_URL_HOST + "/qqvip/getUrl";
				
				URL_LOGIN = URL_HOST + "/login/loginRequest";
				URL_CHECKLOGIN = URL_HOST + "/validateLogin/index";
				URL_PAY = URL_HOST + "/payRequest/payRequest";
				URL_PAY_CALLBACK = URL_HOST + "/payNotify/channelPayNotify";

				GAME_IS_AUTHENTICATION = URL_HOST + "/verifyMobile/checkVerify";
				GAME_SEND_CODE = URL_HOST + "/verifyMobile/sendCode";
				GAME_VERIFICATION_PHONE = URL_HOST + "/verifyMobile/verify";
				GAME_GET_CS_PARAMS = URL_HOST + "/user/getU9UserInfo";
	}
}
