/*
 * Pay callback the game passes to doStartPay: one code and one message per payment.
 */
package com.hy.gametools.manager;

/**
 * 游戏的支付回调: 0 支付成功, 其它为失败或取消
 */
public interface HY_PayCallBack {
	void onPayCallback(int code, String message);
}
