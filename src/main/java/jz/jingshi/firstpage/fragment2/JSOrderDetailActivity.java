/*
 * Shows the detail of one order, identified by the cfdOpeid entry of the intent's "_map" extra. It
 * fills in commission, member photo, review and record notes, beautician, appointment time, item,
 * price, card level and balance, an aftercare reminder and a five-column tag grid. onCreate only
 * binds views and reads the id. The request is sent from onResume and from pull-to-refresh, so the
 * page loads again every time it becomes visible. The parsed response is kept in consumeEntity,
 * which the edit button hands to the record screen.
 */
package jz.jingshi.firstpage.fragment2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.firstpage.fragment3.customer.bean.CustomerLableBean;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.Util;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

public class JSOrderDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    private RoundNetworkImageView orderImage;

    private TextView orderId;
    private TextView tvName;
    private TextView money;

    private BaseRecyclerView orderLable;
    private TextView evaluateTime;
    private TextView recordsTime;

    private TextView evaluateContent;
    private TextView recordsContent;

    /**
     * Shows cfdRemark_Name, under the beautician heading.
     */
    private TextView address;
    private TextView time;
    private TextView serviceItems;
    private TextView monetary;
    private TextView memberCardLevel;

    private TextView balanceCard;
    private TextView orderNum;
    private TextView customerName;
    private TextView courseReminder;

    private ImageView ivBlack;
    private ImageView ivEdit;

    /**
     * Null until the first JSON response arrives, then replaced on every load, even when Result is
     * not success; onClick reads it.
     */
    private ItemService consumeEntity;

    private SmartRefreshLayout orderRefresh;
    /**
     * Sent as cfdOpenId and placed first in the signed string.
     */
    private String cfdOpeid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsorder_detail);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initLable();
        // No request is sent here; onResume, which follows onCreate, sends the first one.
        getIntentOpenId();
    }

    public void init() {
        orderImage = (RoundNetworkImageView) findViewById(R.id.orderImage);

        orderId = (TextView) findViewById(R.id.orderId);
        tvName = (TextView) findViewById(R.id.tvName);

        money = (TextView) findViewById(R.id.money);
        orderLable = (BaseRecyclerView) findViewById(R.id.orderLable);

        evaluateTime = (TextView) findViewById(R.id.evaluateTime);
        recordsTime = (TextView) findViewById(R.id.recordsTime);

        evaluateContent = (TextView) findViewById(R.id.evaluateContent);
        recordsContent = (TextView) findViewById(R.id.recordsContent);

        address = (TextView) findViewById(R.id.address);
        time = (TextView) findViewById(R.id.time);
        serviceItems = (TextView) findViewById(R.id.serviceItems);
        monetary = (TextView) findViewById(R.id.monetary);
        memberCardLevel = (TextView) findViewById(R.id.memberCardLevel);

        balanceCard = (TextView) findViewById(R.id.balanceCard);
        orderNum = (TextView) findViewById(R.id.orderNum);
        customerName = (TextView) findViewById(R.id.customerName);
        courseReminder = (TextView) findViewById(R.id.courseReminder);

        ivBlack = (ImageView) findViewById(R.id.ivBlack);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);

        orderRefresh=(SmartRefreshLayout) findViewById(R.id.orderRefresh);
        orderRefresh.setOnRefreshListener(this);

        //控件监听
        ivBlack.setOnClickListener(this);
        ivEdit.setOnClickListener(this);

    }

    public void initLable() {
        // Five tags per row, so for example seven tags fill one row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Nested scrolling is turned off so the grid does not scroll apart from the page around
        // it.
        orderLable.setLayoutManager(gridLayoutManager);
        //滑动优化
        orderLable.setNestedScrollingEnabled(false);


    }
    /**
     *获取属性字段值
     */
    public void getIntentOpenId() {
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent()
                .getSerializableExtra("_map");

        // Must be present: setTotalData builds its StringBuffer from this value, and a null String
        // there throws.
        cfdOpeid = (String) hashMap.get("cfdOpeid");

    }
    /**
     * 接口：GETBUSLISTDETAIL
     * 参数：cfdOpenId(开单Id))、cfdEmployeeId(员工Id）、EncryptId（加密因子，开单Id+员工ID）
     *
     */

    public void setTotalData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdOpenId", cfdOpeid);
        // The employee id is the logged-in user from G, not a value from the intent.
        hashMap.put("cfdEmployeeId", G.getUserID());

        // EncryptId is the MD5 of the order id followed by the user id, for example order "A1" and
        // user "U7" hash "A1U7".
        StringBuffer s = new StringBuffer(cfdOpeid);
        s.append(G.getUserID());
        hashMap.put("EncryptId", G.setMd5Data(s.toString()));
        GetNetData.Post(U.GETBUSLISTDETAIL, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The pull indicator is closed first, whatever the response holds.
                orderRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    consumeEntity = JZLoader.load(jsonObject, ItemService.class);
                    // Result is compared as text against T.SUCCESS turned into a string.
                    if (TextUtils.equals(T.SUCCESS + "", consumeEntity.Result)) {
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).cfdOpeid)) {
                            // Every field below comes from the first element of data. Empty or
                            // null text fields show "暂无", while the two create times, the
                            // appointment time and the reminder are set as they come.
                            orderId.setText("暂无");
                        } else {
                            orderId.setText(consumeEntity.data.get(0).cfdOpeid);
                        }
                        //姓名
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).cfdMemberName)) {
                            tvName.setText("暂无");
                        } else {
                            tvName.setText(consumeEntity.data.get(0).cfdMemberName);
                        }
                        //提成
                        money.setText("￥ " + G.formatTwoDecimal(consumeEntity.data.get(0).Brokage));
                        //头像
                        orderImage.setRealmUrl(T.MEMBERPICTURE, consumeEntity.data.get(0).cfdPhoto);
                        //点评时间
                        evaluateTime.setText(consumeEntity.data.get(0).dfdCreateDate);
                        //点评内容
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).cfdRemark)) {
                            evaluateContent.setText("暂无");
                        } else {
                            evaluateContent.setText(consumeEntity.data.get(0).cfdRemark);
                        }
                        //记录时间
                        recordsTime.setText(consumeEntity.data.get(0).dfdCreateTime);
                        //记录内容
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).cfdCommunicationLog)) {
                            recordsContent.setText("暂无");
                        } else {
                            recordsContent.setText(consumeEntity.data.get(0).cfdCommunicationLog);
                        }
                        //美容师
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).cfdRemark_Name)) {
                            // The beautician name is shown in the view held by the address field.
                            address.setText("暂无");
                        } else {
                            address.setText(consumeEntity.data.get(0).cfdRemark_Name);
                        }
                        //预约消费时间
                        time.setText(Util.repalceValue(consumeEntity.data.get(0).dfdDateTime));
                        //消费项目
                        if (TextUtils.isEmpty(consumeEntity.data.get(0).ItemName)) {
                            serviceItems.setText("暂无");
                        } else {
                            serviceItems.setText(consumeEntity.data.get(0).ItemName);
                        }
                        //消费金额
                        monetary.setText("￥" + G.formatTwoDecimal(consumeEntity.data.get(0).Price));
                        //会员卡片等级
                        if(TextUtils.isEmpty(consumeEntity.data.get(0).cfdCClassname)){
                            memberCardLevel.setText("暂无");
                        }else {
                            memberCardLevel.setText(consumeEntity.data.get(0).cfdCClassname);
                        }
                        //会员卡剩余额度
                        balanceCard.setText("￥" + G.formatTwoDecimal(consumeEntity.data.get(0).ffdBalance));
                        //课后提醒
                        courseReminder.setText(consumeEntity.data.get(0).dfdRemedyTime + "   " + consumeEntity.data.get(0).cfdRemedyRemark);
                        //标签
                        if (consumeEntity.data.get(0).cfdLabelList.length() <= 0) {
                            // With no tags this branch only sets 20 px of padding at the top and
                            // bottom of the grid.
                            orderLable.setPadding(0, 20, 0, 20);
                        } else {
                            // Java's split drops trailing empty strings, so "a,b," gives two tags,
                            // while ",a" gives an empty first tag and then "a".
                            String[] data = consumeEntity.data.get(0).cfdLabelList.split(",");
                            List<LableEntity> items = new ArrayList<>();
                            for (int i = 0; i < data.length; i++) {
                                LableEntity item = new LableEntity();
                                item.setLableName(data[i]);
                                items.add(item);
                            }

                            // Old tags are removed before the new ones are added, so a reload in
                            // onResume or a pull does not duplicate them.
                            orderLable.clearBeans();
                            for (int i = 0; i < items.size(); i++) {
                                orderLable.addBean(new CustomerLableBean(JSOrderDetailActivity.this, items.get(i)));
                            }
                            orderLable.notifyDataSetChanged();
                        }

                    } else {
                        // On a non-success Result the server's Msg is shown, and the views keep
                        // what they held before.
                        toast(consumeEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            // Network failures are ignored: the views keep their old values, and a pull has
            // already closed its indicator in onRefresh.
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单信息");
        MobclickAgent.onResume(this);
        // Loading here rather than in onCreate fetches the order again each time the screen comes
        // back to the foreground, including when the record screen closes.
        setTotalData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单信息");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBlack:
                // The back icon only closes this screen.
                finish();
                break;
            case R.id.ivEdit:
                // The record screen opens only when the order has loaded and has a member id. It
                // gets the whole response entity.
                if(consumeEntity == null || consumeEntity.data.isEmpty() || TextUtils.isEmpty(consumeEntity.data.get(0).cfdMemberId)){
                    toast("没有相关信息");
                }else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("ItemService", consumeEntity);
                    // The entity and the "TWO" tag are both passed to the record screen, which
                    // decides how to use them.
                    hashMap.put("TAG", "TWO");
                    // JumpActivity starts the screen registered for this action string and passes
                    // hashMap along to it.
                    JumpActivity.jump(this, "android.intent.action.JSCOMMUNICERECORDACTIVITY", hashMap);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The indicator is closed before the request, so it does not wait for the response, and
        // setTotalData closes it again on success.
        orderRefresh.finishRefresh();
        setTotalData();
    }
}
