package com.bradenia.ganeshAarti.Utill;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows the given view at the given size. With noTitle set, the window has no title.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int width, int height, boolean noTitle) {
        super(context);
        if (noTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(view);
        getWindow().setLayout(width, height);
    }
}
