/*
 * Stand-in for the sephiroth tooltip library, which no registry here serves: the text in a popup
 * under its anchor, in the given style and at most maxWidth wide, shown after showDelay. Once
 * activateDelay has passed, a touch inside or outside closes it as the close policy says; it
 * closes by itself when the policy's time runs out. It draws no arrow.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /**
     * This stub has only BOTTOM, unlike the library, which also offers other sides.
     */
    public enum Gravity {
        BOTTOM
    }

    public static final class ClosePolicy {
        private boolean inside;
        private boolean outside;

        /**
         * The consume flag is ignored in this stub, and onTouch always returns false.
         */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static final class Builder {
        private int styleId;
        private View anchor;
        private ClosePolicy closePolicy = new ClosePolicy();
        private long closeDelay;
        private long activateDelay;
        private long showDelay;
        private CharSequence text;
        private int maxWidth;

        /**
         * The id is ignored in this stub.
         */
        public Builder(int id) {
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        public Builder closePolicy(ClosePolicy closePolicy, long closeDelay) {
            this.closePolicy = closePolicy;
            this.closeDelay = closeDelay;
            return this;
        }

        public Builder activateDelay(long activateDelay) {
            this.activateDelay = activateDelay;
            return this;
        }

        public Builder showDelay(long showDelay) {
            this.showDelay = showDelay;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static final class TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private long activeAt;

        TooltipView(Context context, final Builder builder) {
            this.builder = builder;
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            textView.setMaxWidth(builder.maxWidth);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                    if (event.getEventTime() >= activeAt && (outside ? builder.closePolicy.outside
                            : event.getAction() == MotionEvent.ACTION_DOWN && builder.closePolicy.inside)) {
                        popup.dismiss();
                    }
                    return false;
                }
            });
        }

        public void show() {
            builder.anchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activeAt = SystemClock.uptimeMillis() + builder.activateDelay;
                    popup.showAsDropDown(builder.anchor);
                    builder.anchor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popup.dismiss();
                        }
                    }, builder.closeDelay);
                }
            }, builder.showDelay);
        }
    }
}
