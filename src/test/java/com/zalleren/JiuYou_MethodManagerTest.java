package com.zalleren;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.HttpUtils;
import com.zalleren.example.GameCallbacks;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JiuYou_MethodManagerTest extends GameTestBase {

	@Test
	public void loginHandsTheServersUserToTheGame() throws Exception {
		Map<String, String> request = nextRequest("/login/loginRequest", () -> manager.doLogin(activity, game));
		String sent = game.next();
		HY_User user = game.user;
		assertTrue(user.getUserId().matches("\\d+"));
		assertEquals("onLoginSuccess " + user.getUserId() + " 9g" + user.getUserId() + " player" + user.getUserId()
				+ " [" + user.getUserId() + "]", sent);
		assertEquals(request.get("Token"), user.getToken());
		assertEquals("v9.2.0.1", request.get("Ext"));
	}

	@Test
	public void aRefusedLoginReachesOnLoginFailed() throws Exception {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("UC_GAME_ID");
		manager.onCreate(activity);
		manager.doLogin(activity, game);
		manager.onGotTokenInfo(activity, 0);
		assertEquals("onLoginFailed 1 登录失败:1token is missing", game.next());
	}

	@Test
	public void aSwitchOfAccountReachesTheUserListener() throws Exception {
		login();
		manager.onGotTokenInfo(activity, 1);
		assertEquals("onSwitchUser " + game.user.getUserId() + " 0", game.next());
	}

	@Test
	public void roleDataCarriesTheGamesValuesAndTheLoginTimeWhenTheGameGivesNone() throws Exception {
		login();
		long loginSeconds = System.currentTimeMillis() / 1000;
		HY_GameRoleInfo role = role();
		manager.setRoleData(activity, role);
		assertEquals("r7", JiuYou_RoleInfo.roleId);
		assertEquals("剑客", JiuYou_RoleInfo.roleName);
		assertEquals("s1", JiuYou_RoleInfo.zoneId);
		assertEquals(88, JiuYou_RoleInfo.balance);
		SDKParams data = UCGameSdk.defaultSdk().getRoleData();
		assertEquals(12L, data.get("roleLevel"));
		assertEquals("一区", data.get("zoneName"));
		assertTrue(Math.abs((Long) data.get("roleCTime") - loginSeconds) <= 2);

		role.setCreateTime("1700000000");
		manager.setRoleData(activity, role);
		assertEquals(1700000000L, UCGameSdk.defaultSdk().getRoleData().get("roleCTime"));
	}

	@Test
	public void payCarriesTheAmountAndTheServersSignAndAnswersUnpaidUnlessPaid() throws Exception {
		login();
		manager.setRoleData(activity, role());
		HY_PayParams pay = pay(1234);
		Map<String, String> order = nextRequest("/payRequest/payRequest", () -> manager.doStartPay(activity, pay, game));
		assertEquals("onPayCallback 1 支付界面关闭", game.next());
		assertEquals("1234", order.get("Amount"));
		assertTrue(order.get("Ext").contains("\"amount\":\"12.34\""));
		SDKParams sent = UCGameSdk.defaultSdk().getPayParams();
		assertEquals("12.34", sent.get("amount"));
		assertEquals(pay.getOrderId(), sent.get("cpOrderId"));
		assertEquals(server.sign(pay.getOrderId()), sent.get("sign"));

		UCGameSdk.defaultSdk().setPaidForTest(true);
		manager.doStartPay(activity, pay(600), game);
		assertEquals("onPayCallback 0 支付成功", game.next());
	}

	@Test
	public void payWorksAfterACancelledWaitDialogAndAFailedOrderRequestReachesThePayCallback() throws Exception {
		manager.doLogin(activity, game);
		GameCallbacks.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().cancel();
		assertTrue(game.next().startsWith("onLoginSuccess"));
		manager.doStartPay(activity, pay(600), game);
		assertEquals("onPayCallback 1 支付界面关闭", game.next());

		Constants.URL_PAY = Constants.URL_HOST + "/none";
		manager.doStartPay(activity, pay(600), game);
		assertEquals("onPayCallback 1 网络异常,请稍后再试:", game.next());
	}

	@Test
	public void logoutReachesTheListenerAndThenPayIsRefused() throws Exception {
		login();
		manager.doLogout(activity, null);
		assertEquals("onLogout 0 注销成功", game.next());
		manager.doStartPay(activity, pay(600), game);
		assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingTheExitDialogLeavesTheGameRunning() throws Exception {
		login();
		manager.doExitQuit(activity, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameCallbacks.waitFor(() -> true);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void accountErrorsClearTheLoginAndDestroyStopsTheEvents() throws Exception {
		login();
		HY_User given = new HY_User("u1", "c1", "n1", "t1");
		manager.onGotAuthorizationCode(given);
		assertSame(given, game.user);

		manager.onGotError(1);
		manager.doStartPay(activity, pay(600), game);
		assertEquals("服务器连接失败。。。", ShadowToast.getTextOfLatestToast());
		login();

		int seen = game.seen.size();
		manager.onDestroy(activity);
		manager.doLogout(activity, null);
		GameCallbacks.waitFor(() -> true);
		assertEquals(seen, game.seen.size());
	}

	static HY_GameRoleInfo role() {
		HY_GameRoleInfo role = new HY_GameRoleInfo();
		role.setRoleId("r7");
		role.setRoleName("剑客");
		role.setRoleLevel("12");
		role.setZoneId("s1");
		role.setZoneName("一区");
		role.setBalance(88);
		role.setCreateTime("");
		return role;
	}

	private static HY_PayParams pay(int amount) {
		HY_PayParams pay = new HY_PayParams();
		pay.setAmount(amount);
		pay.setGameOrderId("G" + System.nanoTime());
		pay.setProductName("60 元宝");
		return pay;
	}
}
