/*
 * Shows the list of performance-push messages for one message type and lets the user mark them all
 * read. onCreate wires the views and reads ifdTypeId from the launching intent. onResume and
 * pull-to-refresh then call getInfoData, which posts the employee and type and rebuilds the
 * recycler from the reply. The "all read" button posts a bulk update through getAllReadData and,
 * on success, reloads the list through getInfoData. Both requests carry an EncryptId built from
 * their own values in a fixed order, and both depend on ifdTypeId being set before the first
 * request.
 */
package jz.jingshi.firstpage.fragment5;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment5.bean.MyMeaasgeBottomBean;
import jz.jingshi.firstpage.fragment5.bean.PerformancePushBean;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.RequestParams;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * Acts as its own click and refresh listener, so onClick and onRefresh receive the events from the
 * views wired in init.
 */
public class PerformancePushActivity extends BaseActivity
        implements OnRefreshListener,View.OnClickListener{

    private BaseRecyclerView pushRecycler;
    private ImageView back;
    private TextView allPushRead;
    /**
     * Pull-to-refresh container around the list; its refresh callback is this activity's
     * onRefresh.
     */
    private SmartRefreshLayout pushRefresh;

    //判断从哪个页面跳转进来的
    public int ifdTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_push);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);

        // init must run before initRecycleview, which uses pushRecycler. getTypeId fills ifdTypeId
        // here, before onResume, which Android calls after onCreate, issues the first getInfoData.
        init();
        initRecycleview();
        getTypeId();
    }

    public void init() {
        pushRefresh = (SmartRefreshLayout)findViewById(R.id.pushRefresh);
        pushRefresh.setOnRefreshListener(this);
        back = (ImageView)findViewById(R.id.back);
        allPushRead = (TextView)findViewById(R.id.allPushRead);
        pushRecycler = (BaseRecyclerView)findViewById(R.id.pushRecycler);

        back.setOnClickListener(this);
        allPushRead.setOnClickListener(this);
    }

    public void initRecycleview() {
        LinearLayoutManager manage = new LinearLayoutManager(this);
        manage.setOrientation(LinearLayoutManager.VERTICAL);
        pushRecycler.setLayoutManager(manage);
    }

    public void getTypeId() {
        // Expects the launching intent to carry a Serializable HashMap under "_map" whose
        // "ifdTypeId" is an Integer, the key MyMeaasgeBean puts in its map. A missing map or a
        // value of another type throws here.
        HashMap<String, Object>map = (HashMap<String, Object>)getIntent().getSerializableExtra("_map");
        ifdTypeId = (int)map.get("ifdTypeId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.allPushRead:
                getAllReadData();
                break;
        }
    }

    //请求推送列表数据
    public void getInfoData(){
        RequestParams par = new RequestParams();
        par.addParams("cfdEmployeeId", G.getUserID());
        par.addParams("cfdTypeId", ifdTypeId);
        // EncryptId is G.setMd5Data over the user ID followed by the type ID, e.g. user "123" and
        // type 1 give the input "1231".
        StringBuffer sb = new StringBuffer(G.getUserID());
        sb.append(ifdTypeId);
        par.addParams("EncryptId", G.setMd5Data(sb.toString()));
        GetNetData.Post(U.GETEMPLOYEEINFO, par, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Stops the refresh animation on every reply, before the result is checked.
                pushRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(object, MyMessageEntity.class);
                    // Result is a string, so the SUCCESS constant is turned into a string before
                    // comparing. Any other result shows the server's Msg and leaves the current
                    // rows as they are.
                    if (myMessageEntity.Result.equals("" + T.SUCCESS)) {
                        //SUCCESS 返回但没数据，显示空界面，情况也要加下数据。
                        pushRecycler.clearBeans();
                        // Beans and footers are cleared before rebuilding, so repeated loads from
                        // onResume, refresh and mark-all-read do not stack duplicate rows.
                        pushRecycler.clearFooters();
                        // A non-empty list gets one PerformancePushBean per message plus a single
                        // MyMeaasgeBottomBean footer. An empty list gets only a HomeEmpty
                        // placeholder and no footer.
                        if (myMessageEntity.data.size() > 0) {
                            for (int i = 0; i < myMessageEntity.data.size(); i++) {
                                pushRecycler.addBean(new PerformancePushBean(PerformancePushActivity.this, myMessageEntity.data.get(i)));
                            }
                            pushRecycler.addFooter(new MyMeaasgeBottomBean());
                        } else {
                            pushRecycler.addBean(new HomeEmpty(PerformancePushActivity.this));
                        }
                        // One full notify after the rebuild redraws every row at once.
                        pushRecycler.notifyDataSetChanged();
                    }else{
                        toast(myMessageEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    //请求执行一键已读接口
    public void getAllReadData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("cfdType", "ALL");
        params.put("Id", "0");
        params.put("cfdEmployeeId", G.getUserID());
        params.put("ifdTypeId", ifdTypeId);

        // The digest concatenates the same four values in parameter order; with user "123" and
        // type 1 its input is "ALL01231".
        StringBuffer sb = new StringBuffer("ALL");
        sb.append("0").append(G.getUserID()).append(ifdTypeId);
        params.put("EncryptId", G.setMd5Data(sb.toString()));

        GetNetData.Post(U.UPDATEEMPLOYEEINFO, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {

                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(object, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals("" + T.SUCCESS)) {
                        // After success the list is reloaded from the server, so every row's read
                        // state comes from the fresh reply rather than from local edits.
                        getInfoData();
                    }else{
                        toast(myMessageEntity.Msg);
                    }
                }
            }

        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The spinner is stopped at once; getInfoData stops it again when the reply arrives.
        pushRefresh.finishRefresh();
        getInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the activity was in the
        // background.
        getInfoData();
        // Umeng page tracking: this start pairs with the onPageEnd call under the same name in
        // onPause.
        MobclickAgent.onPageStart("业绩推送");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("业绩推送");
    }

}
