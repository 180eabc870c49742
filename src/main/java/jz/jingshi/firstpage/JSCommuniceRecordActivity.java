/*
 * An activity for recording a conversation about one customer's service visit. It fills the header
 * views from an ItemService passed in the intent, then asks the server for any earlier log for the
 * same operation and member and loads its text, reminder flag, remedy date, remark and labels into
 * the form. Staff can edit labels in a five-column grid, set a reminder date and upload a new
 * member photo. Submitting sends either an update or a new record, depending on whether a
 * communication id exists. onCreate must call getOpenId before setCommunceData, because every
 * request builder reads the tag and itemService that getOpenId sets.
 */
package jz.jingshi.firstpage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fenrodor.rxpicker.RxPicker;
import com.fenrodor.rxpicker.bean.ImageItem;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.firstpage.bean.ImageAddLableBean;
import jz.jingshi.firstpage.bean.LableBean;
import jz.jingshi.firstpage.dialog.ChangeDatePopwindow;
import jz.jingshi.firstpage.dialog.JSInputAlert;
import jz.jingshi.firstpage.entity.BaseRecyclerEntity;
import jz.jingshi.firstpage.entity.CommunceDataEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.firstpage.entity.RacodeEntity;
import jz.jingshi.firstpage.entity.UpdatePhotoEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.BitmapUtil;
import jz.jingshi.util.FileUtil;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;
import jz.jingshi.view.SelectBtn;

import org.json.JSONObject;

/*
 * 服务项目沟通记录
 * */
public class JSCommuniceRecordActivity extends BaseFragmentActivity implements View.OnClickListener, LableBean.OnRemoveLisenter,ImageAddLableBean.OnaddlableLisenter {
    /**
     * Comes from the intent map. With tag "FIRST" its own fields describe the visit; with "TWO"
     * the first entry of its data list does, and every request builder below branches the same
     * way.
     */
    private ItemService itemService;
    private RoundNetworkImageView addImage;
    private TextView balanceCard;//卡内余额
    private TextView cardLevel;//卡级信息
    private TextView monetary;//消费金额
    private EditText dateText;//提醒的时间点
    private TextView name;//人名
    private TextView serviceItems;//服务项目
    /**
     * Read once in getOpenId. "FIRST" or "TWO" decides where names and ids are taken from; any
     * other value leaves the header views as the layout set them.
     */
    private String tag;
    private TextView imageNumber;
    private Dialog addManagerDialog;//相机选择
    private BaseRecyclerView recyclerLable;
    private EditText edtCommune;//沟通记录
    private TextView singleCommiss;//本单提成
    private GridLayoutManager manager;
    private SelectBtn selectBtn;//选择提醒时间
    private TextView editButton;
    private EditText racodeText;//补救措施
    private Button submitRecords;
    /**
     * Built in setCommunceData as opeid + memberId + user id + type flag; its MD5 becomes the
     * EncryptId of the log query.
     */
    private StringBuffer stringBuffer;
    /**
     * Built in uploadPhoto as memberId + user id + opeid, a different order from stringBuffer, and
     * hashed into the photo upload's EncryptId.
     */
    private StringBuffer stringBuffer1;
    /**
     * Label names split on commas from the server response and handed to setLableData.
     */
    private String[] data;
    /**
     * Request codes that match camera and permission requests to their results.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * Paths from the picker; cleared at the start of each pick so it holds only the latest
     * selection.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Kept as a field so the captured file is still known after the camera activity returns.
     */
    private File tempFile;
    /**
     * The trailing "add label" tile. Label beans are always inserted before it, so a label's grid
     * position equals its index in items, and remove depends on that match.
     */
    private ImageAddLableBean addlable;
    /**
     * Filled only in setLableData, so it stays empty until the log request comes back with
     * success.
     */
    private List<LableEntity> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initLable, which needs recyclerLable, and getOpenId before
        // setCommunceData, which reads tag and itemService.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jscommunice_record);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initLable();
        getOpenId();
        setCommunceData();
    }

    public void init() {
        addImage = (RoundNetworkImageView) findViewById(R.id.addImage);
        name = (TextView) findViewById(R.id.name);
        serviceItems = (TextView) findViewById(R.id.serviceItems);
        monetary = (TextView) findViewById(R.id.monetary);
        cardLevel = (TextView) findViewById(R.id.cardLevel);
        balanceCard = (TextView) findViewById(R.id.balanceCard);
        singleCommiss = (TextView) findViewById(R.id.singleCommiss);
        edtCommune = (EditText) findViewById(R.id.edtCommune);
        submitRecords = (Button) findViewById(R.id.submitRecords);
        recyclerLable = (BaseRecyclerView) findViewById(R.id.recyclerLable);
        dateText = (EditText)findViewById(R.id.dateText);
        racodeText = (EditText) findViewById(R.id.racodeText);
        selectBtn = (SelectBtn) findViewById(R.id.selectBtn);
        imageNumber = (TextView) findViewById(R.id.imageNumber);
        editButton = (TextView)findViewById(R.id.editButton);
        // All four clickable views share this activity's onClick, which switches on the view id.
        submitRecords.setOnClickListener(this);
        addImage.setOnClickListener(this);
        selectBtn.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    public void initLable() {
        // Five label chips per row; nested scrolling is turned off so the grid scrolls with the
        // page instead of on its own.
        manager =new GridLayoutManager(this,5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerLable.setLayoutManager(manager);
        recyclerLable.setNestedScrollingEnabled(false);
    }

    /*
    * 获取传值
    * */
    public void getOpenId(){
        // Expects a serializable HashMap under "_map" holding the ItemService under "ItemService"
        // and the branch string under "TAG".
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        itemService = (ItemService)hashMap.get("ItemService");
        tag = (String) hashMap.get("TAG");
        if (TextUtils.equals("FIRST",tag)){
            name.setText(itemService.cfdMemberName);
            StringBuffer s = new StringBuffer();
            // Joins item names with commas and then deletes the trailing one, e.g. "A","B" gives
            // "A,B," and then "A,B".
            for (int  i = 0;i<itemService.ItemList.size();i++){
                s.append(itemService.ItemList.get(i).cfdItemName);
                s.append(",");
            }
            s.deleteCharAt(s.length()-1);
            serviceItems.setText("服务项目："+s);
            monetary.setText("消费金额: ￥" + G.formatTwoDecimal(itemService.price));
            cardLevel.setText("卡级信息: " + itemService.cfdCClassname);
            balanceCard.setText("卡内余额: ￥" + G.formatTwoDecimal(itemService.ffdBalance));
            singleCommiss.setText("本单提成: ￥" + G.formatTwoDecimal(itemService.ffdBrokage));
            // A photo is loaded only when a file name is present; otherwise the image view keeps
            // its layout default.
            if(!TextUtils.isEmpty(itemService.cfdPhoto)) {
                addImage.setRealmUrl(T.MEMBERPICTURE, itemService.cfdPhoto);
            }
        }else if (TextUtils.equals("TWO",tag)){
            // The "TWO" branch reads only the first row of data, and its price is shown as sent
            // rather than through formatTwoDecimal.
            name.setText(itemService.data.get(0).cfdMemberName);
            serviceItems.setText("服务项目："+itemService.data.get(0).ItemName);
            monetary.setText("消费金额: ￥" + itemService.data.get(0).Price);
            cardLevel.setText("卡级信息: " + itemService.data.get(0).cfdCClassname);
            balanceCard.setText("卡内余额: ￥" + G.formatTwoDecimal(itemService.data.get(0).ffdBalance));
            singleCommiss.setText("本单提成: ￥" + G.formatTwoDecimal(itemService.data.get(0).Brokage));;
            if(!TextUtils.isEmpty(itemService.data.get(0).cfdPhoto)) {
                addImage.setRealmUrl(T.MEMBERPICTURE, itemService.data.get(0).cfdPhoto);
            }
        }
    }

    public void setCommunceData() {
        // Sends the operation id, member id, employee id, a type id and a hash to SHOWUSERLOG to
        // fetch an existing log.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (TextUtils.equals("FIRST", tag)) {
            hashMap.put("cfdOpeid", itemService.cfdOpeid);
            hashMap.put("cfdMemberId", itemService.cfdMemberId);
            stringBuffer = new StringBuffer(itemService.cfdOpeid);
        } else if (TextUtils.equals("TWO", tag)) {
            hashMap.put("cfdOpeid", itemService.data.get(0).cfdOpeid);
            hashMap.put("cfdMemberId", itemService.data.get(0).cfdMemberId);
            stringBuffer = new StringBuffer(itemService.data.get(0).cfdOpeid);
        }
        hashMap.put("cfdEmpolyeeId", G.getUserID());
        // The type flag is 0 when G.getTypeWork() returns "0" and 1 for any other value; the same
        // digit goes into the map and onto the end of the hash string.
        if (TextUtils.equals("0", G.getTypeWork())) {
            hashMap.put("ifdTypeId", 0);
            if (TextUtils.equals("FIRST", tag)) {
                stringBuffer.append(itemService.cfdMemberId).append(G.getUserID()).append(0);
            } else if (TextUtils.equals("TWO", tag)) {
                stringBuffer.append(itemService.data.get(0).cfdMemberId).append(G.getUserID()).append(0);
            }
        } else {
            hashMap.put("ifdTypeId", 1);
            if (TextUtils.equals("FIRST", tag)) {
                stringBuffer.append(itemService.cfdMemberId).append(G.getUserID()).append(1);
            } else if (TextUtils.equals("TWO", tag)) {
                stringBuffer.append(itemService.data.get(0).cfdMemberId).append(G.getUserID()).append(1);
            }
        }
        // E.g. opeid "O1", member "M2", user "U3" and type 0 give the MD5 of "O1M2U30".
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.SHOWUSERLOG, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Responses that are not JSON objects are ignored without any message.
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    CommunceDataEntity entity  = JZLoader.load(jsonObject,CommunceDataEntity.class);
                    if (TextUtils.equals(""+T.SUCCESS,entity.Result)){
                        // With no data the grid gets only the add tile, so the user starts from an
                        // empty label list.
                        if (entity.data == null){
                            setLableData(null);
                        } else {
                            // A row in Table means a log already exists, and its first row fills
                            // the text, the reminder toggle, the remedy date and remark, and the
                            // labels.
                            if (entity.data.Table.size()>0){
                                edtCommune.setText(entity.data.Table.get(0).cfdCommunicationLog);
                                // Reminder values other than "0" and "1" leave the toggle as it
                                // was.
                                if (entity.data.Table.get(0).ifdReminder.equals("0")){
                                    selectBtn.setSelect(false);
                                }else if (entity.data.Table.get(0).ifdReminder.equals("1")){
                                    selectBtn.setSelect(true);
                                }
                                data = entity.data.Table.get(0).cfdLabelList.split(",");
                                // The server can send the literal text "null", which is treated
                                // the same as an empty date.
                                if(TextUtils.equals(entity.data.Table.get(0).dfdRemedyTime,"null") || TextUtils.isEmpty(entity.data.Table.get(0).dfdRemedyTime)){
                                    dateText.setText("" );
                                }else {
                                    // Replaces the single character at index 10 with a space, so a
                                    // timestamp written as a ten-character date, a separator and
                                    // then a time is shown as date, space, time.
                                    StringBuffer time = new StringBuffer(entity.data.Table.get(0).dfdRemedyTime).replace(10,11," ");
                                    dateText.setText(time.toString() );
                                }
                                racodeText.setText(entity.data.Table.get(0).cfdRemedyRemark);
                            }else{
                                // With an empty Table, the label names come from the first row of
                                // Table2 instead, and the other fields stay blank.
                                data = entity.data.Table2.get(0).cfdLabelName.split(",");
                            }
                            setLableData(data);
                        }
                    }else{
                        // A non-success result shows the server's message and leaves the grid
                        // without any bean.
                        toast(entity.Msg);
                    }
                }
            }
        },new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }

    /**
     * Builds a fresh items list and a new add tile, adds one LableBean per name with this activity
     * as its removal listener, and then appends the tile last. A null or empty array gives only
     * the tile.
     */
    public void setLableData(String[] data) {
        addlable = new ImageAddLableBean(this);
        items = new ArrayList<LableEntity>();
        if (data != null) {
            // String.split on a blank string returns one empty element, so a blank label list
            // still produces one empty chip here.
            if (data.length > 0 && !TextUtils.isEmpty(data.toString())) {
                for (int a = 0; a < data.length; a++) {
                    LableEntity item = new LableEntity();
                    item.setLableName(data[a]);
                    item.setShowDelete(false);
                    items.add(item);
                }
                // Labels are added before the tile, in the same order as items, which keeps grid
                // positions equal to list indices.
                for (int i = 0; i < items.size(); i++) {
                    LableBean lable = new LableBean(this, items.get(i));
                    lable.setOnRemoveLisenter(this);
                    recyclerLable.addBean(lable);
                }
                addlable.setOnaddlableLisenter(this);
                recyclerLable.addBean(addlable);
                recyclerLable.notifyDataSetChanged();
            } else {
                recyclerLable.addBean(addlable);
                addlable.setOnaddlableLisenter(this);
                recyclerLable.notifyDataSetChanged();
            }
        } else {
            recyclerLable.addBean(addlable);
            addlable.setOnaddlableLisenter(this);
            recyclerLable.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addImage:
                // Opens the picker with the camera allowed; the result replaces imagePath and
                // triggers an upload through setImage.
                RxPicker.of()
                        .single(false)
                        .limit(0, 1)
                        .camera(true)
                        .start(this)
                        .subscribe(new Consumer<List<ImageItem>>() {
                            @Override
                            public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                                imagePath.clear();
                                for (int i = 0; i < imageItems.size(); i++) {
                                    imagePath.add(imageItems.get(i).getPath());
                                    setImage();
                                }
                            }
                        });
                break;
            case R.id.editButton:
                // The button text is the mode switch: "编辑" turns the delete marks on and changes
                // the text to "完成", and "完成" does the reverse.
                if (editButton.getText().toString().equals("编辑")){
                    showDelete();
                } else if (editButton.getText().toString().equals("完成")){
                    hideDelete();
                }
                break;
            case R.id.selectBtn:
                // Turning the toggle on opens the date picker and marks it selected before any
                // date is chosen. Turning it off keeps whatever date is already in dateText.
                if (selectBtn.getSelect()==false){
                    selectDate();
                    selectBtn.setSelect(true);
                }else {
                    selectBtn.setSelect(false);
                }
                break;
            case R.id.submitRecords:
                // A submission needs at least one label, which also ensures that the comma join in
                // updateVsAdd has a trailing comma to delete.
                if (items.size() > 0) {
                    updateVsAdd();
                } else {
                    toast("请添加标签内容哦");
                }
                break;
        }
    }
    /*
    * 选择完成之后的时间点
    * */
    private String[] selectDate() {
        String[] str = new String[10];
        final ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(this);
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added before presetting the picker to today.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        mChangeBirthDialog.setDate(year + "", month + "", day + "");
        // The popup is anchored to the label grid and centred horizontally.
        mChangeBirthDialog.showAtLocation(recyclerLable, Gravity.CENTER_HORIZONTAL, 0, 0);
        mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                StringBuilder sb = new StringBuilder();
                // Drops the last character of each picked part and joins the parts with hyphens;
                // this text is what updateVsAdd later sends as dfdRemedyTime.
                sb.append(year.substring(0, year.length() - 1)).append("-")
                        .append(month.substring(0, month.length() - 1)).append("-")
                        .append(day.substring(0, day.length() - 1));
                dateText.setText(sb.toString());
            }
        });
        return str;
    }
    /**
     * Collects the form into a RacodeEntity. When a communication id exists it posts an update to
     * UPDATECOMMLOG; otherwise it adds employee, operation and member ids and posts to ADDUSERLOG.
     * On success the page closes; on failure a message is shown.
     */
    public void updateVsAdd(){
        RacodeEntity racodeEntity = new RacodeEntity();
        racodeEntity.setCfdCommunicationLog(edtCommune.getText().toString());
        StringBuffer s = new StringBuffer();
        for (int i = 0;i<items.size();i++){
            s.append(items.get(i).getLableName());
            s.append(",");
        }
        // Labels "A" and "B" become "A,B," and then "A,B".
        s.deleteCharAt(s.length()-1);
        racodeEntity.setCfdLabelList(s.toString());
        racodeEntity.setCfdRemedyRemark(racodeText.getText().toString());
        racodeEntity.setDfdRemedyTime(dateText.getText().toString());
        racodeEntity.setComID("");
        // Stored as "1" when the toggle is selected and "0" otherwise, the same values
        // setCommunceData reads back.
        if (selectBtn.getSelect()==false){
            racodeEntity.setIfdReminder("0");
        }else {
            racodeEntity.setIfdReminder("1");
        }
        if (TextUtils.equals("FIRST",tag)) {
            // A non-empty ifdCommunicationID means the log already exists on the server, so it is
            // updated rather than added again.
            if (!TextUtils.isEmpty(itemService.ifdCommunicationID)) {
                racodeEntity.setIfdCommunicationID(itemService.ifdCommunicationID);
                Gson gson = new Gson();
                String json = gson.toJson(racodeEntity);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("data", json);
                // An update sends the MD5 of the exact JSON string put under "data", so the hash
                // and the payload must both come from the same json.
                hashMap.put("EncryptId", G.setMd5Data(json));
                GetNetData.Post(U.UPDATECOMMLOG, hashMap, new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject j = parse.getJsonObject();
                            BaseRecyclerEntity entity = JZLoader.load(j, BaseRecyclerEntity.class);
                            // Only a success result closes the activity; any other result keeps
                            // the form open with the server message.
                            if (TextUtils.equals(entity.Result, "" + T.SUCCESS)) {
                                toast(entity.Msg);
                                finish();
                            } else {
                                toast(entity.Msg);
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        // On a network error the form stays filled, so the user can submit again.
                        toast("请检查网络连接");
                    }
                });
            } else {
                // A new record must name the employee, operation and member itself, since there is
                // no communication id to link it to.
                racodeEntity.setEmployeeId(G.getUserID());
                racodeEntity.setCfdOpeid(itemService.cfdOpeid);
                racodeEntity.setCfdMemberId(itemService.cfdMemberId);
                Gson gson = new Gson();
                String json = gson.toJson(racodeEntity);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("data", json);
                // The add request's hash comes from G.setMd5JZ() rather than from the JSON payload
                // used by the update path.
                hashMap.put("EncryptId", G.setMd5JZ());
                GetNetData.Post(U.ADDUSERLOG, hashMap, new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject j = parse.getJsonObject();
                            BaseRecyclerEntity entity = JZLoader.load(j, BaseRecyclerEntity.class);
                            if (TextUtils.equals(entity.Result, "" + T.SUCCESS)) {
                                toast("提交" + entity.Msg);
                                finish();
                            } else {
                                toast(entity.Msg);
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        toast("请检查网络连接");
                    }
                });
            }
        } else if (TextUtils.equals("TWO", tag)) {
            // Mirrors the "FIRST" branch, taking the id and member fields from the first entry of
            // data.
            if (!TextUtils.isEmpty(itemService.data.get(0).ifdCommunicationID)) {
                racodeEntity.setIfdCommunicationID(itemService.data.get(0).ifdCommunicationID);
                Gson gson = new Gson();
                String json = gson.toJson(racodeEntity);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("data", json);
                hashMap.put("EncryptId", G.setMd5Data(json));
                GetNetData.Post(U.UPDATECOMMLOG, hashMap, new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject j = parse.getJsonObject();
                            BaseRecyclerEntity entity = JZLoader.load(j, BaseRecyclerEntity.class);
                            if (TextUtils.equals(entity.Result, "" + T.SUCCESS)) {
                                toast(entity.Msg);
                                finish();
                            } else {
                                toast(entity.Msg);
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        toast("请检查网络连接");
                    }
                });
            }
            else {
                racodeEntity.setEmployeeId(G.getUserID());
                racodeEntity.setCfdOpeid(itemService.data.get(0).cfdOpeid);
                racodeEntity.setCfdMemberId(itemService.data.get(0).cfdMemberId);
                Gson gson = new Gson();
                String json = gson.toJson(racodeEntity);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("data", json);
                hashMap.put("EncryptId", G.setMd5JZ());
                GetNetData.Post(U.ADDUSERLOG, hashMap, new GetNetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject j = parse.getJsonObject();
                            BaseRecyclerEntity entity = JZLoader.load(j, BaseRecyclerEntity.class);
                            if (TextUtils.equals(entity.Result, "" + T.SUCCESS)) {
                                toast("提交" + entity.Msg);
                                finish();
                            } else {
                                toast(entity.Msg);
                            }
                        }
                    }
                }, new GetNetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        toast("请检查网络连接");
                    }
                });
            }
        }
    }
    /**
     * Only the first path is converted to Base64 and uploaded; the count label shows how many
     * paths were picked.
     */
    public void setImage() {
        for (int i = 0; i < imagePath.size(); i++) {
            if (i == 0) {
                Bitmap bitmap = BitmapUtil.getBitmapFromPath(imagePath.get(i));
                String mamberPhoto = ImageUtil.bitmapToBase64(bitmap);
                uploadPhoto(mamberPhoto);
            }
            imageNumber.setText("已添加(" + imagePath.size() + ")张");
        }
    }

    /**
     * Posts the Base64 photo, with type set to T.FAIL and the member, employee and operation ids.
     * On success the avatar view switches to the image name the server returns.
     */
    public void uploadPhoto(String photo) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdPhoto", photo);
        hashMap.put("type", T.FAIL);
        hashMap.put("cfdEmployeeId", G.getUserID());
        if (TextUtils.equals("FIRST", tag)) {
            hashMap.put("cfdMemberId", itemService.cfdMemberId);
            hashMap.put("cfdOpeid", itemService.cfdOpeid);
            stringBuffer1 = new StringBuffer(itemService.cfdMemberId);
            stringBuffer1.append(G.getUserID()).append(itemService.cfdOpeid);
        } else if (TextUtils.equals("TWO", tag)) {
            hashMap.put("cfdMemberId", itemService.data.get(0).cfdMemberId);
            hashMap.put("cfdOpeid", itemService.data.get(0).cfdOpeid);
            stringBuffer1 = new StringBuffer(itemService.data.get(0).cfdMemberId);
            stringBuffer1.append(G.getUserID()).append(itemService.data.get(0).cfdOpeid);
        }
        // E.g. member "M2", user "U3" and opeid "O1" give the MD5 of "M2U3O1".
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer1.toString()));
        GetNetData.Post(U.UPLOAD_MEMBER_PTOTO, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    UpdatePhotoEntity updatePhotoEntity = JZLoader.load(jsonObject, UpdatePhotoEntity.class);
                    if (TextUtils.equals("" + T.SUCCESS, updatePhotoEntity.Result)) {
                        addImage.setRealmUrl(T.MEMBERPICTURE, updatePhotoEntity.ImageName);
                    } else {
                        toast(updatePhotoEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });

    }
    /**
     * Handles the take-photo, album and cancel buttons of the photo dialog. Taking a photo first
     * asks for write-storage permission when it has not been granted, and only launches the camera
     * when it has.
     */
    private final View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takePhoto:
                    if (ContextCompat.checkSelfPermission(JSCommuniceRecordActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(JSCommuniceRecordActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        gotoCamera();
                    }
                    addManagerDialog.dismiss();
                    break;
                case R.id.selectAlbum:
                    addManagerDialog.dismiss();
                    break;
                case R.id.cancel:
                    if (addManagerDialog != null) {
                        addManagerDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Writes the capture to a timestamp-named jpg in an "image" folder on external storage. From
     * Android N on, the file is shared through FileProvider with a write grant; earlier versions
     * use a plain file URI.
     */
    private void gotoCamera() {
        long time = System.currentTimeMillis();
        String path = FileUtil.checkDirPath(Environment.getExternalStorageDirectory()
                .getPath() + "/image/");
        tempFile = new File(path, time + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile
                    (this, "jz.jingshi.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    Uri mImageCaptureUri = Uri.fromFile(tempFile);
                } else {
                    return;
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                } else {
                    return;
                }
                break;
        }
    }
    /*
    * 隐藏
    * */
    public void hideDelete(){
        // Also called after a label is added, so the new chip and the button text agree with the
        // non-edit mode.
        editButton.setText("编辑");
        for (int i = 0;i<items.size();i++) {
            items.get(i).setShowDelete(false);
        }
        recyclerLable.notifyDataSetChanged();
    }
    /*
      * 显示
      * */
    public void showDelete(){
        // Sets every label's delete flag and redraws, so each chip shows its remove control.
        editButton.setText("完成");
        for (int i = 0;i<items.size();i++) {
            items.get(i).setShowDelete(true);
        }
        recyclerLable.notifyDataSetChanged();
    }
    @Override
    public void remove(int position) {
        //在移除的时候将对应的数据一起移除.
        recyclerLable.removeBean(position);
        items.remove(position);
        // E.g. ten labels and no tile: after one removal the count is 9, so the tile is appended
        // again at the end.
        if (recyclerLable.getCount() <= 10) {
            if (recyclerLable.getBeanIndex(addlable) == -1) {
                recyclerLable.addBean(addlable);
            }
        }
        //刷新列表
        recyclerLable.notifyDataSetChanged();
    }
    @Override
    public void addlable() {
        // Opens a text input; an empty value is ignored and adds nothing.
        new JSInputAlert(this, new JSInputAlert.OnYesButtonLisenter() {
            @Override
            public void yes(String value) {
                if (!TextUtils.isEmpty(value)) {
                    addLableData(value);
                }
            }
        }, null).show();
    }

    public void addLableData(String value){
        LableEntity item = new LableEntity();
        item.setLableName(value);
        item.setShowDelete(false);
        LableBean bean = new LableBean(this, item);
        bean.setOnRemoveLisenter(this);
        // The tile is taken out so the new chip lands after the existing labels and the tile can
        // be re-appended last.
        recyclerLable.removeBean(addlable);
        recyclerLable.addBean(bean);
        // With nine labels, adding one makes ten beans and the tile is not re-added, so this path
        // stops at ten labels until one is removed.
        if (recyclerLable.getCount() < 10) {
            recyclerLable.addBean(addlable);
        }
        items.add(item);
        // Adding a label leaves edit mode, so every chip, the new one included, hides its delete
        // mark.
        hideDelete();
        recyclerLable.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 自动统计页面
        MobclickAgent.onPageStart("沟通记录");
        // 自动统计Activity
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //自动统计到的页面
        MobclickAgent.onPageEnd("沟通记录");
        //自动统计Activity
        MobclickAgent.onPause(this);
    }
}
