package jz.jingshi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A NetImageView drawn with rounded corners, round by default, and with a border once a border
 * colour is set.
 */
public class RoundNetworkImageView extends NetImageView {
    /** Corner radii as Path.addRoundRect takes them; null means round. */
    private float[] radii;
    private int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundNetworkImageView(Context context) {
        this(context, null);
    }

    public RoundNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Radii in pixels of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    /** The same horizontal and vertical radius in pixels for every corner. */
    public void setCorner(int radiusX, int radiusY) {
        radii = new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY};
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        path.reset();
        if (radii == null) {
            float radius = Math.min(rect.width(), rect.height()) / 2;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }
}
