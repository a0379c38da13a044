// Stand-in for vivo's union SDK (sign-in, real-name, pay, role report, exit), which is not served:
// only the calls FitfunLove makes. It signs in the account held in its fields, answers real-name with the
// age held here, answers every payment unpaid unless a test sets payResultCode, and asks before exiting.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    public static String userName = "vivo_player";
    public static String userId = "vivo_10001";
    public static String accessToken = "vivo_token_10001";
    public static int age = 20;
    /** Unpaid (not 0) unless a test sets it. */
    public static int payResultCode = 1;
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Activity activity) {
        Log.i(TAG, "privacy agreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login " + userName);
        accountCallback.onVivoAccountLogin(userName, userId, accessToken);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoSucc(true, age);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "payV2 " + payInfo.values);
        callback.onVivoPayResult(payResultCode, new OrderResultInfo("vivo" + payInfo.values.get("cpOrderNo")));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
