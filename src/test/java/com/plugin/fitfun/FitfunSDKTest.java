/*
 * Checks the SDK end to end under Robolectric: app start, settings, login with none, one or
 * several roles, refused login, payment results, role report, real-name answer, account switch and
 * exit. Each test gets a new HTTPS MockWebServer trusted through the default socket factory, a new
 * activity and a new onCreate, with channel statics cleared first. Unity messages and VivoUnionSDK
 * reports are read back from ShadowLog by tag. Replies are enqueued in order, one per expected
 * request. Static VivoUnionSDK values that a test changes are restored in finally blocks.
 */
package com.plugin.fitfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myjava.utils.MD5Utils;
import com.plugin.config.PluginConfig;
import com.plugin.crash.FitfunMultidexApplication;
import com.plugin.crash.FitfunMyApplication;
import com.plugin.fitfun.view.MergeDialog;
import com.plugin.systemtool.SystemTool;
import com.sdk.fitfun.FitfunLove;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls, with MockWebServer as the game server, over TLS with a certificate that only the test trusts. */
@RunWith(RobolectricTestRunner.class)
public class FitfunSDKTest {
    /**
     * One role, with id r1; the msg carries openid o1, sessionid s1 and gameid 1 as #-joined
     * pairs.
     */
    private static final String ONE_ROLE = "{\"result\":1,\"msg\":\"openid=o1#sessionid=s1#gameid=1\",\"roleData\":[{\"roleid\":\"r1\",\"rolename\":\"Hero\",\"level\":\"3\",\"sex\":\"1\"}]}";
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before onCreate so each test sees what this onCreate sets, rather than a value
        // left over from an earlier test.
        FitfunLove.merge_logindialog = null;
        FitfunLove.appId = null;
        FitfunSDK.onCreate(activity, null);
        FitfunSDK.SetDomain("127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times at 10 ms intervals, about five seconds, draining the main looper each
     * time. It returns quietly on timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The game's Login, answered by the server with the given body once the wait dialog shows. */
    private Map<String, String> login(String answer) throws Exception {
        FitfunSDK.Login("");
        idle();
        // The wait dialog must already be showing before the reply exists, so Login shows it
        // before any answer.
        assertTrue(FitfunLove.merge_logindialog.isShowing());
        // Queued only now. MockWebServer's default dispatcher holds the waiting request until a
        // response is available.
        server.enqueue(new MockResponse().setBody(answer));
        // takeRequest waits up to five seconds and returns null on timeout, which then fails
        // inside params.
        Map<String, String> params = params(server.takeRequest(5, TimeUnit.SECONDS));
        // The wait dialog is expected to close once the reply is handled, whatever the result.
        await(() -> !FitfunLove.merge_logindialog.isShowing());
        assertFalse(FitfunLove.merge_logindialog.isShowing());
        return params;
    }

    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("path", request.getPath());
        // Splits on & and then on the first = only, so a value containing = stays whole. An empty
        // body yields a pair with no = and throws.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    private static List<ShadowLog.LogItem> unityMessages() {
        return ShadowLog.getLogsForTag("Unity");
    }

    private static JSONObject loginResult() throws Exception {
        List<ShadowLog.LogItem> messages = unityMessages();
        // The newest Unity log line must be a LoginCallback. Its JSON is cut from after the first
        // ( to before the last character, so FitfunSDK.LoginCallback({...}) gives {...}.
        String msg = messages.get(messages.size() - 1).msg;
        assertTrue(msg, msg.startsWith("FitfunSDK.LoginCallback("));
        return new JSONObject(msg.substring(msg.indexOf('(') + 1, msg.length() - 1));
    }

    @Test
    public void appStartsFromManifestAndLoadsSettings() {
        // The test app is expected to be FitfunMyApplication, and sContext being that same object
        // shows attachBaseContext ran.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FitfunMyApplication);
        assertSame(RuntimeEnvironment.getApplication(), FitfunMultidexApplication.sContext);
        // Comes from the plugin_config.properties in the test assets.
        assertEquals("demo-app-secret", PluginConfig.getConfig("appSecret", ""));
    }

    @Test
    public void onCreateStartsTheChannelAndDomainComesFromSettingsOrSetDomain() {
        // setUp cleared appId, so this value must come from setUp's onCreate.
        assertEquals("10001", FitfunLove.appId);
        FitfunSDK.onCreate(activity, null);
        // 8080 is not the server's port set in setUp. The test therefore expects a second onCreate
        // to drop that domain and fall back to the domain setting.
        assertEquals("http://127.0.0.1:8080/a", FitfunSDK.getSDKURL("http://%s/a"));
        FitfunSDK.SetDomain("localhost:81");
        assertEquals("http://localhost:81/a", FitfunSDK.getSDKURL("http://%s/a"));
    }

    @Test
    public void loginWithOneRoleSendsThatRoleToTheGame() throws Exception {
        Map<String, String> request = login(ONE_ROLE);
        assertEquals("/webservice/verify-vivo.fhtml", request.get("path"));
        // The token VivoUnionSDK hands out must be posted as authtoken.
        assertEquals(VivoUnionSDK.accessToken, request.get("authtoken"));
        String imei = SystemTool.GetDeviceID(activity);
        // sign is the MD5 of imei, authtoken and the app secret, written as key=value pairs joined
        // with # in that order.
        assertEquals(MD5Utils.getMD5OfString("imei=" + imei + "#authtoken=" + VivoUnionSDK.accessToken + "#secret=demo-app-secret"), request.get("sign"));
        JSONObject result = loginResult();
        assertEquals("o1", result.getString("openid"));
        assertEquals("s1", result.getString("sessionid"));
        assertEquals("1", result.getString("gameid"));
        assertEquals("r1", result.getString("roleId"));
        assertFalse(result.getBoolean("bGuest"));
        assertEquals("o1", FitfunSDK.getOpenID());
        // A completed login sets loginValue to 1.
        assertEquals(1, FitfunSDK.loginValue);
    }

    @Test
    public void loginWithoutRoleSendsRoleZero() throws Exception {
        login("{\"result\":1,\"msg\":\"openid=o2#sessionid=s2#gameid=1\"}");
        // Without roleData the game receives role 0 and no picker is shown.
        assertEquals("0", loginResult().getString("roleId"));
    }

    @Test
    public void loginWithSeveralRolesLetsThePlayerPick() throws Exception {
        login("{\"result\":1,\"msg\":\"openid=o3#sessionid=s3#gameid=1\",\"roleData\":["
                + "{\"roleid\":\"r1\",\"rolename\":\"Hero\",\"level\":\"3\",\"sex\":\"1\"},"
                + "{\"roleid\":\"r2\",\"rolename\":\"Mage\",\"level\":\"7\",\"sex\":\"0\"}]}");
        MergeDialog dialog = (MergeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing reaches the game until a role is tapped.
        assertTrue(unityMessages().isEmpty());
        // The dialog's content frame holds the vertical list as its only child; child 1 is the
        // second role.
        ViewGroup roles = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView second = (TextView) roles.getChildAt(1);
        assertEquals("Mage  Lv.7  0", second.getText().toString());
        second.performClick();
        idle();
        assertEquals("r2", loginResult().getString("roleId"));
        // After the tap, openid still comes from the server's reply.
        assertEquals("o3", loginResult().getString("openid"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedLoginOnlyClosesTheWaitDialog() throws Exception {
        login("{\"result\":0,\"msg\":\"bad sign\"}");
        // A result of 0 sends nothing to the game; login has already checked that the wait dialog
        // closed.
        assertTrue(unityMessages().isEmpty());
    }

    private Map<String, String> pay() throws Exception {
        login(ONE_ROLE);
        FitfunSDK.SetUserInfo("USER_INFO_NAME", "Hero");
        // Queued after login so it answers the order request, not the login.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"ok\",\"vivoPayInfo\":{\"cpOrderNumber\":\"c1\",\"vivoSignature\":\"sig1\"}}"));
        FitfunSDK.ChargeWithPrice("", "", "Gems", "p1", 6.0f);
        Map<String, String> request = params(server.takeRequest(5, TimeUnit.SECONDS));
        // The pay result shows a toast whether the pay succeeds or fails, so waiting for any toast
        // is enough.
        await(() -> ShadowToast.getLatestToast() != null);
        return request;
    }

    @Test
    public void payOrdersFromTheServerAndShowsUnpaid() throws Exception {
        Map<String, String> request = pay();
        assertEquals("/webservice/android_createVivoOrder.fhtml", request.get("path"));
        // amount is the float price as text: 6.0f gives 6.0.
        assertEquals("6.0", request.get("amount"));
        // The pay sign hashes openid, gameid, amount, channelid, productid and the pay secret as
        // #-joined pairs.
        assertEquals(MD5Utils.getMD5OfString("openid=o1#gameid=1#amount=6.0#channelid=vivo#productid=p1#secret=demo-pay-secret"), request.get("sign"));
        // vivoPayInfoStr is URL-encoded JSON inside the form field, hence the second decode.
        JSONObject payInfo = new JSONObject(URLDecoder.decode(request.get("vivoPayInfoStr"), StandardCharsets.UTF_8));
        // orderAmount is the price times 100, so 6.0 gives 600.
        assertEquals("600", payInfo.getString("orderAmount"));
        assertEquals("Hero", payInfo.getString("roleName"));
        // notifyUrl uses https with the domain set in setUp.
        assertEquals("https://127.0.0.1:" + server.getPort() + "/webservice/vivo_order.fhtml", payInfo.getString("notifyUrl"));
        // With the default payResultCode of 1 the pay counts as failed, and the toast starts with
        // the failure text followed by the code.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败,code:"));
    }

    @Test
    public void paidOrderShowsSuccess() throws Exception {
        // A code of 0 makes the pay succeed; finally restores 1 so later tests keep the failing
        // default.
        VivoUnionSDK.payResultCode = 0;
        try {
            pay();
        } finally {
            VivoUnionSDK.payResultCode = 1;
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportSendsTheGamesRoleAndRaisesLoginValue() throws Exception {
        login(ONE_ROLE);
        FitfunSDK.SetUserInfo("USER_INFO_ID", "r1");
        FitfunSDK.SetUserInfo("USER_INFO_LEVEL", "3");
        FitfunSDK.SetUserInfo("USER_INFO_NAME", "Hero");
        FitfunSDK.SetUserInfo("USER_INFO_SERVER_ID", "s9");
        FitfunSDK.SetUserInfo("USER_INFO_SERVER_NAME", "Nine");
        FitfunSDK.SetAny("create_role", "{}");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("VivoUnionSDK");
        // The report takes role id, level and name from SetUserInfo, and uses the server id and
        // name as the service area.
        assertEquals("reportRoleInfo roleId=r1, roleLevel=3, roleName=Hero, serviceAreaId=s9, serviceAreaName=Nine", reports.get(reports.size() - 1).msg);
        // The role report raises loginValue from 1 to 2.
        assertEquals(2, FitfunSDK.loginValue);
    }

    @Test
    public void realNameAnswerFollowsTheAgeAtLogin() throws Exception {
        try {
            // The expected answer follows the age held at login: 15 gives 1 and 30 gives 11. That
            // is why each age gets its own login before the query.
            VivoUnionSDK.age = 15;
            login(ONE_ROLE);
            assertEquals("1", FitfunSDK.GetAny("UpdateRnaInfo", "p"));
            VivoUnionSDK.age = 30;
            login(ONE_ROLE);
            assertEquals("11", FitfunSDK.GetAny("UpdateRnaInfo", "p"));
        } finally {
            VivoUnionSDK.age = 20;
        }
        // Any other key returns the param passed in.
        assertEquals("p", FitfunSDK.GetAny("other", "p"));
    }

    @Test
    public void switchAccountSendsTheGameBackToLogin() throws Exception {
        login(ONE_ROLE);
        FitfunSDK.SwitchAccount("");
        // Switching clears the open id and sends ReLoginCallback with an empty body.
        assertEquals("", FitfunSDK.getOpenID());
        List<ShadowLog.LogItem> messages = unityMessages();
        assertEquals("FitfunSDK.ReLoginCallback()", messages.get(messages.size() - 1).msg);
    }

    @Test
    public void exitFinishesOnConfirmOnly() {
        FitfunSDK.Exit();
        idle();
        // Cancel must leave the activity running; only confirm finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        FitfunSDK.Exit();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
