/*
 * Sends one role action report to the role report URL and only logs the outcome; nothing reaches
 * the game. The form carries the shared user ID plus the report's type and zone, and the reply is
 * parsed by HY_UserInfoParser.
 */
package com.u9pay.utils;

import android.app.Activity;

import com.hy.gametools.manager.HY_RoleActionReportInfo;
import com.hy.gametools.manager.HY_UserInfoParser;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.UrlRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色行为上报
 */
public class HY_CsRoleReportUtil {
	private Activity mActivity;

	public HY_CsRoleReportUtil(Activity activity) {
		mActivity = activity;
	}

	public void start(HY_RoleActionReportInfo reportInfo, HY_UserInfoVo userInfo) {
		Map<String, String> map = new HashMap<String, String>();
		// getUserId reads the static field, so the report uses whichever user ID was set last.
		map.put("u9uid", userInfo.getUserId());
		map.put("type", String.valueOf(reportInfo.getType()));
		map.put("zone_id", reportInfo.getZone_id());
		map.put("zone_name", reportInfo.getZone_name());
		new HttpUtils().doPost(mActivity, Constants.URL_ROLE_REPORT, map, new UrlRequestCallBack() {
			@Override
			public void urlRequestStart(CallBackResult result) {
				HY_Log.d("角色行为上报:" + result.param);
			}

			@Override
			public void urlRequestEnd(CallBackResult result) {
				// obj is null when the body failed to parse, so the raw body is logged instead.
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				HY_Log.d("角色行为上报返回:" + (resultVO == null ? result.backString
						: resultVO.responseCode + "," + resultVO.message));
			}

			@Override
			public void urlRequestException(CallBackResult result) {
				HY_Log.e("角色行为上报异常:" + result.backString);
			}
		}, new HY_UserInfoParser());
	}
}
