/*
 * Fills the list with the ganesh_names string array, one simple text row per entry, under a fixed
 * header.
 */
package com.bradenia.ganeshAarti.Activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradenia.ganeshAarti.R;

/**
 * Lists Ganesh ji's names.
 */
public class AllNames extends HeaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the list lookup, because setContentWithHeader inflates the layout
        // that holds lvNames.
        setContentWithHeader(R.layout.activity_all_names, "गणेश जी के नाम");
        ((ListView) findViewById(R.id.lvNames)).setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.ganesh_names)));
    }
}
