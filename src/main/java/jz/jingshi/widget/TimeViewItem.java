/*
 * Draws one time slot as a text label on a rounded background whose fill, stroke and text color
 * show whether it is selected. The selection flag, the availability flag and the view tag are the
 * state TimeView reads back. init must run before any setter, because they all use the inflated
 * text view and the drawable that init creates.
 */
package jz.jingshi.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;

public class TimeViewItem extends LinearLayout {
    private TextView time_text;
    private boolean isSelect = false;
    private Context mContext;
    /**
     * Each item has one drawable, recolored in place by setSelect and set again as the background
     * on every call.
     */
    private GradientDrawable drawable;
    private boolean isAvailable;
    private OnDisableClickLisenter onDisableClickLisenter;

    public void setOnDisableClickLisenter(OnDisableClickLisenter onDisableClickLisenter) {
        this.onDisableClickLisenter = onDisableClickLisenter;
    }

    public interface OnDisableClickLisenter{void disable();}

    public TimeViewItem(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TimeViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // init runs before the attributes are read because setSelect and setTimeText need the
        // drawable and the text view.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeViewItem);
        setSelect(typedArray.getBoolean(R.styleable.TimeViewItem_timeItem_select, false));
        setTimeText(typedArray.getString(R.styleable.TimeViewItem_timeItem_text));
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_time_item_view, this, true);
        time_text = (TextView) findViewById(R.id.time_text);
        drawable =new GradientDrawable();
        // The radius is in pixels.
        drawable.setCornerRadius(5);
    }

    public void setTimeText(String time) {
        time_text.setText(time);
    }

    public void setTimeTextSize(float size) {
        time_text.setTextSize(size);
    }

    /**
     * setBackground needs API 16, which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setSelect(boolean select) {
        isSelect = select;
        // Selected means red fill and white text; unselected means white fill and black text; both
        // keep a 1-pixel middle-gray stroke. This overwrites any gray text set by setAvailability,
        // so call order decides the final color.
        if (isSelect) {
            drawable.setColor(getResources().getColor(R.color.red));
            drawable.setStroke(1, getResources().getColor(R.color.middle_gray));
            time_text.setTextColor(getResources().getColor(R.color.white));
        }else {
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setStroke(1, getResources().getColor(R.color.middle_gray));
            time_text.setTextColor(getResources().getColor(R.color.black));
        }
        setBackground(drawable);
    }

    public boolean isSelectState() {
        return isSelect;
    }

    public String getSelectCon() {
        return time_text.getText().toString();
    }

    public String getSelectID() {
        // This requires a tag, which TimeView sets to the slot id during binding.
        return getTag().toString();
    }

    public void setAvailability(boolean b){
        // An available slot is clickable and shown in black.
        isAvailable = b;
        // Unavailable slots get small-gray text, while the background and the selection flag stay
        // as they are.
        if (!isAvailable){
            time_text.setTextColor(ContextCompat.getColor(mContext,R.color.small_gray));
        }else {
            time_text.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
    }

    public boolean isAvailable(){
        return isAvailable;
    }
}
