/*
 * Shows the details of one consumption record. The record id comes from the "_map" intent extra
 * and is posted with the employee id and an EncryptId to U.GETBUSLISTDETAIL. On a success reply,
 * every text view and the avatar are filled from the first row of the returned data. Labels in
 * that row come as one comma-separated string, which is split into one bean per label in a
 * five-column grid. A failed request changes nothing on screen.
 */
package jz.jingshi.firstpage.fragment3.customer;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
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
import jz.jingshi.util.Util;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

/**
 * 记录消耗详情
 */

public class JSRecordsConsumeActivity extends BaseActivity {

    private TextView orderNum,customerName;
    /**
     * Holds the labels split from cfdLabelList; it is set only in the success callback and only
     * when that string is not empty.
     */
    private String[] data;
    private BaseRecyclerView customerLable; //标签
    private TextView serviceTechnician; //服务技师
    private RoundNetworkImageView addImage; //头像

    private TextView evaluateTime; //评价时间
    private TextView recordsTime; //记录时间
    private TextView evaluateContent; //评价内容
    private TextView recordsContent; //记录内容

    private TextView address; //预约门店
    private TextView time; //预约时间
    private TextView serviceItems; //服务项目
    private TextView monetary; //花费金额
    private TextView memberCardLevel; //会员卡等级
    private TextView balanceCard; //余额卡
    private TextView courseReminder; //疗程提醒
    /**
     * Read from the intent and sent to the server under the key cfdOpenId.
     */
    private String cfdOpeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsrecords_consume);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);

        // The views must be found and the grid set up before setTotalData, whose callback writes
        // into them; the id must be read from the intent before it is sent.
        init();
        initLable();
        getIntentOpenId();
        setTotalData();
    }

    public void init(){

        address = (TextView) findViewById(R.id.address);
        time = (TextView) findViewById(R.id.time);
        serviceItems = (TextView) findViewById(R.id.serviceItems);
        monetary = (TextView) findViewById(R.id.monetary);

        memberCardLevel = (TextView) findViewById(R.id.memberCardLevel);
        balanceCard = (TextView) findViewById(R.id.balanceCard);
        orderNum = (TextView) findViewById(R.id.orderNum);
        customerName = (TextView) findViewById(R.id.customerName);
        courseReminder = (TextView) findViewById(R.id.courseReminder);

        serviceTechnician = (TextView)findViewById(R.id.serviceTechnician); //服务技师
        evaluateTime = (TextView)findViewById(R.id.evaluateTime);
        recordsTime = (TextView)findViewById(R.id.recordsTime);
        evaluateContent = (TextView)findViewById(R.id.evaluateContent);
        recordsContent = (TextView)findViewById(R.id.recordsContent);

        addImage = (RoundNetworkImageView)findViewById(R.id.addImage);

        customerLable = (BaseRecyclerView) findViewById(R.id.customerLable);//标签

    }

    public void initLable(){

        // Five labels fit side by side in each row, and extra labels wrap to new rows below.
        GridLayoutManager manager = new GridLayoutManager(this,5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        customerLable.setLayoutManager(manager);

        // Turns off nested scrolling for the grid, so it does not act as a nested scrolling child
        // and its parent handles scrolling.
        customerLable.setNestedScrollingEnabled(false);

    }


    public void getIntentOpenId(){
        // Needs the "_map" extra; without it, map is null and the next line throws
        // NullPointerException.
        HashMap<Object, Object> map = (HashMap<Object, Object>) getIntent().getSerializableExtra("_map");

        cfdOpeid = (String) map.get("cfdOpeid");
    }

    public void setTotalData(){

        HashMap<String , Object> data = new HashMap<>();
        data.put("cfdOpenId",cfdOpeid);
        data.put("cfdEmployeeId",G.getUserID());

        // EncryptId is built from the record id followed by the user id with no separator, then
        // goes through G.setMd5Data.
        StringBuffer code = new StringBuffer(cfdOpeid);
        code.append(G.getUserID());

        data.put("EncryptId",G.setMd5Data(code.toString()));

        GetNetData.Post(U.GETBUSLISTDETAIL,
                data,
                new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse result) {

                        if(result.typeIsJsonObject()){

                            JSONObject jsonObject = result.getJsonObject();

                            ItemService consumeEntity = JZLoader.load(jsonObject , ItemService.class);

                            if(TextUtils.equals(""+ T.SUCCESS,consumeEntity.Result)){ //正常返回

                                // Every field below is read from data.get(0), so a success reply
                                // must hold at least one row or this line throws.
                                orderNum.setText("订单号："+consumeEntity.data.get(0).cfdOpeid);
                                customerName.setText("客户姓名："+consumeEntity.data.get(0).cfdMemberName);
                                // An empty or null technician name shows "暂无", the same
                                // placeholder used below for remark, log and store.
                                if(TextUtils.isEmpty(consumeEntity.data.get(0).cfdEmployeeName)){
                                    serviceTechnician.setText("服务技师：暂无");
                                }else{
                                    serviceTechnician.setText("服务技师："+consumeEntity.data.get(0).cfdEmployeeName);
                                }
                                addImage.setRealmUrl(T.MEMBERPICTURE,consumeEntity.data.get(0).cfdPhoto);

                                evaluateTime.setText(consumeEntity.data.get(0).dfdCreateDate); //评价时间

                                if(TextUtils.isEmpty(consumeEntity.data.get(0).cfdRemark)){
                                    evaluateContent.setText("暂无");
                                }else{
                                    evaluateContent.setText(consumeEntity.data.get(0).cfdRemark);
                                }

                                recordsTime.setText(consumeEntity.data.get(0).dfdCreateTime); //记录时间
                                if(TextUtils.isEmpty(consumeEntity.data.get(0).cfdCommunicationLog)){
                                    recordsContent.setText("暂无");
                                }else{
                                    recordsContent.setText(consumeEntity.data.get(0).cfdCommunicationLog);
                                }

                                if(TextUtils.isEmpty(consumeEntity.data.get(0).cfdRemark_Name)){ //门店
                                    address.setText("暂无");
                                }else{
                                    address.setText(consumeEntity.data.get(0).cfdRemark_Name);
                                }

                                // The appointment time goes through Util.repalceValue before it is
                                // shown, unlike the other date fields, which are shown as
                                // received.
                                time.setText(Util.repalceValue(consumeEntity.data.get(0).dfdDateTime)); //预约时间
                                serviceItems.setText(consumeEntity.data.get(0).ItemName);
                                // Price and balance are both passed through G.formatTwoDecimal and
                                // shown after a "￥" sign.
                                monetary.setText("￥"+G.formatTwoDecimal(consumeEntity.data.get(0).Price));
                                memberCardLevel.setText(consumeEntity.data.get(0).cfdCClassname); //会员等级
                                balanceCard.setText("￥"+G.formatTwoDecimal(consumeEntity.data.get(0).ffdBalance)); //余额

                                // Remedy time and remark are joined with three spaces. A null
                                // value is shown as the text "null", since string concatenation
                                // turns null into "null".
                                courseReminder.setText(consumeEntity.data.get(0).dfdRemedyTime+"   "+consumeEntity.data.get(0).cfdRemedyRemark);

                                // An empty label string gets 30 px of top and bottom padding and
                                // adds no beans. Otherwise the padding is 5 px and the string is
                                // split on commas. For example, "A,B,C" gives three LableEntity
                                // items and three beans, which fill one grid row.
                                if(consumeEntity.data.get(0).cfdLabelList.length() <= 0){ //标签长度
                                    customerLable.setPadding(0,30,0,30);
                                }else{
                                    customerLable.setPadding(0,5,0,5);
                                    JSRecordsConsumeActivity.this.data = consumeEntity.data.get(0).cfdLabelList.split(",");
                                    List<LableEntity> items = new ArrayList<>();
                                    for (int i = 0; i < JSRecordsConsumeActivity.this.data.length; i++) {
                                        LableEntity item = new LableEntity();
                                        item.setLableName(JSRecordsConsumeActivity.this.data[i]);
                                        items.add(item);
                                    }
                                    // Beans are appended without clearing the list first, so each
                                    // successful reply adds its labels to any already shown.
                                    for (int i = 0; i < items.size(); i++) {
                                        customerLable.addBean(new CustomerLableBean(JSRecordsConsumeActivity.this,items.get(i)));
                                    }

                                    customerLable.notifyDataSetChanged();
                                }


                            }else{
                                // A Result other than T.SUCCESS shows the server's Msg as a toast
                                // and leaves the views unfilled.
                                toast(consumeEntity.Msg);
                            }
                        }
                    }
                },
                new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError error) {

                    }
                }
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics start here and end in onPause; the two calls must stay paired.
        MobclickAgent.onPageStart("JSRecordsConsumeActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JSRecordsConsumeActivity");
        MobclickAgent.onPause(this);
    }
}
