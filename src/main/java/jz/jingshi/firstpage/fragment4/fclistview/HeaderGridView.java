/*
 * Passes its three constructor arguments to GridView and adds no behaviour of its own.
 */
package jz.jingshi.firstpage.fragment4.fclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The GridView FCGridView builds on.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
