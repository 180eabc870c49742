/*
 * Shows one member's records as a paged list loaded from the GETMEMBERORDERDETAIL endpoint, using
 * values taken from the launching intent's "_map" extra. onCreate shows a loading view, reads the
 * intent, prepares the list and requests page 0 with clearing. Pull-to-refresh resets the page and
 * clears the list, while scrolling to the list's end advances the page by 10 and appends. The
 * scroll-to-end listener is detached before each request and reattached only when a response
 * brings rows or the request fails, so scrolling does not start a second load while one is
 * pending. A header bean is added on the first successful response.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.entity.HomeDataEntity;
import jz.jingshi.firstpage.fragment1.bean.RecordsHeadRecycleBean;
import jz.jingshi.firstpage.fragment1.bean.RecordsRecycleBean;
import jz.jingshi.firstpage.fragment1.entity.RecordDetailsEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class InforDetailsActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private SmartRefreshLayout infoRefresh;
    private ImageView ivBlack;
    private BaseRecyclerView recordsRecycle;
    private JSLoadingView loadingView;

    private String cfdMotel;
    private String ifdTypeId;
    private String cfdMemberId;
    /**
     * Sent as PageIndex and advanced by pageAdd, so it runs 0, 10, 20 rather than 0, 1, 2.
     */
    private int page = 0;
    private int pageAdd = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_details);

        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initLoad();
        // Must run before setRecordsData, because the request and its EncryptId are built from the
        // fields it fills.
        getIntentData();
        initRecordsLable();
        // The loading view shown by initLoad is dismissed in either callback of this first
        // request.
        setRecordsData(true);
    }

    public void init() {
        ivBlack = findViewById(R.id.ivBlack);
        recordsRecycle = findViewById(R.id.recordsRecycle);
        infoRefresh = findViewById(R.id.infoRefresh);
        infoRefresh.setOnRefreshListener(this);
        ivBlack.setOnClickListener(this);
    }

    /**
     * 得到数据
     */
    public void getIntentData() {
        // A missing extra leaves _map null and the next line throws NullPointerException; a
        // non-String value throws ClassCastException.
        HashMap<String, Object> _map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        cfdMotel = (String) _map.get("cfdMotel");
        ifdTypeId = (String) _map.get("ifdTypeId");
        cfdMemberId = (String) _map.get("cfdMemberId");
    }

    public void initLoad(){
        loadingView = new JSLoadingView(InforDetailsActivity.this,"正在加载",true);
        loadingView.show();
    }

    /**
     * 分布
     */
    public void initRecordsLable() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recordsRecycle.setLayoutManager(linearLayoutManager);
        recordsRecycle.setNestedScrollingEnabled(false);
        recordsRecycle.setOnScrollToEndListener(this);
    }

    public void setRecordsData(final boolean isClear){
        recordsRecycle.setOnScrollToEndListener(null);
        HashMap<String,Object> _map = new HashMap<>();
        _map.put("cfdMotel",cfdMotel);
        _map.put("ifdTypeId",ifdTypeId);
        _map.put("PageIndex",page);
        // The input is the three sent values concatenated in map order; for example "A", "2" and
        // page 10 give "A210", and a null field contributes the text "null".
        _map.put("EncryptId", G.setMd5Data(cfdMotel + ifdTypeId + page));
        GetNetData.Post(U.GETMEMBERORDERDETAIL, _map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // Dismissed on any response, including ones that are not JSON objects, which are
                // otherwise ignored.
                loadingView.dismiss();
                if(response.typeIsJsonObject()){
                    // Clearing waits for a JSON object response, so a refresh that brings back
                    // something else keeps the old rows.
                    if(isClear){
                        recordsRecycle.clearBeans();
                    }
                    HomeDataEntity entity = JSON.parseObject(response.getStringObject(), HomeDataEntity.class);
                    List<RecordDetailsEntity> recordDetails = new ArrayList<>();
                    //Head
                    if(recordsRecycle.getHeadersCount() <= 0){
                        recordsRecycle.addHeader(new RecordsHeadRecycleBean(InforDetailsActivity.this,cfdMotel,ifdTypeId,cfdMemberId));
                    }
                    // A Result other than "1" only shows Msg. A "1" with empty data does nothing,
                    // leaves the scroll listener detached and skips notifyDataSetChanged.
                    if (TextUtils.equals("1",entity.Result)){
                        if (!TextUtils.isEmpty(entity.data)){
                            try {
                                JSONArray jsonArray = new JSONArray(entity.data);
                                // An empty array leaves the listener detached, which ends paging
                                // until a refresh.
                                if (jsonArray.length() > 0) recordsRecycle.setOnScrollToEndListener(InforDetailsActivity.this);
                                for (int i = 0; i<jsonArray.length(); i++){
                                    String jsonObject = String.valueOf(jsonArray.getJSONObject(i));
                                    RecordDetailsEntity _entity = JSON.parseObject(jsonObject, RecordDetailsEntity.class);
                                    if (_entity != null) {
                                        recordsRecycle.addBean(new RecordsRecycleBean(InforDetailsActivity.this, _entity));
                                        recordDetails.add(_entity);
                                    }
                                }
                                // When the list still has no items, for example when the first
                                // page is an empty array, paging stops and a HomeEmpty placeholder
                                // is shown instead.
                                if (recordsRecycle.getCount() <= 0) {
                                    recordsRecycle.setOnScrollToEndListener(null);
                                    recordsRecycle.addBean(new HomeEmpty(InforDetailsActivity.this));
                                }
                                recordsRecycle.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                loadingView.dismiss();
                // Reattached so that scrolling to the end can request again after a network error.
                recordsRecycle.setOnScrollToEndListener(InforDetailsActivity.this);
                toast("请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBlack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        setRecordsData(true);
        // Called right after the request starts, so the refresh indicator closes before the
        // response arrives.
        infoRefresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean end) {
        // For example, after page 0 this requests page 10 and appends its rows without clearing.
        page += pageAdd;
        setRecordsData(false);
    }
}
