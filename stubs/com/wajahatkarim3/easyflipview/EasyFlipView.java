/*
 * Stand-in for EasyFlipView, which no registry here serves: a FrameLayout with the two sides that
 * its layout gives, the first child the back and the second the front. The front shows first;
 * a flip shows the other side at once, with no animation.
 */
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public void flipTheView() {
        boolean back = isBackSide();
        getChildAt(0).setVisibility(back ? INVISIBLE : VISIBLE);
        getChildAt(1).setVisibility(back ? VISIBLE : INVISIBLE);
    }

    public boolean isBackSide() {
        return getChildAt(0).getVisibility() == VISIBLE;
    }
}
