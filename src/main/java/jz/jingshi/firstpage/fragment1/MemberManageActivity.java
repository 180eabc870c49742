/*
 * Shows a store's member list as a paged RecyclerView fed by one POST endpoint, with a keyword
 * box, pull-to-refresh, a filter dialog and two radio buttons that open other screens. Every data
 * path goes through setManageData: typing, refreshing and filtering reset page to 0 and ask it to
 * clear the list, while reaching the bottom advances page and asks it to append. The fields page,
 * searchContent, levelId and typeId are the state these callbacks share. onCreate has to run init
 * and initLoad before the first setManageData call, since that call uses loadingView and
 * manageRecycle.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.dialog.EmployeeScreenAlert;
import jz.jingshi.firstpage.dialog.MemberScreenAlert;
import jz.jingshi.firstpage.fragment1.bean.MemberManageBean;
import jz.jingshi.firstpage.fragment1.entity.MemberManageEntity;
import jz.jingshi.firstpage.fragment3.custom.ClearEditText;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 会员管理
 */
public class MemberManageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnRefreshListener, View.OnClickListener, BaseRecyclerView.OnScrollToEndListener {

    private ClearEditText etSearch;
    private RadioGroup manageGroup;
    private RadioButton recent_birthday , long_store;
    private ImageView back, ivHelp;
    private SmartRefreshLayout manageRefresh;
    private BaseRecyclerView manageRecycle;
    private JSLoadingView loadingView;
    /**
     * page is a row offset rather than a page number: it moves by pageAdd, so successive loads
     * send 0, 10, 20 and so on.
     */
    private int page = 0, pageAdd = 10;
    /**
     * Last text of the search box; null until the first edit, a case that onRefresh and onEnd
     * handle by sending an empty keyword.
     */
    private String searchContent;
    /**
     * Level and type of the last request, where "0" means no filter, as the initial load sends.
     */
    private String levelId = "0", typeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
        initLoad();
        initRecycler();
        // First load: no keyword and both filters "0", starting from an empty list.
        setManageData(true, "", "0", "0");
    }

    //初始化布局
    public void init() {
        etSearch = (ClearEditText) findViewById(R.id.etSearch);
        manageGroup = (RadioGroup) findViewById(R.id.manageGroup);
        recent_birthday = (RadioButton) findViewById(R.id.recent_birthday);
        long_store = (RadioButton) findViewById(R.id.long_store);
        back = (ImageView) findViewById(R.id.back);
        ivHelp = (ImageView) findViewById(R.id.ivHelp);
        manageRefresh = (SmartRefreshLayout) findViewById(R.id.manageRefresh);
        manageRecycle = (BaseRecyclerView) findViewById(R.id.manageRecycle);
        manageRefresh.setOnRefreshListener(this);
        manageGroup.setOnCheckedChangeListener(this);
        back.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchContent = s.toString();
                // Every keystroke, including clearing the text, restarts from offset 0 and drops
                // any dialog filter by sending level and type "0".
                page = 0;
                setManageData(true, searchContent, "0", "0");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //初始化加载视图
    public void initLoad() {
        loadingView = new JSLoadingView(this, "正在加载...", true);
    }

    //初始化Recycle数据
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        manageRecycle.setLayoutManager(layoutManager);
        // onEnd is the load-more trigger; setManageData detaches this listener and reattaches it
        // around each request.
        manageRecycle.setOnScrollToEndListener(this);
    }

    //设置数据
    public void setManageData(final boolean isClear, String keyWord, String LevelId, String typeId) {
        loadingView.show();
        // Kept for onEnd, which loads the next pages with the same level and type.
        levelId = LevelId;
        this.typeId = typeId;
        // Detached while the request is in flight, so a second scroll to the end cannot advance
        // page again before rows arrive; it is reattached in succeed only when rows came back.
        manageRecycle.setOnScrollToEndListener(null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID());
        hashMap.put("cfdkeyWord", keyWord);
        hashMap.put("ifdLevelId", LevelId);
        hashMap.put("ifdTypeId", typeId);
        hashMap.put("PageIndex", page);
        // The signature is the MD5 of the same values concatenated in this order, e.g. shop id,
        // keyword, level, type, then an offset of 10 appended as "10"; changing any parameter or
        // its order needs the same change here.
        hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID() + keyWord + LevelId + typeId + page));
        GetNetData.Post(U.GETMEMBERBYID, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                loadingView.dismiss();
                if (parse.typeIsJsonObject()) {
                    // Clearing waits until the response arrives, so the old rows stay on screen
                    // during the request.
                    if (isClear) manageRecycle.clearBeans();
                    JSONObject jsonObject = parse.getJsonObject();
                    MemberManageEntity manageEntity = JZLoader.load(jsonObject, MemberManageEntity.class);
                    if (TextUtils.equals("1", manageEntity.Result)) {
                        // An empty page leaves the listener detached, which stops further
                        // load-more calls until a reset load returns rows.
                        if (manageEntity.data.size() > 0) {
                            manageRecycle.setOnScrollToEndListener(MemberManageActivity.this);
                            for (int i = 0; i < manageEntity.data.size(); i++) {
                                manageRecycle.addBean(new MemberManageBean(MemberManageActivity.this, manageEntity.data.get(i)));
                            }
                        }

                        // A placeholder row is shown only when the list holds nothing at all,
                        // after clearing or on an empty first page; an empty later page keeps the
                        // rows already shown.
                        if (manageRecycle.getCount() <= 0) {
                            manageRecycle.setOnScrollToEndListener(null);
                            manageRecycle.addBean(new HomeEmpty(MemberManageActivity.this));
                        }

                        manageRecycle.notifyDataSetChanged();
                    } else {
                        // A Result other than "1" shows the server's message and adds no rows.
                        toast(manageEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                toast("查询服务器失败");
                loadingView.dismiss();
            }
        });
    }

    /**
     * 按生日/门店会员
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.recent_birthday:
                // Each option opens another screen through an intent action string instead of
                // filtering this list.
                JumpActivity.jump(this, "android.intent.action.RECENTBIRTHDAYACTIVITY");
                // Unchecked again (a change to no id, which opens nothing), so that the same
                // option opens its screen on the next tap too.
                group.clearCheck();
                break;
            case R.id.long_store:
                JumpActivity.jump(this, "android.intent.action.LONGSTOREACTIVITY");
                group.clearCheck();
                break;

        }
    }

    /**
     * 返回 / 筛选
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivHelp:
                // Users whose store role contains either title get the two-value member filter;
                // others get the one-value employee filter, with type fixed at "0".
                if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")){
                    MemberScreenAlert alert = new MemberScreenAlert(this, new MemberScreenAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value, String value2) {
                            // An empty second value becomes "0", the same no-filter value used
                            // elsewhere.
                            value2 = TextUtils.isEmpty(value2) ? "0" : value2;
                            // The filtered reload starts from the first page.
                            page = 0;
                            // The filtered reload sends no keyword, even when the search box holds
                            // text.
                            setManageData(true, "", value, value2);
                        }
                    }, null);
                    alert.show();
                } else {
                    EmployeeScreenAlert screenAlert = new EmployeeScreenAlert(this, new EmployeeScreenAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value) {
                            page = 0;
                            setManageData(true, "", value, "0");
                        }
                    }, null);
                    screenAlert.show();
                }
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        // searchContent is null before any typing; this branch sends "" instead, because string
        // concatenation in the signature would otherwise turn null into the text "null".
        if (TextUtils.isEmpty(searchContent)) {
            setManageData(true, "", "0", "0");
        } else {
            setManageData(true, searchContent, "0", "0");
        }
        // The pull spinner is closed at once, without waiting for the response; loadingView shows
        // progress instead.
        manageRefresh.finishRefresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onEnd(boolean isbottom) {
        // Load-more sends the level and type of the first page and appends to the list instead of
        // clearing it.
        page += pageAdd;
        // Same null handling for searchContent as in onRefresh.
        if (TextUtils.isEmpty(searchContent)) {
            setManageData(false, "", levelId, typeId);
        } else {
            setManageData(false, searchContent, levelId, typeId);
        }
    }
}
