/*
 * Shows one day's commission data as a RecyclerView row and opens that day's order details when
 * tapped. The row's text comes from a DayDeatailList: the day of month is taken from the end of
 * DateTimes, and Number and Brokage fill the count and money fields. On a tap, those three values
 * and the two employee ids go in a map through JumpActivity to the activity for the
 * day-order-details action, and a statistics event is recorded.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemDayDetailBinding;
import jz.jingshi.firstpage.fragment2.entity.DayDeatailList;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.statistics.Statistics;
import jz.jingshi.util.JumpActivity;

public class DayBean extends BaseRecyclerViewBean {
    private ItemDayDetailBinding binding;
    private DayDeatailList dayDeatailList;
    private Context mContext;
    private String empId;
    private String STOREEMPID;

    /**
     * empId and STOREEMPID are not shown in the row. They are only passed on to the details screen
     * when the row is tapped.
     */
    public DayBean(Context context, DayDeatailList dayDeatailList, String empId,String STOREEMPID) {
        this.mContext = context;
        this.dayDeatailList = dayDeatailList;
        this.empId = empId;
        this.STOREEMPID=STOREEMPID;
    }

    @Override
    public int getViewType() {
        return R.layout.item_day_detail;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if (binder instanceof ItemDayDetailBinding) {
            binding = (ItemDayDetailBinding) binder;
            StringBuffer stringBuffer = new StringBuffer(dayDeatailList.DateTimes);
            // The last two characters of DateTimes are read as the day, so DateTimes must end in
            // two digits or substring or parseInt throws. For a value ending "07", day is 7 and
            // the else branch prints only the last character, giving "7日" without the zero. A
            // value ending "15" prints "15日".
            int day = Integer.parseInt(stringBuffer.substring(stringBuffer.length() - 2, stringBuffer.length()));
            if (day > 9) {
                binding.textMonth.setText(day + "日");
            } else {
                binding.textMonth.setText(stringBuffer.substring(stringBuffer.length() - 1, stringBuffer.length()) + "日");
            }
            binding.textNum.setText(dayDeatailList.Number);
            binding.textMoney.setText(G.formatTwoDecimal(dayDeatailList.Brokage));
            binding.dayLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("Brokage", dayDeatailList.Brokage);
                    map.put("DateTimes", dayDeatailList.DateTimes);
                    map.put("Number", dayDeatailList.Number);
                    map.put("empId", empId);
                    map.put("STOREEMPID", STOREEMPID);
                    JumpActivity.jump((Activity) mContext, "android.intent.action.JSDAYORDERDETAILSACTIVITY", map);
                    Statistics.statistics("3");
                }
            });
        }
    }
}
