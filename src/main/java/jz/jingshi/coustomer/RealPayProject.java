/*
 * Vertical layout that renders a payment breakdown. setData builds one ItemView row per
 * ItemEntity, showing the porject text, price and item brokage each prefixed with ￥, then appends
 * a single TotalView with the total and the commission.
 */
package jz.jingshi.coustomer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.entity.ItemEntity;
import jz.jingshi.entity.RealPayEntity;

public class RealPayProject extends LinearLayout {
    /**
     * Kept so setData can construct child views after the constructor returns.
     */
    private Context mContext;

    public RealPayProject(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.mContext = context;
    }

    public RealPayProject(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mContext = context;
    }


    public void setData(RealPayEntity data) {
        // A null entity, a null item list or an empty list returns before removeAllViews, so rows
        // from an earlier call stay on screen.
        if (data == null) return;
        if (data.getItemEntities() == null)
            return;
        if (data.getItemEntities().size() <= 0)
            return;
        // Clears earlier rows so each call replaces the content instead of appending to it.
        removeAllViews();
        for (int i = 0; i < data.getItemEntities().size(); i++) {
            ItemEntity itemData = data.getItemEntities().get(i);
            ItemView view = new ItemView(mContext);
            // Only the first row's real label is made visible; later rows keep whatever visibility
            // the inflated layout gives it.
            if (i == 0) {
                view.setRealDisplay(true);
            }
            view.setPorjectStr(itemData.getPorject());
            view.setPriceStr("￥" + itemData.getPrice());
            view.setItemBrokage("￥"+itemData.getItemBrokage());
            addView(view);
        }
        TotalView totalView = new TotalView(mContext);
        totalView.setTotalStr(data.getTotalMoney());
        // The commission string is parsed and then printed through Double's text form, so "12"
        // shows as "￥12.0" and "12.5" as "￥12.5". A non-numeric value throws here, after the item
        // rows have already been added.
        totalView.setCommissionStr(Double.parseDouble(data.getCommission()));
        addView(totalView);
    }


    /**
     * One breakdown row; it inflates activity_real_pay_project into itself and caches its four
     * TextViews.
     */
    class ItemView extends RelativeLayout {
        public TextView real,porject,price,tvBrokage;

        public ItemView(Context context) {
            super(context);
            init(context);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);

        }

        public void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.activity_real_pay_project, this, true);
            real = (TextView) findViewById(R.id.real);
            porject = (TextView) findViewById(R.id.porject);
            price = (TextView) findViewById(R.id.price);
            tvBrokage = (TextView) findViewById(R.id.tvBrokage);
        }

        public void setRealStr(String con) {
            real.setText(con);
        }

        public void setPorjectStr(String con) {
            porject.setText(con);
        }

        public void setPriceStr(String con) {
            price.setText(con);
        }
        public void setItemBrokage(String con) {
            tvBrokage.setText(con);
        }

        /**
         * INVISIBLE keeps the label's layout space, unlike GONE.
         */
        public void setRealDisplay(boolean b){
            if (b){
                real.setVisibility(VISIBLE);
            }else {
                real.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Footer row; it inflates activity_real_pay_total_view and caches the total and commission
     * TextViews.
     */
    class TotalView extends RelativeLayout{
        public TextView total,commission;
        public TotalView(Context context) {
            super(context);
            init(context);
        }

        public TotalView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.activity_real_pay_total_view, this, true);
            total = (TextView) findViewById(R.id.total);
            commission = (TextView) findViewById(R.id.commission);
        }

        /**
         * Adds the ￥ prefix itself, so callers pass the bare amount.
         */
        public void setTotalStr(String con){
            total.setText("￥"+con);
        }

        public void setCommissionStr(double c){
            commission.setText("￥"+c);
        }

    }

}
