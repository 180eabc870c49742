// Stand-in for the AnimatedPieView library: a view that draws a ring with one slice per SimplePieInfo,
// each sized by its value over the total and in its colour, from the config's start angle, with its
// stroke width and its radius as a ratio of half the view's smaller side. start() draws it.
package com.razerdp.widget.animatedpieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

public class AnimatedPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private AnimatedPieViewConfig config;

    public AnimatedPieView(Context context) {
        super(context);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
    }

    public void start() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (config == null) {
            return;
        }
        double total = 0;
        for (SimplePieInfo info : config.data) {
            total += info.getValue();
        }
        if (total <= 0) {
            return;
        }
        // The radius runs to the middle of the ring's stroke.
        float radius = Math.min(getWidth(), getHeight()) / 2f * config.pieRadiusRatio;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.strokeWidth);
        float angle = config.startAngle;
        for (SimplePieInfo info : config.data) {
            float sweep = (float) (info.getValue() / total * 360);
            paint.setColor(info.getColor());
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
        }
    }
}
