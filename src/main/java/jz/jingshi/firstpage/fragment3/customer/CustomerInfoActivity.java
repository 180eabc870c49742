/*
 * Shows one member's details as a header row above a paged list of record rows, all loaded by a
 * POST to U.GETMEMBERINFO. onCreate wires the views, reads the member id from the intent and loads
 * the first page. Paging rests on initPage, an offset that moves in steps of addPage. The
 * scroll-to-end listener is detached before each request and attached again only when a page
 * brings rows back, so only one page request is in flight at a time. Pull-to-refresh sets the
 * offset back to zero and clears the list once the reply arrives, and a failed page moves the
 * offset back.
 */
package jz.jingshi.firstpage.fragment3.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment3.customer.bean.CustomerInfoBean;
import jz.jingshi.firstpage.fragment3.customer.bean.HeadCustomerInfoBean;
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 客户详情界面
 */

public class CustomerInfoActivity extends BaseActivity implements BaseRecyclerView.OnScrollToEndListener, OnRefreshListener {

    private BaseRecyclerView customerList; //客户详情列表
    private SmartRefreshLayout customerSwiperefresh; //下拉刷新
    private String cfdMemberId;

    /**
     * Static, so it is shared by every instance; only setManageId writes it.
     */
    private static String manageId;
    /**
     * Sent as PageIndex. Each scroll to the end adds addPage, so requests carry 0, 10, 20 and so
     * on, and a refresh sets it back to 0.
     */
    private int initPage = 0;
    private int addPage = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);

        // The views must be found before the layout manager is set on them, and cfdMemberId must
        // be read from the intent before getInfoData sends it.
        init();
        initRecycleView();
        getIntentData();
        getInfoData(false);

    }

    public void init(){

        customerList = (BaseRecyclerView) findViewById(R.id.customerList);
        customerSwiperefresh = (SmartRefreshLayout)findViewById(R.id.customerSwiperefresh);

        customerSwiperefresh.setOnRefreshListener(this);

    }

    public void initRecycleView(){

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        customerList.setLayoutManager(manager);

        customerList.setOnScrollToEndListener(this);


    }

    public void getIntentData(){

        // Needs the "_map" extra; if it is missing, map is null and the next line throws
        // NullPointerException.
        HashMap<Object, Object> map = (HashMap<Object, Object>) getIntent().getSerializableExtra("_map");

        cfdMemberId = (String)map.get("cfdMemberId");

    }

    public void getInfoData(final boolean isClear){

        // Detached while the request is pending, so further scrolls to the end start no
        // overlapping requests; the success or failure callback attaches it again.
        customerList.setOnScrollToEndListener(null);

        HashMap<String , Object> data = new HashMap<>();
        data.put("cfdMemberId",cfdMemberId);
        data.put("PageIndex",initPage);
        data.put("cfdEmployeeId",G.getUserID());

        // EncryptId is built from member id, user id and page offset joined with no separator,
        // e.g. "M1", "E2" and 10 give "M1E210", which then goes through G.setMd5Data.
        StringBuffer codes = new StringBuffer(cfdMemberId);
        codes.append(G.getUserID());
        codes.append(initPage);

        data.put("EncryptId",G.setMd5Data(codes.toString()));

        GetNetData.Post(U.GETMEMBERINFO,
                data,
                new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse result) {

                        customerSwiperefresh.finishRefresh();

                        if(result.typeIsJsonObject()){

                            // The old rows are cleared only once a JSON object reply has arrived,
                            // so a refresh that fails keeps what was shown.
                            if(isClear){
                                customerList.clearBeans();
                            }

                            JSONObject jsonObject = result.getJsonObject();

                            CustomerInfoEntity customerInfoEntity = JZLoader.load(jsonObject, CustomerInfoEntity.class);

                            if(TextUtils.equals(""+ T.SUCCESS,customerInfoEntity.Result)){ //正常返回

                                // Takes the first row of Table1, so a successful reply must carry
                                // at least one Table1 row or get(0) throws.
                                S.setS(T.ITEMCOMID,customerInfoEntity.data.Table1.get(0).cfdComID);

                                // The header is added only while the list has none, so later pages
                                // do not add it again.
                                if(customerList.getHeadersCount() <= 0){
                                    customerList.addHeader(new HeadCustomerInfoBean(CustomerInfoActivity.this,customerInfoEntity.data,cfdMemberId));
                                }

                                // Three cases: an empty page when rows already exist ends paging;
                                // a page with rows attaches the listener again and appends one
                                // bean per row; an empty first page shows the HomeEmpty
                                // placeholder.
                                if(customerInfoEntity.data.Table2.size() <= 0 && customerList.getCount() > 0){ //为空
                                    customerList.setOnScrollToEndListener(null);
                                }else if(customerInfoEntity.data.Table2.size() > 0){
                                    customerList.setOnScrollToEndListener(CustomerInfoActivity.this);
                                    for (int i = 0; i < customerInfoEntity.data.Table2.size();i++){
                                        customerList.addBean(new CustomerInfoBean(CustomerInfoActivity.this,
                                                customerInfoEntity.data.Table2.get(i)));
                                    }
                                }else{
                                    customerList.addBean(new HomeEmpty(CustomerInfoActivity.this));
                                }

                                // While the list has no rows, the listener stays detached, so
                                // scrolling cannot keep asking for empty pages.
                                if(customerList.getCount() <= 0){  //防止加载多次
                                    customerList.setOnScrollToEndListener(null);
                                }

                                customerList.notifyDataSetChanged();
                            }else{
                                toast(customerInfoEntity.Msg);
                            }
                        }
                    }
                },
                new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError error) {
                        customerSwiperefresh.finishRefresh();
                        // A failed next page is asked again on the next scroll to the end.
                        if (initPage > 0) {
                            // Undoes the step taken in onEnd: a failure at offset 20 goes back to
                            // 10, so the next scroll to the end asks for 20 again.
                            initPage -= addPage;
                            customerList.setOnScrollToEndListener(CustomerInfoActivity.this);
                        }
                    }
                }
        );

    }


    public static void setManageId(String id){
        manageId = id;
    }

    @Override
    public void onEnd(boolean visibleItem) {
        // Moves to the next offset before the request, e.g. from 0 to 10; isClear is false so the
        // new rows are appended.
        initPage += addPage;
        getInfoData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts again from offset 0 and clears the old rows on success. finishRefresh here stops
        // the spinner at once, before the reply arrives.
        initPage = 0;
        getInfoData(true);
        customerSwiperefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics start here and end in onPause; the two calls must stay paired.
        MobclickAgent.onPageStart("CustomerInfoActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomerInfoActivity");
        MobclickAgent.onPause(this);
    }
}
