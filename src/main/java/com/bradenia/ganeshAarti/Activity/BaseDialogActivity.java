package com.bradenia.ganeshAarti.Activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomDialog;

/**
 * Shows a dialog with a title, a message and yes/no buttons. Yes calls onButtonYesClick with the
 * tag given to showCustomDialog; subclasses override it to act on their own tags.
 */
public class BaseDialogActivity extends AppCompatActivity {

    public CustomDialog customDialog;

    public void showCustomDialog(Context context, String title, String message, String yesText, String noText, final String from) {
        customDialog = createCustomDialog(context, title, message, yesText, noText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonYesClick(from);
            }
        });
    }

    /**
     * Builds and shows the dialog for activities and fragments alike. No dismisses it; an empty
     * noText shows no such button.
     */
    public static CustomDialog createCustomDialog(Context context, String title, String message, String yesText, String noText, View.OnClickListener onYes) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        final CustomDialog dialog = new CustomDialog(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText(message);
        TextView tvYes = (TextView) view.findViewById(R.id.tvDialogYes);
        tvYes.setText(yesText);
        tvYes.setOnClickListener(onYes);
        TextView tvNo = (TextView) view.findViewById(R.id.tvDialogNo);
        tvNo.setText(noText);
        tvNo.setVisibility(noText.isEmpty() ? View.GONE : View.VISIBLE);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public void onButtonYesClick(String from) {
    }
}
