/*
 * Shows the shared yes/no dialog from a fragment. BaseDialogActivity.createCustomDialog builds and
 * shows it, and yes passes the from tag to this fragment's onButtonYesClick, which does nothing
 * unless a subclass overrides it. Each call replaces customDialog with the new dialog.
 */
package com.bradenia.ganeshAarti.Fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradenia.ganeshAarti.Activity.BaseDialogActivity;
import com.bradenia.ganeshAarti.Utill.CustomDialog;

/**
 * The fragment side of BaseDialogActivity: yes calls this fragment's onButtonYesClick.
 */
public class BaseDialogFragment extends Fragment {

    public CustomDialog customDialog;

    public void showCustomDialog(Context context, String title, String message, String yesText, String noText, final String from) {
        customDialog = BaseDialogActivity.createCustomDialog(context, title, message, yesText, noText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonYesClick(from);
            }
        });
    }

    public void onButtonYesClick(String from) {
    }
}
