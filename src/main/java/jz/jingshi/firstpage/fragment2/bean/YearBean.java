/*
 * Month row of a performance list that shows the month's order count and commission and expands in
 * place to list the month's days. table2 supplies the month fields and DayList, a JSON array
 * string. On each tap that expands the row, every array element is loaded into a DayDeatailList
 * and wrapped in a DayBean in the nested dayRecycler, and the employee and store-employee ids are
 * passed on to those rows. OPENTAG sets the starting state at bind, and openState then decides
 * whether a tap shows or hides the nested list.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMonthDetailBinding;
import jz.jingshi.firstpage.fragment2.entity.DayDeatailList;
import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;

public class YearBean extends BaseRecyclerViewBean {
    private Context mContext;
    private ItemMonthDetailBinding binding;
    private EmployeePerEntity.EmployeePer.EmployeePerTable2 table2;
    private String emplooyId;
    private String OPENTAG;
    private String STOREEMPID;
    /**
     * Each YearBean keeps its own openState. 0 means the next tap expands, and 1 means it collapses.
     */
    public int openState = 0;

    public YearBean(Context context, EmployeePerEntity.EmployeePer.EmployeePerTable2 table2, String emplooyId,String OPENTAG,String StoreEmpId){
        this.mContext=context;
        this.table2=table2;
        this.emplooyId=emplooyId;
        this.OPENTAG=OPENTAG;
        this.STOREEMPID=StoreEmpId;
    }

    @Override
    public int getViewType() {
        return R.layout.item_month_detail;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if (binder instanceof ItemMonthDetailBinding) {
            binding = (ItemMonthDetailBinding) binder;
            // m is appended as is, so month 3 reads "3月".
            binding.textMonth.setText(table2.m +"月");
            binding.textNum.setText(table2.PayCount);
            binding.textMoney.setText(G.formatTwoDecimal(table2.Brokage));
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.VERTICAL);
            binding.dayRecycler.setLayoutManager(manager1);
            // A reused row view still holds the days of the month it showed before.
            binding.dayRecycler.clearBeans();
            binding.dayRecycler.notifyDataSetChanged();
            // OPENTAG sets the initial state: "OPEN" shows the day list and "CLOSE" hides it, each
            // also resetting openState. Any other value leaves openState and visibility as they were.
            if(TextUtils.equals("OPEN",OPENTAG)){
                openState=0;
                binding.dayRecycler.setVisibility(View.VISIBLE);
                binding.imageClick.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yfwzk));
            }else if(TextUtils.equals("CLOSE",OPENTAG)){
                openState=0;
                binding.dayRecycler.setVisibility(View.GONE);
                binding.imageClick.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yfwzk));
            }
            // A new listener is set on every bind and reads this bean's binding and table2, so
            // taps on a reused view act on the bean bound last.
            binding.llayoutSquare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(openState==0) {
                        binding.dayRecycler.setVisibility(View.VISIBLE);
                        binding.imageClick.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.down_san));
                        List<DayDeatailList> dayDeatailLists = new ArrayList<DayDeatailList>();
                        // Days are parsed again from DayList on every expand, so the day rows are
                        // rebuilt each time. A null or empty DayList shows the list with no rows.
                        if (!TextUtils.isEmpty(table2.DayList)) {
                            try {
                                JSONArray array = new JSONArray(table2.DayList);
                                // Clearing happens only after the whole string parses as an array,
                                // so a DayList that is not a valid array leaves the current rows
                                // in place.
                                binding.dayRecycler.clearBeans();
                                for (int i = 0; i < array.length(); i++) {
                                    DayDeatailList one = JZLoader.load(array.getJSONObject(i), DayDeatailList.class);
                                    DayBean date = new DayBean(mContext, one,emplooyId,STOREEMPID);
                                    binding.dayRecycler.addBean(date);
                                    dayDeatailLists.add(one);
                                }
                                binding.dayRecycler.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // openState flips even if parsing failed, so the next tap collapses.
                        openState = 1;
                    }else if(openState==1){
                        // Collapsing only hides the list. Its rows stay until the next expand or
                        // bind clears them.
                        binding.dayRecycler.setVisibility(View.GONE);
                        binding.imageClick.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.yfwzk));
                        openState=0;
                    }
                }
            });
        }
    }

}
