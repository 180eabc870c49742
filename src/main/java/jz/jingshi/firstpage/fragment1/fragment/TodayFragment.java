/*
 * Shows a paged list fetched by date range and type, with pull-to-refresh, load-on-scroll and a
 * loading dialog. A caller sets typeData and birthOrLongStore through setBirthOrStore, onCreate
 * then fires the first load, and setThreeData later swaps the date range and type. setThreeData,
 * onRefresh and onEnd all call setTodayData with the range array and page, which together are the
 * shared state. The scroll-to-end listener is removed before each request and restored by its
 * callbacks.
 */
package jz.jingshi.firstpage.fragment1.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment1.bean.TodayBirthBean;
import jz.jingshi.firstpage.fragment1.entity.BirthEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 会员生辰列表
 */

public class TodayFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private View todayView;
    /**
     * Sent as ifdPageId and in the EncryptId input; it must be set by setBirthOrStore before
     * onCreate, or the first request carries null here.
     */
    private String typeData;
    private BaseRecyclerView todayRecycler;
    private SmartRefreshLayout todayRefresh;
    /**
     * Handed unchanged to every row bean when a reply is rendered, so a later setBirthOrStore
     * affects only rows added afterwards.
     */
    private String birthOrLongStore;
    /**
     * Row offset sent as PageIndex: 0, 10, 20 as onEnd adds pageAdd, reset to 0 by setThreeData
     * and onRefresh.
     */
    private int page = 0;
    private int pageAdd = 10;
    private JSLoadingView loadingView;
    private String[] range = {"", "", "0"}; // the filter of setThreeData, kept for refresh and later pages

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todayView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_log, null);
        init();
        initRecycler();
        // These literals equal the initial range, so a refresh before any setThreeData repeats
        // this same request.
        setTodayData(true, "", "", "0", typeData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return todayView;
    }

    /**
     * 初始化
     */
    public void init() {
        todayRecycler = (BaseRecyclerView) todayView.findViewById(R.id.todayRecycler);
        todayRefresh = (SmartRefreshLayout) todayView.findViewById(R.id.todayRefresh);
        todayRefresh.setOnRefreshListener(this);
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    /**
     * 初始化列表
     */
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        todayRecycler.setLayoutManager(layoutManager);
        todayRecycler.setOnScrollToEndListener(this);
    }

    /**
     * 供外接调用
     *
     * @param type
     * @param birthOrStore
     */

    public void setBirthOrStore(String type, String birthOrStore) {
        typeData = type;
        birthOrLongStore = birthOrStore;

    }

    /**
     * 供外接调用
     * 今日生辰获取不同数据
     *
     * @param startTime
     * @param endTime
     * @param ifdTypeId
     */
    public void setThreeData(String startTime, String endTime, String ifdTypeId) {
        page = 0;
        // All three values must be non-empty to load; otherwise page is still reset to 0 but range
        // and the list stay as they were, e.g. setThreeData("", "", "0") sends nothing.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(ifdTypeId)) {
            range = new String[]{startTime, endTime, ifdTypeId};
            setTodayData(true, startTime, endTime, ifdTypeId, typeData);
        }
    }


    /**
     * 获取列表数据
     */
    public void setTodayData(final boolean isClear, String startTime, String endTime, String ifdTypeId, String typeData) {
        // The listener is detached while loading so scrolling cannot request another page. It is
        // reattached when rows arrive or the request fails.
        todayRecycler.setOnScrollToEndListener(null);
        // Shown for every request, including scroll appends; both the success and failure
        // callbacks dismiss it.
        loadingView.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ifdFendianId", G.getFenDianID());
        map.put("starttime", startTime);
        // The key is sent as spelled here.
        map.put("endttime", endTime);
        map.put("ifdTypeId", ifdTypeId);
        map.put("PageIndex", page);
        map.put("ifdPageId", typeData);
        map.put("ifdTabId", "0");
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            map.put("cfdEmployeeId", "");
            // The trailing "0" in the EncryptId input mirrors ifdTabId. The values run branch ID,
            // start, end, type, page, typeData, and non-managers have their user ID inserted after
            // the branch ID.
            map.put("EncryptId", G.setMd5Data(G.getFenDianID() + startTime + endTime + ifdTypeId + page + typeData + "0"));
        } else {
            map.put("cfdEmployeeId", G.getUserID());
            map.put("EncryptId", G.setMd5Data(G.getFenDianID() + G.getUserID() + startTime + endTime + ifdTypeId + page + typeData + "0"));
        }

        GetNetData.Post(U.GETMEMBERBIRTH, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                loadingView.dismiss();
                if (parse.typeIsJsonObject()) {
                    // The list is cleared only on a JSON object reply, so failures keep the old
                    // rows; a non-JSON reply also leaves scrolling detached.
                    if (isClear) {
                        todayRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    BirthEntity manageEntity = JZLoader.load(jsonObject, BirthEntity.class);
                    if (TextUtils.equals("1", manageEntity.Result)) {
                        if (manageEntity.data.size() > 0) {
                            todayRecycler.setOnScrollToEndListener(TodayFragment.this);
                            for (int i = 0; i < manageEntity.data.size(); i++) {
                                todayRecycler.addBean(new TodayBirthBean(getContext(), manageEntity.data.get(i), birthOrLongStore));
                            }
                        }
                        // A first load with no rows gets the placeholder and no scroll listener.
                        // An empty appended page adds nothing, and because the listener stays off,
                        // paging ends until a refresh or setThreeData.
                        if (todayRecycler.getCount() <= 0) {
                            todayRecycler.setOnScrollToEndListener(null);
                            todayRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        todayRecycler.notifyDataSetChanged();
                    } else {
                        toast(manageEntity.Msg);
                    }
                }
            }

        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                loadingView.dismiss();
                // Reattaching lets the user scroll to the end again to trigger another request.
                todayRecycler.setOnScrollToEndListener(TodayFragment.this);
            }
        });

    }

    /**
     * 刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        // Refresh keeps the values set by setThreeData.
        setTodayData(true, range[0], range[1], range[2], typeData);
        // Called straight after posting, so the pull indicator closes without waiting for the
        // reply; the loading dialog covers the wait.
        todayRefresh.finishRefresh();
    }

    /**
     * 加载
     *
     * @param isFinished
     */
    @Override
    public void onEnd(boolean isFinished) {
        // Appends without clearing, using the stored range; e.g. the third scroll to the end sends
        // PageIndex 30.
        page = page + pageAdd;
        setTodayData(false, range[0], range[1], range[2], typeData);
    }
}
