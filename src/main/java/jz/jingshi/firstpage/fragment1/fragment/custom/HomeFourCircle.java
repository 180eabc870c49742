/*
 * A horizontal row of circle items, each showing a name over a number and sized to an equal share
 * of the screen width, with an optional tooltip per item. setData builds one item per entity and
 * appends it, so it does not remove items from earlier calls. Tooltip builders are made only if
 * setRootView was called before setData. A click on an item tells the listener its index, closes
 * every open tooltip in the row, then shows that index's tooltip when its description is
 * non-empty. The builders stay in the list across setData calls until clearPopu empties it.
 */
package jz.jingshi.firstpage.fragment1.fragment.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

import java.util.ArrayList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.firstpage.fragment1.fragment.entity.HomeFourCircleEntity;
import jz.jingshi.util.Util;

/*
 * 图表显示四个圆圈数字
 * */
public class HomeFourCircle extends LinearLayout {
    private Context mContext;
    /**
     * Called with the zero-based index of the clicked item; may stay null, in which case clicks
     * only toggle tooltips.
     */
    public CircleItemClickListener onItemClickListener;
    private ViewGroup rootView;
    /**
     * Holds builders in the order items were added, read back by item index on click; stays empty
     * if no root view was set.
     */
    private List<ToolTip.Builder> builders;
    private ToolTipsManager manager;

    public HomeFourCircle(Context context) {
        super(context);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    public HomeFourCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    /**
     * Called from both constructors, so builders and manager are not null once the view exists.
     */
    public void init() {
        manager = new ToolTipsManager();
        builders = new ArrayList<>();
    }

    /**
     * Must run before setData; the tooltip builders need this parent, and without it no tooltip is
     * created.
     */
    public void setRootView(ViewGroup view) {
        rootView = view;
    }

    public void setData(final List<HomeFourCircleEntity> fourCircleEntityList, int num) {
        if (fourCircleEntityList == null) {
            return;
        } else {
            for (int i = 0; i < fourCircleEntityList.size(); i++) {
                // Each item takes the full num as its divisor, so with num 4 every item is a
                // quarter of the screen width whatever the list length.
                ItemCircle itemCircle = new ItemCircle(mContext, num);
                itemCircle.setNameTv(fourCircleEntityList.get(i).getCircleName());
                itemCircle.setNum(fourCircleEntityList.get(i).getCircleNum());
                // The loop index is copied into a final local so the click handler can use it
                // after the loop has moved on.
                final int finalI = i;
                itemCircle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClickListener(finalI);

                     // Closing all tooltips first means that at most one tooltip from this row is
                     // open after a click.
                     dimissPopu();
                        // Checks the bounds so a click never reads past the builder list, and
                        // skips empty or null descriptions because TextUtils.isEmpty treats both
                        // as empty.
                        if (builders != null && finalI < builders.size() && builders.get(finalI) != null && manager != null&&!TextUtils.isEmpty(fourCircleEntityList.get(finalI).getCircleDesc())) {
                            manager.show(builders.get(finalI).build());
                        }

                    }
                });
                if (rootView != null) {
                    // The tooltip is anchored to the item's number text and placed below it.
                    ToolTip.Builder builder = new ToolTip.Builder(mContext,
                            itemCircle.getPositionView(), rootView,
                            fourCircleEntityList.get(i).getCircleDesc(), ToolTip.POSITION_BELOW);
                    // The first two circles align their tooltip left and the rest right.
                    if (finalI <= 1) {
                        builder.setAlign(ToolTip.ALIGN_LEFT);
                    } else {
                        builder.setAlign(ToolTip.ALIGN_RIGHT);
                    }
                    builder.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    builder.setTextColor(mContext.getResources().getColor(R.color.black));
                    builders.add(builder);
                }
                // Only ItemCircle children are added here, which dimissPopu relies on when it
                // casts.
                addView(itemCircle);


            }
        }
    }

    /**
     * Dismisses through each child's anchor view, the same number view each builder was made with.
     */
    public void dimissPopu() {
        if (builders != null && manager != null) {
            for (int i = 0; i < this.getChildCount(); i++) {
                // Throws ClassCastException if some other view was added to this layout.
                ItemCircle circle = (ItemCircle) this.getChildAt(i);
                manager.findAndDismiss(circle.getPositionView());
            }
        }
    }

    /**
     * Only forgets the builders; open tooltips and the existing items stay in place.
     */
    public void clearPopu() {
        if (builders != null)
            builders.clear();
    }


    /**
     * 点击事件
     */
    public interface CircleItemClickListener {
        public void onItemClickListener(int position);
    }

    public void setOnItemClickListener(CircleItemClickListener listener) {
        onItemClickListener = listener;
    }

    public class ItemCircle extends RelativeLayout {
        public TextView nameTv, numTv;

        public ItemCircle(Context context, int num) {

            super(context);
            initView(context);
            init(num);
        }

        /**
         * Unlike the other constructor this skips init, so no width or gravity is set.
         */
        public ItemCircle(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public void initView(Context context) {

            // Inflates straight into this item, so the layout's views become its children.
            View circleView = LayoutInflater.from(context).inflate(R.layout.item_four_circles_recycler, this, true);
            nameTv = (TextView) circleView.findViewById(R.id.nameTv);
            numTv = (TextView) circleView.findViewById(R.id.numTv);
        }


        public void init(int num) {
            setGravity(Gravity.CENTER);
            // The context must be an Activity or this cast fails; with a width of 1080 and num 3,
            // each item is 360 px wide. A num of 0 throws ArithmeticException.
            int width = Util.getDisplayInfo((Activity) mContext)[0];
            int viewWidth = width / num;

            LayoutParams params = new LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
            // Only with three items is the name text made smaller.
            if (num == 3)
                nameTv.setTextSize(11);
        }


        public void setNameTv(String name) {
            nameTv.setText(name);
        }

        public void setNum(String num) {
            numTv.setText(num);
        }

        public View getPositionView() {
            return numTv;
        }


    }
}
