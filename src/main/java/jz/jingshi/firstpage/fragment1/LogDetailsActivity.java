/*
 * Lists duty-log entries for one member from EMPLOYEEDUTYLIST, paged by offsets 0, 10, 20, with
 * the member id read from the intent's "_map" extra. Each request carries a type and subtype
 * filter. The help button opens one of two filter dialogs, chosen by whether the stored role text
 * contains either of two manager titles, and the same role test decides whether the user id is
 * sent and folded into EncryptId. setLogData stores the filter pair, so onEnd appends later pages
 * with the same filter, while refresh and a dialog choice reset the page to 0 and clear the list.
 * The scroll-to-end listener is detached during each request and restored when data arrives or the
 * request fails.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import jz.jingshi.firstpage.dialog.LogDetailAlert;
import jz.jingshi.firstpage.dialog.LogEmployDetailAlert;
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

public class LogDetailsActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private ImageView back,ivHelp;
    private SmartRefreshLayout logRefresh;
    private BaseRecyclerView logRecycler;

    private String memberId;
    /**
     * "0" and "" are the unfiltered values, also passed by onCreate and onRefresh.
     */
    private String typeId = "0", subTypeId = "";
    private int page = 0;
    private int pageAdd = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_details);

        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initRecycler();
        // Must precede setLogData, or memberId is null and "null" ends up in both cfdMemberId and
        // the EncryptId input.
        getMemberId();
        setLogData(true,"0","");
    }

    public void init(){
        ivHelp = (ImageView) findViewById(R.id.ivHelp);
        back = (ImageView)findViewById(R.id.back);
        logRecycler = (BaseRecyclerView)findViewById(R.id.logRecycler);
        logRefresh = (SmartRefreshLayout)findViewById(R.id.logRefresh);
        ivHelp.setOnClickListener(this);
        back.setOnClickListener(this);
        logRefresh.setOnRefreshListener(this);
    }

    public void initRecycler(){
        LinearLayoutManager layoutManager  = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        logRecycler.setLayoutManager(layoutManager);
        logRecycler.setOnScrollToEndListener(this);
    }


    public void getMemberId(){
        HashMap<String,Object> _map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // A missing extra makes _map null and this line throws NullPointerException.
        memberId = (String) _map.get("cfdMemberId");
    }

    /**
     * typeId and subTypeId are sent unchanged and kept, so that onEnd loads the next page with the
     * filter of the first. onRefresh passes "0" and "", which drops a filter chosen from the help dialog.
     */
    public void setLogData(final boolean isClear,String typeId,String subTypeId){
        // Keeps scrolling from starting another page load while this request is pending.
        logRecycler.setOnScrollToEndListener(null);
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        HashMap<String,Object> map = new HashMap<>();
        map.put("ifdFendianId", G.getFenDianID());
        // Both time bounds are always sent empty, so no date range is applied from this screen.
        map.put("starttime","");
        map.put("endtime","");
        map.put("ifdTypeId",typeId);
        map.put("ifdTypeId1",subTypeId);
        map.put("cfdMemberId",memberId);
        map.put("cfdMemberName","");
        map.put("PageIndex",page);
        // Manager roles send an empty employee id and leave the user id out of the hash input. For
        // store "5", type "0", subtype "", member "M1" and page 0 that input is "50M10". Any other
        // role, with user id "U", sends "U" and hashes "U50M10".
        if(G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")){
            map.put("cfdEmployeeId","");
            map.put("EncryptId",G.setMd5Data(G.getFenDianID()+typeId+subTypeId+memberId+page));
        }else{
            map.put("cfdEmployeeId",G.getUserID());
            map.put("EncryptId",G.setMd5Data(G.getUserID()+G.getFenDianID()+typeId+subTypeId+memberId+page));
        }
        GetNetData.Post(U.EMPLOYEEDUTYLIST, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // Responses that are not JSON objects are ignored entirely, with no clearing and
                // no message.
                if(response.typeIsJsonObject()){
                    if(isClear){
                        logRecycler.clearBeans();
                    }
                    JSONObject jsonObject = response.getJsonObject();
                    HomeDataEntity entity = JZLoader.load(jsonObject,HomeDataEntity.class);
                    List<UncommitLogEntity> itemdata = new ArrayList<>();
                    if(TextUtils.equals("1", entity.Result)){
                        UncommitLogEntity bean = null;
                        try {
                            // Empty data stops paging. If the list also has no items, the
                            // placeholder below is added.
                            if(TextUtils.isEmpty(entity.data)){
                                logRecycler.setOnScrollToEndListener(null);
                            }else{
                                logRecycler.setOnScrollToEndListener(LogDetailsActivity.this);
                                if(!TextUtils.isEmpty(entity.data)){
                                    JSONArray jsonArray = new JSONArray(entity.data);
                                    // Each array element becomes a SubmitLogBean, appended in
                                    // order after any rows kept when isClear is false.
                                    for(int i=0;i<jsonArray.length();i++){
                                        bean = JZLoader.load(jsonArray.getJSONObject(i), UncommitLogEntity.class);
                                        logRecycler.addBean(new SubmitLogBean(LogDetailsActivity.this, bean));
                                        itemdata.add(bean);
                                    }
                                }
                            }
                            // Only an entirely empty list gets the HomeEmpty placeholder, so a
                            // later empty page appends nothing.
                            if (logRecycler.getCount() <= 0) {
                                logRecycler.setOnScrollToEndListener(null);
                                logRecycler.addBean(new HomeEmpty(LogDetailsActivity.this));
                            }
                            logRecycler.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        logRecycler.notifyDataSetChanged();
                    }else {
                        // The listener stays detached here, so paging stops until a refresh or a
                        // new filter.
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                // Only reattaches the listener; no message is shown and the list is left as it
                // was.
                logRecycler.setOnScrollToEndListener(LogDetailsActivity.this);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ivHelp:
                // Same role test as in setLogData, so the dialog offered fits the parameters the
                // request will send.
                if(G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")){
                    new LogDetailAlert(this, new LogDetailAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value, String value2) {
                            // Reset before the call, because setLogData reads page when it builds
                            // the request.
                            page = 0;
                            setLogData(true,value,value2);
                        }
                    }, null).show();
                }else {
                    new LogEmployDetailAlert(this, new LogEmployDetailAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String vaule2) {
                            page = 0;
                            // The employee dialog picks only a subtype, so the type stays "0".
                            setLogData(true,"0",vaule2);
                        }
                    }, null).show();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        setLogData(true,"0","");
        // Closes the indicator immediately rather than when the response arrives.
        logRefresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean end) {
        page += pageAdd;
        // Reuses the stored filter, so the next page matches the rows already shown.
        setLogData(false,typeId,subTypeId);
    }
}
