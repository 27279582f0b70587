package com.zalleren;

import android.app.Activity;

import com.hy.gametools.utils.HY_UserInfoVo;
import com.zalleren.example.GameCallbacks;

import cn.uc.gamesdk.UCGameSdk;
import hyserver.HyServerStub;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A game as it starts the SDK: applicationInit and onCreate on a new manager, the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected HyServerStub server;
	protected Activity activity;
	protected JiuYou_MethodManager manager;
	protected final GameCallbacks game = new GameCallbacks();

	@Before
	public void startGame() throws Exception {
		server = HyServerStub.start();
		Field instance = JiuYou_MethodManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		new HY_UserInfoVo().setUserId(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = JiuYou_MethodManager.getInstance();
		manager.setUserListener(game);
		manager.applicationInit(activity, true);
		manager.onCreate(activity);
	}

	@After
	public void endGame() {
		manager.onDestroy(activity);
		UCGameSdk.defaultSdk().setPaidForTest(false);
	}

	protected void login() throws InterruptedException {
		manager.doLogin(activity, game);
		assertTrue(game.next().startsWith("onLoginSuccess"));
	}

	/** The form that the server stand-in receives next at this path. */
	protected Map<String, String> nextRequest(String path, Runnable call) throws InterruptedException {
		final int count = server.requests(path).size();
		call.run();
		GameCallbacks.waitFor(() -> server.requests(path).size() > count);
		return server.requests(path).get(count);
	}
}
