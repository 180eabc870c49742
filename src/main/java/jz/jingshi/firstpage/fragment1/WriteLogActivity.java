/*
 * Collects a service log for one order and submits it to the server. onCreate sets up the views,
 * the project list and the image grid before getEmployeeId fills them from the intent's "_map"
 * extra, so that order matters. The user types the service process, picks one or two of three
 * fixed labels and optionally up to three photos. On publish, onClick validates the input and
 * setLogData builds a RacodeEntity with the Base64 images, posts it as JSON and closes the screen
 * on a success result. imageUrls is shared state: the picker callback replaces it, WritrLogBean
 * items receive it, and submission reads it.
 */
package jz.jingshi.firstpage.fragment1;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fenrodor.rxpicker.RxPicker;
import com.fenrodor.rxpicker.bean.ImageItem;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.bean.ImageAddLableBean;
import jz.jingshi.firstpage.entity.BaseRecyclerEntity;
import jz.jingshi.firstpage.entity.RacodeEntity;
import jz.jingshi.firstpage.fragment1.bean.WritrLogBean;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.firstpage.fragment1.fragment.bean.ProjectBean;
import jz.jingshi.firstpage.fragment4.bean.SelectButtonBean;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.BitmapUtil;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;
import jz.jingshi.widget.TimeData;
import jz.jingshi.widget.TimeView;

import org.json.JSONObject;

public class WriteLogActivity extends BaseActivity implements View.OnClickListener,
        SelectButtonBean.OnAddImageClickLisenter {
    private ImageView back;//返回
    private EditText edtProgress;//写日志过程
    private TimeView threeProjects;//日志标签
    private TextView tvName, publish, tvMoney, tvOrderNum, tvTime;
    private RoundNetworkImageView writeHead;
    private BaseRecyclerView writeRecycle, addImgRecycler;
    /**
     * Filled once from the intent extra; employeeId, cfdOpeid and cfdMemberId are sent back with
     * the log, the rest are only displayed.
     */
    private String employeeId, cfdOpeid, cfdMemberId, DateTimes, totalprice, cfdMemberName, cfdPhoto;
    /**
     * The add-image tile is kept in a field so it can be appended again as the last grid item
     * after every pick.
     */
    private SelectButtonBean bean;
    private ImageAddLableBean addlable;
    /**
     * Local file paths of the currently picked images, read at submit time to build the Base64
     * photo list.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_log);
        checkDeviceHasNavigationBar(this);
        setStatusBarColor(R.color.red_two);
        init();
        initRecycle();
        initImageRecycle(); ////日志扩展图片的
        getEmployeeId();
    }

    public void init() {
        back = (ImageView) findViewById(R.id.back);
        tvName = (TextView) findViewById(R.id.tvName);
        publish = (TextView) findViewById(R.id.publish);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        tvTime = (TextView) findViewById(R.id.tvTime);

        edtProgress = (EditText) findViewById(R.id.edtProgress);
        writeHead = (RoundNetworkImageView) findViewById(R.id.writeHead);
        writeRecycle = (BaseRecyclerView) findViewById(R.id.writeRecycle);
        addImgRecycler = (BaseRecyclerView) findViewById(R.id.addImgRecycler);  //日志扩展图片
        //日志标签
        threeProjects = (TimeView) findViewById(R.id.threeProjects);
        // The label view gets three fixed entries with ids 1 to 3; the submitted label string is
        // built from whatever getSelect returns for them.
        List<TimeData> list = new ArrayList<>();
        TimeData data = new TimeData();
        data.setId("1");
        data.setName("已铺垫");
        list.add(data);
        TimeData data2 = new TimeData();
        data2.setId("2");
        data2.setName("已拒绝");
        list.add(data2);
        TimeData data3 = new TimeData();
        data3.setId("3");
        data3.setName("基础需求");
        list.add(data3);
        threeProjects.setData(list).Build();

        back.setOnClickListener(this);
        publish.setOnClickListener(this);
    }

    public void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        writeRecycle.setLayoutManager(manager);
        writeRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * 图片扩展的recycle
     */
    public void initImageRecycle() {
        // Three columns, so three photos plus the add tile take two rows: 3 + 1 = 4 items, laid
        // out as 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        addImgRecycler.setLayoutManager(layoutManager);
        addImgRecycler.setNestedScrollingEnabled(false);

        // Until the first pick, the grid holds only this add tile.
        bean = new SelectButtonBean(this);
        bean.setOnAddImageClickLisenter(this);
        addImgRecycler.addBean(bean);
        addImgRecycler.notifyDataSetChanged();
    }

    public void getEmployeeId() {
        // The caller must pass a HashMap under "_map" with these String values and an ItemList
        // list; both the map and ItemList are used without null checks.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        employeeId = (String) hashMap.get("employeeId");
        cfdOpeid = (String) hashMap.get("cfdOpeid");
        cfdMemberId = (String) hashMap.get("cfdMemberId");
        DateTimes = (String) hashMap.get("DateTimes");
        totalprice = (String) hashMap.get("totalprice");
        cfdMemberName = (String) hashMap.get("cfdMemberName");
        cfdPhoto = (String) hashMap.get("cfdPhoto");
        List<UncommitLogEntity.UncommitLog> ItemList = (List<UncommitLogEntity.UncommitLog>) hashMap.get("ItemList");
        writeHead.setRealmUrl("", cfdPhoto);
        tvName.setText(cfdMemberName);
        tvMoney.setText("￥" + totalprice);
        tvOrderNum.setText("订单号:" + cfdOpeid);
        tvTime.setText(DateTimes);

        // Cleared first so the project rows are exactly the items from this intent.
        writeRecycle.clearBeans();
        for (int i = 0; i < ItemList.size(); i++) {
            writeRecycle.addBean(new ProjectBean(ItemList.get(i)));
        }
        writeRecycle.notifyDataSetChanged();
    }

    //写日志 提交
    public void setLogData() {
        RacodeEntity racodeEntity = new RacodeEntity();
        racodeEntity.setCfdCommunicationLog(edtProgress.getText().toString());
        // The whole build and post sit inside this check, so nothing is sent without a label;
        // onClick already rejects that case.
        if (threeProjects.getSelect().size() > 0) {
            StringBuffer s = new StringBuffer();
            for (int i = 0; i < threeProjects.getSelect().size(); i++) {
                s.append(threeProjects.getSelect().get(i));
                s.append(",");
                }
            // Drops the trailing comma, e.g. selections "1" and "3" give "1,3," and then "1,3".
            s.delete(s.length()-1,s.length());
            racodeEntity.setCfdLabelList(s.toString());
            // Fields this screen does not collect are sent as empty strings.
            racodeEntity.setCfdRemedyRemark("");
            racodeEntity.setDfdRemedyTime("");
            racodeEntity.setComID("");
            racodeEntity.setIfdReminder("");
            racodeEntity.setEmployeeId(employeeId);
            racodeEntity.setCfdOpeid(cfdOpeid);
            racodeEntity.setCfdMemberId(cfdMemberId);
            List<String> baseiamge = new ArrayList<String>();
            // Each picked path is decoded to a bitmap and Base64-encoded right here, on the
            // publish click.
            for (int i = 0; i < imageUrls.size(); i++) {
                Bitmap bitmap = BitmapUtil.getBitmapFromPath(imageUrls.get(i));
                String base64 = ImageUtil.bitmapToBase64(bitmap);
                baseiamge.add(base64);
            }
            // List.toString gives "[a, b]"; removing the first and last characters leaves "a, b",
            // so images are joined by a comma and a space, and no images gives an empty string.
            StringBuffer stringBuffer = new StringBuffer(baseiamge.toString());
            stringBuffer.delete(0,1);
            stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
            racodeEntity.setCfdPhoto(stringBuffer.toString().replace("\\+", "%2B"));
            racodeEntity.setType("0");
            Gson gson = new Gson();
            String json = gson.toJson(racodeEntity);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("data", json);
            // The entity travels as a JSON string under "data", alongside the value from
            // G.setMd5JZ under "EncryptId".
            hashMap.put("EncryptId", G.setMd5JZ());
            GetNetData.Post(U.ADDUSERLOG, hashMap, new GetNetData.Succeed() {
                @Override
                public void succeed(ResponseParse parse) {
                    // Only a JSON-object response is handled; the screen closes only when Result
                    // equals T.SUCCESS as a string, otherwise the server's Msg is shown and the
                    // user can retry.
                    if (parse.typeIsJsonObject()) {
                        JSONObject j = parse.getJsonObject();
                        BaseRecyclerEntity entity = JZLoader.load(j, BaseRecyclerEntity.class);
                        if (TextUtils.equals(entity.Result, "" + T.SUCCESS)) {
                            WriteLogActivity.this.toast("提交" + entity.Msg);
                            WriteLogActivity.this.finish();
                        } else {
                            WriteLogActivity.this.toast(entity.Msg);
                        }
                    }

                }
            }, new GetNetData.Failure() {
                @Override
                public void failure(VolleyError volleyError) {

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.publish:
                // Checks run in this order: empty process text, then three or more labels, then no
                // label, so only one or two labels reach setLogData.
                if (TextUtils.isEmpty(edtProgress.getText().toString())) {
                    toast("请填写服务过程");
                    return;
                }
                if (threeProjects.getSelect().size() >= 3) {
                    toast("标签最多只能选2个");
                    return;
                }
                if (threeProjects.getSelect().size() <= 0) {
                    toast("请选择任意2个标签");
                    return;
                }

                setLogData();
                break;
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void addImageClick() {
        // Multi-select with camera allowed, limited to between one and three images per pick.
        RxPicker.of()
                .single(false)
                .camera(true)
                .limit(1, 3)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        // A new pick replaces the earlier images instead of adding to them, both
                        // in imageUrls and in the grid; the add-image button follows them.
                        imageUrls.clear();
                        for (int i = 0; i < imageItems.size(); i++) {
                            imageUrls.add(imageItems.get(i).getPath());
                        }
                        addImgRecycler.clearBeans();
                        for (int i = 0; i < imageUrls.size(); i++) {
                            Bitmap bitmap = BitmapUtil.getBitmapFromPath(imageUrls.get(i));
                            // Every WritrLogBean receives its own bitmap together with the shared
                            // imageUrls list.
                            addImgRecycler.addBean(new WritrLogBean(WriteLogActivity.this, bitmap, imageUrls));
                        }
                        // The add tile is appended after the images so it always stays the last
                        // cell of the grid.
                        addImgRecycler.addBean(bean);
                        addImgRecycler.notifyDataSetChanged();
                    }
                });
    }

}
