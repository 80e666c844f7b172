package com.bradenia.ganeshAarti.Activity;

import android.os.Bundle;

import com.bradenia.ganeshAarti.R;

/**
 * Shows the six wallpapers of the Home tiles in a grid.
 */
public class GodGallery extends HeaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithHeader(R.layout.activity_god_gallery, "गणेश जी गैलरी");
    }
}
