package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Android's part: the manifest's lifecycle provider, then the launcher activity (Robolectric made the Application). */
final class Android {
    private Android() {
    }

    static Activity launch() throws ClassNotFoundException {
        // Robolectric does not start manifest content providers by itself. Without this the
        // process lifecycle owner never tracks the activities.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and start then fails.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the given one asked for. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Robolectric removes the intent from its queue, so a second call gets the next one. With
        // none left it is null and start fails.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work, because an implicit one has no component. A class that is
        // not an activity throws here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main thread until the first run's copy, on a background thread, has closed its progress dialog. */
    static void awaitDatabase() throws InterruptedException {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Waits at most 500 rounds of 10 ms, about 5 s per dialog, then gives up silently.
            // Dialogs that are not progress dialogs are skipped.
            for (int i = 0; i < 500 && dialog instanceof ProgressDialog && dialog.isShowing(); i++) {
                Thread.sleep(10);
                // The sleep gives the background copy time to run, and idling runs the dismissal
                // it posted.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** What the screen shows: the text of each text view, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(activity)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Clicks every text view with this text. If none has it, nothing happens and no error is
     * raised.
     */
    static void click(Activity activity, String text) {
        for (TextView view : textViews(activity)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    private static List<TextView> textViews(Activity activity) {
        List<TextView> views = new ArrayList<>();
        // Starting from the content view leaves out anything outside setContentView's layout.
        collect(activity.findViewById(android.R.id.content), views);
        return views;
    }

    private static void collect(View view, List<TextView> found) {
        // Buttons are text views, so they are collected too. The walk is depth-first, which gives
        // layout order.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Whether the stand-in's answer that no ad could be loaded was logged under the tag. */
    static boolean loggedNoAd(String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // This must match the message LoadAdError.postNoFill posts, so change the two
            // together.
            if (item.msg.contains("No ad could be loaded")) {
                return true;
            }
        }
        return false;
    }

    static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs everything due by then. Zero runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
