/*
 * Robolectric tests that start NavigationActivity and drive its drawer rows, toolbar menu button,
 * header name and back key. They then check the fragment in R.id.frame, the intents started and
 * the preferences written. The helpers read drawer rows from the adapter, click rows by position
 * and step the drawer animation by hand, so assertions see the finished state. Header and title
 * views are read through NavigationActivity's static fields, not through the activity instance.
 */
package com.bradenia.ganeshAarti;

import static com.bradenia.ganeshAarti.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Fragment.HomeFragment;
import com.bradenia.ganeshAarti.Fragment.MoreAppFragment;
import com.bradenia.ganeshAarti.Fragment.UserProfilFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationActivityTest {

    /**
     * Builds the row view for a position straight from the drawer adapter and reads its
     * R.id.tv_nav text. The tests treat the labeled rows as positions 1 to 7, since the drawer
     * count is one more than the seven labels.
     */
    private static String row(ListView drawer, int position) {
        return ((TextView) drawer.getAdapter().getView(position, null, drawer).findViewById(R.id.tv_nav)).getText().toString();
    }

    private static Object shown(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Clicks with a null view and id 0, so only the position reaches the item-click listener.
     * idle() follows because a committed fragment transaction is applied later, not during the
     * click.
     */
    private static void clickRow(NavigationActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, position, 0);
        idle();
    }

    /**
     * DrawerLayout animates through a scroller that computeScroll advances, so 60 rounds of
     * computeScroll plus 16 ms of main-looper time (about 960 ms) let the drawer reach its end
     * state before isDrawerOpen is checked.
     */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void startShowsHomeGreetingDrawerRowsAndRunsTheRater() {
        NavigationActivity activity = start();
        assertEquals("Home", NavigationActivity.tv_title.getText().toString());
        assertEquals("Welcome User", NavigationActivity.tvUserName.getText().toString());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        String[] rows = {"Home", "Profile", "Like fb page", "Feedback/Query", "Rate our App", "Share App", "More Apps"};
        assertEquals(rows.length + 1, drawer.getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(drawer, i + 1));
        }
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(1, app().getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0));
    }

    @Test
    public void headerShowsSavedNameAndPicture() {
        // commit() writes synchronously, so the name is stored before start() builds the header.
        prefs().edit().putString("USER_FIRST_NAME", "Ravi").putString("USER_LAST_NAME", "Kumar").commit();
        // The picture is saved under the name the header reads from, and its 30 px width lets the
        // assertion below tell it apart from any default image.
        UserProfilFragment.saveFile(app(), Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "profile_pic");
        start();
        assertEquals("Ravi Kumar", NavigationActivity.tvUserName.getText().toString());
        assertEquals(30, ((BitmapDrawable) NavigationActivity.imgUserprofile.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void menuButtonTogglesTheRightDrawerAndBackArrowClosesIt() {
        NavigationActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.app_main_toolbar);
        // The first press opens the right-hand drawer and the second closes it, so the same menu
        // action toggles the drawer.
        toolbar.getMenu().performIdentifierAction(R.id.btnMyMenu, 0);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        toolbar.getMenu().performIdentifierAction(R.id.btnMyMenu, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        click(activity, R.id.tvUserName);
        assertTrue(shown(activity) instanceof UserProfilFragment);
        toolbar.getMenu().performIdentifierAction(R.id.btnMyMenu, 0);
        settle(drawer);
        // With the profile shown and the drawer open, one tap on ivBack must both close the drawer
        // and bring back HomeFragment.
        click(activity, R.id.ivBack);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void drawerRowsDoTheirActions() {
        NavigationActivity activity = start();
        clickRow(activity, 2);
        assertTrue(shown(activity) instanceof UserProfilFragment);
        clickRow(activity, 1);
        assertTrue(shown(activity) instanceof HomeFragment);

        clickRow(activity, 3);
        assertEquals("fb", nextStarted().getData().getScheme());

        // Robolectric's package manager resolves nothing unless told to, so a Gmail compose
        // activity is registered for a plain/text send intent. The component check on the feedback
        // intent below depends on this match.
        Intent mail = new Intent(Intent.ACTION_SEND).setType("plain/text");
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(mail, gmail);
        clickRow(activity, 4);
        Intent sent = nextStarted();
        assertEquals("feedback@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("com.google.android.gm", sent.getComponent().getPackageName());

        clickRow(activity, 5);
        assertEquals("market://details?id=com.bradenia.ganeshAarti", nextStarted().getDataString());
        assertEquals("100", prefs().getString("SHOW_APPRATE_NAVER", ""));

        clickRow(activity, 6);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does, and its
        // text must contain the store link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bradenia.ganeshAarti"));

        clickRow(activity, 7);
        assertTrue(shown(activity) instanceof MoreAppFragment);
        RecyclerView apps = activity.findViewById(R.id.rvAppList);
        assertEquals(4, apps.getAdapter().getItemCount());
        apps.getChildAt(0).performClick();
        assertEquals("market://details?id=com.mobileworld.cardmaker", nextStarted().getDataString());
    }

    @Test
    public void backPopsScreensThenAsksBeforeExit() {
        NavigationActivity activity = start();
        clickRow(activity, 7);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        // On the home screen there is nothing left to pop, so back shows the exit dialog instead
        // of finishing.
        activity.onBackPressed();
        idle();
        Dialog exit = latestDialog();
        assertTrue(exit.isShowing());
        assertEquals("नहीं", ((TextView) exit.findViewById(R.id.tvDialogNo)).getText().toString());
        exit.findViewById(R.id.tvDialogNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // There is no idle() here, so the second dialog must be shown during onBackPressed itself.
        // assertNotSame shows that a new dialog is built on each press.
        activity.onBackPressed();
        Dialog again = latestDialog();
        assertNotSame(exit, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.tvDialogYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
