/*
 * Sets up the app process: onCreate stores the application as a static context, then runs initSdk
 * and loadAdConfig. initSdk creates the notification channel and reads a host and a carrier id
 * from private shared preferences. It passes them, along with notification settings that use the
 * same channel id, to the SDK classes. saveSettings rewrites those preferences and calls initSdk
 * again. loadAdConfig posts an HTTP request with Volley and, when the entry for this package has
 * app_type google, starts an AppOpenManager.
 */
package unblock.vpn.freevpn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.i6;
import com.anchorfree.sdk.j6;
import com.anchorfree.sdk.l6;
import com.anchorfree.sdk.z4;
import com.northghost.caketube.i;

import hkinfotech.vpnproxy.freevpn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unblock.vpn.freevpn.open_ads.AppOpenManager;

public class MainApplication extends MultiDexApplication {

    /**
     * Set in onCreate and null until then, so getInstance and getAppContext need onCreate to have
     * run.
     */
    private static Context appContext;
    private MainApplication instance;
    String googleAppId, googleOpenUrl;

    /**
     * The SDK client.
     */
    l6 sdkClient;

    /**
     * Loading AD config from api
     */
    private void loadAdConfig() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, this.getString(R.string.ad_api_link),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            JSONArray dataArr = responseObj.getJSONArray("msg");
                            String app_type = null;

                            // Later entries with this package name overwrite earlier ones:
                            // app_type ends as the last match's value, while googleOpenUrl and
                            // googleAppId change only on google entries.
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject jsonObject = dataArr.getJSONObject(i);
                                if (jsonObject.optString("package_name").equals(getApplicationContext().getPackageName())) {
                                    app_type = jsonObject.optString("app_type");
                                    if (jsonObject.optString("app_type").equals("google")) {
                                        googleOpenUrl = jsonObject.optString("google_open");
                                        googleAppId = jsonObject.optString("google_app_id");
                                    }
                                }
                            }
                            Log.e("AdConfig", "onResponse: " + response);

                            // Putting the constant first also covers a null app_type when no entry
                            // matched this package.
                            if ("google".equals(app_type)) {
                                // Relies on onCreate having set instance before calling
                                // loadAdConfig; the created manager is not kept in a field.
                                new AppOpenManager(instance, googleOpenUrl);
                            }

                        } catch (JSONException e) {
                            // Reached when the msg array is missing or the JSON is malformed; no
                            // ad manager is created in that case.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // our basic authentication
                String userCredentials = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                // NO_WRAP keeps the encoded user:password on one line, since a line break would
                // corrupt the header value.
                String base64EncodedCredentials = Base64.encodeToString(userCredentials.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Basic " + base64EncodedCredentials);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // No form fields are sent with the POST.
                return new HashMap<String, String>();
            }
        };

        Volley.newRequestQueue(this).add(stringRequest);

    }




    private void createNotificationChannel() {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            CharSequence name = "Sample VPN";
            String description = "VPN notification";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id must match the channelId given in initSdk. Because saveSettings
            // reruns initSdk, creating a channel that already exists with the same id does not add
            // a duplicate.
            NotificationChannel channel = new NotificationChannel("airvpn", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    public static Context getInstance() {
        return appContext;
    }
    /**
     * @return application context
     */
    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load on
        // runtimes without native multidex support.
        MultiDex.install(this);
    }

    /**
     * @return shared preferences for storing SDK settings
     */
    public SharedPreferences getPrefs() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", MODE_PRIVATE);
    }

    public void initSdk() {
        createNotificationChannel();
        SharedPreferences prefs = getPrefs();
        // When a key is absent, the builder gets the built-in default for that field.
        ClientInfo clientInfo = ClientInfo.newBuilder()
            .c(prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", "https://d2isj403unfbyl.cloudfront.net"))
            .e(prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", "YOUR_CARRIER_ID"))
            .d();


        List<i6> listTransport = new ArrayList<>();
        listTransport.add(z4.a());
        listTransport.add(i.a());
        listTransport.add(i.b());

        j6.n(listTransport, c.a.i.m.c_2.a);
        
        // Each initSdk call replaces sdkClient with a newly built one.
        sdkClient = j6.d(
            clientInfo,
            UnifiedSDKConfig.newBuilder()
              .b(false)
                .a());

        j6.m(
            NotificationConfig.newBuilder()
                .title(getResources().getString(com.anchorfree.pingtool.R.string.app_name))
                .channelId("airvpn")
                .build()
        );

        j6.l(2);
    }

    public void saveSettings(String host, String carrierId) {
        // An empty or null value removes the key, so initSdk falls back to the default. apply
        // updates the in-memory preferences at once, so initSdk below sees the new values.
        SharedPreferences prefs = getPrefs();
        (TextUtils.isEmpty(host) ? prefs.edit().remove("com.northghost.afvclient.STORED_HOST_KEY") : prefs.edit().putString("com.northghost.afvclient.STORED_HOST_KEY", host)).apply();
        (TextUtils.isEmpty(carrierId) ? prefs.edit().remove("com.northghost.afvclient.CARRIER_ID_KEY") : prefs.edit().putString("com.northghost.afvclient.CARRIER_ID_KEY", carrierId)).apply();

        initSdk();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields are set before initSdk and loadAdConfig, and loadAdConfig's response
        // listener reads instance.
        instance = this;
        appContext  = this;
        c.f.a.a.a_2.a_3 builder = new c.f.a.a.a_2.a_3();
        builder.b(this);
        builder.c( 0);
        builder.d( getPackageName());
        builder.e( true);
        builder.a();
        initSdk();
        loadAdConfig();

    }
}
