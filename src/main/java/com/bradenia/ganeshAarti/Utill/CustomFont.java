package com.bradenia.ganeshAarti.Utill;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the Open Sans weights kept in assets/fonts, each once per instance: the drawer asks for a
 * font on every row it binds.
 */
public class CustomFont {

    private Context context;
    private HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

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
        Typeface typeface = loaded.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
            loaded.put(file, typeface);
        }
        return typeface;
    }
}
