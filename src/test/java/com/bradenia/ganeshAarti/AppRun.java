/*
 * Gives the tests one way to start and drive the app under Robolectric. Opening and clicking both
 * idle the main looper afterwards, so posted dialogs and started intents are visible at once.
 */
package com.bradenia.ganeshAarti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bradenia.ganeshAarti.Activity.NavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does and drives it as a user would.
 */
public final class AppRun {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static NavigationActivity start() {
        // The MAIN action and LAUNCHER category match a tap on the app icon.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), NavigationActivity.class);
        return open(NavigationActivity.class, launcher);
    }

    /** Opens the activity that an intent of the app started. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static Intent nextStarted() {
        // Pops the next recorded started intent, or null if there is none, so each call consumes
        // one.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static SharedPreferences prefs() {
        // Uses the same file name as MyPreference, so the tests read what the app saved.
        return app().getSharedPreferences("GaneshAarti", Context.MODE_PRIVATE);
    }
}
