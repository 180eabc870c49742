/*
 * Lists the messages of one message type for the current employee and lets the user mark all of
 * them read. The type ID comes from the launching intent in onCreate. The list is fetched by
 * getInfoData on every onResume and on pull-to-refresh. Marking all read posts to the update
 * endpoint and, on success, calls getInfoData again so the list reflects the change. onResume and
 * onPause also bracket page analytics.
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
import jz.jingshi.firstpage.fragment5.bean.CustomerEvalueBean;
import jz.jingshi.firstpage.fragment5.bean.MyMeaasgeBottomBean;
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

public class CustomerEvaluationActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener {
    private SmartRefreshLayout customerRefresh;
    private ImageView ivCustomer;
    private TextView allReadEvaluation;
    private BaseRecyclerView evaluationRecycler;
    /**
     * Set once by getTypeId and then included in every request and signature. It stays 0 until the
     * intent has been read.
     */
    public int ifdTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_evaluation);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initRecycleview();
        // getTypeId runs in onCreate, before the first onResume, so ifdTypeId is set before the
        // first getInfoData request.
        getTypeId();
    }

    public void init() {
        customerRefresh = (SmartRefreshLayout) findViewById(R.id.customerRefresh);
        customerRefresh.setOnRefreshListener(this);
        ivCustomer = (ImageView) findViewById(R.id.ivCustomer);
        allReadEvaluation = (TextView) findViewById(R.id.allReadEvaluation);
        evaluationRecycler = (BaseRecyclerView) findViewById(R.id.evaluationRecycler);
        ivCustomer.setOnClickListener(this);
        allReadEvaluation.setOnClickListener(this);
    }

    public void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evaluationRecycler.setLayoutManager(linearLayoutManager);
    }

    public void getTypeId() {
        //获取接收的数据
        HashMap<String, Object> typeMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // The caller must pass a HashMap under "_map" holding an Integer under "ifdTypeId". A
        // missing map or key fails here with an exception.
        ifdTypeId = (int) typeMap.get("ifdTypeId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCustomer:
                finish();
                break;
            case R.id.allReadEvaluation:
                getAllReadData();
                break;
        }
    }

    public void getInfoData() {
        RequestParams params = new RequestParams();
        params.addParams("cfdEmployeeId", G.getUserID());
        params.addParams("cfdTypeId", ifdTypeId);
        // The signature input is the user ID followed by the type ID. For example, user "42" with
        // type 3 gives "423", which is then hashed.
        StringBuffer stringBuffer = new StringBuffer(G.getUserID());
        stringBuffer.append(ifdTypeId);
        params.addParams("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.GETEMPLOYEEINFO, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The spinner is stopped even when the body is not a JSON object or the result is
                // a failure.
                customerRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals(T.SUCCESS + "")) {
                        // Beans and footers are cleared together so a reload never duplicates rows
                        // or the end-of-list footer.
                        evaluationRecycler.clearBeans();
                        evaluationRecycler.clearFooters();
                        // A non-empty result gets one row per item plus a single footer. An empty
                        // result gets just the empty-state row and no footer.
                        if (myMessageEntity.data.size() > 0) {
                            for (int i = 0; i < myMessageEntity.data.size(); i++) {
                                evaluationRecycler.addBean(new CustomerEvalueBean(CustomerEvaluationActivity.this, myMessageEntity.data.get(i)));
                            }
                            evaluationRecycler.addFooter(new MyMeaasgeBottomBean());
                        } else {
                            evaluationRecycler.addBean(new HomeEmpty(CustomerEvaluationActivity.this));
                        }
                        evaluationRecycler.notifyDataSetChanged();
                    } else {
                        toast(myMessageEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            // A network failure leaves the list as it was and shows nothing.
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }

    public void getAllReadData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // All-read requests use type "ALL" and Id "0". The signature concatenates them in that
        // order with the user ID and type ID. For user "42" and type 3 the input is "ALL0423".
        hashMap.put("cfdType", "ALL");
        hashMap.put("Id", "0");
        hashMap.put("cfdEmployeeId", G.getUserID());
        hashMap.put("ifdTypeId", ifdTypeId);
        StringBuffer sf = new StringBuffer("ALL");
        sf.append("0").append(G.getUserID()).append(ifdTypeId);
        hashMap.put("EncryptId", G.setMd5Data(sf.toString()));
        GetNetData.Post(U.UPDATEEMPLOYEEINFO, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity entity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    if (entity.Result.equals(T.SUCCESS + "")) {
                        // The list is reloaded only after the server confirms the update, so the
                        // read state shown comes from the server.
                        getInfoData();
                    } else {
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The spinner is closed immediately. getInfoData closes it again when the answer arrives,
        // which has no further effect.
        customerRefresh.finishRefresh();
        getInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume picks up changes made while the screen was hidden.
        getInfoData();
        MobclickAgent.onPageStart("消息评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息评价");
    }
}
