/*
 * Robolectric tests of the profile screen, which openProfile reaches by tapping the header name on
 * a fresh NavigationActivity. One test walks the submit checks in order, confirms the save and
 * follows the restart intent to see the stored name and number. The other grants storage
 * permission, returns a PNG as the picker result, crops it in the dialog and waits for the saved
 * picture.
 */
package com.bradenia.ganeshAarti;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.bradenia.ganeshAarti.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private static NavigationActivity openProfile() {
        NavigationActivity activity = start();
        click(activity, R.id.tvUserName);
        return activity;
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static int pictureWidth(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgSelectedCategory)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void submitChecksFieldsSavesAndRestartsWithTheNewName() {
        NavigationActivity activity = openProfile();
        // Errors appear one at a time: an empty first name, then a missing mobile number, then a
        // five-digit number, which is rejected while ten digits pass.
        click(activity, R.id.tvSubmit);
        assertEquals("Enter first name !", field(activity, R.id.etUserFirstName).getError().toString());
        field(activity, R.id.etUserFirstName).setText("Ravi");
        click(activity, R.id.tvSubmit);
        assertEquals("Enter mobile no !", field(activity, R.id.etUserMobileNo).getError().toString());
        field(activity, R.id.etUserMobileNo).setText("98765");
        click(activity, R.id.tvSubmit);
        assertEquals("Enter valid mobile no !", field(activity, R.id.etUserMobileNo).getError().toString());
        field(activity, R.id.etUserMobileNo).setText("9876543210");
        field(activity, R.id.etUserLastName).setText("Kumar");
        click(activity, R.id.tvSubmit);

        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        // The confirm dialog hides its No button, so Yes is the only choice.
        assertEquals(View.GONE, confirm.findViewById(R.id.tvDialogNo).getVisibility());
        confirm.findViewById(R.id.tvDialogYes).performClick();
        assertTrue(activity.isFinishing());

        // Yes finishes the activity and starts another one. Launching that started intent shows
        // the name read back after the restart.
        NavigationActivity restarted = open(NavigationActivity.class, nextStarted());
        assertEquals("Ravi Kumar", NavigationActivity.tvUserName.getText().toString());
        click(restarted, R.id.tvUserName);
        assertEquals("9876543210", field(restarted, R.id.etUserMobileNo).getText().toString());
    }

    @Test
    public void grantedStorageOpensPickerAndTheCropIsShownSavedAndReloaded() throws Exception {
        NavigationActivity activity = openProfile();
        click(activity, R.id.imgSelectedCategory);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Both grant entries are PERMISSION_GRANTED, so any check over the results passes and the
        // picker is started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the result for the picker's own intent keeps its request code, so the activity
        // treats this file Uri as the picked image.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Dialog cropper = latestDialog();
        ((CropImageView) cropper.findViewById(R.id.cropImageView)).setCropRect(new Rect(10, 10, 70, 50));
        cropper.findViewById(R.id.tvCropOk).performClick();
        assertFalse(cropper.isShowing());
        File saved = app().getFileStreamPath("profile_pic");
        // The crop finishes on another thread, so this polls up to 500 times at 10 ms (about 5 s)
        // for the saved file, calling idle() each round so posted callbacks can run.
        for (int i = 0; i < 500 && !saved.exists(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(60, pictureWidth(activity));

        // A fresh profile screen must load the saved 60 px crop from the file.
        assertEquals(60, pictureWidth(openProfile()));
    }
}
