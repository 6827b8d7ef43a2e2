/*
 * Drives the app as Android starts it, through its launcher into the menu, and checks the splash
 * dialog's timing, the exit prompt on back, and that the listen screen plays a recitation, scrolls
 * the names and releases the player when closed.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The README's start command runs this: the app as Android starts it, into its menu. */
    @Test
    public void startsIntoTheMenuUnderItsSplash() throws Exception {
        Activity menu = Android.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppInitialization);
        assertTrue(menu instanceof MenuActivity);
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        assertTrue(splash.isShowing());

        System.out.println(menu.getClass().getSimpleName() + " opened: " + Android.texts(menu));
        assertEquals(List.of("Listen", "Allah Names"), Android.texts(menu));

        Android.idleFor(4900);
        // By now an ad load has had the stub's no-fill answer logged under the handler's tag.
        assertTrue(Android.loggedNoAd(AdMobHandler.TAG));
        assertTrue(splash.isShowing());
        // Virtual time: at 4900 ms the splash still shows, and by 5000 ms it is closed, so it
        // closes in that last 100 ms.
        Android.idleFor(100);
        assertFalse(splash.isShowing());
    }

    @Test
    public void backOnTheMenuAsksBeforeExiting() throws Exception {
        Activity menu = Android.launch();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the negative button only closes the prompt; the menu keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Android.idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Android.idleFor(0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void listenPlaysTheRecitationAndScrollsUntilLeft() throws Exception {
        // Gives every data source a 60000 ms duration with no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity menu = Android.launch();
        // Waits out the first-run database copy before the menu is used.
        Android.awaitDatabase();
        Android.click(menu, "Listen");
        Intent listenIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), listenIntent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, listenIntent).setup();
        MainActivity listen = controller.get();
        MediaPlayer player = listen.mp;
        assertTrue(player.isPlaying());

        ListView names = listen.findViewById(R.id.lvNames);
        Android.idleFor(8000);
        // After 8000 ms of virtual time the list has scrolled past its first row.
        assertTrue(names.getFirstVisiblePosition() > 0);

        listen.finish();
        controller.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release(), so closing the screen frees the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
