/*
 * Shows a paged list of customers for a date range and type id, for either the birthday or the
 * store-stay view. setBirthOrStore supplies the page id sent with each request and the mode handed
 * to each row. setThreeData stores a range and reloads if the view exists. onCreate builds the
 * view and loads the first page from whatever range is stored. Refresh reloads from page 0 and
 * scroll-to-end appends the next page, both reusing the stored range. A loading dialog covers each
 * request.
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

public class MonthFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    private BaseRecyclerView todayRecycler;
    private SmartRefreshLayout todayRefresh;
    private View monthView;
    private JSLoadingView loadingView;
    /**
     * Sent as ifdPageId and appended to the EncryptId input. It stays null until setBirthOrStore
     * runs, and string concatenation then adds the text "null".
     */
    private String typeData;
    /**
     * Passed unchanged to each TodayBirthBean row.
     */
    private String birthOrLongStore;
    private String[] range = {"", "", "0"}; // a range picked before the pager builds this tab is loaded in onCreate; refresh and later pages keep it

    private int page = 0;
    private int pageAdd = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        monthView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_log, null);
        init();
        initRecycler();
        // The first page loads here, so setBirthOrStore must already have been called for typeData
        // to be included.
        setMonthData(true, range[0], range[1], range[2], typeData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return monthView;
    }

    public void init() {
        todayRecycler = (BaseRecyclerView) monthView.findViewById(R.id.todayRecycler); // 生日
        todayRefresh = (SmartRefreshLayout) monthView.findViewById(R.id.todayRefresh);
        todayRefresh.setOnRefreshListener(this);
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        todayRecycler.setLayoutManager(layoutManager);
        todayRecycler.setOnScrollToEndListener(this);
    }


    public void setBirthOrStore(String data, String birthOrStore) {
        this.typeData = data;
        this.birthOrLongStore = birthOrStore;
    }

    public void setThreeData(String starttime, String endTime, String ifdTypeId) {
        page = 0;
        // All three values must be non-empty; otherwise the stored range and the list stay as they
        // are.
        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(ifdTypeId)) {
            range = new String[]{starttime, endTime, ifdTypeId};
            // todayRecycler is null until onCreate runs, so before that the range is only stored
            // and onCreate loads it.
            if (todayRecycler != null) setMonthData(true, starttime, endTime, ifdTypeId, typeData);
        }
    }


    //取出 日历上点的是 生日或者留店
    public void setMonthData(final boolean isClear, String startTime, String endTime, String ifdTypeId, String typeData) {
        // Detached so that further scroll-to-end events cannot stack requests. It is re-attached
        // after a non-empty page or a failure, and stays off when a page comes back empty.
        todayRecycler.setOnScrollToEndListener(null);
        loadingView.show();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID());
        hashMap.put("starttime", startTime);
        hashMap.put("endttime", endTime);
        hashMap.put("ifdTypeId", ifdTypeId);
        hashMap.put("PageIndex", page);
        hashMap.put("ifdPageId", typeData);
        hashMap.put("ifdTabId", "2");
        //如果是店长和美容经理
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            hashMap.put("cfdEmployeeId", "");
            hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID() + startTime + endTime + ifdTypeId + page + typeData + "2"));
        } else {
            hashMap.put("cfdEmployeeId", G.getUserID());
            hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID() + G.getUserID() + startTime + endTime + ifdTypeId + page + typeData + "2"));
        }
        GetNetData.Post(U.GETMEMBERBIRTH, hashMap, new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        loadingView.dismiss();
                        if (parse.typeIsJsonObject()) {
                            if (isClear) {
                                todayRecycler.clearBeans();
                            }
                            JSONObject jsonObject = parse.getJsonObject();
                            BirthEntity manageEntity = JZLoader.load(jsonObject, BirthEntity.class);
                            if (TextUtils.equals("1", manageEntity.Result)) {
                                if (manageEntity.data.size() > 0) {
                                    todayRecycler.setOnScrollToEndListener(MonthFragment.this);
                                    for (int i = 0; i < manageEntity.data.size(); i++) {
                                        todayRecycler.addBean(new TodayBirthBean(getContext(), manageEntity.data.get(i), birthOrLongStore));
                                    }
                                }

                                // Checks the whole list, not just this page. The empty placeholder
                                // appears only when nothing is shown at all, so an empty later
                                // page simply stops paging without adding a placeholder.
                                if (todayRecycler.getCount() <= 0) {
                                    todayRecycler.setOnScrollToEndListener(null);
                                    //页面无数据
                                    todayRecycler.addBean(new HomeEmpty(getContext()));
                                }
                                todayRecycler.notifyDataSetChanged();
                            } else {
                                toast(manageEntity.Msg);
                            }
                        }
                    }
                },
                new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError error) {
                        loadingView.dismiss();
                        todayRecycler.setOnScrollToEndListener(MonthFragment.this);
                    }
                });
    }


    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        setMonthData(true, range[0], range[1], range[2], typeData);
        // Called right after the request is sent, so the refresh indicator closes without waiting
        // for the reply.
        todayRefresh.finishRefresh();

    }

    //滑动到底部
    @Override
    public void onEnd(boolean canLoadMore) {
        // Moves the offset one step, for example from 0 to 10, and appends that page for the
        // stored range instead of clearing the list.
        page += pageAdd;
        setMonthData(false, range[0], range[1], range[2], typeData);
    }
}
