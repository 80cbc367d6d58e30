/*
 * Keeps a text view square by measuring it with its width spec on both axes.
 */
package com.ixreto.memorypuzzle.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView as high as it is wide.
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped, so the height follows the width whatever the parent
        // offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
