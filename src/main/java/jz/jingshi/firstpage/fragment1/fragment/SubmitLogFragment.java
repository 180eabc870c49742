/*
 * Shows a paged, filterable list of submitted work logs with pull-to-refresh and load-on-scroll.
 * onCreate builds the views and fires the first unfiltered load. setScreenData, onRefresh and
 * onEnd all call setCommitgData, which posts the stored filters plus a page offset and fills the
 * recycler from the reply. The filter fields and page are shared state: setScreenData and
 * onRefresh reset page to 0 and clear the list, while onEnd advances page and appends. The
 * scroll-to-end listener works as a lock that setCommitgData removes before posting and the reply
 * callbacks put back.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.entity.HomeDataEntity;
import jz.jingshi.firstpage.fragment1.bean.SubmitLogBean;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作日志列表
 */

public class SubmitLogFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private View submitLogView;
    private BaseRecyclerView todayRecycler;
    private SmartRefreshLayout todayRefresh;
    /**
     * Row offset sent as PageIndex, not a page number: it goes 0, 10, 20 as onEnd adds pageAdd,
     * and returns to 0 on refresh or new filters.
     */
    private int page = 0;
    private int pageAdd = 10;
    private String StartTime;
    private String EndTime;
    private String EmployeeName;
    private String TypeId;
    private String TypeId1;
    /**
     * True from the end of onCreate until onDestroy; isInit() reports it.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here rather than in onCreateView, so the recycler exists as soon as
        // onCreate returns, and onCreateView only hands back this same view each time.
        submitLogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_log, null);
        init();
        initRecycler();
        isInit = true;

        // The filters start empty, so the first load is unfiltered. onRefresh and onEnd reuse these
        // fields for every later load.
        StartTime = "";
        EndTime = "";
        EmployeeName = "";
        TypeId = "0";
        TypeId1 = "";
        setCommitgData(true, "0", "", StartTime, EndTime, EmployeeName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return submitLogView;
    }

    /**
     * 初始化
     */
    public void init() {
        todayRefresh = (SmartRefreshLayout) submitLogView.findViewById(R.id.todayRefresh);
        todayRefresh.setOnRefreshListener(this);
        todayRecycler = (BaseRecyclerView) submitLogView.findViewById(R.id.todayRecycler);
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
     * 供外部调用
     * 接收筛选信息，刷新列表
     *
     * @param startTime
     * @param endTime
     * @param filterTypeId
     * @param filterIfdTypeId1
     * @param employeeName
     */
    public void setScreenData(String startTime, String endTime, String filterTypeId, String filterIfdTypeId1, String employeeName) {
        // Needs onCreate to have run first, since setCommitgData uses todayRecycler. Resetting
        // page to 0 makes this filtered request start from the top, and the stored fields are what
        // onRefresh and onEnd send afterwards.
        page = 0;
        StartTime = startTime;
        EndTime = endTime;
        EmployeeName = employeeName;
        TypeId = filterTypeId;
        TypeId1 = filterIfdTypeId1;
        setCommitgData(true, TypeId, TypeId1, StartTime, EndTime, EmployeeName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    /**
     * 获取日志列表
     */
    public void setCommitgData(final boolean isClear, String filterTypeId, String ifdTypeId1, String starttime, String endtime, String employeeName) {
        // The listener is detached while the request is in flight so scrolling cannot start a
        // second page request. It is reattached when a response brings rows or the request fails.
        todayRecycler.setOnScrollToEndListener(null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID());
        hashMap.put("starttime", starttime);
        hashMap.put("endtime", endtime);
        hashMap.put("ifdTypeId", filterTypeId);
        hashMap.put("ifdTypeId1", ifdTypeId1);
        hashMap.put("cfdMemberId", "");
        hashMap.put("cfdMemberName", employeeName);
        hashMap.put("PageIndex", page);
        //店长或美容经理登录时不限定员工
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            hashMap.put("cfdEmployeeId", "");
            // The EncryptId input is the request values concatenated in a fixed order, with page
            // appended as a number; for other users the employee ID is put in front, matching the
            // cfdEmployeeId they send.
            hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID() + starttime + endtime + filterTypeId + ifdTypeId1 + employeeName + page));
        } else {
            hashMap.put("cfdEmployeeId", G.getUserID());
            hashMap.put("EncryptId", G.setMd5Data(G.getUserID() + G.getFenDianID() + starttime + endtime + filterTypeId + ifdTypeId1 + employeeName + page));
        }

        GetNetData.Post(U.EMPLOYEEDUTYLIST, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    // Clearing happens only once a JSON object reply arrives, so a failed or
                    // non-JSON reply leaves the old rows on screen; a non-JSON reply also leaves
                    // the scroll listener detached.
                    if (isClear) {
                        todayRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    HomeDataEntity homeDataEntity = JZLoader.load(jsonObject, HomeDataEntity.class);
                    List<UncommitLogEntity> list = new ArrayList<UncommitLogEntity>();
                    if (TextUtils.equals("1", homeDataEntity.Result)) {
                        try {
                            if (TextUtils.isEmpty(homeDataEntity.data)) {
                                // An empty data string means no more rows, so the listener stays
                                // off and later scrolling requests nothing until a refresh or new
                                // filter.
                                todayRecycler.setOnScrollToEndListener(null);
                            } else {
                                todayRecycler.setOnScrollToEndListener(SubmitLogFragment.this);
                                JSONArray jsonArray = new JSONArray(homeDataEntity.data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    UncommitLogEntity uncommitLogEntity = JZLoader.load(item, UncommitLogEntity.class);
                                    todayRecycler.addBean(new SubmitLogBean(getContext(), uncommitLogEntity));
                                    list.add(uncommitLogEntity);
                                }
                            }
                            // The placeholder row is added only when the list is still empty after
                            // this reply, for example a first page with no rows; an empty later
                            // page keeps the loaded rows and adds no placeholder.
                            if (todayRecycler.getCount() <= 0) {
                                todayRecycler.setOnScrollToEndListener(null);
                                todayRecycler.addBean(new HomeEmpty(getContext()));
                            }

                            todayRecycler.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        todayRecycler.notifyDataSetChanged();
                    } else {
                        // A Result other than "1" shows the server's Msg and leaves the scroll
                        // listener detached.
                        toast(homeDataEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // On a network failure the rows are kept and the listener is reattached, so
                // scrolling to the end can trigger another load.
                todayRecycler.setOnScrollToEndListener(SubmitLogFragment.this);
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
        // Pull to refresh loads the first page with the stored filters.
        setCommitgData(true, TypeId, TypeId1, StartTime, EndTime, EmployeeName);
        // finishRefresh runs right after the request is posted, so the refresh indicator closes
        // before the reply arrives.
        todayRefresh.finishRefresh();
    }


    /**
     * 加载
     *
     * @param isFInished
     */
    @Override
    public void onEnd(boolean isFInished) {
        // Example: after two scrolls to the end from a fresh load, page is 20 and the request
        // sends PageIndex 20 and appends without clearing.
        page = page + pageAdd;
        setCommitgData(false, TypeId, TypeId1, StartTime, EndTime, EmployeeName);
    }

    /**
     * 返回是否已初始化
     *
     * @return
     */
    public boolean isInit() {
        return isInit;
    }
}
