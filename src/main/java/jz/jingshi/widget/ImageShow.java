/*
 * Lays out a list of image URLs as a three-column grid of rounded network images, each cell a
 * third of this view's measured width. setData rebuilds the children and wires each click to the
 * listener with the full list and the tapped index. onMeasure and onLayout walk the children in
 * the same order and wrap to a new row whenever another cell would pass the width. setData sizes
 * cells from the measured width, so it depends on this view having been measured.
 */
package jz.jingshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import jz.jingshi.global.T;
import jz.jingshi.view.RoundNetworkImageView;

public class ImageShow extends LinearLayout {
    private Context mContext;
    private OnItemClickListen onItemClickListen;

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.onItemClickListen = onItemClickListen;
    }

    public ImageShow(Context context) {
        super(context);
        mContext = context;
    }

    public ImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public interface OnItemClickListen {
        void click(List<String> files, int i,View view);
    }

    public void setData(final List<String> list) {
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(getMeasuredWidth() / 3, getMeasuredWidth() / 3);
        for (int i = 0; i < list.size(); i++) {
            final RoundNetworkImageView image = new RoundNetworkImageView(mContext);
            image.setCorner(18, 18, 18, 18);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setCorner(15, 18);
            image.setLayoutParams(layoutParams);
            image.setPadding(10, 10, 10, 10);
            image.setRealmUrl(T.MEMBERPICTURE, list.get(i));
            // The index is copied into a final local so each anonymous listener reports its own
            // position.
            final int finalI = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListen!=null){
                        onItemClickListen.click(list, finalI,image);
                    }
                }
            });
            addView(image);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int countRow = 0;
        int w = 0;
        int h = 0;
        // Height starts at one row, so even an empty list measures one cell tall unless the height
        // spec is exact.
        h = getMeasuredWidth() / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            child.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Example with width 300: cells are 100 wide and the first three children fill 0 to
            // 300. The fourth wraps because 100 + 300 > 300, giving h = 200 and a final countRow
            // of 100.
            if (getMeasuredWidth() / 3 + countRow > getMeasuredWidth()) {
                countRow = 0;
                h += getMeasuredWidth() / 3;
            }
            countRow += getMeasuredWidth() / 3;
        }
        // Width is the filled part of the last row, not the widest row, unless the width spec is
        // exact.
        w = countRow;

        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        }

        this.setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The positions set by the superclass are overwritten below by the grid placement.
        super.onLayout(changed, l, t, r, b);
        int countRow = 0;
        int cH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (getMeasuredWidth() / 3 + countRow > getMeasuredWidth()) {
                countRow = 0;
                cH += getMeasuredWidth() / 3;
            }
            // Each child is forced into a square cell of width / 3 at the running column offset,
            // whatever its own measured size.
            child.layout(countRow, cH, countRow + getMeasuredWidth() / 3, cH + getMeasuredWidth() / 3);
            countRow += getMeasuredWidth() / 3;
        }
    }
}
