/*
 * Connects the game's base SDK to the vivo union SDK for login, payment, role reporting, real-name
 * lookup and exit. Login runs from showLogin through the vivo account callback to fitfunLogin. The
 * server reply is parsed by checkAssessTokenCallBack and finished on mhandler message 1, either
 * with a role-pick dialog or with loginCallbackHandle. Payment runs from showChangeWithPrice to an
 * order request; orderCallback then stores the order number and signature, and message 3 opens
 * vivo payment. The stages share instance fields such as userid, authTokens, amount and orderId,
 * so each stage relies on an earlier one having filled them.
 */
package com.sdk.fitfun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.myandroid.utils.Logcat;
import com.myjava.utils.MD5Utils;
import com.myjava.utils.RequestThread;
import com.plugin.config.PluginConfig;
import com.plugin.fitfun.FitfunSDK;
import com.plugin.fitfun.view.MergeDialog;
import com.plugin.systemtool.SystemTool;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitfunLove extends FitfunSDK {
    /**
     * Read from PluginConfig in initialize; being static, it is shared by the payment builder and
     * the signature JSON.
     */
    public static String appId;
    /**
     * Progress dialog shown by message 2 while the login is verified; created once, reused on
     * later logins, and dismissed on the login result paths below.
     */
    public static ProgressDialog merge_logindialog;
    private String amount;
    private String authTokens;
    private String gameid;
    private String mEndNotifyUrl;
    private String mProductDesc;
    private String mVivoSignature;
    private float m_price;
    private String m_productid;
    private String m_productname;
    private String openid;
    private String orderId;
    private JSONArray roleArray;
    private String sessionid;
    private String sign;
    private String uid;
    private String userid;
    private RequestThread validate;
    /**
     * The three URL templates hold a %s placeholder and reach a request only after passing through
     * getSDKURL; login_url and the notify URL can be replaced from PluginConfig, the order URL
     * cannot.
     */
    private String login_url = "https://%s/webservice/verify-vivo.fhtml";
    private String payOrderID_url = "https://%s/webservice/android_createVivoOrder.fhtml";
    private String mNotifyUrl = "https://%s/webservice/vivo_order.fhtml";
    private String Tag = "FitfunSDK";
    /**
     * Sent both in the signature JSON and in the vivo pay builder, so both carry the same text.
     */
    private String ExtInfo = "扩展参数";
    /**
     * Real-name status string returned by fitfunGetAny; starts as "11" and may be switched to "1"
     * by getUpdateRnaInfo.
     */
    private String mUpdateRnaInfo = String.valueOf(11);
    /**
     * Handles the login verification reply; only queryidx 1 counts as success, and the parsed
     * session is handed to mhandler for the UI work.
     */
    private RequestThread.RespCallBack checkAssessTokenCallBack = new RequestThread.RespCallBack() {
        public void onCallBack(int queryidx, String ret, JSONArray roleData, JSONObject answer) {
            if (queryidx == 1) {
                Log.i("FitfunSDK", "自家账号系统登录成功");
                // Fields are taken by position and the keys are ignored, e.g.
                // "openid=A#sessionid=B#gameid=C" gives openid A, sessionid B, gameid C.
                String[] string = ret.split("#");
                FitfunLove.this.openid = string[0].split("=")[1];
                FitfunLove.this.sessionid = string[1].split("=")[1];
                FitfunLove.this.gameid = string[2].split("=")[1];
                FitfunLove.this.roleArray = roleData;
                FitfunLove.this.mhandler.sendEmptyMessage(1);
                return;
            }
            // Any other result only dismisses the progress dialog; no login callback is made.
            if (FitfunLove.merge_logindialog != null) {
                FitfunLove.merge_logindialog.dismiss();
            }
        }
    };
    /**
     * Bound to the main looper, so the dialogs and callbacks in handleMessage run on the UI thread
     * whichever thread sends the message.
     */
    public Handler mhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null role array goes to the no-role path below, which reports role id "0".
                    if (FitfunLove.this.roleArray != null) {
                        Log.i("FitfunSDK", "有多角色数据：" + FitfunLove.this.roleArray);
                        try {
                            // Every length other than one, zero included, takes the
                            // selection-dialog branch.
                            if (FitfunLove.this.roleArray.length() != 1) {
                                // The static lists are cleared so roles from an earlier login do
                                // not stay; the loop then fills the four lists in step, so index i
                                // describes the same role in each.
                                if (MergeDialog.id != null) {
                                    MergeDialog.id.clear();
                                    MergeDialog.name.clear();
                                    MergeDialog.grade.clear();
                                    MergeDialog.sex.clear();
                                }
                                for (int i = 0; i < FitfunLove.this.roleArray.length(); i++) {
                                    JSONObject jmrole = (JSONObject) FitfunLove.this.roleArray.opt(i);
                                    MergeDialog.id.add(jmrole.getString("roleid"));
                                    MergeDialog.name.add(jmrole.getString("rolename"));
                                    MergeDialog.grade.add(jmrole.getString("level"));
                                    MergeDialog.sex.add(jmrole.getString("sex"));
                                }
                                // The bundle carries the session so the dialog can finish the
                                // login for the chosen role; bGuest is always false here.
                                Bundle bundle = new Bundle();
                                bundle.putString("gameid", FitfunLove.this.gameid);
                                bundle.putString("openid", FitfunLove.this.openid);
                                bundle.putString("sessionid", FitfunLove.this.sessionid);
                                bundle.putBoolean("bGuest", false);
                                MergeDialog merge_select = new MergeDialog(FitfunLove.sGameActivity, bundle);
                                merge_select.show();
                                if (FitfunLove.merge_logindialog != null) {
                                    FitfunLove.merge_logindialog.dismiss();
                                }
                            } else {
                                if (FitfunLove.merge_logindialog != null) {
                                    FitfunLove.merge_logindialog.dismiss();
                                }
                                Log.i("FitfunSDK", "多角色数据为1");
                                // With exactly one role its id is used directly and no dialog is
                                // shown.
                                String roleID = ((JSONObject) FitfunLove.this.roleArray.opt(0)).getString("roleid");
                                Log.i("FitfunSDK", "登录成功,gameid=" + FitfunLove.this.gameid + ",openid=" + FitfunLove.this.openid + ",sessionid=" + FitfunLove.this.sessionid + ",bGuest=" + false + ",roleId=" + roleID);
                                FitfunLove.this.loginCallbackHandle(FitfunLove.this.gameid, FitfunLove.this.openid, FitfunLove.this.sessionid, false, roleID);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Log.i("FitfunSDK", "无多角色数据");
                    if (FitfunLove.merge_logindialog != null) {
                        FitfunLove.merge_logindialog.dismiss();
                    }
                    Log.i("FitfunSDK", "登录成功, openid=" + FitfunLove.this.openid + " sessionid=" + FitfunLove.this.sessionid + " gameid=" + FitfunLove.this.gameid);
                    // "0" stands for the role id when the server returned no role data.
                    FitfunLove.this.loginCallbackHandle(FitfunLove.this.gameid, FitfunLove.this.openid, FitfunLove.this.sessionid, false, "0");
                    return;
                case 2:
                    // The dialog is created lazily on the first login and only re-shown
                    // afterwards.
                    if (FitfunLove.merge_logindialog == null) {
                        FitfunLove.merge_logindialog = ProgressDialog.show(FitfunLove.sGameActivity, "验证登录中...", "请稍候...");
                        return;
                    } else {
                        FitfunLove.merge_logindialog.show();
                        return;
                    }
                case 3:
                    // Message 3 is sent only by orderCallback after orderId and mVivoSignature are
                    // stored; amount was set earlier by getSignatureInfo during
                    // showChangeWithPrice.
                    try {
                        Log.i(FitfunLove.this.Tag, "开始充值" + FitfunLove.this.amount);
                        // These values mirror the JSON sent to the order server in
                        // getSignatureInfo, including the amount in cents and the same notify URL
                        // and extension text.
                        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                                .setAppId(FitfunLove.appId)
                                .setCpOrderNo(FitfunLove.this.orderId)
                                .setProductName(FitfunLove.this.m_productname)
                                .setProductDesc(FitfunLove.this.mProductDesc)
                                .setOrderAmount(FitfunLove.this.amount)
                                .setVivoSignature(FitfunLove.this.mVivoSignature)
                                .setExtUid(FitfunLove.this.userid)
                                .setExtInfo(FitfunLove.this.ExtInfo)
                                .setNotifyUrl(FitfunLove.getSDKURL(FitfunLove.this.mEndNotifyUrl))
                                //玩家余额
                                .setBalance(FitfunLove.this.getUserInfo("USER_INFO_BALANCE"))
                                //VIP等级
                                .setVipLevel(FitfunLove.this.getUserInfo("USER_INFO_VIP_LEVEL"))
                                //角色等级
                                .setRoleLevel(FitfunLove.this.getUserInfo("USER_INFO_LEVEL"))
                                //角色所属帮派名字
                                .setParty(FitfunLove.this.getUserInfo("USER_INFO_GUILD_NAME"))
                                //角色id
                                .setRoleId(FitfunLove.this.getUserInfo("USER_INFO_ID"))
                                //角色名字
                                .setRoleName(FitfunLove.this.getUserInfo("USER_INFO_NAME"))
                                //区服信息名字
                                .setServerName(FitfunLove.this.getUserInfo("USER_INFO_SERVER_NAME"))
                                .build();

                        VivoUnionSDK.payV2(FitfunLove.sGameActivity, vivoPayInfo, new VivoPayCallback() {
                            @Override
                            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                                Log.d(FitfunLove.this.Tag, "支付 code:" + code + ",描述:" + orderResultInfo.getTransNo());
                                // Code 0 shows a success toast, -1 is a cancel that is only
                                // logged, and any other code shows a toast with the code and
                                // transaction number.
                                if (code == 0) {
                                    Log.d(FitfunLove.this.Tag, "支付成功");
                                    FitfunLove.showToastVew("支付成功");
                                } else if (code == -1) {
                                    Log.d(FitfunLove.this.Tag, "支付取消");
                                } else {
                                    Log.d(FitfunLove.this.Tag, "支付失败,code:" + code + ",描述:" + orderResultInfo.getTransNo());
                                    FitfunLove.showToastVew("支付失败,code:" + code + ",描述:" + orderResultInfo.getTransNo());
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Case 3 falls through here and simply returns.
                default:
                    return;
            }
        }
    };
    private RequestThread.RespCallBack orderCallback = new RequestThread.RespCallBack() {
        @Override
        public void onCallBack(int queryidx, String ret, JSONArray roleData, JSONObject answer) {
            // Payment proceeds only for queryidx 1 with a non-null answer; a reply without the
            // vivoPayInfo keys returns early, so message 3 is never sent.
            if (queryidx == 1) {
                Log.i("FitfunSDK", "请求订单id成功");
                if (answer != null) {
                    try {
                        JSONObject object = answer.getJSONObject("vivoPayInfo");
                        FitfunLove.this.orderId = object.getString("cpOrderNumber");
                        FitfunLove.this.mVivoSignature = object.getString("vivoSignature");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    Log.d("FitfunSDK", " `````` order success ");
                    Log.d("FitfunSDK", " ```mVivoSignature``` `````````` " + FitfunLove.this.mVivoSignature);
                    Log.d("FitfunSDK", " ```vivoOrder``` `````````` " + FitfunLove.this.orderId);
                    FitfunLove.this.mhandler.sendEmptyMessage(3);
                }
            }
        }
    };

    /**
     * The notify URL defaults to mNotifyUrl when the config has no notifyUrl entry.
     */
    protected void initialize(Bundle savedInstanceState) {
        SetDomain("");
        appId = PluginConfig.getConfig("appId", "");
        Logcat.showDebug("appId=" + appId);
        this.mEndNotifyUrl = PluginConfig.getConfig("notifyUrl", this.mNotifyUrl);
    }

    protected void showLogin(String username) {
        // The account callback is registered before login is called, so it is in place when the
        // login result arrives.
        VivoUnionSDK.onPrivacyAgreed(sGameActivity);
        VivoUnionSDK.registerAccountCallback(sGameActivity, new VivoAccountCallback() {
            public void onVivoAccountLogin(String name, String userId, String accessToken) {
                // The real-name query runs alongside the login; its answer updates mUpdateRnaInfo
                // whenever it arrives.
                FitfunLove.this.getUpdateRnaInfo();
                FitfunLove.this.userid = userId;
                FitfunLove.this.authTokens = accessToken;
                Log.i(FitfunLove.this.Tag, "第三方vivo渠道登录成功," + "name=" + MergeDialog.name + ", userid=" + FitfunLove.this.userid);
                // Message 2 queues the progress dialog on the main thread before the verification
                // request starts.
                FitfunLove.this.mhandler.sendEmptyMessage(2);
                FitfunLove.this.fitfunLogin();
            }

            public void onVivoAccountLoginCancel() {
                Log.i(FitfunLove.this.Tag, "第三方vivo渠道登录取消");
            }

            public void onVivoAccountLogout(int errorMsg) {
                Log.i(FitfunLove.this.Tag, "第三方vivo渠道登录退出");
            }
        });
        VivoUnionSDK.login(sGameActivity);
    }

    /**
     * Builds the verification request: sign is the MD5 of "imei=<device
     * id>#authtoken=<token>#secret=<app secret>", and validate must be assigned before
     * addPublicParameter, which writes into it.
     */
    private void fitfunLogin() {
        Log.e("FitfunSDK", "uid=" + this.userid + "#channelid=" + getChannelId() + "#gameid=" + getServerID() + "#imei=" + SystemTool.GetDeviceID(sGameActivity));
        this.sign = MD5Utils.getMD5OfString("imei=" + SystemTool.GetDeviceID(sGameActivity) + "#authtoken=" + this.authTokens + "#secret=" + getAppSecrect());
        String url = PluginConfig.getConfig("login_url", this.login_url);
        this.validate = new RequestThread(getSDKURL(url), this.checkAssessTokenCallBack);
        this.validate.SetParam("imei", SystemTool.GetDeviceID(sGameActivity));
        this.validate.SetParam("gameid", getServerID());
        this.validate.SetParam("channelid", getChannelId());
        this.validate.SetParam("authtoken", this.authTokens);
        this.validate.SetParam("sign", this.sign);
        addPublicParameter();
        this.validate.start();
    }

    protected String getChannelId() {
        return PluginConfig.getConfig("channelId", "");
    }

    /**
     * These base-class hooks have empty bodies for this channel.
     */
    protected void resume() {
    }

    protected void pause() {
    }

    protected void configurationChanged(Configuration newConfig) {
    }

    protected void restart() {
    }

    protected void start() {
    }

    protected void stop() {
    }

    protected void destroy() {
    }

    protected void backPressed() {
    }

    protected void saveInstanceState(Bundle outState) {
    }

    protected void setUrl(String url) {
    }

    protected void setGameid(String gameid) {
    }

    protected void showSetting() {
    }

    protected void activityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void showShare(String shareTitle) {
    }

    protected void onUserInfoUpdate() {
    }

    protected void ExitApp() {
    }

    protected void showCharge(String username, String ext, String productid) {
    }

    protected void newIntent(Intent intent) {
    }

    /**
     * Returns null rather than a tag string.
     */
    protected String getSDKTag() {
        return null;
    }

    /**
     * Adds the shared device and app parameters to this.validate, so it is only usable after
     * fitfunLogin has created that request, which is its only caller here.
     */
    private void addPublicParameter() {
        this.validate.SetParam("appId", getAppId());
        this.validate.SetParam("lang", "cn");
        this.validate.SetParam("platform", "1");
        this.validate.SetParam("brand", SystemTool.getMobileBrand());
        this.validate.SetParam("model", SystemTool.getMobileModel());
        this.validate.SetParam("network", SystemTool.getNetType());
        this.validate.SetParam("version", SystemTool.getAppVersion());
        this.validate.SetParam("osversion", SystemTool.getOSVersion());
        Log.d("FitfunSDK", "gameid: " + getServerID() + ",imei: " + SystemTool.GetDeviceID(sGameActivity) + ",channelid: " + getChannelId() + ",sign: " + this.sign + ",手机品牌:" + SystemTool.getMobileBrand() + ",手机型号:" + SystemTool.getMobileModel() + ",手机网络:" + SystemTool.getNetType() + ",游戏版本:" + SystemTool.getAppVersion() + ",手机系统版本:" + SystemTool.getOSVersion());
    }

    /**
     * Account switching is delegated entirely to the inherited ReLoginGame.
     */
    protected void switchAccount(String username) {
        ReLoginGame();
    }

    /**
     * Stores the product and requests an order number; the amount in the sign and parameters is
     * the float as text, e.g. 6.0 gives "6.0", while the vivo amount is in cents.
     */
    protected void showChangeWithPrice(String userName, String ext, String productName, String productId, float price) {
        this.m_price = price;
        this.m_productid = productId;
        this.m_productname = productName;
        this.mProductDesc = "商品:" + this.m_productname;
        // Sign is the MD5 of openid, gameid, amount, channelid and productid joined with "#",
        // followed by the pay secret.
        String sSign = MD5Utils.getMD5OfString("openid=" + getOpenID() + "#gameid=" + getServerID() + "#amount=" + String.valueOf(this.m_price) + "#channelid=" + getChannelId() + "#productid=" + productId + "#secret=" + getPaySecrect());
        String param = "key=" + getAppKey() + "&openid=" + getOpenID() + "&gameid=" + getServerID() + "&amount=" + this.m_price + "&productid=" + productId + "&channelid=" + getChannelId();
        Log.i("FitfunSDK", "param: " + param);
        RequestThread createid = new RequestThread(getSDKURL(this.payOrderID_url), this.orderCallback);
        createid.SetParam("openid", getOpenID());
        createid.SetParam("gameid", getServerID());
        createid.SetParam("amount", String.valueOf(this.m_price));
        createid.SetParam("sign", sSign);
        createid.SetParam("productid", this.m_productid);
        createid.SetParam("channelid", getChannelId());
        createid.SetParam("appId", getAppId());
        // Calling getSignatureInfo here also sets this.amount, which message 3 later reads.
        createid.SetParam("vivoPayInfoStr", getSignatureInfo());
        String roleid = getUserInfo("USER_INFO_ID");
        createid.SetParam("roleid", roleid);
        Log.i("FitfunSDK", "支付时的roleid=" + roleid);
        createid.start();
    }

    private String getSignatureInfo() {
        String value = "";
        // Price is turned into whole cents as text, e.g. 6.0f becomes 600 and then "600"; 0.995f
        // becomes 100.
        this.amount = String.valueOf(Math.round(this.m_price * 100.0f));
        JSONObject object = new JSONObject();
        try {
            object.put("appId", appId);
            object.put("orderAmount", this.amount);
            object.put("productName", this.m_productname);
            object.put("productDesc", this.mProductDesc);
            object.put("notifyUrl", getSDKURL(this.mEndNotifyUrl));
            // expireTime is sent as an empty string.
            object.put("expireTime", "");
            object.put("extInfo", this.ExtInfo);
            object.put("balance", getUserInfo("USER_INFO_BALANCE"));
            object.put("vip", getUserInfo("USER_INFO_VIP_LEVEL"));
            object.put("level", getUserInfo("USER_INFO_LEVEL"));
            object.put("party", getUserInfo("USER_INFO_GUILD_NAME"));
            object.put("roleId", getUserInfo("USER_INFO_ID"));
            object.put("roleName", getUserInfo("USER_INFO_NAME"));
            object.put("serverName", getUserInfo("USER_INFO_SERVER_NAME"));
        } catch (JSONException error) {
            error.printStackTrace();
            return value;
        }
        // Android's org.json writes "/" as "\/"; the replacement restores plain slashes in the
        // notify URL before URL-encoding.
        String vivoPayInfoStr = object.toString().replace("\\/", "/");
        Logcat.showInfo("vivoPayInfoStr =" + vivoPayInfoStr);
        try {
            // If encoding fails, value stays the empty string.
            value = URLEncoder.encode(vivoPayInfoStr, "UTF-8");
        } catch (Exception error2) {
            error2.printStackTrace();
        }
        Logcat.showInfo("value =" + value);
        return value;
    }

    /**
     * Both role events report the role to vivo and advance loginValue; "ADInfo" and any other key
     * are ignored.
     */
    protected void fitfunSetAny(String key, String value) {
        Log.i("FitfunSDK", "funName:  " + key + "\nparam:  " + value);
        switch (key) {
            case "create_role":
                Log.i("FitfunSDK", "创建角色时上报角色信息");
                dataSubmit();
                setConfiguration();
                return;
            case "role_login":
                Log.i("FitfunSDK", "登录游戏时上报角色信息");
                dataSubmit();
                setConfiguration();
                return;
            case "ADInfo":
            default:
                return;
        }
    }

    /**
     * Moves the inherited loginValue from 1 to 2 and leaves any other value alone, so repeated
     * role events change it at most once.
     */
    private void setConfiguration() {
        Log.i("FitfunSDK", "loginValue=" + loginValue);
        if (loginValue == 1) {
            loginValue = 2;
        }
    }

    private void dataSubmit() {
        // VivoRoleInfo takes, in order, role id, level, name, server id and server name from the
        // base user info.
        VivoRoleInfo roleInfo = new VivoRoleInfo(getUserInfo("USER_INFO_ID"), getUserInfo("USER_INFO_LEVEL"), getUserInfo("USER_INFO_NAME"), getUserInfo("USER_INFO_SERVER_ID"), getUserInfo("USER_INFO_SERVER_NAME"));
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    /**
     * Only "UpdateRnaInfo" is answered; for any other key the given param is returned unchanged.
     */
    protected String fitfunGetAny(String key, String param) {
        switch (key) {
            case "UpdateRnaInfo":
                Log.i("FitfunSDK", "UpdateRnaInfo =" + mUpdateRnaInfo);
                return mUpdateRnaInfo;
            default:
                return param;
        }
    }

    private void getUpdateRnaInfo() {

        VivoUnionSDK.getRealNameInfo(sGameActivity, new VivoRealNameInfoCallback() {

            @Override
            public void onGetRealNameInfoSucc(boolean verified, int age) {
                Log.i("FitfunSDK", "UpdateRnaInfo onSuccess");
                // A successful but unverified answer keeps the current value; verified players
                // under 18 get "1", others "11", e.g. age 16 gives "1" and age 20 gives "11".
                if (verified) {
                    if (age < 18) {
                        mUpdateRnaInfo = String.valueOf(1);
                    } else {
                        mUpdateRnaInfo = String.valueOf(11);
                    }
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // 获取用户实名认证信息失败
                Log.i("FitfunSDK", "UpdateRnaInfo onFailure");
                // A failed lookup resets the status to "11".
                mUpdateRnaInfo = String.valueOf(11);
            }
        });
    }

    /**
     * The Google game hooks have empty bodies in this channel.
     */
    @Override
    protected void showGoogleGameDialog() {

    }

    @Override
    protected void submitGoogleGameLeaderBoardlevel(int levelScore, String levelTopicId) {

    }

    @Override
    protected void unlockGoogleGameAchievements(String achievementsId) {

    }

    /**
     * Shows vivo's exit dialog on the UI thread; the activity finishes only on confirm, and cancel
     * does nothing.
     */
    protected void callExit() {
        sGameActivity.runOnUiThread(new Runnable() {
            public void run() {
                VivoUnionSDK.exit(sGameActivity, new VivoExitCallback() {
                    public void onExitConfirm() {
                        sGameActivity.finish();
                    }

                    public void onExitCancel() {
                    }
                });
            }
        });
    }
}
