// Stand-in for the Android Image Cropper library's CropImageView: shows a bitmap, keeps a
// crop window in bitmap pixels and crops to it on a background thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {

        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return null;
        }

        public Exception getError() {
            return error;
        }
    }

    private Bitmap bitmap;
    // Crop window in bitmap pixels; null means the whole image.
    private Rect cropRect;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetCropRect();
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    public void resetCropRect() {
        cropRect = bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Always RECTANGLE in this stub, which cannot set a shape; the library returns the shape
     * configured on the view, oval included.
     */
    public CropShape getCropShape() {
        return CropShape.RECTANGLE;
    }

    /**
     * The stub never calls this listener; the library calls it when setImageUriAsync finishes
     * loading an image.
     */
    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect window = cropRect == null ? null : new Rect(cropRect);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                try {
                    result = new CropResult(crop(source, window), null);
                } catch (Exception e) {
                    result = new CropResult(null, e);
                }
                final CropResult delivered = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnCropImageCompleteListener listener = onCropImageCompleteListener;
                        if (listener != null) {
                            listener.onCropImageComplete(CropImageView.this, delivered);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Crops plain bitmap pixels only; the library also applies the view's rotation and flips.
     */
    private static Bitmap crop(Bitmap source, Rect window) {
        if (source == null) {
            throw new IllegalStateException("No image to crop");
        }
        Rect area = window == null
                ? new Rect(0, 0, source.getWidth(), source.getHeight())
                : new Rect(window);
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight())) {
            throw new IllegalArgumentException("Crop window lies outside the image");
        }
        return Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
    }
}
