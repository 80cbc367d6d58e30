/*
 * Builds and shows a two-button alert asking whether to watch a video for more markers, and passes
 * the player's choice to the caller's EventListener. The positive button calls onWatch and the
 * negative one calls onCancel. Nothing is returned, so the caller learns the outcome only through
 * the listener.
 */
package com.ixreto.memorypuzzle.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixreto.memorypuzzle.R;

/**
 * Tells the player that the markers are used up and offers a rewarded video for more.
 */
public class AdsDialog {

    /**
     * The listener must not be null, since each button calls it directly. Closing the dialog with
     * back or an outside tap calls neither method.
     */
    public static void show(Activity activity, final EventListener eventListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_markers)
                .setMessage(R.string.watch_for_markers)
                .setPositiveButton(R.string.watch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventListener.onWatch();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventListener.onCancel();
                    }
                })
                .show();
    }

    public interface EventListener {
        void onWatch();

        void onCancel();
    }

}
