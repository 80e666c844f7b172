/*
 * Checks the home screen's tiles and both rate prompts from a launched NavigationActivity. The
 * names, gallery, stories and katha tiles start their screens and leave home running, while
 * llChalish starts the player and finishes home. Both prompts are read through the "GaneshAarti"
 * preferences: SHOW_APPRATE_NAVER becomes "100" only when the market link starts, and
 * SHOW_APPRATE_TYPE counts home starts toward the popup.
 */
package com.bradenia.ganeshAarti;

import static com.bradenia.ganeshAarti.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bradenia.ganeshAarti.Activity.AartiPlayActivity;
import com.bradenia.ganeshAarti.Activity.AllNames;
import com.bradenia.ganeshAarti.Activity.GodGallery;
import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Activity.StoryFragment;
import com.bradenia.ganeshAarti.Activity.VratLKatha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void tilesOpenTheirScreensWithAWallpaper() {
        NavigationActivity activity = start();
        // The chalisa image's wallpaper is expected to decode 512 pixels wide.
        assertEquals(512, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgChalisha)).getDrawable()).getBitmap().getWidth());
        int[] tiles = {R.id.llAllNames, R.id.llGallery, R.id.llAllStory, R.id.llOther};
        Class<?>[] screens = {AllNames.class, GodGallery.class, StoryFragment.class, VratLKatha.class};
        // Each click's intent is popped in turn, so a tile that started nothing would fail on a
        // null intent.
        for (int i = 0; i < tiles.length; i++) {
            click(activity, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        assertFalse(activity.isFinishing());

        click(activity, R.id.llChalish);
        Intent player = nextStarted();
        assertEquals(AartiPlayActivity.class.getName(), player.getComponent().getClassName());
        // llChalish is expected to pass ID "1" with the aarti title, so the player shows the
        // aarti.
        assertEquals("1", player.getStringExtra("ID"));
        assertEquals("गणेश जी आरती", player.getStringExtra("NAME"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateTileStopsPromptsOnlyWhenTheStoreOpened() {
        NavigationActivity activity = start();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web store link is registered, so the market link
        // fails and the http fallback starts.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.bradenia.ganeshAarti"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        click(activity, R.id.llRateUs);
        assertEquals("http", nextStarted().getData().getScheme());
        // Landing on the web page leaves SHOW_APPRATE_NAVER unset.
        assertEquals("", prefs().getString("SHOW_APPRATE_NAVER", ""));

        // With checks off, the market link starts, and only then is "100" saved.
        shadowOf(app()).checkActivities(false);
        click(activity, R.id.llRateUs);
        assertEquals("market", nextStarted().getData().getScheme());
        assertEquals("100", prefs().getString("SHOW_APPRATE_NAVER", ""));
    }

    @Test
    public void ratePopupShowsAfterTwentyFiveViewsUnlessStopped() {
        // A start that finds "24" only raises the count to "25". The next start, finding "25",
        // shows the popup.
        prefs().edit().putString("SHOW_APPRATE_TYPE", "24").commit();
        start();
        assertNull(latestDialog());
        assertEquals("25", prefs().getString("SHOW_APPRATE_TYPE", ""));

        start();
        Dialog popup = latestDialog();
        assertTrue(popup.isShowing());
        // Showing the popup resets the count to "0".
        assertEquals("0", prefs().getString("SHOW_APPRATE_TYPE", ""));
        popup.findViewById(R.id.tvGiveStar).performClick();
        assertFalse(popup.isShowing());
        assertEquals("market", nextStarted().getData().getScheme());

        prefs().edit().putString("SHOW_APPRATE_TYPE", "25").commit();
        start();
        // Tapping the star stopped the popup, so even at "25" this start shows none and the latest
        // dialog is still the old one.
        assertSame(popup, latestDialog());
    }
}
