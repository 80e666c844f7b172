/*
 * Drives the rate prompt through whole app starts, writing the "apprater" counters directly
 * instead of waiting real days.
 */
package com.bradenia.ganeshAarti;

import static com.bradenia.ganeshAarti.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    @Test
    public void asksOnceLaunchesAndDaysAreReachedLaterRestartsNoThanksStops() {
        SharedPreferences rater = app().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // A count of 9 becomes 10 launches, but only 2 days have passed, so no prompt shows.
        rater.edit().putLong("launch_count", 9).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS).commit();
        start();
        assertNull(latestDialog());

        // From a count of 5, this start makes 6, below 7. The next start makes 7 with 4 days
        // passed, so the prompt shows.
        rater.edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DateUtils.DAY_IN_MILLIS).commit();
        start();
        assertNull(latestDialog());
        start();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertTrue(ask.isShowing());
        // The prompt is expected not to be cancelable.
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(0, rater.getLong("launch_count", -1));

        // Later set the count to 0 but kept the first launch 4 days back, so starting from 6 one
        // start reaches 7 and builds a new prompt.
        rater.edit().putLong("launch_count", 6).commit();
        start();
        AlertDialog again = (AlertDialog) latestDialog();
        assertNotSame(ask, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        start();
        // No thanks set dontshowagain, so this start builds no dialog and the latest dialog is
        // still the same one.
        assertSame(again, latestDialog());
    }
}
