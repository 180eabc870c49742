/*
 * Shows a monthly employee ranking taken from Table1 of the employee-analysis reply, under a fixed
 * header row, for the current branch and an optional work-type filter. onCreate builds the views,
 * the loading dialog and the list, then requests once. setSwitchData stores a new filter and
 * reloads only after onCreate has run. getOneRank shows the dialog, posts the request and, on a
 * successful reply, refills the list or adds an empty placeholder. onResume and onPause report the
 * page to Umeng analytics.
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
import jz.jingshi.firstpage.fragment1.fragment.bean.AyslysisOneBean;
import jz.jingshi.firstpage.fragment1.fragment.bean.AyslysisOneHeadBean;
import jz.jingshi.firstpage.fragment1.fragment.entity.AyalysisEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class NumRankingOneFragment extends BaseFragment implements OnRefreshListener {
    private View rankOne;
    private BaseRecyclerView ayalysisOneRecycler;
    private SmartRefreshLayout ayalysisOneRefresh;
    private JSLoadingView loadingView;
    private boolean isInit = false;
    /**
     * Work-type filter sent as ifdWorkType. When it is null or empty, "0" is sent instead.
     */
    private String switchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initload must run before getOneRank, because the request starts by showing loadingView.
        rankOne = LayoutInflater.from(getContext()).inflate(R.layout.fragment_num_ranking_one,null);
        init();
        initload();
        initRecycler();
        isInit = true;
        getOneRank(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rankOne;
    }

    public void init(){
        ayalysisOneRecycler = (BaseRecyclerView) rankOne.findViewById(R.id.ayalysisOneRecycler);
        // The header is added once when the views are built, not on each request.
        ayalysisOneRecycler.addHeader(new AyslysisOneHeadBean());
        ayalysisOneRefresh = (SmartRefreshLayout) rankOne.findViewById(R.id.ayalysisOneRefresh);
        ayalysisOneRefresh.setOnRefreshListener(this);
    }

    /**
     *初始化加载类
     */
    public void initload(){
        loadingView = new JSLoadingView(getContext(),"正在加载...",true);
    }
    public void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ayalysisOneRecycler.setLayoutManager(layoutManager);
    }

    /**
     * 设置筛选器值
     * @param dataId
     */
    public void setSwitchData(String dataId){
        switchId = dataId;
        // Before onCreate, the id is only stored, and onCreate's first request then uses it. An
        // empty id never triggers a reload.
        if (isInit && !TextUtils.isEmpty(switchId)){
            getOneRank(true);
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
    public void getOneRank(final boolean isClear){
        // The dialog is dismissed in the JSON-object branch of the success callback or on failure.
        loadingView.show();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID());  //分店ID
        // EncryptId is derived from the branch ID followed by the same work-type value put in
        // ifdWorkType. For example, with no filter both use "0", so the two must stay in step.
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
                // The refresh indicator is closed on any reply, before the type check.
                ayalysisOneRefresh.finishRefresh();
                if (parse.typeIsJsonObject()){
                    if (isClear){
                        ayalysisOneRecycler.clearBeans();
                    }

                    JSONObject jsonObject = parse.getJsonObject();
                    AyalysisEntity ayalysisEntity = JZLoader.load(jsonObject, AyalysisEntity.class);
                    if(TextUtils.equals("1",ayalysisEntity.Result)) {
                        // This screen reads only Table1. An empty table produces one HomeEmpty
                        // row, so the list never shows blank.
                        if (ayalysisEntity.data.Table1.size() > 0){
                            for (int i = 0; i< ayalysisEntity.data.Table1.size(); i++) {
                                ayalysisOneRecycler.addBean(new AyslysisOneBean(ayalysisEntity.data.Table1.get(i)));
                            }
                        }else{
                            ayalysisOneRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        ayalysisOneRecycler.notifyDataSetChanged();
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
                // On network failure the existing rows are left as they were, and only a message
                // is shown.
                toast("请检查网络连接");
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getOneRank(true);
        // finishRefresh is also called right after posting, so the indicator closes before the
        // reply arrives.
        ayalysisOneRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("员工分析-当月客数排名");
    }

    @Override
    public void onPause() {
        super.onPause();
        // This name must match the onPageStart string in onResume so Umeng pairs the two calls
        // into one page visit.
        MobclickAgent.onPageEnd("员工分析-当月客数排名");
    }

    /**
     * Lets the owner check whether the views exist before calling setSwitchData.
     */
    public boolean isInit(){
        return isInit;
    }
}
