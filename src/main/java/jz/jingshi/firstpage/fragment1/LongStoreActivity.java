/*
 * Shows three list fragments in a tabbed ViewPager for the "久未到店" category, with one tab per
 * period title. Each fragment gets the same setBirthOrStore arguments. Page changes call showView
 * on the selected fragment and hideView on the others. The filter button opens a date-range popup
 * preset from the first of the current month to today, and a valid range is passed to all three
 * fragments in dotted form together with the chosen category. An optional "position" in the
 * intent's "_map" extra picks the tab that is selected on each onResume.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.dialog.BirthRangePopwindow;
import jz.jingshi.firstpage.fragment1.fragment.MonthFragment;
import jz.jingshi.firstpage.fragment1.fragment.TodayFragment;
import jz.jingshi.firstpage.fragment1.fragment.WeekFragment;

public class LongStoreActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TabLayout layout;
    private ViewPager viewPager;
    private ImageView back;
    private ImageView ivSelect;
    /**
     * True until the first onPageScrolled, which then applies the initial show/hide state once,
     * before any page has been selected by the user.
     */
    private boolean tags = true;
    /**
     * Parsed range bounds, used only to reject a start later than the end.
     */
    private Date bt, et;

    /**
     * Replaced in createView by any instances the fragment manager restored, so range updates
     * reach the fragments that are actually shown.
     */
    private TodayFragment todayFragment = new TodayFragment();
    private WeekFragment weekFragment = new WeekFragment();
    private MonthFragment monthFragment = new MonthFragment();
    /**
     * -1 means the intent named no tab, so onResume leaves the pager where it is.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_store);

        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        getIntentId();
        createView();
    }

    public void init() {
        layout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpage);
        back = findViewById(R.id.back);
        ivSelect = findViewById(R.id.ivSelect);
        ivSelect.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    public void createView() {
        List<BaseFragment> fragments = new ArrayList<>();
        // After a recreation the pager shows the fragments the fragment manager restored.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TodayFragment) todayFragment = (TodayFragment) f;
            if (f instanceof WeekFragment) weekFragment = (WeekFragment) f;
            if (f instanceof MonthFragment) monthFragment = (MonthFragment) f;
        }
        // List order maps tab index to fragment and must match the title order below: 0 Today, 1
        // Week, 2 Month.
        fragments.add(todayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);

        // All three get identical arguments here.
        todayFragment.setBirthOrStore("1","久未到店");
        weekFragment.setBirthOrStore("1","久未到店");
        monthFragment.setBirthOrStore("1","久未到店");

        List<String> title = new ArrayList<>();
        title.add("一个月");
        title.add("三个月");
        title.add("半年以上");

        // The adapter keeps these lists by reference and does not copy them.
        final ViewPageAdapter viewPage = new ViewPageAdapter(getSupportFragmentManager(), title, fragments);
        viewPager.setAdapter(viewPage);
        layout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tags) {
                    viewPageState(fragments, position);
                    tags = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // For position 2, MonthFragment gets showView and the other two get hideView.
                viewPageState(fragments, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void getIntentId(){
        HashMap<String,Object> _map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        if(_map != null && _map.containsKey("position")){
            // A value of another type throws ClassCastException, and a key mapped to null throws
            // NullPointerException on unboxing.
            position = (Integer) _map.get("position");
        }else{
            position = -1;
        }
    }

    public void viewPageState(List<BaseFragment> fragments, int position) {
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                fragments.get(i).showView();
            } else {
                fragments.get(i).hideView();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivSelect:
                longStoreRange();
                break;
        }
    }

    private String[] longStoreRange(){
        String[] range = new String[10];
        final BirthRangePopwindow birthPopwindow = new BirthRangePopwindow(this);

        Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The popup starts on day "1" of this month
        // and ends today.
        int month = cal.get(Calendar.MONTH) + 1;

        final int endYear = cal.get(Calendar.YEAR);
        final int endMonth = cal.get(Calendar.MONTH) + 1;
        final int endDay = cal.get(Calendar.DAY_OF_MONTH);

        birthPopwindow.setDate(year + "", month + "", "1",
                endYear + "", endMonth + "",endDay + "");
        birthPopwindow.showAtLocation(layout, Gravity.CENTER_HORIZONTAL, 0, 0);
        birthPopwindow.setBirthdayListener(new BirthRangePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day,
                                String endYear, String endMonth, String endDay, String categoryData) {
                // Parts are joined with "-" and have spaces removed before parsing. The lenient
                // numeric parse accepts single-digit months and days.
                String data = year + "-" + month + "-" + day;
                String end_data = endYear + "-" + endMonth + "-" + endDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    bt = sdf.parse(data.replaceAll(" ",""));
                    et = sdf.parse(end_data.replaceAll(" ",""));
                    // Compares the strings as built, so choosing the same day for both ends is
                    // rejected before the order check.
                    if (TextUtils.equals(data,end_data)) {
                        toast("开始时间和结束时间不能重复");
                    } else if (bt.after(et)){
                        toast("开始时间不能大于结束时间");
                    }else{
                        // Invalid ranges return before this branch and leave the popup open. Valid
                        // ranges reach all three fragments, whichever tab is visible.
                        String starDay = (year + "." + month + "." + day).replaceAll(" ","");
                        String endDate = (endYear + "." + endMonth + "." + endDay).replaceAll(" ","");
                        todayFragment.setThreeData(starDay,endDate,categoryData);
                        weekFragment.setThreeData(starDay,endDate,categoryData);
                        monthFragment.setThreeData(starDay,endDate,categoryData);
                        birthPopwindow.dismiss();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        return  range;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen jumps back to the tab named in the
        // intent.
        if(viewPager != null && position != -1){
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * ViewPage适配器
     */
    class ViewPageAdapter extends FragmentPagerAdapter {
        private List<String> title;
        private List<BaseFragment> fragments;

        public ViewPageAdapter(FragmentManager fm, List<String> title, List<BaseFragment> fragments) {
            super(fm);
            this.title = title;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
