/*
 * Request kinds; the constant's name is sent as the TransType form field.
 */
package com.hy.gametools.utils;

/**
 * 请求类型, 服务器在返回里带回
 */
public enum TransType {
	CREATE_USER, CREATE_ORDER
}
