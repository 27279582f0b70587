/*
 * Parses an HY server reply into a ResponseResultVO. HttpUtils.doPost calls it on its worker
 * thread, and only for 2xx replies.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HY 服务器返回的 JSON 转成 {@link ResponseResultVO}, 没有的字段为 null
 */
public class HY_UserInfoParser implements ResultJsonParse {
	@Override
	public Object parse(String backString) throws JSONException {
		// A body that is not a JSON object throws here; doPost still reports success, with obj
		// left null.
		JSONObject json = new JSONObject(backString);
		ResponseResultVO resultVO = new ResponseResultVO();
		resultVO.responseCode = json.optString("Code", null);
		resultVO.message = json.optString("Message", null);
		resultVO.transType = json.optString("TransType", null);
		resultVO.userId = json.optString("UserId", null);
		resultVO.createTime = json.optString("CreateTime", null);
		resultVO.ext = json.optString("Ext", null);
		resultVO.orderId = json.optString("OrderId", null);
		return resultVO;
	}
}
