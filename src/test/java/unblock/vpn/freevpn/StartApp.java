/*
 * A walkthrough that prints what the app does rather than asserting. One config server runs from a
 * file for the whole class. run waits for the config request to finish or fail and prints the SDK
 * host and carrier id. It then opens and closes the About screen, prints the app-open ad log line
 * if one was written, and lists the FAQ entries.
 */
package unblock.vpn.freevpn;

import adconfig.AdConfigServer;
import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import hkinfotech.vpnproxy.freevpn.R;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import unblock.vpn.freevpn.activity.About;
import unblock.vpn.freevpn.activity.Faq;

/** Starts the app with Robolectric as its host: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative, so it resolves against the working directory the test runs in.
        server = AdConfigServer.start(Files.readString(Path.of("stubs/ad-config.json")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static Activity open(Class<? extends Activity> screen) {
        // setup runs the activity through create, start and resume before its title view is read.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.activity_name)).getText());
        return activity;
    }

    @Test
    public void run() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Either tag ends the wait, so the walkthrough goes on even when the config request
        // failed.
        AdConfigTest.waitFor(() -> AdConfigTest.logged("AdConfig") || AdConfigTest.logged("error"));
        System.out.println("SDK host: " + app.sdkClient.clientInfo.host);
        System.out.println("SDK carrier id: " + app.sdkClient.clientInfo.carrierId);

        // Starting About is what shows an ad; the click on the close button then finishes the
        // screen.
        open(About.class).findViewById(R.id.finish_activity).performClick();
        System.out.println("App-open ad: " + (AdConfigTest.logged("AppOpenAd")
            ? ShadowLog.getLogsForTag("AppOpenAd").get(0).msg : "not shown"));

        ListAdapter entries = ((ListView) open(Faq.class).findViewById(R.id.faq_list)).getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            System.out.println("  " + entries.getItem(i));
        }
    }
}
