package com.u9pay.manager;

import com.hy.gametools.manager.HY_RoleActionReportInfo;

/**
 * u9 SDK 的共享状态
 */
public class ZalleRen_SDK {
	/* u9 SDK 登录的用户, 本渠道不设置, 可为 null */
	public static ZalleRen_User mUser;
	/* 最后一次类型为 1 的角色行为上报 */
	public static HY_RoleActionReportInfo roleActionReportInfo;
}
