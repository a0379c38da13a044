/*
 * Gives the game static entry points that forward to one channel object, plus shared login and
 * user state. onCreate must run first: it stores the activity and builds a FitfunLove, and every
 * forwarding method uses that instance. Results go back to the game through
 * UnityPlayer.UnitySendMessage to an object named FitfunSDK. LoginCallback carries a JSON object
 * and ReLoginCallback carries nothing. The domain, user info and open id are static, so every
 * caller and the channel share them.
 */
package com.plugin.fitfun;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.myandroid.utils.Logcat;
import com.plugin.config.PluginConfig;
import com.sdk.fitfun.FitfunLove;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** The game's static API; a channel (here FitfunLove) fills in the hooks. */
public abstract class FitfunSDK {
    public static Activity sGameActivity;
    /**
     * loginCallbackHandle sets this to 1; the tests expect a role report to raise it to 2.
     */
    public static int loginValue;
    private static FitfunSDK sInstance;
    /**
     * While this is empty, getSDKURL falls back to the domain setting.
     */
    private static String sDomain = "";
    private static String sOpenID = "";
    /**
     * Filled by SetUserInfo with keys the game chooses, such as USER_INFO_NAME, and read back
     * through getUserInfo.
     */
    private static final HashMap<String, String> sUserInfo = new HashMap<>();

    protected abstract void initialize(Bundle savedInstanceState);

    protected abstract void showLogin(String username);

    protected abstract void switchAccount(String username);

    protected abstract void showCharge(String username, String ext, String productid);

    protected abstract void showChangeWithPrice(String userName, String ext, String productName, String productId, float price);

    protected abstract void fitfunSetAny(String key, String value);

    protected abstract String fitfunGetAny(String key, String param);

    protected abstract void callExit();

    protected abstract void ExitApp();

    protected abstract void resume();

    protected abstract void pause();

    protected abstract void configurationChanged(Configuration newConfig);

    protected abstract void restart();

    protected abstract void start();

    protected abstract void stop();

    protected abstract void destroy();

    protected abstract void backPressed();

    protected abstract void saveInstanceState(Bundle outState);

    protected abstract void activityResult(int requestCode, int resultCode, Intent data);

    protected abstract void newIntent(Intent intent);

    protected abstract void setUrl(String url);

    protected abstract void setGameid(String gameid);

    protected abstract void showSetting();

    protected abstract void showShare(String shareTitle);

    protected abstract void onUserInfoUpdate();

    protected abstract void showGoogleGameDialog();

    protected abstract void submitGoogleGameLeaderBoardlevel(int levelScore, String levelTopicId);

    protected abstract void unlockGoogleGameAchievements(String achievementsId);

    /**
     * Calling this again replaces the channel with a new instance and runs its initialize again.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        sGameActivity = activity;
        sInstance = new FitfunLove();
        sInstance.initialize(savedInstanceState);
    }

    public static void onResume() {
        sInstance.resume();
    }

    public static void onPause() {
        sInstance.pause();
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        sInstance.configurationChanged(newConfig);
    }

    public static void onRestart() {
        sInstance.restart();
    }

    public static void onStart() {
        sInstance.start();
    }

    public static void onStop() {
        sInstance.stop();
    }

    public static void onDestroy() {
        sInstance.destroy();
    }

    public static void onBackPressed() {
        sInstance.backPressed();
    }

    public static void onSaveInstanceState(Bundle outState) {
        sInstance.saveInstanceState(outState);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sInstance.activityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        sInstance.newIntent(intent);
    }

    public static void Login(String username) {
        sInstance.showLogin(username);
    }

    public static void SwitchAccount(String username) {
        sInstance.switchAccount(username);
    }

    public static void Charge(String username, String ext, String productid) {
        sInstance.showCharge(username, ext, productid);
    }

    /**
     * The price goes on unchanged; the tests expect 6.0f to reach the server as the text 6.0.
     */
    public static void ChargeWithPrice(String userName, String ext, String productName, String productId, float price) {
        sInstance.showChangeWithPrice(userName, ext, productName, productId, price);
    }

    public static void SetAny(String key, String value) {
        sInstance.fitfunSetAny(key, value);
    }

    public static String GetAny(String key, String param) {
        return sInstance.fitfunGetAny(key, param);
    }

    public static void Exit() {
        sInstance.callExit();
    }

    public static void ExitGame() {
        sInstance.ExitApp();
    }

    public static void Share(String shareTitle) {
        sInstance.showShare(shareTitle);
    }

    public static void Setting() {
        sInstance.showSetting();
    }

    public static void SetUrl(String url) {
        sInstance.setUrl(url);
    }

    public static void SetGameid(String gameid) {
        sInstance.setGameid(gameid);
    }

    /**
     * The value is stored before the channel is notified, so onUserInfoUpdate already sees it. A
     * repeated key overwrites the earlier value.
     */
    public static void SetUserInfo(String key, String value) {
        sUserInfo.put(key, value);
        sInstance.onUserInfoUpdate();
    }

    public static void ShowGoogleGameDialog() {
        sInstance.showGoogleGameDialog();
    }

    public static void SubmitGoogleGameLeaderBoardlevel(int levelScore, String levelTopicId) {
        sInstance.submitGoogleGameLeaderBoardlevel(levelScore, levelTopicId);
    }

    public static void UnlockGoogleGameAchievements(String achievementsId) {
        sInstance.unlockGoogleGameAchievements(achievementsId);
    }

    public static void SetDomain(String domain) {
        sDomain = domain;
    }

    public static String getSDKURL(String url) {
        return String.format(url, sDomain.isEmpty() ? PluginConfig.getConfig("domain", "") : sDomain);
    }

    /**
     * The toast is posted to the UI thread, so this can be called from any thread.
     */
    public static void showToastVew(final String text) {
        sGameActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(sGameActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An unknown key gives an empty string, not null.
     */
    public static String getUserInfo(String key) {
        String value = sUserInfo.get(key);
        return value == null ? "" : value;
    }

    /**
     * Records the open id and marks the player logged in before telling the game. A JSONException
     * is only logged, so the game still gets the fields put before it. bGuest is sent as a JSON
     * boolean.
     */
    public static void loginCallbackHandle(String gameid, String openid, String sessionid, boolean bGuest, String roleId) {
        sOpenID = openid;
        loginValue = 1;
        JSONObject json = new JSONObject();
        try {
            json.put("gameid", gameid).put("openid", openid).put("sessionid", sessionid).put("bGuest", bGuest).put("roleId", roleId);
        } catch (JSONException e) {
            Logcat.showInfo("LoginCallback: " + e);
        }
        UnityPlayer.UnitySendMessage("FitfunSDK", "LoginCallback", json.toString());
    }

    /**
     * Clears the open id, so getOpenID gives an empty string until the next login callback.
     */
    public static void ReLoginGame() {
        sOpenID = "";
        UnityPlayer.UnitySendMessage("FitfunSDK", "ReLoginCallback", "");
    }

    public static String getOpenID() {
        return sOpenID;
    }

    /**
     * Reads the gameid setting, not a value from the login reply.
     */
    public static String getServerID() {
        return PluginConfig.getConfig("gameid", "");
    }

    /**
     * Each of these reads one settings key and gives an empty string when the key is absent.
     */
    public static String getAppId() {
        return PluginConfig.getConfig("appId", "");
    }

    public static String getAppKey() {
        return PluginConfig.getConfig("appKey", "");
    }

    public static String getAppSecrect() {
        return PluginConfig.getConfig("appSecret", "");
    }

    public static String getPaySecrect() {
        return PluginConfig.getConfig("paySecret", "");
    }
}
