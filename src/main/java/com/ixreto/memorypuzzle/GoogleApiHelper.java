package com.ixreto.memorypuzzle;

import android.content.Context;

/**
 * Holds the application context for the Google API services; App keeps one instance.
 */
public class GoogleApiHelper {

    private Context context;

    public GoogleApiHelper(Context context) {
        this.context = context;
    }

}
