/*
 * Fields of one HY server reply, each null when the reply lacks that key.
 */
package com.hy.gametools.utils;

/**
 * HY 服务器的返回
 */
public class ResponseResultVO {
	public String responseCode;
	public String message;
	public String transType;
	public String userId;
	public String createTime;
	public String ext;
	public String orderId;
}
