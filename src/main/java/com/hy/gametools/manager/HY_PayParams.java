/*
 * Payment parameters: the amount, the game order ID and the product name come from the game, and
 * orderId is filled in later.
 */
package com.hy.gametools.manager;

/**
 * 游戏的支付参数
 */
public class HY_PayParams {
	/* 金额, 单位分 */
	private int amount;
	private String gameOrderId;
	private String productName;
	/* 服务器下单后的订单号 */
	private String orderId;

	public int getAmount() {
		return amount;
	}

	/**
	 * getPayInfoRequest sends the amount as decimal text with no conversion, so 600 goes out as
	 * Amount=600.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getGameOrderId() {
		return gameOrderId;
	}

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
