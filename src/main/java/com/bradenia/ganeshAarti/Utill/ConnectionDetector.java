package com.bradenia.ganeshAarti.Utill;

import android.content.Context;

/**
 * Holds the context for connection checks. The screens only create it.
 */
public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
