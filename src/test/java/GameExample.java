/*
 * Drives the game's calls in order through one Robolectric test and prints each step for reading.
 * The server gets a generated certificate. The JVM-wide default HTTPS socket factory is set to
 * trust only that certificate, so the SDK's HTTPS requests reach the local server. Requests are
 * routed by path rather than taken from a queue, so their number and order do not matter.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import javax.net.ssl.HttpsURLConnection;

import com.plugin.fitfun.FitfunSDK;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the game's part, once through every job, with MockWebServer answering as the game server over TLS.
 * mvn -B -q test -Dtest=GameExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void step(String what) {
        System.out.println("\n== " + what);
    }

    /**
     * Sleeps in 10 ms steps and drains the main looper after each step, so work posted from
     * request threads, such as toasts and dialogs, runs. An argument of 1000 gives 100 rounds.
     */
    private static void waitOnGame(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("verify-vivo")) {
                    // The msg packs openid, sessionid and gameid as #-joined pairs. There is one
                    // role, and the tests expect a single role to skip the role picker.
                    return new MockResponse().setBody("{\"result\":1,\"msg\":\"openid=demo_openid#sessionid=demo_session#gameid=1\","
                            + "\"roleData\":[{\"roleid\":\"1001\",\"rolename\":\"Hero\",\"level\":\"12\",\"sex\":\"1\"}]}");
                }
                // Sequence numbers start at 0 for each server, so the second request gets order1.
                return new MockResponse().setBody("{\"result\":1,\"msg\":\"ok\",\"vivoPayInfo\":{\"cpOrderNumber\":\"order" + request.getSequenceNumber() + "\",\"vivoSignature\":\"demo_signature\"}}");
            }
        });
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // This is global to the JVM, so every HttpsURLConnection opened afterwards trusts only
        // this certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("SDK start");
        FitfunSDK.onCreate(activity, null);
        // Points getSDKURL at the local server's host and port.
        FitfunSDK.SetDomain("127.0.0.1:" + server.getPort());
        // These values are set before login because the role report and the pay order read them,
        // as FitfunSDKTest checks.
        FitfunSDK.SetUserInfo("USER_INFO_ID", "1001");
        FitfunSDK.SetUserInfo("USER_INFO_NAME", "Hero");
        FitfunSDK.SetUserInfo("USER_INFO_LEVEL", "12");
        FitfunSDK.SetUserInfo("USER_INFO_SERVER_ID", "1");
        FitfunSDK.SetUserInfo("USER_INFO_SERVER_NAME", "Server 1");

        step("Login");
        // Login returns at once. The wait lets the request thread finish and its callback reach
        // the game.
        FitfunSDK.Login("");
        waitOnGame(1000);

        step("Role report");
        FitfunSDK.SetAny("role_login", "{}");
        System.out.println("loginValue=" + FitfunSDK.loginValue);

        step("Real-name answer");
        System.out.println("GetAny(UpdateRnaInfo)=" + FitfunSDK.GetAny("UpdateRnaInfo", ""));

        step("Pay");
        // Every non-login path gets the order reply, so this payment gets result 1 and a pay info.
        FitfunSDK.ChargeWithPrice("", "", "60 Gems", "gems60", 6.0f);
        waitOnGame(1000);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        step("Switch account");
        FitfunSDK.SwitchAccount("");

        step("Exit, confirmed");
        FitfunSDK.Exit();
        waitOnGame(100);
        // Presses confirm on the exit dialog, after which the activity is expected to be
        // finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitOnGame(100);
        System.out.println("activity finishing: " + activity.isFinishing());
        server.shutdown();
    }
}
