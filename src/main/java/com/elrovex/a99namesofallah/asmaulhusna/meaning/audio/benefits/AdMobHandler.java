/*
 * Wraps the Google Mobile Ads SDK for one Activity: it loads and shows banner, native and
 * interstitial ads, and gates interstitial loads with a counter kept in the "ad_mob"
 * SharedPreferences. Callers get the handler through getInstance, forward pause, resume and
 * destroy from the Activity, and call loadInterstitial before showInterstitial. A show only
 * happens once adRequested has been set by a finished load or a cancelled loading dialog.
 * Interstitial outcomes reach an optional InterstitialActionListener as an int state through
 * initActionListener, which fires it once and then clears it. Native ads are built in code by
 * populateNativeAd into a NativeAdView and placed in a caller's container.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;
import java.util.Date;

public class AdMobHandler {
    /**
     * Shared instance kept by getInstance, which replaces it whenever a different Activity asks
     * for it.
     */
    private static AdMobHandler adMobHandler;
    /**
     * Time in milliseconds that the splash dialog from showSplash stays up before it is dismissed.
     */
    private static final int SPLASH_DURATION = 5000;
    //Test Cases
    public static final String ADMOB_BANNER_TEST_ID = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Substituted for the caller's interstitial unit id in requestNewInterstitialAd when testAds
     * is true; the banner test ID above does the same in loadAdView for every banner size.
     */
    public static final String ADMOB_INTERSTITIAL_TEST_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String ADMOB_INTERSTITIAL_VIDEO_TEST_ID = "ca-app-pub-3940256099942544/8691691433";
    public static final String ADMOB_NATIVE_TEST_ID = "ca-app-pub-3940256099942544/2247696110";

    //Standard Vars
    public static String TAG = "AdMobHandler";
    /**
     * The native ad currently on screen; it is destroyed before a newer one replaces it, and in
     * destroy.
     */
    private NativeAd mNativeAd;
    private AdView mAdView;
    /**
     * Non-null means an interstitial is loaded and waiting; it is cleared once the ad shows or
     * fails to show, so the next loadInterstitial requests a fresh one.
     */
    private InterstitialAd mInterstitialAd;
    private Activity mActivity;
    /**
     * Receives the next interstitial outcome; initActionListener calls it once and then sets it to
     * null, so each listener hears at most one state.
     */
    private InterstitialActionListener interstitialActionListener;
    /**
     * Built anew on each loadInterstitial while showAdLoading is set, and shown only while a
     * request is in flight.
     */
    private ProgressDialog progressDialog;
    private String interstitialAdUnitId;
    /**
     * Epoch milliseconds when the current native ad arrived; 0 until the first one loads.
     */
    private long nativeAdLoadTime = 0;
    private boolean testAds = false;
    /**
     * Threshold the rotating count must reach before an interstitial is requested; default 5,
     * overridden by the value stored under ad_mob_counter_value.
     */
    private int interstitialCounter = 5;
    private SharedPreferences preferences;
    /**
     * When false, loadInterstitial builds no loading dialog; showSplash clears it for the length
     * of the splash.
     */
    private boolean showAdLoading = true;
    /**
     * True once an interstitial request has finished, whether loaded or failed, or once its
     * loading dialog was cancelled; showInterstitial acts only while it is true and resets it
     * after each attempt.
     */
    private boolean adRequested = false;
    /**
     * Preference key of the rotating count read by isLoadable, updateCounter and resetCounter,
     * kept apart from ad_mob_counter_value, which holds the threshold.
     */
    private final String AD_COUNTER = "ad_mob_interstitial_ad_counter_value";

    /**
     * Initializes the SDK with a fixed test device id; use the two-argument form to name the
     * device that should receive test ads.
     */
    public static void init(Application application) {
        init(application, "ABCDEF012345");
    }

    /**
     * The request configuration is set before initialize so that it applies from the first
     * request; the completion callback is empty, so nothing here waits for initialization to
     * finish.
     */
    public static void init(Application application, String testDevice) {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList(testDevice)).build());
        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Restores the threshold saved by setInterstitialCounter, falling back to 5, and starts with
     * real rather than test ad units.
     */
    public AdMobHandler(Activity activity) {
        mActivity = activity;
        preferences = mActivity.getSharedPreferences("ad_mob", Activity.MODE_PRIVATE);
        interstitialCounter = preferences.getInt("ad_mob_counter_value", interstitialCounter);
        setTestAds(false);
    }

    /**
     * Builds a new handler when none exists or when context is a different object from the stored
     * Activity; context must be an Activity, or the cast throws ClassCastException.
     */
    public static AdMobHandler getInstance(Context context) {
        if (adMobHandler == null || adMobHandler.mActivity != context) {

            //pass activity context...
            adMobHandler = new AdMobHandler((Activity) context);

        }
        return adMobHandler;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setTestAds(boolean testAds) {
        this.testAds = testAds;
    }

    /**
     * Persists the threshold so that later constructors read it back. The rotating count under
     * AD_COUNTER is left as it is, and isLoadable wraps it to 0 if it ends up above the new
     * threshold.
     */
    public void setInterstitialCounter(int interstitialCounter) {
        this.interstitialCounter = interstitialCounter;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ad_mob_counter_value", interstitialCounter);
        editor.apply();
        editor.commit();
    }

    /**
     * Releases the banner and native ads and drops the interstitial reference; call from the
     * Activity's onDestroy.
     */
    public void destroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    public void pause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Besides resuming the banner, this runs loadInterstitial on every resume, so each resume
     * advances the interstitial counter when a unit id is set.
     */
    public void resume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        loadInterstitial();
    }

    /**
     * Shows the interstitial only after a completed request; it never finishes the Activity, so
     * the caller still handles the back press itself.
     */
    public void onBackPressed() {
        if (adRequested) {
            showInterstitial();
        }
    }

    /**
     * Requests one native ad and, when it arrives, replaces the contents of nativeContainer with
     * the view built by populateNativeAd. A zero lc or dc counts as unset and becomes white or
     * colorPrimaryDark, so a fully transparent colour (0) cannot be passed. Video assets start
     * muted, and load failures are only logged.
     */
    public void showNativeAd(final ViewGroup nativeContainer, String adUnitId, int lc, int dc, final boolean lightMode) {
        if (lc == 0) {
            lc = Color.WHITE;
        }
        if (dc == 0) {
            dc = mActivity.getResources().getColor(R.color.colorPrimaryDark);
        }
        AdLoader.Builder builder = new AdLoader.Builder(mActivity, adUnitId);
        final int finalLc = lc;
        final int finalDc = dc;
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {

                //Show ad placement on screen
                showLogMessage(ad.toString());
                // isDestroyed exists only from API 17, so older devices rely on isFinishing and
                // isChangingConfigurations alone; an ad that arrives after the Activity has gone
                // away is destroyed instead of attached.
                boolean isDestroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = mActivity.isDestroyed();
                }

                if (isDestroyed || mActivity.isFinishing() || mActivity.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // Destroy the ad being replaced, so that only one native ad is held at a time.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                nativeAdLoadTime = new Date().getTime();
                mNativeAd = ad;
                nativeContainer.removeAllViews();
                // The container is raised to at least 300dp, the minimum height of the card built
                // by populateNativeAd. For example, at density 2.0 a container measured at 400px
                // gets its height param set to 600px. A container that has not been measured yet
                // reports 0 and is always raised.
                int measuredHeight = nativeContainer.getMeasuredHeight();
                if (measuredHeight < dpToPx(300)) {
                    showLogMessage(measuredHeight + " must be greater than or equal to " + dpToPx(300));
                    ViewGroup.LayoutParams layoutParams = nativeContainer.getLayoutParams();
                    layoutParams.height = dpToPx(300);
                }
                nativeContainer.addView(populateNativeAd(ad, finalLc, finalDc, lightMode));

            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                //Show ad failed message.
                showLogMessage(loadAdError.toString());
            }
        });
        VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(options).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(getAdRequest());
    }

    /**
     * Builds the card in code. An "Ad" badge sits at the top left, with a header row below it
     * holding the icon, headline, advertiser and store. A MediaView fills the middle, and the body
     * text and call-to-action button are pinned to the bottom. With lightMode the background takes
     * dc and the text takes lc; otherwise the two swap. Each asset view is registered on the
     * NativeAdView so the SDK can bind it.
     */
    public NativeAdView populateNativeAd(NativeAd nativeAd, int lc, int dc, boolean lightMode) {
        NativeAdView adView = new NativeAdView(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);

        RelativeLayout mainLayout = new RelativeLayout(mActivity);
        mainLayout.setBackgroundColor(lightMode ? dc : lc);
        mainLayout.setMinimumHeight(dpToPx(300));
        mainLayout.setLayoutParams(params);
        //setup elements for ad card
        TextView adHeader = new TextView(mActivity);
        RelativeLayout.LayoutParams adHeaderParam = new RelativeLayout.LayoutParams(dpToPx(15), dpToPx(15));
        adHeaderParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adHeaderParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adHeader.setLayoutParams(adHeaderParam);
        adHeader.setText("Ad");
        // Fixed ids 2025 to 2028 let the RelativeLayout rules refer to sibling views: the header
        // sits below 2025, and the media sits below 2026 and above 2028.
        adHeader.setId(2025);
        adHeader.setTextSize(10);
        adHeader.setTextColor(lightMode ? dc : lc);
        // The badge uses the card's colours in reverse so it stands out from the background.
        adHeader.setBackgroundColor(lightMode ? lc : dc);


        mainLayout.addView(adHeader);

        LinearLayout headerLayout = new LinearLayout(mActivity);
        headerLayout.setId(2026);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setPadding(dpToPx(5), dpToPx(2), 0, 0);

        ImageView appIcon = new ImageView(mActivity);
        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(dpToPx(60), dpToPx(60));
        iconParam.setMargins(dpToPx(2), dpToPx(0), dpToPx(2), dpToPx(0));
        appIcon.setAdjustViewBounds(true);
        appIcon.setLayoutParams(iconParam);
        // Rounded clipping of the icon needs setClipToOutline, which requires API 21, so older
        // devices show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dpToPx(4));
            appIcon.setBackground(border);
            appIcon.setClipToOutline(true);
        }
        headerLayout.addView(appIcon);
        adView.setIconView(appIcon);

        LinearLayout textLayout = new LinearLayout(mActivity);

        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(0, dpToPx(2), 0, 0);
        textLayout.setLayoutParams(params);

        TextView headline = new TextView(mActivity);
        headline.setLayoutParams(params);
        headline.setTypeface(Typeface.DEFAULT_BOLD);
        headline.setTextColor(lightMode ? lc : dc);
        textLayout.addView(headline);
        adView.setHeadlineView(headline);

        TextView advertisement = new TextView(mActivity);
        advertisement.setLayoutParams(params);
        advertisement.setTextColor(lightMode ? lc : dc);
        textLayout.addView(advertisement);
        adView.setAdvertiserView(advertisement);

        LinearLayout storeLayout = new LinearLayout(mActivity);
        storeLayout.setOrientation(LinearLayout.HORIZONTAL);
        storeLayout.setGravity(Gravity.CENTER_VERTICAL);
        storeLayout.setLayoutParams(params);
        textLayout.addView(storeLayout);

        TextView store = new TextView(mActivity);
        // Zero width with weight 1 lets the store label take the rest of the row's width.
        LinearLayout.LayoutParams storeParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        store.setLayoutParams(storeParam);
        store.setTextColor(lightMode ? lc : dc);
        store.setTextSize(12);
        store.setText("Google Play");
        store.setSingleLine(true);
        storeLayout.addView(store);
        adView.setStoreView(store);

        headerLayout.addView(textLayout);
        // The rule is added after setLayoutParams, which still works because headerParams is the
        // same object the view holds; it takes effect when mainLayout lays out.
        headerParams.addRule(RelativeLayout.BELOW, 2025);
        mainLayout.addView(headerLayout);


        MediaView mediaView = new MediaView(mActivity);
        RelativeLayout.LayoutParams mediaParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaParam.setMargins(0, dpToPx(2), 0, dpToPx(2));
        mediaView.setLayoutParams(mediaParam);
        mediaView.setId(2027);
        // Placed between the header row (2026) and the bottom body block (2028), the media view's
        // MATCH_PARENT height shrinks to the space left over.
        mediaParam.addRule(RelativeLayout.BELOW, 2026);
        mediaParam.addRule(RelativeLayout.ABOVE, 2028);
        mainLayout.addView(mediaView);
        adView.setMediaView(mediaView);

        LinearLayout bodyLayout = new LinearLayout(mActivity);
        RelativeLayout.LayoutParams bodyParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        bodyLayout.setLayoutParams(bodyParam);
        bodyLayout.setId(2028);
        TextView body = new TextView(mActivity);
        body.setLayoutParams(params);
        body.setPadding(dpToPx(5), dpToPx(3), dpToPx(5), dpToPx(3));
        body.setTextColor(lightMode ? lc : dc);
        bodyLayout.addView(body);
        adView.setBodyView(body);

        Button cta = new Button(mActivity);
        FrameLayout.LayoutParams actionParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
        actionParam.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(5));
        cta.setLayoutParams(actionParam);
        cta.setTextColor(lightMode ? lc : dc);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(4));
        background.setStroke(dpToPx(2), lightMode ? lc : dc);
        cta.setBackground(background);
        cta.setTextSize(12);
        bodyLayout.addView(cta);
        adView.setCallToActionView(cta);
        // Pinning the body block to the bottom gives the media view its lower bound.
        bodyParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainLayout.addView(bodyLayout);


        adView.addView(mainLayout);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        // The ad is registered only after every asset view has been set and filled.
        adView.setNativeAd(nativeAd);
        return adView;
    }

    /**
     * Compares the time elapsed since nativeAdLoadTime with num minutes. For example, num = 60
     * gives 3,600,000 ms, so an ad loaded 50 minutes ago yields true. Before any native ad loads,
     * nativeAdLoadTime is 0, the difference is the whole epoch time, and any realistic num gives
     * false.
     */
    private boolean wasLoadTimeLessThanNMinutesAgo(long num) {
        Date dateNow = new Date();
        long dateDifference = dateNow.getTime() - nativeAdLoadTime;
        long numMilliSecondsPerMinute = 60000;
        long numMilliSeconds = numMilliSecondsPerMinute * num;
        return dateDifference < numMilliSeconds;
    }


    /**
     * Logs the view's size after its next layout pass; the listener removes itself first, so it
     * runs only once.
     */
    private void observerView(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                showLogMessage(width + "-" + height);
            }
        });
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private AdSize getFullWidthAdaptiveSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    public void showSmartBanner(ViewGroup adContainer, String unitId) {
        loadAdView(adContainer, unitId, AdSize.SMART_BANNER);
    }

    public void showBanner(ViewGroup adContainer, String unitId) {
        loadAdView(adContainer, unitId, getFullWidthAdaptiveSize());
    }

    public void showLargeBanner(ViewGroup adContainer, String unitId) {
        loadAdView(adContainer, unitId, AdSize.LARGE_BANNER);
    }

    public void showRectangle(ViewGroup adContainer, String unitId) {
        loadAdView(adContainer, unitId, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * Each call creates a new AdView, adds it to viewGroup and overwrites mAdView, so pause,
     * resume and destroy reach only the most recent banner.
     */
    private void loadAdView(ViewGroup viewGroup, String adUnitId, AdSize adSize) {
        mAdView = new AdView(mActivity);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(testAds ? ADMOB_BANNER_TEST_ID : adUnitId);
        viewGroup.addView(mAdView);
        mAdView.loadAd(getAdRequest());
    }

    //region Interstitial
    /**
     * will attempt to set up all data for interstitial support to work seamlessly.
     */
    public void initInterstitialAd(String adUnitId) {
        setInterstitialAdUnitId(adUnitId);
    }

    //Application specific calls

    /**
     * will replace the contents of currently set interstitial ad unit id
     *
     * @param adUnitId new ad unit id
     */
    public void setInterstitialAdUnitId(String adUnitId) {
        interstitialAdUnitId = adUnitId;
    }

    /**
     * will load interstitial ad on activity resume. Will prevent loading or reloading of ad
     * immediately after showing an ad.
     */
    public void loadInterstitial() {
        // An ad that is already loaded is reported at once as state 0, without a new request.
        if (!isInterstitialLoaded()) {
            if (showAdLoading) {
                initProgressDialog();
            }
            // isLoadable advances the shared counter, so a request happens only on the call where
            // the count has reached the threshold: with the default 5, that is the first call and
            // then every sixth. A null unit id never leads to a request.
            if (isLoadable()) {
                if (interstitialAdUnitId != null) {
                    requestNewInterstitialAd(interstitialAdUnitId);
                    return;
                }
            }
            //when should return action listener...
            adRequested = false;
            initActionListener(3);
        } else {
            initActionListener(0);
        }
    }

    /**
     * will disable showing the ad loading on
     * {@link AdMobHandler#loadInterstitial() loadInterstitial} call. Use in combination with showSplash
     * to set your own custom loading.
     */
    public void setShowAdLoading(boolean showAdLoading) {
        this.showAdLoading = showAdLoading;
    }

    /**
     * Cancelling the dialog, by back or by a touch outside, reports state 2 and sets adRequested.
     * The load keeps running, so a later showInterstitial can still show the ad once it arrives,
     * and the load callback finds no listener left.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("loading...");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //when interstitial loading was cancelled, this will be best to refer back to the activity to resume.
                adRequested = true;
                initActionListener(2);
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //Triggered on user cancel as well as ad being shown.
            }
        });
    }

    private void showToastMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    private void showLogMessage(String message) {
        Log.d(TAG, message);
    }

    /**
     * The listener is stored before loading so that the outcome of this load reaches it.
     */
    public void loadInterstitial(InterstitialActionListener actionListener) {
        this.interstitialActionListener = actionListener;
        loadInterstitial();
    }

    /**
     * Shows the loading dialog, if one was built, for the length of the request. Both outcomes
     * dismiss it and set adRequested so that showInterstitial will act; success reports state 0
     * and failure reports state 1.
     */
    private void requestNewInterstitialAd(String mInterstitialAdId) {
        if (progressDialog != null) progressDialog.show();
        InterstitialAd.load(mActivity, testAds ? ADMOB_INTERSTITIAL_TEST_ID : mInterstitialAdId, getAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Log.d(AdMobHandler.TAG, interstitialAd.getResponseInfo().toString());
                mInterstitialAd = interstitialAd;
                if (progressDialog != null) progressDialog.dismiss();
                adRequested = true;
                initActionListener(0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(AdMobHandler.TAG, loadAdError.toString());
                if (progressDialog != null) progressDialog.dismiss();
                adRequested = true;
                initActionListener(1);
            }
        });
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Acts only after a completed request. A loaded ad is shown and later reports 4 when dismissed
     * or 1 if it cannot show; with no loaded ad, 1 is reported at once. adRequested is reset right
     * after any attempt, so another load must finish before the next show.
     */
    public void showInterstitial() {
        if (isAdRequested()) {
            if (isInterstitialLoaded()) {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        //Dismiss the interstitial ad
                        initActionListener(4);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        mInterstitialAd = null;
                        initActionListener(1);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing the ad once it is on screen makes the next loadInterstitial
                        // request a fresh ad instead of reusing this one.
                        mInterstitialAd = null;
                    }
                });

                mInterstitialAd.show(mActivity);
            } else {
                initActionListener(1);
            }
            adRequested = false;
        } else {
            initActionListener(1);
        }
    }

    public void showInterstitial(InterstitialActionListener listener) {
        this.interstitialActionListener = listener;
        showInterstitial();
    }

    private boolean isInterstitialLoaded() {
        return mInterstitialAd != null;
    }

    /**
     * Shows layoutId full-screen in a non-cancelable translucent dialog for SPLASH_DURATION. The
     * counter is reset so that the next loadInterstitial requests an ad, and the loading dialog is
     * suppressed while the splash covers the screen. Both dismissal and restoring showAdLoading
     * happen in the delayed runnable.
     */
    public void showSplash(int layoutId) {
        resetCounter();
        showAdLoading = false;
        View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams attributes = dialog.getWindow().
                getAttributes();
        attributes.gravity = Gravity.CENTER; // or any other gravity
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = android.R.style.Animation_Toast;
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        // Handler() binds to the calling thread's Looper, so showSplash must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
                showAdLoading = true;
            }
        }, SPLASH_DURATION);
    }

    //endregion

    //Activity Result Basis calls
    public void finish() {
        // The interstitial is attempted before the Activity finishes; it appears only after a
        // completed request.
        showInterstitial();
        mActivity.finish();
    }

    /**
     * The next Activity starts first, and then showInterstitial runs against this handler's
     * Activity.
     */
    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
        showInterstitial();
    }

    public void startActivityForResult(Intent intent, int code) {
        mActivity.startActivityForResult(intent, code);
        showInterstitial();
    }

    /**
     * Sets the listener and then either shows the ad or, when no request has completed, reports
     * state 1 at once.
     */
    public void processInterstitialWithAction(InterstitialActionListener listener) {
        this.interstitialActionListener = listener;
        if (adRequested) {
            showInterstitial();
        } else {
            initActionListener(1);
        }
    }

    public void onActivityResult() {
        showInterstitial();
    }

    //Counter...
    private boolean isLoadable() {
        // Returns true when the stored count equals the threshold, then stores the next count: 0
        // after a hit, otherwise count + 1, wrapped to 0 if it passes the threshold. With
        // threshold 5 and nothing stored, the calls read 5 (true, store 0), then 0, 1, 2, 3 and 4
        // (false each), then 5 again. Without a unit id the count is read but never advanced.
        int counter = preferences.getInt(AD_COUNTER, interstitialCounter);
        SharedPreferences.Editor editor = preferences.edit();
        boolean showAd = counter == interstitialCounter;
        if (interstitialAdUnitId != null) {
            counter = showAd ? 0 : counter + 1;
            counter = counter > interstitialCounter ? 0 : counter;

            editor.putInt(AD_COUNTER, counter);
            editor.apply();
            editor.commit();
        }
        showLogMessage(counter + "-" + showAd);
        return showAd;
    }

    /**
     * Advances the count by the same rule as isLoadable, but whether or not a unit id is set, and
     * reports nothing back.
     */
    private void updateCounter() {
        int count = preferences.getInt(AD_COUNTER, interstitialCounter);
        SharedPreferences.Editor editor = preferences.edit();
        boolean showAd = count == interstitialCounter;
        int nextCount = showAd ? 0 : count + 1;
        nextCount = nextCount > interstitialCounter ? 0 : nextCount;
        showLogMessage(nextCount + "-" + showAd);
        editor.putInt(AD_COUNTER, nextCount);
        editor.apply();
        editor.commit();
    }

    /**
     * will reset counter so that next show ad call will load and display the ad card.
     */
    public void resetCounter() {
        // Storing the threshold itself makes the next isLoadable read count == threshold and
        // return true.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(AD_COUNTER, interstitialCounter);
        editor.apply();
        editor.commit();
    }

    /**
     * will flip setting each time it is called for applications that wants to show ads from multiple providers.
     *
     * @return true if it displays last call updated on.
     * false on the other hand will display starting set were it has not been updated.(initial)
     */
    public boolean isAdMobAd() {
        // Returns the stored flag and then stores its negation, so successive calls give false,
        // true, false and so on, and the flag persists in preferences between calls.
        String toggleKey = "ad_mob_toggle_ad_network";
        boolean toggle = preferences.getBoolean(toggleKey, false);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(toggleKey, !toggle);
        editor.apply();
        editor.commit();
        return toggle;
    }

    public boolean isAdRequested() {
        return adRequested;
    }

    //Interstitial ad
    public interface InterstitialActionListener {
        /**
         * state is one of the codes 0 to 4 listed on initActionListener.
         */
        void performAction(int state);
    }

    /***
     * executes interstitial action listener when set.
     * <p>
     * Possible values can be:
     * <ul>
     *     <li>0 - the interstitial was loaded.</li>
     *     <li>1 - the interstitial couldn't load (this is good occasion to move forward to the flow as execution will happen when ad is not in sight).</li>
     *     <li>2 - the interstitial was cancelled during loading.(this is best point to return the user to the flow)</li>
     *     <li>3 - the interstitial was canceled by counter.</li>
     *     <li>4 - the interstitial was dismissed </li>
     * </ul>
     */
    private void initActionListener(int state) {
        // Clearing the listener after the call makes it one-shot, so later outcomes, such as a
        // load that finishes after its dialog was cancelled, find no listener.
        if (interstitialActionListener != null) {
            interstitialActionListener.performAction(state);
            interstitialActionListener = null;
        }
    }

    /**
     * Truncates rather than rounds; for example, 15 dp at density 1.5 gives 22 px.
     */
    private int dpToPx(int dp) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    private void dismissDialog(Dialog dialog) {
        // Skip dismissing when the activity is no longer usable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed()) {
                return;
            }
        } else if (mActivity.isFinishing()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stacks two rounded rectangles with 12px corner radii. A grey layer is inset 5px from the top
     * and left, and a shadowColor layer, inset 5px from the right and bottom, is drawn over it, so
     * the grey shows as a 5px edge along the bottom and right. Every gradient stop is the same
     * colour, so that fill is uniform.
     */
    private LayerDrawable setLayerShadow(int shadowColor) {
        RoundRectShape shadowShape = new RoundRectShape(new float[]{12, 12, 12, 12, 12, 12, 12, 12}, null, null);

        ShapeDrawable shadowDrawable = new ShapeDrawable(shadowShape);
        shadowDrawable.getPaint().setColor(shadowColor);

        RoundRectShape gradientShape = new RoundRectShape(new float[]{12, 12, 12, 12, 12, 12, 12, 12}, null, null);
        ShapeDrawable gradientShapeDrawable = new ShapeDrawable(gradientShape);
        gradientShapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, 0, height,
                        new int[]{
                                Color.parseColor("#e5e5e5"),
                                Color.parseColor("#e5e5e5"),
                                Color.parseColor("#e5e5e5"),
                                Color.parseColor("#e5e5e5")},
                        new float[]{0, 0.50f, 0.50f, 1},
                        Shader.TileMode.REPEAT);
            }
        });

        /**
         * The outer-layer shadow drawable.
         */
        Drawable[] drawables = {gradientShapeDrawable, shadowDrawable};
        LayerDrawable shadowDrawablePack = new LayerDrawable(drawables);

        // inset goes: from lesser to greater...

        shadowDrawablePack.setLayerInset(0, 5, 5, 0, 0);
        shadowDrawablePack.setLayerInset(1, 0, 0, 5, 5);
        return shadowDrawablePack;
    }
}
