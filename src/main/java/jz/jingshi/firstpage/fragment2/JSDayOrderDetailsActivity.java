/*
 * Shows one day's orders as a paged list under a header with order count, date and commission, all
 * of which arrive in the intent's "_map" extra. onCreate reads that extra, wires the list and
 * pull-to-refresh, then loads page 0. Scrolling to the end advances page and appends rows, while
 * pulling resets page and clears them. The page counter, the scroll listener and the loading view
 * are shared between loadOrders and its two callbacks. Store data and employee data differ only in
 * the employee id that is sent and signed.
 */
package jz.jingshi.firstpage.fragment2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.entity.HomeDataEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.firstpage.fragment2.bean.DayOrderBean;
import jz.jingshi.firstpage.fragment2.bean.DayOrderHeadBean;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView+DayOrderBean
 */
public class JSDayOrderDetailsActivity extends BaseActivity implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    /**
     * Compared against "门店数据" in loadOrders: that value sends an empty EmpID and leaves the
     * employee id out of the signed string, and any other value sends empId.
     */
    private String STOREEMPID;
    private String dateTimes;

    private String number;

    private String empId;//账号ID
    /**
     * Read by unboxing the map's Brokage entry, so the extra must hold a Double under that key; it
     * is only handed to the header bean.
     */
    private double brokage;
    private BaseRecyclerView formMonth;//订单列表
    private SmartRefreshLayout dayRefresh;//下拉刷新

    /**
     * Sent as PageIndex and moved in steps of pageadd, so successive requests send 0, 10, 20 and
     * so on rather than 0, 1, 2.
     */
    private int page = 0;
    private int pageadd = 10;
    /**
     * Rebuilt on every load to form the string that is hashed into EncryptId.
     */
    private StringBuffer s;
    /**
     * Replaced by a new list for each page, so index i in the loop always points at the item just
     * added.
     */
    private List<ItemService> itemServiceList;

    JSLoadingView loadingView;//加载
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        // getHeadData must run before loadOrders because the request and its signature use
        // dateTimes and empId, and init must run first because loadOrders shows loadingView.
        init();
        getHeadData();
        initRecycle();
        loadOrders(true);
    }
    public void init() {
        //控件ID
        formMonth = (BaseRecyclerView) findViewById(R.id.formMonth);
        //刷新
        dayRefresh = (SmartRefreshLayout) findViewById(R.id.dayRefresh);
        dayRefresh.setOnRefreshListener(this);
        //加载
        loadingView = new JSLoadingView(this, "正在加载...", true);
    }

    public void initRecycle(){
        //头部销售员数据、线形列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        formMonth.setLayoutManager(linearLayoutManager);
        formMonth.setOnScrollToEndListener(this);

    }

    /**
     * 头部传递过来的数据
     * Brokage(提成）、DateTimes(时间）、Number（单量）、empId（员工ID）、STOREEMPID(标识门店数据/员工数据）
     */
    public void getHeadData(){
        // A missing "_map" extra or a missing Brokage key throws here; the String keys only come
        // back null.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent()
                .getSerializableExtra("_map");
        brokage = (double) hashMap.get("Brokage");
        dateTimes = (String) hashMap.get("DateTimes");
        number = (String) hashMap.get("Number");

        empId = (String) hashMap.get("empId");
        STOREEMPID = (String) hashMap.get("STOREEMPID");

    }

    /**
     * 接口：GETBUSLISTBYDATE(获取订单列表)
     * 参数：EmpID(员工ID{员工数据必传}）、YearMonthDay（创建时间）、ifdFendianId(分店Id
     *PageIndex(分页索引)、EncryptId(加密因子{员工数据：员工id+开单时间+ifdFendianId+分页索引
     * 、门店数据：开单时间+ifdFendianId+分页索引}
     */
    public void loadOrders(final boolean isClear){
        loadingView.show();
        // Detached while a request is in flight so scrolling to the end cannot fire a second load
        // for the same page. It is re-attached when a non-empty page arrives or a next page fails.
        formMonth.setOnScrollToEndListener(null);
        HashMap<String ,Object> hashMap=new HashMap<>();

        // The signed string is empId (employee data only) followed by date, branch id and page:
        // for example store data with page 10 hashes the date, then the branch id, then "10".
        if(TextUtils.equals(STOREEMPID,"门店数据")){

            hashMap.put("EmpID","");
            s = new StringBuffer("");

        }else{
            hashMap.put("EmpID",empId);
            s = new StringBuffer(empId);
        }

        hashMap.put("YearMonthDay", dateTimes);
        hashMap.put("ifdFendianId", G.getFenDianID());
        hashMap.put("PageIndex", page);

        s.append(dateTimes).append(G.getFenDianID()).append(page);
        hashMap.put("EncryptId", G.setMd5Data(s.toString()));
        GetNetData.Post(U.GETBUSLISTBYDATE, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The pull indicator and loading view are closed before any check, so neither
                // stays up whatever the body holds.
                dayRefresh.finishRefresh();
                loadingView.dismiss();
                if (parse.typeIsJsonObject()) {
                    //下拉刷新是清空数据
                    if (isClear) {
                        // Rows are cleared only once a JSON object has arrived, so a failed
                        // refresh keeps the old rows on screen.
                        formMonth.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    HomeDataEntity homeDataEntity = JZLoader.load(jsonObject, HomeDataEntity.class);
                    if (homeDataEntity.Result.equals(T.SUCCESS + "")) {
                        // The header is added only when none exists, so later pages and refreshes
                        // do not stack a second one.
                        if (formMonth.getHeadersCount() <= 0) {
                            formMonth.addHeader(new DayOrderHeadBean(number, dateTimes,brokage));
                        }

                        try {
                            // An empty data string skips parsing and notifyDataSetChanged, and the
                            // scroll listener stays detached.
                            if(!TextUtils.isEmpty(homeDataEntity.data)){
                                JSONArray js = new JSONArray(homeDataEntity.data);
                                itemServiceList = new ArrayList<>();
                                if (js.length() > 0) {
                                    // Re-attached only when this page has rows, so the next scroll
                                    // to the end may ask for the following page.
                                    formMonth.setOnScrollToEndListener(JSDayOrderDetailsActivity.this);
                                    for (int i = 0; i < js.length(); i++) {

                                        ItemService item = JZLoader.load(js.getJSONObject(i), ItemService.class);
                                        itemServiceList.add(item);

                                        formMonth.addBean(new DayOrderBean(JSDayOrderDetailsActivity.this, itemServiceList.get(i)));

                                    }
                                }

                                // Tested on the whole list rather than this page: an empty later
                                // page gives no toast, and because the listener was detached when
                                // the request started, paging simply stops there.
                                if (formMonth.getCount() <= 0) {
                                    formMonth.setOnScrollToEndListener(null);
                                    toast("没有数据了");
                                }

                                formMonth.notifyDataSetChanged();
                            }


                        }  catch (JSONException e) {
                            // A parse error is only logged; rows added before it stay, but
                            // notifyDataSetChanged is not reached.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success Result shows the server's Msg, and the scroll listener
                        // remains detached.
                        toast(homeDataEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                dayRefresh.finishRefresh();
                loadingView.dismiss();
                // A failed next page is asked again on the next scroll to the end; after a failed
                // first load or refresh a pull loads again.
                if (page > 0) {
                    // Example: a failed request for page 20 steps back to 10, so the next scroll
                    // to the end asks for 20 again.
                    page -= pageadd;
                    formMonth.setOnScrollToEndListener(JSDayOrderDetailsActivity.this);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 before loading with isClear makes a pull replace the list with the first
        // page.
        page=0;
        loadOrders(true);
        // Called right after the request starts, so the pull indicator closes at once and
        // loadingView shows progress instead.
        dayRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause under the same page name.
        MobclickAgent.onPageStart("订单明细");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单明细");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEnd(boolean clamped) {
        // The clamped flag is ignored; each scroll to the end moves one step of pageadd and
        // appends without clearing.
        page+=pageadd;
        loadOrders(false);
    }
}
