package com.bradenia.ganeshAarti.Utill;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the Open Sans weights kept in assets/fonts.
 */
public class CustomFont {

    private Context context;

    public CustomFont(Context context) {
        this.context = context;
    }

    public Typeface setOpenSansRegular() {
        return load("OpenSans-Regular.ttf");
    }

    public Typeface setOpenSansSemiBold() {
        return load("OpenSans-SemiBold.ttf");
    }

    public Typeface setOpenSansBold() {
        return load("OpenSans-Bold.ttf");
    }

    private Typeface load(String file) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
    }
}
