/*
 * Shows recent birthdays in three tabbed pages (today, within a week, within a month) through a
 * ViewPager and a TabLayout. onCreate binds the views, reads an optional starting tab from the
 * launching intent, then builds the pager; onResume later jumps to that tab. The three fragments
 * live in fields shared by the pager setup and the filter popup, so a range chosen in the popup
 * reaches all three at once. Page changes call showView on the visible fragment and hideView on
 * the others.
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

/**
 * 近期生日页面
 */
public class RecentBirthdayActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TabLayout layout;
    private ViewPager viewPager;
    private ImageView back;
    /**
     * Stays true until the first onPageScrolled callback, which arrives once the pager lays out
     * its first page; that call shows the starting page and clears the flag, so later scroll
     * callbacks do nothing.
     */
    private boolean tags = true;
    private ImageView ivSelect;

    /**
     * Tab index taken from the intent's "_map" extra, or -1 when absent; onResume selects a tab
     * only when this is not -1.
     */
    private int  position;
    private Date bt;
    private Date et;
    /**
     * Validated range and category last sent to the fragments, each date joined with dashes and
     * stripped of spaces.
     */
    private String  starDay;
    private String endDate;
    private String category;

    /**
     * Created once and kept in fields so the filter callback updates the same instances the pager
     * displays; after a recreation createView takes the ones the fragment manager restored.
     */
    private TodayFragment todayFragment =new TodayFragment();
    private WeekFragment weekFragment = new WeekFragment();
    private MonthFragment monthFragment = new MonthFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_birthday);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        // Must run before onResume reads position; createView comes after init because it needs
        // viewPager and layout already bound.
        getIntentId();
        createView();
    }

    /**
     * 控件初始化
     */
    public void init() {
        layout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        back = (ImageView) findViewById(R.id.back);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        ivSelect.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * 生日详情创建
     */
    public void createView() {
        final List<BaseFragment> fragments = new ArrayList<>();
        // FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
        // hold, so the restored instances must replace the field copies or the filter would update
        // fragments that are never shown.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TodayFragment) todayFragment = (TodayFragment) f;
            if (f instanceof WeekFragment) weekFragment = (WeekFragment) f;
            if (f instanceof MonthFragment) monthFragment = (MonthFragment) f;
        }

        // Insertion order fixes the tab order and must match the title list below: index 0 today,
        // 1 week, 2 month.
        fragments.add(todayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        todayFragment.setBirthOrStore ("0","近期生日");
        weekFragment.setBirthOrStore("0","近期生日");
        monthFragment.setBirthOrStore("0","近期生日");

        List<String> title = new ArrayList<>();
        title.add("今天");
        title.add("一周内");
        title.add("一个月内");
        ViewPageAdapter viewPage = new ViewPageAdapter(getSupportFragmentManager(), title, fragments);
        viewPager.setAdapter(viewPage);
        // Tabs are built from getPageTitle, so the title and fragment lists must be the same
        // length.
        layout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tags){//在界面完全展示的时候展示数据
                    viewPageState(fragments, position);
                    tags = !tags;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Fires on swipes, on tab taps and on setCurrentItem from onResume, and each time
                // switches which fragment is shown.
                viewPageState(fragments,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取意图id
     */
    public void getIntentId(){
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // The cast assumes the value under "position" is an Integer; a null map or a map without
        // that key gives -1.
        if (hashMap!=null && hashMap.containsKey("position")){
            position = (Integer) hashMap.get("position");
        }else{
            position = -1;
        }
    }

    /**
     * viewpage显示和隐藏
     * @param fragments
     * @param position
     */
    public void viewPageState(List<BaseFragment> fragments,int position){
        // Example: position 1 calls showView on the week fragment and hideView on the today and
        // month fragments.
        for (int i=0;i<fragments.size();i++){
            if (position == i) {
                fragments.get(i).showView();
            }else{
                fragments.get(i).hideView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ivSelect:
                toast("近期生日删选");
                selectBirthRange();
                break;
        }
    }

    // 选择客户生日日期范围对话框
    private String[] selectBirthRange() {
        final String[] str = new String[10];
        final BirthRangePopwindow birthPopwindow = new BirthRangePopwindow(RecentBirthdayActivity.this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; the popup is preset from day 1 of the
        // current month to today, so opening it on the 15th gives start day 1 and end day 15.
        int month = calendar.get(Calendar.MONTH) + 1;
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        birthPopwindow.setDate(year + "", month + "", "1", endYear + "", endMonth + "", endDay + "");
        birthPopwindow.showAtLocation(layout, Gravity.CENTER_HORIZONTAL, 0, 0);
        birthPopwindow.setBirthdayListener(new BirthRangePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay,String categoryData) {

                final String data = year + "-" + month + "-" + day;
                final String end_data = endYear + "-" + endMonth + "-" + endDay;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Spaces are removed before parsing; SimpleDateFormat is lenient by default
                    // and also accepts a one-digit month or day.
                    bt = sdf.parse(data.replaceAll(" ", ""));
                    et = sdf.parse(end_data.replaceAll(" ", ""));
                    // 校验开始时间和结束时间
                    if (TextUtils.equals(data, end_data)) {
                        toast("开始时间和结束时间不能重复");
                    } else if (bt.after(et)) {
                        toast("开始时间不能大于结束时间");
                    } else {
                        //给设置开始时间和结束时间
                        starDay = (year + "-" + month + "-" + day).replaceAll(" ", "");
                        endDate = (endYear + "-" + endMonth + "-" + endDay).replaceAll(" ", "");
                        category =categoryData;

                        // All three fragments get the same range and category, whichever tab is
                        // visible; this is the only path that closes the popup.
                        todayFragment.setThreeData(starDay,endDate,category);
                        weekFragment.setThreeData(starDay,endDate,category);
                        monthFragment.setThreeData(starDay,endDate,category);
                        birthPopwindow.dismiss();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        return str;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen moves the pager
        // back to the requested tab.
        if (viewPager!=null&&position!=-1){
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Serves the shared fragment list and titles by index; FragmentPagerAdapter keeps created
     * pages in the fragment manager rather than rebuilding them.
     */
    class ViewPageAdapter extends FragmentPagerAdapter{
        private List<String> title;
        private List<BaseFragment> fragments;

        public ViewPageAdapter(FragmentManager fm , List<String> title ,List<BaseFragment> fragments) {
            super(fm);
            this.title = title;
            this.fragments =fragments;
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
