package com.bradenia.ganeshAarti.Activity;

import android.os.Bundle;

import com.bradenia.ganeshAarti.R;

/**
 * Shows the vrat katha: its title in the header and its text below.
 */
public class VratLKatha extends HeaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithHeader(R.layout.activity_vrat_katha, getString(R.string.vrat_katha_title));
    }
}
