/*
 * Sets a screen's layout and header in one call. The title gets semibold Open Sans, and the back
 * arrow calls onBackPressed, so a subclass's own back handling also applies to the arrow.
 */
package com.bradenia.ganeshAarti.Activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomFont;

/**
 * A content screen whose layout includes app_header: a title and a back arrow.
 */
public class HeaderActivity extends AppCompatActivity {

    /**
     * Call this before any findViewById, since it runs setContentView. The layout must contain
     * tvHeaderext and ivNameBack.
     */
    protected void setContentWithHeader(int layout, String title) {
        setContentView(layout);
        TextView tvHeaderext = (TextView) findViewById(R.id.tvHeaderext);
        tvHeaderext.setText(title);
        tvHeaderext.setTypeface(new CustomFont(this).setOpenSansSemiBold());
        findViewById(R.id.ivNameBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
