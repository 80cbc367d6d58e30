/*
 * Builds and shows a two-button alert after a word is found, and passes the choice to the caller's
 * EventListener. The positive button calls onNextWord and the negative one calls onExit. The
 * caller hears about the result only through these callbacks.
 */
package com.ixreto.memorypuzzle.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ixreto.memorypuzzle.R;

/**
 * Congratulates on the found word and offers the next one.
 */
public class CongratsDialog {

    /**
     * The listener must not be null. Dismissing the dialog without a button press reaches neither
     * callback.
     */
    public static void show(Activity activity, final EventListener eventListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.congratulations)
                .setMessage(R.string.word_found)
                .setPositiveButton(R.string.next_word, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventListener.onNextWord();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventListener.onExit();
                    }
                })
                .show();
    }

    public interface EventListener {
        void onNextWord();

        void onExit();
    }

}
