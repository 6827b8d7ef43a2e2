/*
 * Tests the ad helper against the stubbed ads SDK, whose interstitial and app-open loads only post
 * a no-fill error to the main looper. Tests record listener states in order, idling the main
 * looper so posted answers arrive before the next step.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each state the listener hears, in arrival order; new for every test, as JUnit builds a fresh
     * instance.
     */
    private final List<Integer> states = new ArrayList<>();
    private final AdMobHandler.InterstitialActionListener listener = states::add;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialIsRequestedOnceInCounterPlusOneResumes() {
        AdMobHandler handler = new AdMobHandler(activity);
        handler.initInterstitialAd(AdMobHandler.ADMOB_INTERSTITIAL_TEST_ID);
        handler.setInterstitialCounter(2);
        handler.resetCounter();
        for (int resume = 0; resume < 4; resume++) {
            handler.loadInterstitial(listener);
            // Runs tasks already due on the main looper, such as a posted no-fill answer, before
            // the next call.
            Android.idleFor(0);
        }
        handler.resetCounter();
        handler.loadInterstitial(listener);
        Android.idleFor(0);
        // With counter 2, calls one to four give 1, 3, 3, 1, repeating every three calls; the
        // reset makes the fifth give 1 again.
        assertEquals(List.of(1, 3, 3, 1, 1), states);
    }

    @Test
    public void listenerHearsWhyNoInterstitialShows() {
        AdMobHandler noUnit = new AdMobHandler(activity);
        // No ad unit id is set here; the single check at the end fixes what both handlers report
        // and in which order.
        noUnit.loadInterstitial(listener);
        noUnit.showInterstitial(listener);

        AdMobHandler handler = new AdMobHandler(activity);
        handler.initInterstitialAd(AdMobHandler.ADMOB_INTERSTITIAL_TEST_ID);
        handler.resetCounter();
        handler.loadInterstitial(listener);
        ShadowDialog loading = shadowOf(ShadowDialog.getLatestDialog());
        // Invokes the latest dialog's cancel listener directly, so loadInterstitial must have
        // shown a dialog with one set.
        loading.getOnCancelListener().onCancel(ShadowDialog.getLatestDialog());
        Android.idleFor(0);
        assertEquals(List.of(3, 1, 2), states);
    }

    @Test
    public void sharedHandlerServesTheActivityThatAsksForIt() {
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobHandler.getInstance(activity);
        // A second activity must get back a handler bound to itself, not the first activity.
        assertEquals(next, AdMobHandler.getInstance(next).getActivity());
    }

    @Test
    public void nativeAdShowsItsFieldsAndHidesTheMissingOnes() {
        NativeAdView view = new AdMobHandler(activity).populateNativeAd(new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public String getAdvertiser() { return null; }
            public String getStore() { return null; }
            public Image getIcon() { return null; }
            public MediaContent getMediaContent() { return null; }
            public void destroy() { }
        }, Color.WHITE, Color.BLACK, true);
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) view.getCallToActionView()).getText().toString());
        // Set fields show their text; the views for null advertiser, store and icon are gone.
        assertEquals(View.VISIBLE, view.getCallToActionView().getVisibility());
        assertEquals(View.GONE, view.getAdvertiserView().getVisibility());
        assertEquals(View.GONE, view.getStoreView().getVisibility());
        assertEquals(View.GONE, view.getIconView().getVisibility());
    }

    @Test
    public void appComingToTheForegroundFetchesAnAppOpenAd() throws Exception {
        // Launch registers the process lifecycle provider too; the check needs the stub's app-open
        // no-fill logged under this tag.
        Android.launch();
        assertTrue(Android.loggedNoAd("AppOpenManager"));

        List<String> heard = new ArrayList<>();
        AppOpenManager.getInstance((Application) RuntimeEnvironment.getApplication())
                .showAdIfAvailable(new AppOpenManager.AppOpenAdListener() {
                    public void onAdClosed() { heard.add("closed"); }
                    public void onAdNotLoaded() { heard.add("not loaded"); }
                });
        // No idle before this check, so onAdNotLoaded is called synchronously when no ad is held.
        assertEquals(List.of("not loaded"), heard);
    }
}
