/*
 * Shows store performance for one day and for a date range. onCreate binds the views, fills the
 * date labels, then requests the single-day figures and the range list. The day response fills
 * three totals and prepares tooltips from each row's description; the range response fills a
 * two-column grid of PerformRecyclerBean items. Date popups and pull-to-refresh send the same
 * requests again, with the label texts as parameters, so the labels also hold the current query.
 * Tapping one of the three total areas shows its tooltip and closes the other two through one
 * shared ToolTipsManager.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.dialog.ChangeDatePopwindow;
import jz.jingshi.firstpage.dialog.DateRangePopwindow;
import jz.jingshi.firstpage.fragment1.bean.PerformRecyclerBean;
import jz.jingshi.firstpage.fragment1.entity.PerformDayEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 门店业绩页面
 */
public class StorePerformeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private ImageView back;
    private ImageView ivArrowDown, ivArrowUp;
    private RelativeLayout storePerRl;
    /**
     * onRefresh reads these label texts back as request parameters, so whatever they display is
     * what gets sent.
     */
    private TextView storeDate, starDay, endDate;   //门店业绩日期;业绩范围开始、结束日期
    private Date bt;                                //选择日期开始时间
    private Date et;                                //选择日期结束时间
    private TextView hair_perform, beauty_perform, other_perform;
    private LinearLayout ll_storePerform;
    private RelativeLayout relayoutStore;
    private LinearLayout llMeifa, llMeirong, llOther;
    private BaseRecyclerView performRecycler;
    private LinearLayout llDate;

    private SmartRefreshLayout performeRefresh;
    private JSLoadingView loadingView;
    /**
     * Last successful day response; initPopToast reads the descriptions from its first three rows.
     */
    private PerformDayEntity dayEntity;

    /**
     * Tooltip builders for the three totals, created on the first successful day response and null
     * until then, which is why onClick checks them before showing.
     */
    ToolTip.Builder builder , builder1, builder2;
    /**
     * Shared so that showing one tooltip can find and close the others by their anchor views;
     * every grid item receives it as well.
     */
    ToolTipsManager mToolTipsManager = new ToolTipsManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_performe);
        setStatusBarColor(R.color.head_red);
        checkDeviceHasNavigationBar(this);
        init();
        initLoadingView();
        initRecyclerView();
        // Both requests start from the label texts set by init; the range call passes false
        // because the grid is still empty.
        getDayData(storeDate.getText().toString());
        getDayRangeData(starDay.getText().toString(), endDate.getText().toString(), false);
    }

    /**
     * 控件初始化
     */
    public void init() {
        back = (ImageView) findViewById(R.id.back);
        ivArrowDown = (ImageView) findViewById(R.id.ivArrowDown);
        ivArrowUp = (ImageView) findViewById(R.id.ivArrowUp);
        storePerRl = (RelativeLayout) findViewById(R.id.storePerRl);
        storeDate = (TextView) findViewById(R.id.storeDate);
        storeDate.setText(G.setDayDate());
        starDay = (TextView) findViewById(R.id.starDay);
        starDay.setText(G.setFirstDay());
        endDate = (TextView) findViewById(R.id.endDay);
        endDate.setText(G.setDayDateDot());
        hair_perform = (TextView) findViewById(R.id.hair_perform);
        beauty_perform = (TextView) findViewById(R.id.beauty_perform);
        other_perform = (TextView) findViewById(R.id.other_perform);
        ll_storePerform = (LinearLayout) findViewById(R.id.ll_storePerform);
        relayoutStore = (RelativeLayout) findViewById(R.id.relayoutStore);
        llMeifa = (LinearLayout)findViewById(R.id.llMeifa);
        llMeirong = (LinearLayout)findViewById(R.id.llMeirong);
        llOther = (LinearLayout)findViewById(R.id.llOther);
        llDate = (LinearLayout)findViewById(R.id.llDate);
        performRecycler = (BaseRecyclerView) findViewById(R.id.performRecycler);
        performeRefresh = (SmartRefreshLayout) findViewById(R.id.performeRefresh);

        performeRefresh.setOnRefreshListener(this);

        back.setOnClickListener(this);

        ll_storePerform.setOnClickListener(this);
        llDate.setOnClickListener(this);
        llMeifa.setOnClickListener(this);
        llMeirong.setOnClickListener(this);
        llOther.setOnClickListener(this);
    }

    public void initLoadingView() {
        loadingView = new JSLoadingView(this, "正在加载...", true);
    }


    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        // Two columns, so the range rows are laid out in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        performRecycler.setLayoutManager(gridLayoutManager);
    }

    /**
     * 获取门店当日业绩
     *
     * @param date 当前选择时间
     */
    public void getDayData(String date) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("starttime", date);
        // The request carries starttime, ifdFendianId and EncryptId; EncryptId comes from
        // G.setMd5Data applied to the date followed by the G.getFenDianID value, in that order.
        hashMap.put("ifdFendianId", G.getFenDianID());
        StringBuffer stringBuffer = new StringBuffer(date);
        stringBuffer.append(G.getFenDianID());
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.GETFENDIANDAY, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    dayEntity = JZLoader.load(jsonObject, PerformDayEntity.class);
                    // Result "1" means success; any other value shows Msg as a toast.
                    if (TextUtils.equals("1", dayEntity.Result)) {
                        // Rows 0, 1 and 2 go to the hair, beauty and other labels in that order,
                        // so a non-empty response is expected to carry all three; each meifa text
                        // is parsed as a double before formatting.
                        if (dayEntity.data.size() > 0) {
                            // Runs before the labels are set; builders that already exist keep
                            // their first descriptions, because initPopToast only fills null
                            // fields.
                            initPopToast();
                            hair_perform.setText(G.formatTwoDecimal(Double.parseDouble(dayEntity.data.get(0).meifa)) + "");
                            beauty_perform.setText(G.formatTwoDecimal(Double.parseDouble(dayEntity.data.get(1).meifa)) + "");
                            other_perform.setText(G.formatTwoDecimal(Double.parseDouble(dayEntity.data.get(2).meifa)) + "");
                        }
                    } else {
                        toast(dayEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            // A failed day request leaves the previous totals on screen.
            @Override
            public void failure(VolleyError err) {

            }
        });
    }

    /**
     * 获取门店日期范围内业绩
     * @param starttime 开始时间
     * @param endtime   结束时间
     * @param isClear   是否先清空列表
     */
    public void getDayRangeData(String starttime, String endtime, final boolean isClear) {
        // The loader is dismissed on every response and on a failure.
        loadingView.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("starttime", starttime);
        hashMap.put("endtime", endtime);
        hashMap.put("ifdFendianId", G.getFenDianID());
        StringBuffer stringBuffer = new StringBuffer(starttime);
        // EncryptId input is start, end and the G.getFenDianID value joined with no separators.
        stringBuffer.append(endtime).append(G.getFenDianID());
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.GETFENDIANDAYRANGE, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The refresh indicator and the loader close before the body is checked, so they
                // close even for a non-object or unsuccessful result.
                performeRefresh.finishRefresh();
                loadingView.dismiss();
                if (parse.typeIsJsonObject()) {
                    // The grid is cleared only once a JSON object arrives, so a response of
                    // another shape keeps the old rows; with isClear false the new rows are
                    // appended.
                    if (isClear) {
                        performRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    PerformDayEntity dayRangeEntity = JZLoader.load(jsonObject, PerformDayEntity.class);
                    if (TextUtils.equals("1", dayRangeEntity.Result)) {
                        if (dayRangeEntity.data.size() > 0) {
                            for (int i = 0; i < dayRangeEntity.data.size(); i++) {
                                // Each row becomes a grid item sharing mToolTipsManager and
                                // storePerRl, so tooltips from the grid and from the totals go
                                // through the same manager.
                                performRecycler.addBean(new PerformRecyclerBean(StorePerformeActivity.this, dayRangeEntity.data.get(i),mToolTipsManager,storePerRl));
                            }
                            performRecycler.notifyDataSetChanged();
                        }
                    } else {
                        toast(dayRangeEntity.Msg);
                    }

                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError err) {
                performeRefresh.finishRefresh();
                loadingView.dismiss();
                toast("请检查网络连接");
            }
        });
    }

    /**
     * 初始化弹出提示框
     */
    public void initPopToast(){
        // Each builder is made once, anchored on its total label inside relayoutStore and placed
        // below it; the outer two are aligned left and right, and the middle one keeps the default
        // alignment.
        if (builder==null){
            builder = new ToolTip.Builder(this, hair_perform, relayoutStore, dayEntity.data.get(0).cfdDesc, ToolTip.POSITION_BELOW);
            builder.setAlign(ToolTip.ALIGN_LEFT);
            builder.setBackgroundColor(getResources().getColor(R.color.white));
            builder.setTextColor(getResources().getColor(R.color.black));
        }
        if (builder1==null){
            builder1 = new ToolTip.Builder(this, beauty_perform, relayoutStore, dayEntity.data.get(1).cfdDesc, ToolTip.POSITION_BELOW);
            builder1.setBackgroundColor(getResources().getColor(R.color.white));
            builder1.setTextColor(getResources().getColor(R.color.black));
        }
        if (builder2==null){
            builder2 = new ToolTip.Builder(this, other_perform, relayoutStore, dayEntity.data.get(2).cfdDesc, ToolTip.POSITION_BELOW);
            builder2.setAlign(ToolTip.ALIGN_RIGHT);
            builder2.setBackgroundColor(getResources().getColor(R.color.white));
            builder2.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_storePerform:// 门店业绩切换
                // The arrow turns up while the day picker is open; both the pick listener and the
                // dismiss listener turn it back down.
                ivArrowDown.setVisibility(View.GONE);
                ivArrowUp.setVisibility(View.VISIBLE);
                selectDate();
                break;
            case R.id.llDate:
                selectDateRange();
                break;
            case R.id.llMeifa:// 美发
                // Shows the tapped total's tooltip, then closes the other two by their anchors,
                // leaving only this one of the three open.
                if (builder != null) mToolTipsManager.show(builder.build());
                mToolTipsManager.findAndDismiss(beauty_perform);
                mToolTipsManager.findAndDismiss(other_perform);
                break;
            case R.id.llMeirong:// 美容
                if (builder1 != null) mToolTipsManager.show(builder1.build());
                mToolTipsManager.findAndDismiss(hair_perform);
                mToolTipsManager.findAndDismiss(other_perform);
                break;
            case R.id.llOther:// 其他
                if (builder2 != null) mToolTipsManager.show(builder2.build());
                mToolTipsManager.findAndDismiss(hair_perform);
                mToolTipsManager.findAndDismiss(beauty_perform);
                break;
        }
    }

    // 选择业绩日期范围对话框
    private String[] selectDateRange() {
        final String[] str = new String[10];
        final DateRangePopwindow rangePopwindow = new DateRangePopwindow(StorePerformeActivity.this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Preset from day 1 of the current month to today; Calendar.MONTH is zero-based, hence the
        // +1.
        rangePopwindow.setDate(year + "", month + "", "1", endYear + "", endMonth + "", endDay + "");
        rangePopwindow.showAtLocation(starDay, Gravity.CENTER_HORIZONTAL, 0, 0);
        rangePopwindow.setBirthdayListener(new DateRangePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {

                final String data = year + "-" + month + "-" + day;
                final String end_data = endYear + "-" + endMonth + "-" + endDay;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    bt = sdf.parse(data.replaceAll(" ", ""));
                    et = sdf.parse(end_data.replaceAll(" ", ""));
                    // 如果开始时间大于结束时间
                    if (bt.after(et)) {
                        toast("开始时间不能大于结束时间");
                    } else {
                        //给设置开始时间和结束时间
                        starDay.setText((year + "." + month + "." + day).replaceAll(" ", ""));
                        endDate.setText((endYear + "." + endMonth + "." + endDay).replaceAll(" ", ""));
                        // true clears the grid, so the new range replaces the old rows instead of
                        // adding to them.
                        getDayRangeData(data, end_data, true);
                        rangePopwindow.dismiss();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        return str;
    }

    //选择日期对话框
    private String[] selectDate() {
        final String[] str = new String[10];
        ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(StorePerformeActivity.this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mChangeBirthDialog.setDate(year + "", month + "", day + "");
        mChangeBirthDialog.showAtLocation(starDay, Gravity.CENTER_HORIZONTAL, 0, 0);
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                StringBuilder sb = new StringBuilder();
                // Each picker string drops its last character before the parts are joined with
                // dashes; a five-character year value keeps its first four characters, and an
                // empty value would make substring(0, -1) throw.
                sb.append(year.substring(0, year.length() - 1));
                sb.append("-").append(month.substring(0, month.length() - 1)).append("-").append(day.substring(0, day.length() - 1));
                storeDate.setText(sb.toString());
                // Only the day figures are fetched again; the range grid is left as it is.
                getDayData(sb.toString());
                ivArrowDown.setVisibility(View.VISIBLE);
                ivArrowUp.setVisibility(View.GONE);
            }
        });

        // Turns the arrow back down when the popup closes without a pick.
        mChangeBirthDialog.setOnBirthDismissListener(new ChangeDatePopwindow.OnBirthDismissListener() {
            @Override
            public void onClick() {
                ivArrowDown.setVisibility(View.VISIBLE);
                ivArrowUp.setVisibility(View.GONE);
            }
        });
        return str;
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the analytics library records this screen's session.
        MobclickAgent.onResume(this);
    }

    //友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Sends both requests again from the current label texts; true replaces the grid rows
        // instead of appending to them.
        getDayData(storeDate.getText().toString());
        getDayRangeData(starDay.getText().toString(), endDate.getText().toString(), true);
        performeRefresh.finishRefresh();
    }
}
