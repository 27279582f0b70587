/*
 * One request's URL, form, reply and parsed object, filled in by HttpUtils.doPost.
 */
package com.hy.gametools.utils;

/**
 * 一次网络请求的结果
 */
public class CallBackResult {
	public String url;
	/* 发送的表单 */
	public String param;
	/* 服务器返回的内容 */
	public String backString;
	/* 解析器得到的对象, 没有解析器时为 null */
	public Object obj;
}
