/*
 * A horizontal row of label and value pairs, one per entity, each sized to an equal share of the
 * screen width. setData makes one item per entity, fills in its name and total, and appends it.
 * Earlier items are not removed, so a second call adds items after the first ones. A null list
 * leaves the row unchanged.
 */
package jz.jingshi.firstpage.fragment1.fragment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jz.jingshi.R;
import jz.jingshi.firstpage.fragment1.fragment.entity.HomeFourTextEntity;
import jz.jingshi.util.Util;

/*
 * 图表显示四个文字
 * */
public class HomeFourText extends LinearLayout {
    private Context mContext;


    public HomeFourText(Context context) {
        super(context);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public HomeFourText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * num is the divisor for each item's width, not a limit on how many entities are shown.
     */
    public void setData(List<HomeFourTextEntity> textEntities, int num) {
        if (textEntities == null) {
            return;
        } else {
            for (int i = 0; i < textEntities.size(); i++) {
                // Every item gets the same num, so five entities with num 4 give items that
                // together are wider than the screen.
                ItemCircle itemCircle = new ItemCircle(mContext, num);
                itemCircle.setTvName(textEntities.get(i).getTextName());
                itemCircle.setTotal(textEntities.get(i).getTextNum());
                addView(itemCircle);
            }
        }
    }


    public class ItemCircle extends RelativeLayout {
        public TextView tvName, totalTv;

        public ItemCircle(Context context, int num) {

            super(context);
            initView(context);
            init(num);

        }


        /**
         * No init call here, so an item made this way gets no computed width or centring.
         */
        public ItemCircle(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);

        }


        public void init(int num) {
            setGravity(Gravity.CENTER);
            // The context must be an Activity for this cast; with a width of 720 and num 4, each
            // item is 180 px wide, and num 0 throws ArithmeticException.
            int width = Util.getDisplayInfo((Activity) mContext)[0];
            int viewWidth = width / num;
            LayoutParams params = new LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);

        }

        public void initView(Context context) {

            // Attaches the inflated layout to this item, so the name and total views come from its
            // children.
            View textView = LayoutInflater.from(context).inflate(R.layout.item_four_text, this, true);
            tvName = (TextView) textView.findViewById(R.id.tvName);
            totalTv = (TextView) textView.findViewById(R.id.totalTv);

        }


        public void setTvName(String name) {
            tvName.setText(name);
        }

        public void setTotal(String total) {
            totalTv.setText(total);
        }
    }
}
