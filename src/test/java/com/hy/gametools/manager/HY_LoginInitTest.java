package com.hy.gametools.manager;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.u9pay.utils.HY_Constants;
import com.zalleren.GameTestBase;
import com.zalleren.example.GameCallbacks;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HY_LoginInitTest extends GameTestBase {

	@Test
	public void initSendsTheManifestValuesToTheServer() throws Exception {
		Map<String, String> init = nextRequest("/u9/init", () -> new HY_LoginInit(activity).Init_Web());
		assertEquals("1024", HY_Constants.APPID);
		assertEquals("120", HY_Constants.CHANNEL_CODE);
		assertEquals("7", HY_Constants.PLAN_ID);
		assertEquals("1024", init.get("game_id"));
		assertEquals("120", init.get("channel_code"));
	}

	@Test
	public void absentManifestValuesFallBack() {
		Bundle metaData = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		metaData.remove("ZALLEREN_ID");
		metaData.remove("HY_CHANNEL_CODE");
		metaData.remove("HY_PLAN_ID");
		new HY_LoginInit(activity).Init_Web();
		assertEquals("1000", HY_Constants.APPID);
		assertEquals("100", HY_Constants.CHANNEL_CODE);
		assertNull(HY_Constants.PLAN_ID);
	}

	@Test
	public void aChangedImeiIsPostedWithTheFileTakingPrecedence() throws Exception {
		setDeviceImei("862000000000002");
		try (FileWriter file = new FileWriter(new File(Environment.getExternalStorageDirectory(), "u9imei.txt"))) {
			file.write("862000000000001");
		}
		storeImei("862000000000003");
		Map<String, String> change = nextRequest("/u9/imeiChange", () -> new HY_LoginInit(activity).Init_Web());
		assertEquals("862000000000002", change.get("imei"));
		assertEquals("862000000000001", change.get("cache_imei"));
	}

	@Test
	public void anEqualStoredImeiIsNotPosted() throws Exception {
		setDeviceImei("862000000000002");
		storeImei("862000000000002");
		int before = server.requests("/u9/imeiChange").size();
		new HY_LoginInit(activity).Init_Web();
		GameCallbacks.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
		Thread.sleep(300);
		GameCallbacks.waitFor(() -> true);
		assertEquals(before, server.requests("/u9/imeiChange").size());
	}

	private void setDeviceImei(String imei) {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(imei);
	}

	private void storeImei(String imei) {
		activity.getSharedPreferences("hy_sdk", 0).edit().putString("u9imei", imei).commit();
	}
}
