/*
 * Keeps one app-open ad loaded and shows it over the current activity each time the whole process
 * comes back to the foreground. The class registers for activity callbacks to track which activity
 * is on screen, and observes the process lifecycle so that ON_START triggers a show attempt. A
 * loaded ad counts as usable for four hours. After it is dismissed or fails to show, it is dropped
 * and a new one is fetched. An optional listener gets exactly one outcome per show attempt and is
 * then cleared.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,LifecycleObserver {
    /**
     * Holds the instance. init always replaces it, while getInstance creates one only when none
     * exists.
     */
    private static AppOpenManager appOpenManager;
    private AppOpenAd appOpenAd=null;
    private AppOpenAdListener appOpenAdListener;
    private static final String AD_UNIT_TEST_ID="ca-app-pub-3940256099942544/3419835294";
    private static final String LOG_TAG="AppOpenManager";
    /**
     * Static, so it is shared by every instance. It is set once the ad is actually on screen and
     * cleared on dismissal, which blocks a second show while one is visible.
     */
    private static boolean isShowingAd=false;

    /**
     * Epoch milliseconds of the last successful load. It stays 0 until the first ad arrives.
     */
    private long loadTime=0;
    private final Application application;
    /**
     * The activity the ad is shown over. It is updated on start and resume, and set to null when
     * any activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * Each construction registers both callback kinds again, so a second instance would also
     * receive ON_START and activity events.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public static void init(Application application){
         appOpenManager=new AppOpenManager(application);
    }

    /**
     * Once an instance exists, the application argument is ignored.
     */
    public static AppOpenManager getInstance(Application application){
        if(appOpenManager==null){
            appOpenManager=new AppOpenManager(application);
        }
        return appOpenManager;
    }

    /** Request an ad*/
    public void fetchAd(){
        // Skips the request while a fresh ad is already held, so a usable ad is not replaced.
        if(isAdAvailable()){
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback=new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                // Stores the ad together with its load time, which isAdAvailable uses later to
                // judge freshness.
                AppOpenManager.this.appOpenAd=appOpenAd;
                loadTime=(new Date()).getTime();
                Log.d(LOG_TAG,appOpenAd.getResponseInfo().toString());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LOG_TAG,loadAdError.toString());
            }
        };
        // The ad unit id comes from a string resource, and the request asks for a portrait
        // app-open ad.
        AppOpenAd.load(application,application.getString(R.string.app_open_ad_id),
                getAdRequest(),AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,loadCallback);
    }

    private AdRequest getAdRequest(){
        return new AdRequest.Builder().build();
    }

    /**
     * Example: numHours 4 gives 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,000 ms or
     * more ago is treated as stale.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours){
        long dateDifference=(new Date()).getTime()-this.loadTime;
        long numMilliSeconds=numHours*3600000;
        return dateDifference<numMilliSeconds;
    }

    public boolean isAdAvailable(){
        // A stale ad counts as absent, so the next fetchAd replaces it instead of returning early.
        return appOpenAd!=null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** Shows the ad if one isn't already showing.
     *  @param canUseOnNext this is to check whether or not we should immediately load the next ad.*/
    public void showAdIfAvailable(final boolean canUseOnNext){
        // Both checks must pass: nothing is showing already, and a fresh ad is held.
        if(!isShowingAd && isAdAvailable()){
            FullScreenContentCallback contentCallback=
                    new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad object is dropped before fetchAd runs; otherwise isAdAvailable
                    // would still see it and skip the reload.
                    appOpenAd=null;
                    isShowingAd=false;

                    fetchAd();

                    // The listener is one-shot: it is notified once and then cleared, so a later
                    // show does not call it again.
                    if(appOpenAdListener !=null) {
                        appOpenAdListener.onAdClosed();
                        appOpenAdListener = null;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show also drops the ad and refetches, and the listener hears
                    // onAdNotLoaded instead of onAdClosed.
                    appOpenAd=null;
                    fetchAd();
                    if(appOpenAdListener !=null) {
                        appOpenAdListener.onAdNotLoaded();
                        appOpenAdListener = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd=true;
                }
            };
            appOpenAd.setFullScreenContentCallback(contentCallback);
            // The ad is shown over whatever currentActivity holds at this moment.
            appOpenAd.show(currentActivity);
        }else {
            // With no ad to show, a waiting listener is told at once so its caller can continue,
            // and then cleared.
            if(appOpenAdListener !=null) {
                appOpenAdListener.onAdNotLoaded();
            appOpenAdListener = null;
            }

            // Only the foreground path passes true and starts a load here; the listener overload
            // passes false.
            if(canUseOnNext){
                fetchAd();
            }
        }
    }

    /**
     * The callback is stored first so that whichever branch the show attempt takes can notify it.
     */
    public void showAdIfAvailable(AppOpenAdListener callback){
        this.appOpenAdListener=callback;
        showAdIfAvailable(false);
    }


    /**
     * The process lifecycle's ON_START reaches this method through
     * AppOpenManager_LifecycleAdapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        showAdIfAvailable(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared even when the destroyed activity is not the one stored.
        currentActivity=null;
    }

    /**
     * A listener set here receives the outcome of the next show attempt only.
     */
    public void setAppOpenAdListener(AppOpenAdListener appOpenAdListener) {
        this.appOpenAdListener = appOpenAdListener;
    }

    /**
     * After a show attempt, onAdClosed follows a dismissal. onAdNotLoaded follows a missing ad or
     * a failed show.
     */
    public interface AppOpenAdListener{
        void onAdClosed();
        void onAdNotLoaded();
    }
}
