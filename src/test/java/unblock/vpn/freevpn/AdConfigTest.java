/*
 * Runs the app under Robolectric, which creates the application and calls its onCreate before each
 * test. Each test serves a config document on the fixed local port, calls onCreate again and waits
 * for the "AdConfig" or "error" log tag. Starting an activity afterwards shows whether an app-open
 * ad was set up, through the log line its show call writes.
 */
package unblock.vpn.freevpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdConfigServer;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import unblock.vpn.freevpn.activity.About;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * Polls up to 500 times, about ten seconds with the 20 ms sleeps. Each round idles the main
     * looper so that work posted to it runs. Fails if the condition still does not hold at the
     * end.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static boolean logged(String tag) {
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    private static boolean adShownOnNextActivity() {
        // setup takes the activity through its start, which is when a registered app-open manager
        // shows its ad.
        Robolectric.buildActivity(About.class).setup();
        return logged("AppOpenAd");
    }

    @Before
    public void onCreateRequestFailsWithoutServer() throws InterruptedException {
        // No server is listening during the onCreate that Robolectric runs, so that request must
        // fail first. The logs are then cleared so each test sees only its own entries.
        waitFor(() -> logged("error"));
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        // The port is fixed, so each test's server must stop before the next test binds it.
        server.stop(0);
    }

    /** Serves the document (single quotes for double) and runs onCreate again. */
    private void loadWith(String document) throws Exception {
        server = AdConfigServer.start(document.replace('\'', '"'));
        app.onCreate();
    }

    @Test
    public void matchingGoogleEntryShowsAppOpenAd() throws Exception {
        loadWith("{'msg':[{'package_name':'hkinfotech.vpnproxy.freevpn','app_type':'google',"
            + "'google_open':'unit-1','google_app_id':'app-1'}]}");
        // The stand-in answers only a POST with Basic credentials; anything else logs "error".
        waitFor(() -> logged("AdConfig"));
        assertEquals("app-1", app.googleAppId);
        assertTrue(adShownOnNextActivity());
        assertTrue(ShadowLog.getLogsForTag("AppOpenAd").get(0).msg.contains("unit-1"));
        assertFalse(logged("error"));
    }

    @Test
    public void lastEntryOfOwnPackageDecides() throws Exception {
        // Two entries name this app's package. The last one, of type facebook, is expected to
        // decide, so no app-open ad appears, and the entry for the other package must be ignored.
        loadWith("{'msg':[{'package_name':'hkinfotech.vpnproxy.freevpn','app_type':'google'},"
            + "{'package_name':'hkinfotech.vpnproxy.freevpn','app_type':'facebook'},"
            + "{'package_name':'com.example.other','app_type':'google'}]}");
        waitFor(() -> logged("AdConfig"));
        assertFalse(adShownOnNextActivity());
    }

    @Test
    public void documentWithoutMsgIsPrinted() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // The expected JSONException is printed to standard error, so it is captured here. The old
        // stream is restored in finally, even when waitFor fails.
        System.setErr(new PrintStream(err, true));
        try {
            loadWith("{'data':[]}");
            waitFor(() -> err.toString().contains("JSONException"));
        } finally {
            System.setErr(old);
        }
        assertFalse(adShownOnNextActivity());
    }
}
