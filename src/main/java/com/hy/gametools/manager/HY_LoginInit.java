/*
 * Initialises the SDK at startup. It gathers device identity, resolves the game id, channel code
 * and plan id into the shared HY_Constants fields, and posts the init request. Init_Web first
 * calls getPhoneInfo, which loads the cached IMEI into HY_SimResolve.imei. Only after the init
 * request succeeds does imeiChangeUpload compare that cached value with the IMEI the phone reports
 * now. If the two differ, it reports both to the server. A missing game id falls back to "1000"
 * and a missing channel code to "100"; the plan id is stored as returned.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hy.gametools.utils.AndroidPermissionHelp;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.HY_SimResolve;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.HyLog;
import com.hy.gametools.utils.PermissionArrayMode;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_HttpCallback;
import com.u9pay.manager.ZalleRen_User;
import com.u9pay.utils.HY_Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器初始化
 *
 */
public class HY_LoginInit {
    private Activity mActivity;
    /**
     * Cached IMEI copies read by getPhoneInfo from the "u9imei.txt" file and from stored data;
     * each is set to "" when its read throws.
     */
    private String imeiFile;
    private String imeiStorage;
    /**
     * These instance copies are published into HY_Constants by Init_Web.
     */
    private String gameId;
    private String channelId;
    private String channelCode;
    private String planId;

    public HY_LoginInit(Activity context) {
        mActivity = context;
    }

    /**
     * 初始化游戏服务器
     */
    public void Init_Web() {
        HY_Log.d("------->u9初始化<--------");
        // Must run first, because imeiChangeUpload later treats HY_SimResolve.imei as the old IMEI
        // to compare against.
        getPhoneInfo();

        // 获取游戏号
        try {
            gameId = com.u9pay.utils.HY_Utils.getZalleRenId(mActivity);
            // Both an empty or null id and an exception fall back to "1000", so gameId is never
            // empty after this block.
            if (!TextUtils.isEmpty(gameId)) {
                HY_Log.d("游戏号获取成功---->gameId:" + gameId);
            } else {
                gameId = "1000";
                HY_Log.d("游戏号获取失败---->gameId:" + gameId);
            }
        } catch (Exception e) {
            gameId = "1000";
            HY_Log.e("游戏号获取异常---->gameId:" + gameId);
        }

        // 获取渠道Code
        try {
            // Same pattern with a fallback of "100". That value also makes HY_GameCheckUser skip
            // its wait dialog.
            channelCode = com.u9pay.utils.HY_Utils.getHYChannelCode(mActivity);
            if (!TextUtils.isEmpty(channelCode)) {
                HY_Log.d("渠道Code获取成功---->channelCode:" + channelCode);
            } else {
                channelCode = "100";
                HY_Log.d("渠道Code获取失败---->channelCode:" + channelCode);
            }
        } catch (Exception e) {
            channelCode = "100";
            HY_Log.e("渠道Code获取异常---->gameId:" + gameId);
        }

        // 获取planId
        planId = com.u9pay.utils.HY_Utils.getPlanId(mActivity);
        // Published to shared statics so that later requests read them. planId has no fallback, so
        // whatever getPlanId returned is stored as is.
        com.u9pay.utils.HY_Constants.APPID = gameId;
        com.u9pay.utils.HY_Constants.CHANNEL_CODE = channelCode;
        com.u9pay.utils.HY_Constants.PLAN_ID = planId;
        HY_LoginInit_Http initHttp = new HY_LoginInit_Http();
        HY_Log.d("U9_INIT_URL==" + Constants.U9_INIT);
        initHttp.startWork(mActivity, Constants.U9_INIT,
                new ZalleRen_HttpCallback() {

                    @Override
                    public void onSuccess(ZalleRen_User user, String userdata) {
                        HY_Log.d("u9初始化成功");
                        // The IMEI comparison runs only after a successful init; onFailed only
                        // logs, so no upload happens then.
                        imeiChangeUpload();
                    }

                    @Override
                    public void onFailed(String state, String message) {
                        HY_Log.d("u9初始化失败");

                    }
                });
    }

    /**
     * 如果存在IMEI修改，上报服务器
     */
    private void imeiChangeUpload() {

        String oldImeiStr = HY_SimResolve.imei;
        String newImeiStr = "";
        // Any exception from the permission request or getDeviceId, such as a SecurityException
        // without the phone-state permission, is logged and leaves newImeiStr empty.
        try {
            // 动态权限管理
            AndroidPermissionHelp.getInstance().requestPermisson(mActivity, PermissionArrayMode.PermissionGroup.ALL_PERMISSION_ARRAY);
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            newImeiStr =  telephonyManager.getDeviceId();
        } catch (Exception e) {
            HY_Log.e("imei 获取异常:" + e.toString());
            e.printStackTrace();
        }finally {
            // Turns a null from getDeviceId into "", so the comparison below never sees null.
            if (TextUtils.isEmpty(newImeiStr)){
                newImeiStr = "";
            }
        }

        //如果存在IMEI修改（可能存在imei为空的情况），服务器上传
        if (!TextUtils.isEmpty(oldImeiStr)
                && !TextUtils.isEmpty(newImeiStr)
                && !newImeiStr.equals(oldImeiStr)) {

            // Reached only when both values are non-empty and differ. For example, a cached "A"
            // and a current "B" send imei=B and cache_imei=A. An empty cache or an unreadable
            // current IMEI sends nothing.
            String imeiChangeUploadUrl = com.u9pay.utils.HY_Constants.URL_IMEI_CHANGE_UPLOAD;
            HttpUtils mHttpUtils = new HttpUtils();
            ResultJsonParse channel_parser = new HY_UserInfoParser();
            Map<String, String> map = new HashMap<>();
            map.put("imei",newImeiStr);
            map.put("cache_imei",oldImeiStr);
            String mDeviceId = HY_SimResolve.deviceId;
            // device_id is added only when HY_SimResolve.deviceId is non-empty.
            if (! TextUtils.isEmpty(mDeviceId))
                map.put("device_id", mDeviceId);

            // urlRequestEnd casts result.obj to ResponseResultVO, the object produced by the
            // parser passed last. A different type or a null responseCode throws, and the catch
            // only logs it.
            mHttpUtils.doPost(mActivity, imeiChangeUploadUrl, map, new UrlRequestCallBack() {
                @Override
                public void urlRequestException(CallBackResult result) {
                    HY_Log.e("urlRequestException:"+result.url+","+result.param+","+result.backString);
                }

                @Override
                public void urlRequestEnd(CallBackResult result) {
                    try{
                        if(result!=null&&result.obj!=null){
                            ResponseResultVO resultVO = (ResponseResultVO)result.obj;
                            // The outcome is only logged; nothing is retried or stored.
                            if(resultVO.responseCode.equals("0")){
                                HyLog.d("接口返回success："+resultVO.message);
                            }else{
                                HyLog.d("接口返回fail："+resultVO.message);
                            }
                        }
                    }catch (Exception e){
                        HyLog.e("网络异常，请稍后再试"+e.toString());
                    }
                }

                @Override
                public void urlRequestStart(CallBackResult result) {
                    HY_Log.d("开始网络交互");
                }
            }, channel_parser);
        }
    }

    /**
     * 手机imei的获取
     *
     */
    public void getPhoneInfo() {

        // 设备信息获取
        HY_SimResolve.getDeviceInfo(mActivity);

        // 1.首先读取文件，如果文件为空，读取存储
        // 1.1 文件读取
        try {
            // The file is read first and takes priority over stored data when both hold a value.
            imeiFile = com.u9pay.utils.HY_Utils.getFile("u9imei.txt");
        } catch (Exception e) {
            imeiFile = "";
            e.printStackTrace();
            HY_Log.e("u9ime文件读取失败:" + e.toString());
        }

        // 1.2 存储读取
        try {
            // Reads the key "u9imei" with "" as the default when nothing is stored.
            imeiStorage = com.u9pay.utils.HY_Utils.getData(mActivity, "u9imei", "");
        } catch (Exception e) {
            imeiStorage = "";
            e.printStackTrace();
            HY_Log.e("imei存储获取失败:" + e.toString());
        }

        // 1.3 文件存储若不为空，那么以文件为准
        if (!TextUtils.isEmpty(imeiFile)) {
            // When both the file and the stored value are empty, HY_SimResolve.imei is not changed
            // here and keeps its previous value.
            HY_SimResolve.imei = imeiFile;
            HY_Log.d("imei文件读取不为空:" + imeiFile);
        } else if (!TextUtils.isEmpty(imeiStorage)) {
            HY_SimResolve.imei = imeiStorage;
            HY_Log.d("imei存储读取不为空:" + imeiStorage);
        }
    }
}
