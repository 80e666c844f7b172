/*
 * Opens each content screen through the home tile that starts it, using the intent that tile
 * recorded, then checks what the screen shows and where back leads. The player test captures the
 * created MediaPlayer to check play and pause. The player and stories screens expect back to start
 * a fresh home in a cleared task, while the katha screen just finishes.
 */
package com.bradenia.ganeshAarti;

import static com.bradenia.ganeshAarti.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenia.ganeshAarti.Activity.AartiPlayActivity;
import com.bradenia.ganeshAarti.Activity.AllNames;
import com.bradenia.ganeshAarti.Activity.GodGallery;
import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Activity.StoryFragment;
import com.bradenia.ganeshAarti.Activity.VratLKatha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Set by the create listener, because the activity's own player field is package-private in
     * another package.
     */
    private MediaPlayer mediaPlayer;

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a home tile and returns the intent it started, so open() builds the screen exactly as
     * the tile asked.
     */
    private static Intent fromTile(NavigationActivity home, int tile) {
        click(home, tile);
        return nextStarted();
    }

    /**
     * Checks that the next started intent is NavigationActivity with CLEAR_TASK set, and that the
     * screen finished itself.
     */
    private static void assertFreshHome(Activity from) {
        Intent home = nextStarted();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(from.isFinishing());
    }

    @Test
    public void playerShowsItsItemPlaysPausesAndBackOpensAFreshHome() {
        // Robolectric's player needs media info for each source. Here each source lasts 1000 ms
        // and prepares with no delay, so create succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = player);
        // The llAarti tile is expected to pass ID "2", since the chalisa header and text are
        // shown.
        AartiPlayActivity player = open(AartiPlayActivity.class, fromTile(start(), R.id.llAarti));
        assertEquals("गणेश जी चालिसा", text(player, R.id.tvHeaderext));
        assertEquals(player.getString(R.string.chalisa_text), text(player, R.id.tvAartiText));
        // The first tap starts playback, and the second pauses it.
        click(player, R.id.tvPlayPause);
        assertTrue(mediaPlayer.isPlaying());
        click(player, R.id.tvPlayPause);
        assertFalse(mediaPlayer.isPlaying());
        click(player, R.id.ivNameBack);
        assertFreshHome(player);
    }

    @Test
    public void namesGalleryAndKathaShowTheirContent() {
        NavigationActivity home = start();
        AllNames names = open(AllNames.class, fromTile(home, R.id.llAllNames));
        assertEquals(names.getResources().getStringArray(R.array.ganesh_names).length,
                ((ListView) names.findViewById(R.id.lvNames)).getCount());
        GodGallery gallery = open(GodGallery.class, fromTile(home, R.id.llGallery));
        // The gallery grid is expected to hold six children.
        assertEquals(6, ((ViewGroup) gallery.findViewById(R.id.glGallery)).getChildCount());
        VratLKatha katha = open(VratLKatha.class, fromTile(home, R.id.llOther));
        assertEquals(katha.getString(R.string.vrat_katha_title), text(katha, R.id.tvHeaderext));
        assertEquals(katha.getString(R.string.vrat_katha_text), text(katha, R.id.tvKathaText));
        click(katha, R.id.ivNameBack);
        // VratLKatha keeps the default back, so the arrow only finishes it.
        assertTrue(katha.isFinishing());
    }

    @Test
    public void storiesListTwelveAndBackOpensAFreshHomeAfterTheAd() {
        StoryFragment stories = open(StoryFragment.class, fromTile(start(), R.id.llAllStory));
        RecyclerView list = stories.findViewById(R.id.rvStoryList);
        // The list is expected to hold twelve stories, with story_header_first as the first row's
        // title.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(stories.getString(R.string.story_header_first),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvStoryTitle)).getText().toString());
        // Back starts nothing at once: nextStarted is null until the main looper runs its queued
        // work, and only then does the fresh home start.
        stories.onBackPressed();
        assertNull(nextStarted());
        idle();
        assertFreshHome(stories);
    }
}
