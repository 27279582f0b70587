package com.zalleren;

import com.hy.gametools.manager.HY_RoleActionReportInfo;
import com.u9pay.manager.ZalleRen_SDK;
import com.zalleren.example.GameCallbacks;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The calls that the game makes of the HY server through the manager: phone verification and reports. */
public class JiuYou_ServerCallsTest extends GameTestBase {
	private static final String MOBILE = "13800138000";

	@Test
	public void phoneVerificationCallsHandOnTheServersAnswers() throws Exception {
		login();
		String user = game.user.getUserId();
		manager.sdkInitBack(activity, game);
		assertEquals("onSuccess 初始化成功", game.next());
		manager.gameSendCode(activity, MOBILE, game);
		assertEquals("onSuccess code sent", game.next());
		Map<String, String> form = new HashMap<String, String>();
		form.put("mobile", MOBILE);
		form.put("code", server.code(MOBILE));
		form.put("u9uid", user);
		manager.gamePhoneVerification(activity, form, game);
		assertEquals("onSuccess verified", game.next());
		manager.gameIsAuthentication(activity, user, game);
		assertEquals("onSuccess verified", game.next());
		manager.gameGetCSParams(activity, user, game);
		assertTrue(game.next().contains("\"mobile\":\"" + MOBILE + "\""));
	}

	@Test
	public void refusalsReachOnFailedAndEmptyInputSendsNothing() throws Exception {
		manager.gameSendCode(activity, "1380013", game);
		assertEquals("onFailed 1 an 11-digit mobile is needed", game.next());
		manager.gameIsAuthentication(activity, "404", game);
		assertEquals("onFailed 1 not verified", game.next());

		int sent = server.requests("/verifyMobile/sendCode").size();
		manager.gameSendCode(activity, "", game);
		manager.gamePhoneVerification(activity, null, game);
		manager.gameIsAuthentication(activity, "", game);
		manager.gameGetCSParams(activity, "", game);
		Thread.sleep(300);
		GameCallbacks.waitFor(() -> true);
		assertEquals(2, game.seen.size());
		assertEquals(sent, server.requests("/verifyMobile/sendCode").size());
	}

	@Test
	public void aRoleActionReportNeedsALogin() throws Exception {
		HY_RoleActionReportInfo report = new HY_RoleActionReportInfo();
		report.setType(1);
		report.setZone_id("s1");
		report.setZone_name("一区");
		manager.csRoleActionReport(activity, report);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		login();
		Map<String, String> form = nextRequest("/user/roleReport", () -> manager.csRoleActionReport(activity, report));
		assertEquals(game.user.getUserId(), form.get("u9uid"));
		assertEquals("1", form.get("type"));
		assertEquals("s1", form.get("zone_id"));
		assertEquals("一区", form.get("zone_name"));
		assertSame(report, ZalleRen_SDK.roleActionReportInfo);
	}
}
