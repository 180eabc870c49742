// Stand-in for the AnimatedPieView library: the slices and drawing settings an AnimatedPieView applies.
// AnimatedPieView draws with the start angle, stroke width and radius ratio; the other settings only
// keep their values.
package com.razerdp.widget.animatedpieview;

import android.view.animation.Interpolator;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieViewConfig {
    final List<SimplePieInfo> data = new ArrayList<>();
    float startAngle;
    float pieRadiusRatio = 1f;
    int strokeWidth;
    private float splitAngle;
    private boolean drawText;
    private long duration;
    private int focusAlphaType;
    private int textGravity;
    private Interpolator interpolator;

    /**
     * autoDesc is ignored here; in the library it makes a description text for the slice.
     */
    public AnimatedPieViewConfig addData(SimplePieInfo info, boolean autoDesc) {
        data.add(info);
        return this;
    }

    public AnimatedPieViewConfig startAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public AnimatedPieViewConfig splitAngle(float splitAngle) {
        this.splitAngle = splitAngle;
        return this;
    }

    public AnimatedPieViewConfig drawText(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    public AnimatedPieViewConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatedPieViewConfig pieRadiusRatio(float pieRadiusRatio) {
        this.pieRadiusRatio = pieRadiusRatio;
        return this;
    }

    public AnimatedPieViewConfig strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public AnimatedPieViewConfig focusAlphaType(int focusAlphaType) {
        this.focusAlphaType = focusAlphaType;
        return this;
    }

    public AnimatedPieViewConfig textGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public AnimatedPieViewConfig interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
}
