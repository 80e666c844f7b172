package com.bradenia.ganeshAarti.Utill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the intent that lets the user pick an image, and decodes the image that comes back.
 */
public class ImagePicker {

    public static Intent getPickImageIntent(Context context, int type) {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Returns null when the picker was cancelled, nothing was picked or the image cannot be read.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
