/*
 * Start runs on the caller's thread before sending; after it comes exactly one of end or
 * exception.
 */
package com.hy.gametools.utils;

/**
 * 网络请求回调, 结束与异常在主线程
 */
public interface UrlRequestCallBack {
	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}
