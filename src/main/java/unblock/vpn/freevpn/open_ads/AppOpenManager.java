/*
 * Registers for the application's activity callbacks and starts loading an ad at construction;
 * only the start callback acts. Each activity start shows the held ad, if one has arrived, and
 * then requests the next, so at most one loaded ad waits in appOpenAd.
 */
package unblock.vpn.freevpn.open_ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad for one ad unit and shows it when an activity of the app starts; each shown
 * ad is followed by loading the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final String adUnitId;
    /**
     * Null until a load completes, and null again once the ad is taken for showing.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application, String adUnitId) {
        this.application = application;
        this.adUnitId = adUnitId;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(application, adUnitId, (ad) -> {appOpenAd = ad;});
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null) {
            AppOpenAd ad = appOpenAd;
            // Cleared before showing and fetching because the load callback may run at once.
            // Clearing afterwards would drop the newly loaded ad, and leaving it set would show
            // the same ad again.
            appOpenAd = null;
            ad.show(activity);
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
