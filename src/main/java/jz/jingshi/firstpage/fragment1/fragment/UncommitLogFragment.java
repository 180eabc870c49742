/*
 * Loads the unsubmitted-log list from the server one offset-based page at a time and shows it in a
 * recycler with pull-to-refresh and scroll-to-end paging. onCreateView builds the view once,
 * resets the filter and loads the first page. setScreenData stores a new filter and reloads, while
 * onRefresh and onEnd reuse the stored fields. Every request goes through setUnCommitData, which
 * signs the parameters with an MD5 of their concatenation and fills the recycler in the response
 * callback. The page offset, the filter fields and the recycler are shared by all four entry
 * points.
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
import jz.jingshi.firstpage.fragment1.bean.UncommitLogBean;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//未交日志
public class UncommitLogFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    private BaseRecyclerView uncommitLogRecycler;
    private SmartRefreshLayout uncommitLogRefresh;

    /**
     * Kept across onCreateView calls, so the inflated layout and its rows are reused instead of
     * rebuilt.
     */
    private View uncommitLogView;

    private JSLoadingView loadingView;

    /**
     * An offset sent as PageIndex, not a page number: onEnd adds pageAdd, so it runs 0, 10, 20.
     */
    private int page = 0;
    private int pageAdd = 10;

    private String StartTime;
    private String EndTime;
    private String EmployeeName;
    private String ifdTypeId;
    private String ifdTypeId1;

    /**
     * Set once the view is built and cleared in onDestroy. isInit() reports it to callers.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views. init must run before initRecycler
        // because it looks up the recycler that initRecycler configures.
        if (uncommitLogView == null) {
            uncommitLogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_uncommit_log, null);
            init();
            initRecycler();
            initLoad();
            isInit = true;
        } else {
            // A View can have only one parent, so the reused view is detached from its old
            // container before it is returned to be added again.
            ViewGroup group = (ViewGroup) uncommitLogView.getParent();
            if (group != null) {
                group.removeView(uncommitLogView);
            }
        }

        // Filters and the offset go back to defaults each time the view is created, so a screen
        // filter does not outlive view re-creation.
        page = 0;
        StartTime = "";
        EndTime = "";
        EmployeeName = "";
        ifdTypeId = "0";
        ifdTypeId1 = "0";

        // The literal "0" equals the ifdTypeId just assigned, so this first load matches the reset
        // filter.
        setUnCommitData(true, "0", ifdTypeId1, StartTime, EndTime, EmployeeName);
        return uncommitLogView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    public void init() {
        uncommitLogRefresh = (SmartRefreshLayout) uncommitLogView.findViewById(R.id.uncommitLogRefresh);
        uncommitLogRefresh.setOnRefreshListener(this);
        uncommitLogRecycler = (BaseRecyclerView) uncommitLogView.findViewById(R.id.uncommitLogRecycler);
    }

    public void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        uncommitLogRecycler.setLayoutManager(linearLayoutManager);
        uncommitLogRecycler.setOnScrollToEndListener(this);
    }

    public void initLoad() {
        // Must exist before setUnCommitData runs, because that method shows it at once.
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    /**
     * 设置筛选后的数据
     *
     * @param starTime
     * @param endTime
     * @param ifdType
     * @param typeOfMedium
     * @param memberName
     */
    public void setScreenData(String starTime, String endTime, String ifdType, String typeOfMedium, String memberName) {
        page = 0;
        this.StartTime = starTime;
        this.EndTime = endTime;
        this.EmployeeName = memberName;
        this.ifdTypeId = ifdType;
        // An empty typeOfMedium is sent as "0". The other values are stored exactly as passed.
        this.ifdTypeId1 = TextUtils.isEmpty(typeOfMedium) ? "0" : typeOfMedium;
        setUnCommitData(true, this.ifdTypeId, this.ifdTypeId1, this.StartTime, this.EndTime, this.EmployeeName);
    }

    public void setUnCommitData(final boolean isClear, String ifdTypeId, String ifdTypeId1, String starttime, String endtime, String cfdMemberName) {
        // Scroll-to-end is detached while a request is in flight, so onEnd cannot fire again and
        // advance page twice. A success with non-empty data or a failure attaches it again.
        uncommitLogRecycler.setOnScrollToEndListener(null);
        loadingView.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ifdFendianId", G.getFenDianID());
        map.put("starttime", starttime);
        map.put("endtime", endtime);
        map.put("ifdTypeId", ifdTypeId);
        map.put("ifdTypeId1", ifdTypeId1);
        map.put("cfdMemberId", "");
        map.put("cfdMemberName", cfdMemberName);
        map.put("PageIndex", page);

        // Staff whose role string contains either title send an empty cfdEmployeeId and leave the
        // user id out of the hash. Anyone else sends their own id and puts it first in the hash.
        // Example: branch "A", empty dates and name, types "0" and "0", offset 10 hashes "A0010"
        // for a manager.
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            map.put("cfdEmployeeId", "");
            map.put("EncryptId", G.setMd5Data(G.getFenDianID() + starttime + endtime + ifdTypeId + ifdTypeId1 + cfdMemberName + page));
        } else {
            map.put("cfdEmployeeId", G.getUserID());
            map.put("EncryptId", G.setMd5Data(G.getUserID() + G.getFenDianID() + starttime + endtime + ifdTypeId + ifdTypeId1 + cfdMemberName + page));
        }

        GetNetData.Post(U.NOEMPLOYEEDUTYLIST, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                loadingView.dismiss();
                // For a response that is not a JSON object nothing changes, and scroll-to-end
                // stays detached.
                if (response.typeIsJsonObject()) {
                    // Clearing waits for the response, so the old rows stay visible while the
                    // request runs. With isClear set, they are cleared even when Result is not
                    // "1".
                    if (isClear) {
                        uncommitLogRecycler.clearBeans();
                    }
                    JSONObject object = response.getJsonObject();
                    HomeDataEntity entity = JZLoader.load(object, HomeDataEntity.class);
                    List<UncommitLogEntity> list = new ArrayList<>();
                    if (TextUtils.equals("1", entity.Result)) {
                        try {
                            // An empty data string means no rows: a placeholder is shown and
                            // paging stays off.
                            if (TextUtils.isEmpty(entity.data)) {
                                uncommitLogRecycler.addBean(new HomeEmpty(getContext()));
                                uncommitLogRecycler.setOnScrollToEndListener(null);
                            } else {
                                uncommitLogRecycler.setOnScrollToEndListener(UncommitLogFragment.this);
                                // The rows arrive as a JSON array encoded inside the data string,
                                // so they are parsed a second time here.
                                JSONArray array = new JSONArray(entity.data);
                                for (int i = 0; i < array.length(); i++) {
                                    UncommitLogEntity logEntity = JZLoader.load(array.getJSONObject(i), UncommitLogEntity.class);
                                    uncommitLogRecycler.addBean(new UncommitLogBean(getContext(), logEntity));
                                    list.add(logEntity);
                                }
                            }
                            // Catches an empty array such as "[]", where no row was added.
                            if (uncommitLogRecycler.getCount() <= 0) {
                                uncommitLogRecycler.setOnScrollToEndListener(null);
                                uncommitLogRecycler.addBean(new HomeEmpty(getContext()));
                            }
                            uncommitLogRecycler.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // Rows parsed before a bad element stay in the recycler, but
                            // notifyDataSetChanged is not reached.
                            e.printStackTrace();
                        }
                    } else {
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                loadingView.dismiss();
                // A failed request attaches paging again, so a later scroll to the end calls onEnd
                // once more.
                uncommitLogRecycler.setOnScrollToEndListener(UncommitLogFragment.this);
            }
        });
    }

    //下啦刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh keeps the stored filter. The spinner is finished at once rather than
        // when the response arrives.
        page = 0;
        setUnCommitData(true, ifdTypeId, ifdTypeId1, StartTime, EndTime, EmployeeName);
        uncommitLogRefresh.finishRefresh();
    }

    //上啦加载
    @Override
    public void onEnd(boolean isEnd) {
        // Example: after the first page the offset goes from 0 to 10.
        page = page + pageAdd;
        // Later pages reuse the stored filter.
        setUnCommitData(false, ifdTypeId, ifdTypeId1, StartTime, EndTime, EmployeeName);
    }

    public boolean isInit() {
        return isInit;
    }
}
