/*
 * Records every SDK callback as a line of text, in arrival order, and lets the example read them
 * back one at a time. Callbacks arrive on the main looper, so waitFor idles that looper while it
 * polls. next() keeps a read index into seen, so each answer is returned once. The last user from
 * login or switch-user is kept in user.
 */
package com.zalleren.example;

import android.os.Looper;

import com.hy.gametool.other.HY_HttpCallback;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.hy.gametools.start.CheckAfter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The game's side of the SDK's callbacks: each one is printed and kept, in order. */
public class GameCallbacks implements HY_LoginCallBack, HY_PayCallBack, HY_UserListener, HY_HttpCallback,
		CheckAfter<String> {
	/**
	 * Grows for the whole run; entries are never removed, only passed over by read.
	 */
	public final List<String> seen = new ArrayList<String>();
	public HY_User user;
	/**
	 * Index of the first entry that next() has not yet returned.
	 */
	private int read;

	/** Idles the main looper, where the SDK's answers arrive, until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of idle plus a 10 ms sleep, about 10 s in all; the sleep gives
		// background threads time to post their answers.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One more idle after the loop runs anything posted during the last sleep, whether or not
		// the condition held.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the first callback that next has not returned yet, and returns it. */
	public String next() throws InterruptedException {
		waitFor(() -> seen.size() > read);
		// On timeout read is not advanced, so a late answer is still returned by the following
		// call. Example: with 3 entries and read at 2, entry 2 is returned and read becomes 3.
		return seen.size() > read ? seen.get(read++) : "(no answer)";
	}

	private void record(String event) {
		System.out.println("  <- " + event);
		seen.add(event);
	}

	@Override
	public void onLoginSuccess(HY_User user) {
		// Kept so the example can use the logged-in user's ID in later steps.
		this.user = user;
		record("onLoginSuccess " + user.getUserId() + " " + user.getChannelUserId() + " "
				+ user.getChannelUserName() + " " + user.getPfIdList());
	}

	@Override
	public void onLoginFailed(int code, String message) {
		record("onLoginFailed " + code + " " + message);
	}

	@Override
	public void onPayCallback(int code, String message) {
		record("onPayCallback " + code + " " + message);
	}

	@Override
	public void onLogout(int code, String message) {
		record("onLogout " + code + " " + message);
	}

	@Override
	public void onSwitchUser(HY_User user, int code) {
		this.user = user;
		record("onSwitchUser " + user.getUserId() + " " + code);
	}

	@Override
	public void onSuccess(String message) {
		record("onSuccess " + message);
	}

	@Override
	public void onFailed(String code, String message) {
		record("onFailed " + code + " " + message);
	}

	@Override
	public void afterSuccess(String url) {
		record("afterSuccess " + url);
	}

	@Override
	public void afterFailed(String message, Exception e) {
		record("afterFailed " + message + (e == null ? "" : " " + e));
	}
}
