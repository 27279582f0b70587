/*
 * Drives the SDK through a whole game session under Robolectric. It starts HyServerStub, builds an
 * activity and registers one GameCallbacks object as every listener, then calls each SDK entry
 * point in turn and prints what comes back. A step that answers through a callback is followed by
 * game.next(), which idles the main looper until that answer is recorded. A step that only sends a
 * request is checked by polling the server's request list for its path. The order matters, because
 * later steps use the user ID from login and the code the server holds for the mobile number.
 */
package com.zalleren.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hy.gametools.manager.HY_GameCheckUser;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginInit;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_RoleActionReportInfo;
import com.zalleren.JiuYou_MethodManager;

import hyserver.HyServerStub;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example game: a plain activity that calls the SDK as a game does, against the server stand-in,
 * and prints what comes back. Run it with: mvn -B test-compile exec:exec@example
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/**
	 * One object serves as the login, pay, user, HTTP and check listener, so every answer lands in
	 * one ordered list that next() reads from.
	 */
	private final GameCallbacks game = new GameCallbacks();

	@Test
	public void play() throws Exception {
		HyServerStub server = HyServerStub.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JiuYou_MethodManager sdk = JiuYou_MethodManager.getInstance();
		// Registered before init, so logout and switch-user events from any later step reach the
		// game.
		sdk.setUserListener(game);

		step("applicationInit and onCreate");
		sdk.applicationInit(activity, true);
		sdk.onCreate(activity);

		step("Init_Web");
		new HY_LoginInit(activity).Init_Web();
		// Init_Web reports through no game callback, so this step is confirmed by waiting until
		// the server's request list for the init path is non-empty; that also makes get(0) below
		// safe.
		GameCallbacks.waitFor(() -> !server.requests("/u9/init").isEmpty());
		System.out.println("  init request: " + server.requests("/u9/init").get(0));

		step("doLogin");
		sdk.doLogin(activity, game);
		game.next();
		// The answer just read has to be onLoginSuccess, which stores the user; its ID feeds the
		// verification, authentication, support and report steps.
		String user = game.user.getUserId();

		step("setRoleData");
		HY_GameRoleInfo role = new HY_GameRoleInfo();
		role.setRoleId("r1");
		role.setRoleName("hero");
		role.setRoleLevel("10");
		role.setZoneId("1");
		role.setZoneName("zone 1");
		sdk.setRoleData(activity, role);

		HY_PayParams pay = new HY_PayParams();
		pay.setAmount(600);
		pay.setGameOrderId("game-order-1");
		pay.setProductName("60 gems");
		step("HY_GameCheckUser.play");
		// game fills both callback arguments, so this next() reads whichever of them answers
		// first.
		new HY_GameCheckUser(activity).play(pay, game, game);
		game.next();

		step("doStartPay");
		sdk.doStartPay(activity, pay, game);
		game.next();

		String mobile = "13800138000";
		step("gameSendCode");
		sdk.gameSendCode(activity, mobile, game);
		game.next();

		step("gamePhoneVerification");
		Map<String, String> verify = new HashMap<String, String>();
		verify.put("mobile", mobile);
		// The code is taken from the server for the same number, so the verification request
		// carries the matching code.
		verify.put("code", server.code(mobile));
		verify.put("u9uid", user);
		sdk.gamePhoneVerification(activity, verify, game);
		game.next();

		step("gameIsAuthentication");
		sdk.gameIsAuthentication(activity, user, game);
		game.next();

		step("gameGetCSParams");
		sdk.gameGetCSParams(activity, user, game);
		game.next();

		step("sdkInitBack");
		sdk.sdkInitBack(activity, game);
		game.next();

		step("csRoleActionReport");
		HY_RoleActionReportInfo report = new HY_RoleActionReportInfo();
		report.setType(1);
		report.setZone_id("1");
		report.setZone_name("zone 1");
		sdk.csRoleActionReport(activity, report);
		GameCallbacks.waitFor(() -> !server.requests("/user/roleReport").isEmpty());
		System.out.println("  role report: " + server.requests("/user/roleReport").get(0));

		step("doLogout");
		sdk.doLogout(activity, null);
		game.next();

		step("doExitQuit, confirming the exit dialog");
		sdk.doExitQuit(activity, null);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirmed exit is expected to end the run during this wait. If the wait comes back
		// after its roughly 10 s, the exit did not end it, and the error below fails the test.
		GameCallbacks.waitFor(() -> false);
		throw new AssertionError("the exit did not end the game");
	}

	private String lastToast;

	/** Prints the step, and the toast the last step showed, if any. */
	private void step(String name) {
		// ShadowToast keeps returning the latest toast across steps, so the text is printed only
		// when it differs from the last one printed; two steps that show identical text print it
		// once.
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("  toast: " + toast);
			lastToast = toast;
		}
		System.out.println("-> " + name);
	}
}
