/*
 * Static u9 parameters read by ZalleRen_HttpUtils; each ID stays null until set.
 */
package com.u9pay.utils;

/**
 * u9 参数, 由 HY_LoginInit.Init_Web 设置
 */
public class HY_Constants {
	public static String APPID;
	public static String CHANNEL_CODE;
	public static String PLAN_ID;
	/* 由 Constants.initURL 设置 */
	public static String URL_IMEI_CHANGE_UPLOAD = "";
}
