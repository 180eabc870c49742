/*
 * Custom on/off switch view. Its state changes only through setSelect, which stores the flag and
 * requests a redraw, and onDraw paints the track and knob from that flag.
 */
package jz.jingshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track with a knob. A click does not toggle it: the click listener
 * sets the state.
 */
public class SelectBtn extends View implements SelectItem {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean select;

    public SelectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean getSelect() {
        return select;
    }

    @Override
    public boolean getIsSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the height, so the track has round ends and the knob centre sits one
        // radius from an edge. For example, a 100×40 view draws a knob of radius 16 at x=80 when
        // on and at x=20 when off.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(select ? 0xFFE8453C : 0xFFCCCCCC);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(select ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
