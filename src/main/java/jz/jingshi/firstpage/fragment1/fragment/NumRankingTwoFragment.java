/*
 * Shows a second monthly employee ranking, taken from Table2 of the same employee-analysis
 * request, for the current branch and an optional work-type filter. onCreate builds the views,
 * list and loading dialog, then requests once. setTwoSwitchData swaps the filter and reloads after
 * creation, and pull-to-refresh reloads with clearing. Each request shows the dialog, posts the
 * branch and work type, and on success refills the list from Table2 or adds an empty placeholder.
 * onResume and onPause report this page to Umeng analytics.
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
import jz.jingshi.firstpage.fragment1.fragment.bean.AyslysisTwoBean;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class NumRankingTwoFragment extends BaseFragment implements OnRefreshListener {
    private View rankTwo;
    private BaseRecyclerView ayalysisTwoRecycler;
    private SmartRefreshLayout ayalysisTwoRefresh;
    private boolean isInit = false;
    private JSLoadingView loadingView;
    /**
     * Work-type filter for the request. Null or empty falls back to "0".
     */
    private String switchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankTwo = LayoutInflater.from(getContext()).inflate(R.layout.fragment_num_ranking_two,null);
        init();
        initRecycler();
        // The dialog must exist before getTwoRank runs, because the request begins with
        // loadingView.show().
        initload();
        isInit = true;
        getTwoRank(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rankTwo;
    }

    public void init(){
        ayalysisTwoRecycler = (BaseRecyclerView) rankTwo.findViewById(R.id.ayalysisTwoRecycler);
        ayalysisTwoRefresh = (SmartRefreshLayout) rankTwo.findViewById(R.id.ayalysisTwoRefresh);
        ayalysisTwoRefresh.setOnRefreshListener(this);
    }

    public void initload(){
        loadingView = new JSLoadingView(getContext(),"正在加载...",true);
    }

    public void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ayalysisTwoRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Stores the id even before onCreate, so the first request uses it. It reloads only when the
     * views exist and the id is not empty.
     */
    public void setTwoSwitchData(String dataId){
        switchId = dataId;
        if (isInit && !TextUtils.isEmpty(switchId)){
            getTwoRank(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    /**
     * 请求
     * @param isClear
     */
    public void getTwoRank(final boolean isClear){
        // Dismissed when the success callback receives a JSON object or the request fails.
        loadingView.show();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID());  //分店ID
        // EncryptId is derived from the branch ID plus the same work-type value sent as
        // ifdWorkType ("0" when no filter is set). It must change whenever those values change.
        StringBuffer st = new StringBuffer(G.getFenDianID());
        if(TextUtils.isEmpty(switchId)) {
            hashMap.put("ifdWorkType","0");  //工种id
            st.append("0");
        }else{
            hashMap.put("ifdWorkType",switchId);  //工种id
            st.append(switchId);
        }
        hashMap.put("EncryptId",G.setMd5Data(st.toString()));

        GetNetData.Post(U.GETEMPLOYEEANALYSIS, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Closes the refresh indicator for any reply, whether or not it is a JSON object.
                ayalysisTwoRefresh.finishRefresh();
                if (parse.typeIsJsonObject()){
                    if (isClear){
                        ayalysisTwoRecycler.clearBeans();
                    }

                    JSONObject jsonObject = parse.getJsonObject();
                    AyalysisEntity ayalysisEntity = JZLoader.load(jsonObject, AyalysisEntity.class);
                    if(TextUtils.equals("1",ayalysisEntity.Result)) {
                        // Only Table2 is used here. No rows gives a single HomeEmpty placeholder.
                        if (ayalysisEntity.data.Table2.size() > 0){
                            for (int i = 0; i< ayalysisEntity.data.Table2.size(); i++) {
                                ayalysisTwoRecycler.addBean(new AyslysisTwoBean(ayalysisEntity.data.Table2.get(i)));
                            }
                        }else{
                            ayalysisTwoRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        ayalysisTwoRecycler.notifyDataSetChanged();
                    }else{
                        toast(ayalysisEntity.Msg);
                    }

                    loadingView.dismiss();
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                loadingView.dismiss();
                // The failure path keeps the current rows and only reports the network error.
                toast("请检查网络连接");
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getTwoRank(true);
        // The indicator closes immediately after the request is posted, not when the reply
        // arrives.
        ayalysisTwoRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("员工分析-当月指定客排名");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume so the Umeng start and end calls
        // pair up.
        MobclickAgent.onPageEnd("员工分析-当月指定客排名");
    }

    /**
     * Lets the owner know whether onCreate has run and onDestroy has not, before calling
     * setTwoSwitchData.
     */
    public boolean isInit(){
        return isInit;
    }
}
