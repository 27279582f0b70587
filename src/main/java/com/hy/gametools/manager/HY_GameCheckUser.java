/*
 * Asks the server whether the current player may go on with a payment of a given amount, and
 * reports the outcome through a CheckAfter callback. play builds the request from the shared SDK
 * defaults plus the amount, the user id in HY_UserInfoVo and the role id in HY_GameRoleInfo. When
 * a ZalleRen_SDK user exists, it also adds that user's guid and token, then posts everything to
 * Constants.URL_CHECK_USER. A wait dialog may be opened first, and each completion branch
 * dismisses it. A reply whose Code is "0" passes its url to afterSuccess; the network-error,
 * parse-error and non-zero-code paths call afterFailed with the raw reply text.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.hy.gametools.start.CheckAfter;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.HY_Log;
import com.hy.gametools.utils.HY_ToastUtils;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_SDK;
import com.u9pay.net.ZalleRen_HttpUtils;
import com.u9pay.utils.HY_ProgressUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 切换账号验证
 *
 */
public class HY_GameCheckUser {
    protected static final String TAG = "HY";
    /**
     * Set only by initPayType. When the channel code is "100" it is not reassigned, so it keeps
     * what an earlier call on this instance left, which starts as null.
     */
    private ProgressDialog prd;
    private Activity mActivity;
    private HttpUtils mHttpUtils;

    public HY_GameCheckUser(Activity context) {
        mActivity = context;
        mHttpUtils = new HttpUtils();
    }

    /**
     * Reads the shared HY_Constants.CHANNEL_CODE, which HY_LoginInit.Init_Web fills in and sets to
     * "100" when no channel code can be read. For that code no dialog is shown.
     */
    private void initPayType() {
        // 渠道编码不为100时弹出等待框
        if (!"100".equals(com.u9pay.utils.HY_Constants.CHANNEL_CODE)) {
            prd = HY_ProgressUtil.showByString(mActivity, "正在获取支付信息...",
                    new DialogInterface.OnCancelListener() {
                        // The listener does nothing, so cancelling the dialog does not stop the
                        // request; its callbacks still run and still call doAfter.
                        @Override
                        public void onCancel(DialogInterface arg0) {
                        }
                    });
        }
    }

    /*
     * 切换账号的验证方法
     * @param :property
     * @param :callBack
     * @param :doAfter
     */
    public void play(final HY_PayParams property,
                     final HY_PayCallBack callBack, final CheckAfter<String> doAfter) {
        // The dialog goes up before the request is built so that it covers the whole round trip
        // until one of the callbacks dismisses it.
        initPayType();
        Map<String, String> paramData = ZalleRen_HttpUtils.getHYHttpRequest(mActivity);
        // If any put throws, for example a NullPointerException from a null property, the
        // remaining fields are skipped. The request is still posted with whatever was already put.
        try {
            // 金额
            paramData.put("total_fee", property.getAmount() + "");
            // Both ids are static fields, so they carry whatever the earlier login and
            // role-reporting steps stored.
            paramData.put("u9uid", HY_UserInfoVo.userId);
            paramData.put("role_id", HY_GameRoleInfo.roleId);
            HY_Log.d("role_id:" + HY_GameRoleInfo.roleId);

            // guid and token are sent only while an SDK user is logged in; otherwise the server
            // gets the request without them.
            if (ZalleRen_SDK.mUser != null) {
                paramData.put("guid", ZalleRen_SDK.mUser.getUserId());
                paramData.put("token", ZalleRen_SDK.mUser.getToken());
            }
        } catch (Exception e) {
            HY_Log.e(TAG, "检查请求异常:" + e.toString());
        }
        // The last argument is null, unlike the parser passed in HY_LoginInit. So urlRequestEnd
        // parses result.backString itself instead of reading result.obj.
        mHttpUtils.doPost(mActivity, Constants.URL_CHECK_USER, paramData,
                new UrlRequestCallBack() {

                    @Override
                    public void urlRequestStart(CallBackResult result) {
                        HY_Log.d(TAG, "HY_GameCheckUser-->urlRequestStart");
                    }

                    @Override
                    public void urlRequestException(CallBackResult result) {
                        HY_Log.d(TAG, "HY_GameCheckUser-->urlRequestException");
                        // A network failure shows a toast, closes the dialog and calls afterFailed
                        // with the reply text and a null exception.
                        HY_ToastUtils.show(mActivity, "网络请求异常,请稍后再试");
                        HY_ProgressUtil.dismiss(prd);
                        doAfter.afterFailed(result.backString, null);
                    }

                    @Override
                    public void urlRequestEnd(CallBackResult result) {
                        // switch account
                        HY_Log.d(TAG, "HY_GameCheckUser-->result.backString:" + result.backString);
                        // A reply that is not JSON or lacks Code or url reaches afterFailed once,
                        // in the catch.
                        String resCode = "";
                        String url = "";
                        try {
                            JSONObject json = new JSONObject(result.backString);
                            resCode = json.getString("Code");
                            url = json.getString("url");
                            HY_Log.d(TAG, "resCode:" + resCode);
                            HY_Log.d(TAG, "url:" + url);
                        } catch (Exception e) {
                            doAfter.afterFailed(result.backString, e);
                            HY_Log.e(TAG, "切换异常");
                            HY_ProgressUtil.dismiss(prd);
                            HY_Log.e(TAG, "HY_GameCheckUser:Exception-->afterFailed：" + result.backString);
                            return;
                        }
                        // Only the exact string "0" counts as success. For example, a Code of "1"
                        // or "00" goes to afterFailed with the full reply.
                        if ("0".equals(resCode)) {
                            // 切换账号
                            doAfter.afterSuccess(url);
                            HY_ProgressUtil.dismiss(prd);
                        } else {
                            doAfter.afterFailed(result.backString, null);
                            HY_ProgressUtil.dismiss(prd);
                            HY_Log.i(TAG, "afterFailed：" + result.backString
                                    + ",resCode:" + resCode);
                        }

                    }
                }, null);

    }
}
