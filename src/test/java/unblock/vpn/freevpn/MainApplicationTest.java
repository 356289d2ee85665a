/*
 * Checks that the application's onCreate registers itself as the instance and creates the
 * notification channel. It must also hand the SDK the default host, carrier id and channel id.
 * saveSettings must rebuild the client from new values.
 */
package unblock.vpn.freevpn;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import com.anchorfree.sdk.j6;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private static final String DEFAULT_HOST = "https://d2isj403unfbyl.cloudfront.net";
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void onCreateSetsUpTheSdkWithDefaults() {
        assertSame(app, MainApplication.getInstance());
        // The channel must exist in the system's notification manager under the same id that is
        // given to the SDK's notification config below.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("airvpn"));
        assertEquals(DEFAULT_HOST, app.sdkClient.clientInfo.host);
        assertEquals("YOUR_CARRIER_ID", app.sdkClient.clientInfo.carrierId);
        assertEquals("airvpn", j6.notificationConfig.channelId);
    }

    @Test
    public void saveSettingsStoresOrRemovesAndReinitialises() {
        app.saveSettings("https://host.example", "carrier");
        assertEquals("https://host.example", app.sdkClient.clientInfo.host);
        assertEquals("carrier", app.sdkClient.clientInfo.carrierId);

        // An empty host falls back to the default, while the carrier id is still taken as given.
        app.saveSettings("", "carrier2");
        assertEquals(DEFAULT_HOST, app.sdkClient.clientInfo.host);
        assertEquals("carrier2", app.sdkClient.clientInfo.carrierId);
    }
}
