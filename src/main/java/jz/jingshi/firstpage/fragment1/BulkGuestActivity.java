/*
 * Collects a new customer's name, phone, birthday, sex, grade and optional photo, and posts them
 * as one JSON record. onCreate wires the views, reads CfdOpeid from the "_map" intent extra, fills
 * the sex spinner from a fixed list and loads the grade spinner from a network request. The
 * spinner listeners and the photo picker write the shared fields sex, gradeId and headUrl.
 * setSubmitData reads those fields when the confirm button is pressed. The activity finishes only
 * when the insert request answers with a success result.
 */
package jz.jingshi.firstpage.fragment1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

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
import jz.jingshi.firstpage.entity.BulkGuestEntity;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

public class BulkGuestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once from the intent in getOpenId and copied unchanged into every submitted entity.
     */
    private String CfdOpeid;
    private List<String> nameItems;
    private List<String> sexList;
    private ArrayAdapter<String> adapterSex;
    private ArrayAdapter<String> adapterGrade;
    private Spinner spinnerSex;
    private Spinner spinnerGrade;
    private EditText etName;
    private EditText etTel;
    private EditText etBirth;
    private RoundNetworkImageView image;
    private Button btnOk;
    /**
     * Set only by the sex spinner listener, so it stays null until that listener has run.
     */
    private String sex;
    /**
     * Holds the Base64 text of the last picked photo, not a URL; null or empty means no photo is
     * sent.
     */
    private String headUrl;
    /**
     * Stays 0 until the grade spinner reports a selection, and is sent as a string.
     */
    private int gradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_guest);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        // The calling screen must put a HashMap under "_map" holding a "CfdOpeid" entry; without
        // the extra the cast yields null and the get call fails.
        getOpenId();
        setSex();
        setALLGradeData();

    }

    public void init() {
        image = (RoundNetworkImageView) findViewById(R.id.image);
        etName = (EditText) findViewById(R.id.etName);
        etTel = (EditText) findViewById(R.id.etTel);
        spinnerSex = (Spinner) findViewById(R.id.spinnerSex);
        spinnerGrade = (Spinner) findViewById(R.id.spinnerGrade);
        etBirth = (EditText) findViewById(R.id.etBirth);
        btnOk = (Button) findViewById(R.id.btnOk);

        //注册点击事件
        btnOk.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    public void getOpenId() {
        CfdOpeid = (String) ((HashMap) getIntent().getSerializableExtra("_map")).get("CfdOpeid");
    }

    public void setSex() {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        adapterSex = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sexList);
        //设置下拉框打开后的列表样式
        adapterSex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置适配器到spinnerSex
        spinnerSex.setAdapter(adapterSex);

        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions follow the order of sexList, so 0 maps to "男" and 1 maps to
                // "女".
                if (position == 0) {
                    sex = "男";
                } else if (position == 1) {
                    sex = "女";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //得到所有的等级
    public void setALLGradeData() {
        // The request carries no parameters, and its failure callback does nothing, so on error
        // the grade spinner stays without an adapter.
        GetNetData.Post(U.GETMEMBERLEVEL, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    PopEntity popEntity = JZLoader.load(jsonObject, PopEntity.class);
                    // T.SUCCESS is joined with "" so the constant can be compared as text with the
                    // string Result field.
                    if (TextUtils.equals(T.SUCCESS + "", popEntity.Result)) {
                        //得到所有的等级
                        nameItems = new ArrayList<>();
                        // Names are added in server order, so spinner position i matches
                        // popEntity.data index i, which the grade listener relies on.
                        for (int i = 0; i < popEntity.data.size(); i++) {
                            nameItems.add(popEntity.data.get(i).cfdRemark_Name);
                        }
                        adapterGrade = new ArrayAdapter<>(BulkGuestActivity.this, android.R.layout.simple_spinner_dropdown_item, nameItems);
                        //设置下拉框打开后的列表样式
                        adapterGrade.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //设置适配器到spinnerGrade
                        spinnerGrade.setAdapter(adapterGrade);

                        spinnerGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes popEntity.data directly; choosing the third
                                // entry, for example, sets gradeId to data.get(2).cfdComID.
                                gradeId = popEntity.data.get(position).cfdComID;
                                Toast.makeText(BulkGuestActivity.this, "你选的是的是第" + position + "-==" + gradeId, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }

            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
            }
        });
    }

    public void setSubmitData(String customertype) {
        // Builds the record from the current field and view values, serializes it with Gson and
        // sends it as the "data" parameter together with EncryptId.
        BulkGuestEntity bulkGuestEntity = new BulkGuestEntity();
        bulkGuestEntity.setCfdBirthday(etBirth.getText().toString());
        bulkGuestEntity.setCfdComID(gradeId + "");
        bulkGuestEntity.setCfdEmployeeId(G.getUserID());
        bulkGuestEntity.setCfdNickName(etName.getText().toString());
        bulkGuestEntity.setCfdPhone(etTel.getText().toString());
        bulkGuestEntity.setCfdOpeid(CfdOpeid);
        // The customer key and member id are sent empty and Type is fixed to "0" on every
        // submission.
        bulkGuestEntity.setIfdCustomer_Pk("");
        bulkGuestEntity.setType("0");
        bulkGuestEntity.setCfdSex(sex);
        if (!TextUtils.isEmpty(headUrl)) {
            // Base64 中的 "+" 需转义
            bulkGuestEntity.setCfdPhoto(headUrl.replace("+", "%2B"));
        } else {
            // With no photo an empty string is sent rather than null.
            bulkGuestEntity.setCfdPhoto("");
        }
        bulkGuestEntity.setCfdMemberId("");
        Gson gson = new Gson();
        String json = gson.toJson(bulkGuestEntity);
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", json);
        map.put("EncryptId", G.setMd5JZ());
        GetNetData.Post(U.INERTCUSTOMERINFO, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    PopEntity popEntity = JZLoader.load(jsonObject, PopEntity.class);
                    // Any other result, like a failed request, leaves the screen open without a
                    // message.
                    if (TextUtils.equals(T.SUCCESS + "", popEntity.Result)) {
                        finish();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // limit(1, 1) allows exactly one picture, and camera(true) lets the user take it
                // with the camera instead of choosing it.
                RxPicker.of().single(false)
                        .camera(true)
                        .limit(1, 1)
                        .start(this)
                        .subscribe(new Consumer<List<ImageItem>>() {
                            @Override
                            public void accept(@NonNull List<ImageItem> images) throws Exception {
                                // If several items arrive, each overwrites the preview and
                                // headUrl, so the last one is what gets submitted.
                                for (int i = 0; i < images.size(); i++) {   //images就是获得的图片数据信息
                                    Bitmap bitMap = BitmapFactory.decodeFile(images.get(i).getPath());
                                    image.setImageBitmap(bitMap);
                                    headUrl = ImageUtil.bitmapToBase64(bitMap);
                                }
                            }
                        });
                break;
            case R.id.btnOk:
                // The toast is shown before sending, and no field is checked for emptiness here.
                toast("确认提交");
                setSubmitData("0");
                break;
        }
    }
}
