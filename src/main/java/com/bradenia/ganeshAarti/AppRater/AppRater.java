/*
 * Keeps a launch count and a first-launch time in the "apprater" preferences, and on each
 * app_launched call decides whether to show the rate prompt. The prompt shows once the count
 * reaches 7 and at least 3 days have passed since the first recorded launch. Rate opens the store
 * page and sets dontshowagain, and No thanks sets it too. Later resets the count to 0 but keeps
 * the first-launch time, so the prompt can return after 7 more launches.
 */
package com.bradenia.ganeshAarti.AppRater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

/**
 * Counts launches and, once the app has been launched often enough over enough days, asks the
 * user to rate it. Rate and No thanks stop further prompts; Later starts the count again.
 */
public class AppRater {

    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;
    /**
     * The flag is static, so it applies to every prompt built after setCancelable is called.
     */
    private static boolean cancelable = true;

    public static void setCancelable(boolean cancelable) {
        AppRater.cancelable = cancelable;
    }

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once dontshowagain is set, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count is raised and saved before the check, so the launch that reaches 7 can itself
        // prompt.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet. The first call stores the
        // current time, and the day wait counts from it.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        // commit writes synchronously, so the count is saved even if the prompt is never answered.
        editor.commit();
        // Example: first launch at time T with the count at 7. The prompt shows only from T + 3 ×
        // 86,400,000 = T + 259,200,000 ms onward; at a count of 6 it never shows.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
            // The dialog's buttons reuse this same editor for their own writes.
            showRateDialog(context, editor);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setCancelable(cancelable)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(context, context.getPackageName());
                        editor.putBoolean("dontshowagain", true).commit();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putLong("launch_count", 0).commit();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("dontshowagain", true).commit();
                    }
                })
                .show();
    }

    /**
     * Opens the store app's page of the package, or the web page when no store app is installed.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
