/*
 * Puts the clear icon in the end slot of the compound drawables whenever the text is not empty,
 * and rechecks this on every text change. The touch handler treats an ACTION_UP inside the right
 * padding area as a tap on that icon.
 */
package jz.jingshi.firstpage.fragment3.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends EditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds are required, because setCompoundDrawables draws nothing without them.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        showClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor, before clearIcon is set.
        if (clearIcon != null) {
            showClearIcon();
        }
    }

    private void showClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three drawables; slot 2 is the end one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width. With a width of 300 and a total right
        // padding of 60, any x of 240 or more hits the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // The resulting text change removes the icon again through onTextChanged.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
