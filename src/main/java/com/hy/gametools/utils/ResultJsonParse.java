/*
 * Turns a reply body into an object, which doPost stores in CallBackResult.obj.
 */
package com.hy.gametools.utils;

import org.json.JSONException;

/**
 * 把服务器返回的 JSON 转成对象
 */
public interface ResultJsonParse {
	Object parse(String backString) throws JSONException;
}
