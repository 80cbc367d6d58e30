/*
 * Stand-in for FancyButtons' button, which no registry here serves: a plain Button showing the
 * word of its layout. It has no icon, so the icon colour is the word's colour.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}
