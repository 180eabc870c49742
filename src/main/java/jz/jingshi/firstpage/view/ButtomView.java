/*
 * A rounded, bordered two-segment switch: addTextButtom places two equal-width TextViews side by
 * side, and initStyle draws the outer stroke. The selected segment carries a top-to-bottom
 * gradient from startColor to endColor, rounded on its outer side, while the other segment has no
 * background. Tapping the unselected segment swaps backgrounds and text colors and reports the new
 * side through OnButtonViewClickListener; tapping the selected one does nothing.
 */
package jz.jingshi.firstpage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jz.jingshi.R;

public class ButtomView extends LinearLayout {
    private TextView leftText, rightText;
    private Context mContext;
    private float borderWidth, radius, btnTextSize;//边框宽度//边框弧度////按钮字体大小
    private int borderColor, textColor, selectTextColor, startColor, endColor;//边框颜色////按钮字体颜色/选中时按钮字体颜色/按钮渐变开始颜色/按钮渐变结束颜色
    private float viewHeight;
    private OnButtonViewClickListener onButtonViewClickListener;

    /**
     * Without attributes every style field keeps its Java default of 0. The texts then get color 0
     * (fully transparent) and size 0 px, and there is no border or rounding.
     */
    public ButtomView(Context context) {
        super(context);
        mContext = context;
        addTextButtom();
        initStyle();
    }

    public ButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes are read before addTextButtom and initStyle because both use these fields.
        // The texts are set afterwards, since the TextViews exist only after addTextButtom.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtomView);
        // getDimension returns pixels, and the fallbacks 3, 20 and 15 are used as raw pixels, not
        // dp.
        borderWidth = typedArray.getDimension(R.styleable.ButtomView_bv_borderWidth, 3);
        borderColor = typedArray.getColor(R.styleable.ButtomView_bv_borderColor, Color.parseColor("#922a24"));
        radius = typedArray.getDimension(R.styleable.ButtomView_bv_radius, 20);
        textColor = typedArray.getColor(R.styleable.ButtomView_bv_textColor, Color.WHITE);
        selectTextColor = typedArray.getColor(R.styleable.ButtomView_bv_selectTextColor, Color.WHITE);
        startColor = typedArray.getColor(R.styleable.ButtomView_bv_startColor, Color.parseColor("#FF6161"));
        endColor = typedArray.getColor(R.styleable.ButtomView_bv_endColor, Color.parseColor("#AA0909"));
        btnTextSize = typedArray.getDimension(R.styleable.ButtomView_bv_btnTextSize, 15);
        addTextButtom();
        initStyle();

        leftText.setText(typedArray.getString(R.styleable.ButtomView_bv_leftText));
        rightText.setText(typedArray.getString(R.styleable.ButtomView_bv_rightText));
    }

    @SuppressLint("NewApi")
    public void initStyle() {
        setOrientation(HORIZONTAL);
        // Padding by the border width keeps the segments inside the stroke instead of drawing over
        // it.
        setPadding((int) borderWidth, (int) borderWidth, (int) borderWidth, (int) borderWidth);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke((int) borderWidth, borderColor);
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        setBackground(gradientDrawable);
    }

    @SuppressLint("NewApi")
    public void addTextButtom() {
        // Width 0 with weight 1 on both children splits the width evenly; the one params object is
        // shared by both views.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        leftText = new TextView(mContext);
        leftText.setLayoutParams(params);
        leftText.setGravity(Gravity.CENTER);
        rightText = new TextView(mContext);
        rightText.setLayoutParams(params);
        rightText.setGravity(Gravity.CENTER);

        // The left segment starts as the selected one.
        leftText.setBackground(getTextDrawable(true));
        leftText.setTextColor(selectTextColor);
        rightText.setTextColor(textColor);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);

        leftText.setOnClickListener(leftClick);
        rightText.setOnClickListener(rightClick);

        addView(leftText);
        addView(rightText);
    }

    /**
     * @param isLeft 是否是左边的
     */
    public GradientDrawable getTextDrawable(boolean isLeft) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        if (isLeft) {
            // With radius 20 the left piece gets {20,20,0,0,0,0,20,20}: rounded on its outer left
            // corners and square where it meets the right piece.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            gradientDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        }
        return gradientDrawable;
    }

    OnClickListener leftClick = new OnClickListener() {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            // Selection is read from the background: the selected side holds a gradient, so this
            // body runs, and the listener fires, only when the left side was not already selected.
            if (leftText.getBackground() == null) {
                leftText.setBackground(getTextDrawable(true));
                leftText.setTextColor(selectTextColor);
                rightText.setTextColor(textColor);
                rightText.setBackground(null);

                if (onButtonViewClickListener != null) {
                    onButtonViewClickListener.btnClick(true);
                }
            }
        }
    };
    OnClickListener rightClick = new OnClickListener() {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            if (rightText.getBackground() == null) {
                rightText.setBackground(getTextDrawable(false));
                // Clearing the other side's background is what lets its own click handler act on
                // the next tap.
                leftText.setBackground(null);
                leftText.setTextColor(textColor);
                rightText.setTextColor(selectTextColor);
                if (onButtonViewClickListener != null) {
                    onButtonViewClickListener.btnClick(false);
                }
            }
        }
    };

    public void setOnButtonViewClickListener(OnButtonViewClickListener onButtonViewClickListener) {
        this.onButtonViewClickListener = onButtonViewClickListener;
    }

    public interface OnButtonViewClickListener {
        void btnClick(boolean isLeft);
    }

}
