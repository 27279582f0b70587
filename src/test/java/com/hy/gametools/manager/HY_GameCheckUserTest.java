package com.hy.gametools.manager;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.hy.gametools.utils.Constants;
import com.u9pay.utils.HY_Constants;
import com.zalleren.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HY_GameCheckUserTest extends GameTestBase {

	@Test
	public void aCheckShowsTheWaitDialogAndHandsOnTheServerUrl() throws Exception {
		HY_Constants.CHANNEL_CODE = "120";
		login();
		new HY_GameRoleInfo().setRoleId("r7");
		new HY_GameCheckUser(activity).play(pay(600), game, game);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
		assertEquals("afterSuccess " + Constants.U9API_URL_HOST + "/u9/pay?u9uid=" + game.user.getUserId()
				+ "&role_id=r7&total_fee=600", game.next());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aRefusedOrFailedCheckReachesAfterFailedWithoutADialogForChannel100() throws Exception {
		HY_Constants.CHANNEL_CODE = "100";
		new HY_GameCheckUser(activity).play(pay(0), game, game);
		assertTrue(game.next().startsWith("afterFailed {\"Code\":\"1\""));
		assertNull(ShadowDialog.getLatestDialog());

		Constants.URL_CHECK_USER = Constants.U9API_URL_HOST + "/u9/none";
		new HY_GameCheckUser(activity).play(pay(600), game, game);
		assertEquals("afterFailed not found", game.next());
		assertEquals("网络请求异常,请稍后再试", ShadowToast.getTextOfLatestToast());

		Constants.URL_CHECK_USER = Constants.U9API_URL_HOST + "/verifyMobile/checkVerify";
		new HY_GameCheckUser(activity).play(pay(600), game, game);
		assertTrue(game.next().startsWith("afterFailed {\"Code\":\"1\",\"Message\":\"not verified\"}"));
		assertEquals(3, game.seen.size());
	}

	private static HY_PayParams pay(int amount) {
		HY_PayParams params = new HY_PayParams();
		params.setAmount(amount);
		return params;
	}
}
