/*
 * Checks the names data and screens on top of a launched app: the first-run database copy under a
 * progress dialog, the 99-name list and a name's detail screen reached past the interstitial, and
 * lookups by prefix and by exact roman name.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NamesTest {

    @Test
    public void firstRunCopiesTheDatabaseUnderAProgressDialog() throws Exception {
        // Removing the app's copied database file makes this launch take the first-run copy path.
        new File("/data/data/" + BuildConfig.APPLICATION_ID + "/databases/" + AsmaUlHusna.DATABASE_DICTIONARY).delete();
        Activity menu = Android.launch();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The latest dialog after launch is expected to be the copy's progress dialog.
        assertEquals("Processing....", shadowOf(progress).getTitle().toString());

        Android.awaitDatabase();
        assertFalse(progress.isShowing());
        // An empty query matches all 99 names once the copy is done.
        assertEquals(99, new AsmaUlHusna(menu).getNames("").size());
    }

    @Test
    public void aTappedNameOpensItsDetailPastTheInterstitial() throws Exception {
        Activity menu = Android.launch();
        Android.awaitDatabase();
        Android.click(menu, "Allah Names");
        NamesActivity names = (NamesActivity) Android.next(menu);
        // The names screen keeps the display on while open.
        assertTrue((names.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ListView list = names.findViewById(R.id.lvNames);
        assertEquals(99, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        System.out.println("NamesActivity lists " + list.getAdapter().getCount() + " names, the second: "
                + text(row, R.id.tvArabic) + " " + text(row, R.id.tvPronounce));
        assertEquals("الرَّحِيمُ", text(row, R.id.tvArabic));
        assertEquals("Ar-Raheem", text(row, R.id.tvPronounce));

        // Opening the list already asked for an interstitial, and the stub's no-fill answer was
        // logged.
        assertTrue(names.adMobHandler.isAdRequested());
        assertTrue(Android.loggedNoAd(AdMobHandler.TAG));

        // Tapping row 1, id 1, clears the pending ad request before the detail screen starts.
        list.performItemClick(row, 1, 1);
        assertFalse(names.adMobHandler.isAdRequested());
        NameDetailActivity detail = (NameDetailActivity) Android.next(names);
        System.out.println("NameDetailActivity shows: " + Android.texts(detail));
        assertEquals(List.of("الرَّحِيمُ", "Ar-Raheem", "The Most Merciful", "نہایت رحم والا",
                "He shows lasting mercy to those who believe. His mercy in the Hereafter is kept for the faithful."),
                Android.texts(detail));
        // The detail screen puts a banner view as the first child of its ad layout.
        assertTrue(((ViewGroup) detail.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void namesAreFoundByPrefixAndByExactRomanName() throws Exception {
        Activity menu = Android.launch();
        Android.awaitDatabase();
        AsmaUlHusna asmaUlHusna = new AsmaUlHusna(menu);

        List<String> found = new ArrayList<>();
        for (NamesData name : asmaUlHusna.getNames("Al-Ha")) {
            found.add(name.getRomanName());
        }
        // Prefix search: nine names start with Al-Ha, in this order.
        assertEquals("[Al-Hakam, Al-Haleem, Al-Hafeez, Al-Haseeb, Al-Hakeem, Al-Haqq, Al-Hameed, Al-Hayy, Al-Haadi]",
                found.toString());
        assertTrue(asmaUlHusna.getNames("Zz").isEmpty());

        assertEquals("The Light", asmaUlHusna.getNameData("An-Noor").getEngMeaning());
        // Exact lookup: a prefix of a roman name gives null, not the partial match.
        assertNull(asmaUlHusna.getNameData("An-No"));
    }

    /**
     * Reads the text of a view by id under the given root; a missing id fails with an exception
     * rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
