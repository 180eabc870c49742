package jz.jingshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The profile header's container; the code uses it as a plain RelativeLayout. */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
