package com.ixreto.memorypuzzle.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixreto.memorypuzzle.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * A square tile. The first side in its layout is the letter, turned up by a flip; the second is
 * the face-down side, shown first, which carries the marker.
 */
public class SquareEasyFlipView extends EasyFlipView {

    public SquareEasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setLetter(char letter) {
        ((TextView) getChildAt(0)).setText(String.valueOf(letter));
    }

    public void visibleMarker() {
        getChildAt(1).setBackgroundResource(R.color.orange);
    }

    public void invisibleMarker() {
        getChildAt(1).setBackgroundResource(R.color.brown);
    }

}
