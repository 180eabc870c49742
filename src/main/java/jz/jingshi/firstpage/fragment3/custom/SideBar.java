package jz.jingshi.firstpage.fragment3.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Letter index bar of the customer list; CustomerFragment only declares it.
 */
public class SideBar extends View {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
