/*
 * Shows a ranking list taken from the Table3 part of a server reply, reloaded by pull-to-refresh
 * or when a caller passes a new work-type id. onCreate inflates the layout, binds views, creates
 * the loading dialog, sets up the recycler and then loads; getTotalRank must run after initload
 * because it shows loadingView. setTotalSwitchData stores switchId, which every later getTotalRank
 * sends, and reloads only while isInit is true. Each Table3 row becomes a list item, with a
 * placeholder when there are none.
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
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment1.fragment.bean.AyslysisTotalBean;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 下拉刷新
 * 员工分析当月排行三
 */

public class TotalRankingThreeFragment extends BaseFragment implements OnRefreshListener {

    private View totalRankThree;
    private SmartRefreshLayout ayalysisTotalRefresh;
    private BaseRecyclerView ayalysisTotalRecycler;
    /**
     * Sent as ifdWorkType; null or empty means "0".
     */
    private String switchId;
    /**
     * True from the end of onCreate to onDestroy; setTotalSwitchData reads it before reloading.
     */
    private boolean isInit = false;
    private JSLoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating in onCreate keeps one view for the fragment's life and makes
        // ayalysisTotalRecycler available before onCreateView.
        totalRankThree = LayoutInflater.from(getContext()).inflate(R.layout.fragment_total_ranking_three, null);
        init();
        initload();
        initRecycler();

        isInit = true;
        getTotalRank(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return totalRankThree;
    }

    /**
     * 初始化
     */
    public void init() {
        ayalysisTotalRecycler = (BaseRecyclerView) totalRankThree.findViewById(R.id.ayalysisTotalRecycler);
        ayalysisTotalRefresh = (SmartRefreshLayout) totalRankThree.findViewById(R.id.ayalysisTotalRefresh);
        ayalysisTotalRefresh.setOnRefreshListener(this);
    }

    public void initload() {
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    /**
     * 初始化列表
     */
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ayalysisTotalRecycler.setLayoutManager(layoutManager);
    }

    /**
     * 接收外部传来的indexid
     *
     * @param indexId
     */
    public void setTotalSwitchData(String indexId) {
        switchId = indexId;
        // Before onCreate the id is only stored, and the first load in onCreate picks it up. An
        // empty id is stored too but triggers no reload, and later loads then fall back to "0".
        if (isInit && !TextUtils.isEmpty(switchId)) {
            getTotalRank(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    /**
     * 员工分析当月排名三
     */
    public void getTotalRank(final boolean isClean) {
        // Every call in this class passes true for isClean, so each JSON reply replaces the whole
        // list.
        loadingView.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ifdFendianId", G.getFenDianID());
        // st collects the EncryptId input in the same order as the sent values: branch ID, then
        // the work type actually sent; e.g. switchId "2" gives the branch ID followed by "2".
        StringBuffer st = new StringBuffer(G.getFenDianID());
        if (TextUtils.isEmpty(switchId)) {
            map.put("ifdWorkType", "0");
            st.append("0");
        } else {
            map.put("ifdWorkType", switchId);
            st.append(switchId);
        }
        map.put("EncryptId", G.setMd5Data(st.toString()));

        GetNetData.Post(U.GETEMPLOYEEANALYSIS, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The refresh indicator is finished on every success reply, before the JSON check;
                // onRefresh also finishes it right after posting.
                ayalysisTotalRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    if (isClean) {
                        ayalysisTotalRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    AyalysisEntity ayalysisEntity = JZLoader.load(jsonObject, AyalysisEntity.class);
                    if (TextUtils.equals("1", ayalysisEntity.Result)) {
                        // Table3 is the only part of the reply used; an empty Table3 shows a
                        // single placeholder row.
                        if (ayalysisEntity.data.Table3.size() > 0) {
                            for (int i = 0; i < ayalysisEntity.data.Table3.size(); i++) {
                                ayalysisTotalRecycler.addBean(new AyslysisTotalBean(ayalysisEntity.data.Table3.get(i)));
                            }
                        } else {
                            ayalysisTotalRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        ayalysisTotalRecycler.notifyDataSetChanged();
                    } else {
                        toast(ayalysisEntity.Msg);
                    }
                    // On success the loading view is dismissed only when the response is a JSON
                    // object, after either branch.
                    loadingView.dismiss();
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // Failure keeps the existing rows and only shows a network-check toast.
                loadingView.dismiss();
                toast("请检查网络连接");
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
        getTotalRank(true);
        ayalysisTotalRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page label must match the one in onPause so the analytics library pairs the start
        // and end of the page view.
        MobclickAgent.onPageStart("员工分析-当月总业绩排名");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("员工分析-当月总业绩排名");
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
