/*
 * Stand-in for the ad SDK's app-open ad (ad services are not rebuilt here): load hands the
 * callback an ad for the unit id at once, and show only logs the unit and the activity.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppOpenAd {
    public final String adUnitId;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface LoadCallback {
        void onAdLoaded(AppOpenAd ad);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        // The ads SDK loads later and may fail.
        callback.onAdLoaded(new AppOpenAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("AppOpenAd", "shown " + adUnitId + " on " + activity.getLocalClassName());
    }
}
