/*
 * Shows a year's performance ranking for the logged-in user, the whole store or one chosen
 * employee, as a summary header plus one list row per result. onCreate inflates the layout and
 * binds the views, show() builds the loading dialog and sends the first request, and every later
 * reload goes through setEmployeePerformance: a year picked from the dropdown, a choice in the
 * role popup, a chosen employee or a pull to refresh. That method stores queryId, itemId and
 * storeEmpId as the current selection, so the other paths pass them back to load the same data for
 * another year. The button that opens the role popup is visible only when the store role contains
 * 店长 or 美容经理. Its employee choice fetches the store's staff list before a second popup opens.
 */
package jz.jingshi.firstpage.fragment2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.JSMainActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment2.bean.HairListBean;
import jz.jingshi.firstpage.fragment2.bean.HeadFragTwoBean;
import jz.jingshi.firstpage.fragment2.bean.StoreDataBean;
import jz.jingshi.firstpage.fragment2.bean.YearBean;
import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.firstpage.fragment2.entity.ItemHairNameEntity;
import jz.jingshi.firstpage.fragment3.popwindow.MyPopupWindow;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 业绩排行数据
 */

public class PerformanceFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private ImageView imageview; //打开侧拉菜单栏

    //年份列表业绩控件初始化
    private RadioGroup rgYear;
    private RadioButton previousYear;
    private RadioButton lastYear;
    private RadioButton thisYear;
    //业绩排行列表实现
    private BaseRecyclerView yearRecyclerview;
    /**
     * Header bean, added once in initRecycleView. Each successful response hands it the whole
     * entity. The popups and the first response set the name it shows.
     */
    private HeadFragTwoBean twoBean;
    /**
     * Holds only the row most recently built in the response loop; each one is added to the list
     * right away.
     */
    private YearBean yearBean;

    /**
     * Built again on every tap of the year selector; the year buttons' click handlers dismiss it.
     */
    private MyPopupWindow yearPop;
    private ImageView area_image;//控制箭头的向上转动
    //年份选择
    private LinearLayout llayout;
    private JSLoadingView loadView;//用于显示数据加载，刷新。
    private RelativeLayout headRelativeLayout;

    private View view;
    private TextView headYear;
    private SmartRefreshLayout perforRefresh; //下拉刷新
    /**
     * Spacer that onResume sizes to the status bar height, so the header starts below the
     * translucent status bar set in onCreate.
     */
    private View perHeight;
    //身份处理
    private ImageView identification; //身份切换
    private BaseRecyclerView hairRecyclerView;

    //判断进入包含当前登录人的所有数据
    private String queryId;
    /**
     * Set only from the employee popup, where queryId receives the same id for later reloads.
     */
    private String CFDEMPID; //发型师的id
    private String itemId = "", storeEmpId = ""; // the picked employee's id for the rows, and "门店数据" for store data

    /**
     * Builds the view here rather than in onCreateView, so performanceView and every bound widget
     * exist as soon as the fragment is created. The translucent status flag on KITKAT and later
     * goes with the perHeight spacer sized in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setStatusBarColor(R.color.red_two);
        performanceView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_fragment2, null);
        init();
        initRecycleView();
        remoteLogin();
    }

    /**
     * Returns the view already inflated in onCreate, the same instance each time.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return performanceView;
    }

    /**
     * Treats a non-empty user id whose app id differs from the CID as a session opened elsewhere,
     * and sends the user to the login screen by intent action. With no user id nothing happens.
     */
    public void remoteLogin() {
        // 登录异地，跳转登陆
        if (!TextUtils.isEmpty(G.getUserID()) && !TextUtils.equals(G.getAppID(), G.getCID())) {
            toast("该账号在别处登录，请重新登录");
            JumpActivity.jump(getActivity(), "android.intent.action.JSLOGINACTIVITY");
        }
    }

    /**
     * Root inflated with a null parent in onCreate; init and initRecycleView find all their
     * widgets in it.
     */
    private View performanceView;

    //控件的初始化
    public void init() {
        headRelativeLayout = (RelativeLayout) performanceView.findViewById(R.id.headRelativeLayout);
        imageview = (ImageView) performanceView.findViewById(R.id.imageview);
        identification = (ImageView) performanceView.findViewById(R.id.identification);
        area_image = (ImageView) performanceView.findViewById(R.id.area_image);
        llayout = (LinearLayout) performanceView.findViewById(R.id.llayout);
        perHeight = performanceView.findViewById(R.id.perHeight);
        headYear = (TextView) performanceView.findViewById(R.id.headYear);
        // The header text is the year followed by 年. setEmployeePerformance drops the last
        // character to get the digits back, and the year dropdown compares its labels with this
        // text, so the formats must match.
        headYear.setText(G.getNowTime() + "年");
        yearRecyclerview = (BaseRecyclerView) performanceView.findViewById(R.id.yearRecyclerview);
        perforRefresh = (SmartRefreshLayout) performanceView.findViewById(R.id.perforRefresh);
        perforRefresh.setOnRefreshListener(this);
        imageview.setOnClickListener(this);
        identification.setOnClickListener(this);
        llayout.setOnClickListener(this);
        // The first show therefore loads the logged-in user's own data. itemId and storeEmpId
        // start as "", which gives the rows their OPEN form.
        queryId = G.getUserID();
    }

    //初始化数据加载提示框
    public void initLoadingView() {
        loadView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // The role toggle is shown only when the role text contains either title; other users get
        // no way to switch to store or employee data.
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            identification.setVisibility(View.VISIBLE);
        } else {
            identification.setVisibility(View.GONE);
        }
        // loadView is created only here. The answers of setEmployeePerformance and store item 1
        // both use it, so show() must run before any request is made.
        initLoadingView();
        // Each show reloads the data last picked (the logged-in user's at first) for the year in
        // the header and clears the list first.
        setEmployeePerformance(true, headYear.getText().toString(), queryId, G.getFenDianID(), itemId, storeEmpId);
    }

    //    初始化recycleView
    public void initRecycleView() {

        // Only the header is added here; the rows come from the first response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 添加头部
        twoBean = new HeadFragTwoBean(getContext());
        yearRecyclerview.setLayoutManager(linearLayoutManager);
        yearRecyclerview.addHeader(twoBean);
        yearRecyclerview.notifyDataSetChanged();
    }

    /**
     * 请求特定年份的所有数据
     *
     * @param YEAR   年份
     * @param hairId 发型师id
     */
    public void setEmployeePerformance(boolean isClear, String YEAR, final String hairId, String storeId, final String itemID, final String StoreEmpId) {
        // Forwards with an empty itemNameTag.
        setEmployeePerformance(isClear, YEAR, hairId, storeId, itemID, "", StoreEmpId);
    }

    /**
     * 请求特定年份的所有数据
     *
     * @param storeId 门店ID
     * @param hairId  发型师id
     */

    public void setEmployeePerformance(final boolean isClear, String YEAR, final String hairId, final String storeId, final String itemID, final String itemNameTag, final String StoreEmpId) {
        // Kept as the selection that a year switch, a pull and the next show load again.
        queryId = hairId;
        itemId = itemID;
        storeEmpId = StoreEmpId;
        // YEAR is header-style text, the year digits followed by 年. Deleting the last character
        // leaves just the digits, so an empty YEAR would throw StringIndexOutOfBoundsException
        // here.
        HashMap<String, Object> params = new HashMap<>();
        StringBuffer year = new StringBuffer(YEAR);
        year.deleteCharAt(year.length() - 1);
        params.put("cfdYear", year.toString());//年份
        params.put("ifdFendianId", storeId); //门店Id
        params.put("cfdEmployeeId", hairId);
        // EncryptId is G.setMd5Data over hairId, the year digits and storeId joined in that order.
        // For store data hairId is empty, so only the year and the store id go in.
        StringBuffer MD5Buff = new StringBuffer(hairId);
        MD5Buff.append(year.toString()).append(storeId);
        params.put("EncryptId", G.setMd5Data(MD5Buff.toString()));
        GetNetData.Post(U.GETEMPLOYEEBROKAGE, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                // The refresh spinner closes as soon as any response arrives, before its type is
                // checked.
                perforRefresh.finishRefresh();
                if (response.typeIsJsonObject()) {
                    // Rows are cleared only once a JSON response arrives, so a failed request
                    // leaves the old rows in place.
                    if (isClear) {
                        yearRecyclerview.clearBeans();
                    }
                    JSONObject jsonObject = response.getJsonObject();
                    final EmployeePerEntity employeePerEntity = JZLoader.load(jsonObject, EmployeePerEntity.class);
                    // Result is compared as text with T.SUCCESS. Any other code dismisses the
                    // loading dialog and toasts the server's Msg.
                    if (TextUtils.equals(T.SUCCESS + "", employeePerEntity.Result)) {
                        loadView.dismiss();
                        // The header name is set to the logged-in user only while it is still
                        // empty, so a name set from a popup is kept.
                        if (twoBean != null && TextUtils.isEmpty(twoBean.getDataName())) {
                            twoBean.upDataName(G.getUserName());
                        }

                        if (twoBean != null) {
                            twoBean.setDataTable(employeePerEntity);
                        }
                        //处理成功，将数据添加到集合中
                        if (employeePerEntity.data.Table2.size() > 0) {
                            for (int i = 0; i < employeePerEntity.data.Table2.size(); i++) {
                                // With no picked employee (itemID empty) the rows get the
                                // logged-in user's id and OPEN. With one picked they get that
                                // employee's id and CLOSE. StoreEmpId is passed through either way
                                // and holds 门店数据 for store data.
                                if (TextUtils.isEmpty(itemID)) {
                                    yearBean = new YearBean(getActivity(), employeePerEntity.data.Table2.get(i), G.getUserID(), "OPEN", StoreEmpId);
                                } else {
                                    yearBean = new YearBean(getActivity(), employeePerEntity.data.Table2.get(i), itemID, "CLOSE", StoreEmpId);
                                }
                                yearRecyclerview.addBean(yearBean);
                            }
                        } else {
                            yearRecyclerview.addBean(new HomeEmpty(getContext()));
                        }
                        yearRecyclerview.notifyDataSetChanged();
                    } else {
                        loadView.dismiss();
                        toast(employeePerEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                // The selection fields were already updated before sending, so the next year
                // switch, pull or show asks for this same selection even though this request
                // failed.
                loadView.dismiss();
                toast("请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview: //打开侧拉菜单栏
                // Opens the side menu through JSMainActivity's static menu field.
                JSMainActivity.menu.showMenu();
                break;
            case R.id.llayout://年份选择
                setPopWindow();
                break;
            case R.id.identification:
                setStorePopWindow();
                break;
        }
    }

    /**
     * 职务控制
     * 弹出我的数据、门店数据、员工数据的选择列表，
     * 根据选中项的索引确定要查询的数据
     */
    private View storeView;
    private BaseRecyclerView storeRecyclerView;

    /**
     * Inflates a fresh pop_list on each tap. storeView is shared with setStore, which builds the
     * popup around it.
     */
    public void setStorePopWindow() {
        storeView = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        storeListView(storeView);
    }

    private void storeListView(View contentView) {
        storeRecyclerView = (BaseRecyclerView) contentView.findViewById(R.id.baseRecycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(linearLayoutManager);
        setStore();
    }

    public void setStore() {
        // The item click handler relies on these positions: 0 is my data, 1 is store data, 2 is
        // employee data. Reordering the list changes what each item loads.
        List<String> storeList = new ArrayList<>();
        storeList.add("我的数据");
        storeList.add("门店数据");
        storeList.add("员工数据");
        if (storeList.size() > 0) {
            storeRecyclerView.removeAllViews();
            // A new popup is created on every open, wrapping storeView.
            final MyPopupWindow customerPop = new MyPopupWindow(storeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            StoreDataBean dataBean;
            for (int index = 0; index < storeList.size(); index++) {
                dataBean = new StoreDataBean(storeList.get(index));
                storeRecyclerView.addBean(dataBean);
            }
            storeRecyclerView.notifyDataSetChanged();
            storeRecyclerView.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Items 0 and 1 reset the header name to the logged-in user, and their request
                    // keeps its ids as the selection. Item 2 leaves both unchanged until an
                    // employee is chosen in the next popup.
                    if (position == 0 || position == 1) {
                        if (twoBean != null) {
                            twoBean.upDataName(G.getUserName());
                            queryId = G.getUserID();
                        }
                    }
                    if (position == 0) {
                        //默认显示获取当前登录人的ID
                        setEmployeePerformance(true, headYear.getText().toString(), G.getUserID(), G.getFenDianID(), "", "");
                    } else if (position == 1) {
                        // Only store data shows the loading dialog before its request; the
                        // response or failure handler dismisses it.
                        loadView.show();
                        // Store data sends an empty employee id with storeEmpId 门店数据. With itemID
                        // empty, its rows take the OPEN form.
                        setEmployeePerformance(true, headYear.getText().toString(), "", G.getFenDianID(), "", "门店数据");
                    } else if (position == 2) { //弹出门店所有员工数据的列表
                        // Item 2 sends no performance request itself. It opens the employee popup
                        // once the staff list has loaded.
                        setHairPopWindow();
                    }
                    customerPop.dismiss();
                }
            });
            // Dims the window to 0.7 while the popup is open; popupDismissListener sets it back to
            // 1 on dismiss.
            backgroundAlpha(0.7f);
            customerPop.setOnDismissListener(new popupDismissListener());
            customerPop.setFocusable(true);
            customerPop.setBackgroundDrawable(new BitmapDrawable(null, ""));//点击popwindow弹窗外部消失
            if (customerPop.isShowing()) {
                customerPop.dismiss();
            } else {
                storeRecyclerView.removeAllViews();
                customerPop.showAtLocation(storeView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * 员工业绩数据处理
     * 1、获取登录人门店的所有员工派技师的集合
     * 2、集合数据添加到RecycleView当中
     * 3、POP界面的RecycleView包含Item的点击事件
     * 4、点击事件是查询选中员工的业绩
     */
    private View hairView;

    /**
     * hairView is inflated first so that the staff-list response can build its popup on it. The
     * popup appears only when that request succeeds with at least one employee.
     */
    public void setHairPopWindow() {
        hairView = LayoutInflater.from(getContext()).inflate(R.layout.itrm_employee_list, null);
        hairListView(hairView);
    }

    private void hairListView(View contentView) {
        hairRecyclerView = (BaseRecyclerView) contentView.findViewById(R.id.hairRecycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hairRecyclerView.setLayoutManager(linearLayoutManager);
        getItemHairName();
    }

    /**
     * 請求門店的發型師id和姓名
     */
    public void getItemHairName() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ifdFendianId", G.getFenDianID());
        // Here EncryptId is G.setMd5Data over the store id alone.
        params.put("EncryptId", G.setMd5Data(G.getFenDianID()));
        GetNetData.Post(U.GETFENDIANEMPLOYEE, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject obj = response.getJsonObject();
                    final ItemHairNameEntity hairNameEntity = JZLoader.load(obj, ItemHairNameEntity.class);
                    if (hairNameEntity.Result.equals(T.SUCCESS + "")) {
                        // 集合数据源为空不做处理
                        if (hairNameEntity.data.size() > 0) {
                            hairRecyclerView.removeAllViews();
                            final MyPopupWindow customerPop = new MyPopupWindow(hairView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            HairListBean hairListBean;
                            for (int index = 0; index < hairNameEntity.data.size(); index++) {
                                hairListBean = new HairListBean(hairNameEntity.data.get(index));
                                hairRecyclerView.addBean(hairListBean);
                            }
                            hairRecyclerView.notifyDataSetChanged();
                            hairRecyclerView.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    //通过获取集合数据源的索引获取到对应的下标来取得具体的数据
                                    CFDEMPID = hairNameEntity.data.get(position).cfdEmployeeId;
                                    // The picked employee's id goes in as both hairId and itemID,
                                    // so the rows carry that id with CLOSE, and storeEmpId is
                                    // cleared.
                                    setEmployeePerformance(true, headYear.getText().toString(), CFDEMPID, G.getFenDianID(), hairNameEntity.data.get(position).cfdEmployeeId, "");
                                    if (twoBean != null) {
                                        twoBean.upDataName(hairNameEntity.data.get(position).cfdEmployeeName);
                                        queryId = hairNameEntity.data.get(position).cfdEmployeeId;
                                    }
                                    customerPop.dismiss();
                                }
                            });
                            backgroundAlpha(0.7f);
                            customerPop.setOnDismissListener(new popupDismissListener());
                            customerPop.setFocusable(true);
                            customerPop.setBackgroundDrawable(new BitmapDrawable(null, ""));//点击popwindow弹窗外部消失
                            if (customerPop.isShowing()) {
                                customerPop.dismiss();
                            } else {
                                hairRecyclerView.removeAllViews();
                                customerPop.showAtLocation(hairView, Gravity.CENTER, 0, 0);
                            }
                        }
                    } else {
                        toast(hairNameEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
            }
        });
    }

    //点击弹出popWindow
    public void setPopWindow() {
        // A new year layout and popup are built on every tap of the selector.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_year, null);
        handleListView(view);
    }

    private void handleListView(View contentView) {
        rgYear = (RadioGroup) contentView.findViewById(R.id.rgYear);
        previousYear = (RadioButton) contentView.findViewById(R.id.previousYear);
        lastYear = (RadioButton) contentView.findViewById(R.id.lastYear);
        thisYear = (RadioButton) contentView.findViewById(R.id.thisYear);
        // If G.getNowTime() gives year Y, the buttons read Y-2, Y-1 and Y, each followed by 年, the
        // same format as the header.
        previousYear.setText((G.getNowTime() - 2) + "年");
        lastYear.setText((G.getNowTime() - 1) + "年");
        thisYear.setText(G.getNowTime() + "年");
        yearPop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.7f);
        yearPop.setOnDismissListener(new popupDismissListener());
        yearPop.setFocusable(true);
        area_image.setImageResource(R.mipmap.xx);
        yearPop.setBackgroundDrawable(new BitmapDrawable(null, ""));//点击popwindow弹窗外部消失
        if (yearPop.isShowing()) {
            area_image.setImageResource(R.mipmap.xx);
            yearPop.dismiss();
        } else {
            // The arrow shows xs while the dropdown is open; a year button click sets it back to
            // xx.
            area_image.setImageResource(R.mipmap.xs);
            yearPop.showAsDropDown(headRelativeLayout, -1, -2, Gravity.BOTTOM);
        }
        // Pre-checks the button whose label equals the header year; any other header text falls
        // back to the current year. These setChecked calls run before the change listener is
        // attached, so they attach no click handlers.
        if (TextUtils.equals(previousYear.getText().toString(), headYear.getText().toString())) {
            previousYear.setChecked(true);
        } else if (TextUtils.equals(lastYear.getText().toString(), headYear.getText().toString())) {
            lastYear.setChecked(true);
        } else {
            thisYear.setChecked(true);
        }
        // A button gets its click handler only when it becomes checked. A radio button toggles its
        // checked state before its click listener runs, so the handler attached here also handles
        // the tap that checked it.
        rgYear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (previousYear.getId() == checkedId) {
                    rgYear.check(previousYear.getId());
                    previousYear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            yearPop.dismiss();
                            area_image.setImageResource(R.mipmap.xx);
                            headYear.setText(previousYear.getText().toString());
                            // Reloads with the stored selection (queryId, itemId, storeEmpId) for
                            // the chosen year, so a year switch keeps showing the same person or
                            // the store.
                            setEmployeePerformance(true, previousYear.getText().toString(), queryId, G.getFenDianID(), itemId, storeEmpId);
                        }
                    });
                } else if (lastYear.getId() == checkedId) {
                    rgYear.check(lastYear.getId());
                    lastYear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            yearPop.dismiss();
                            area_image.setImageResource(R.mipmap.xx);
                            headYear.setText(lastYear.getText().toString());
                            setEmployeePerformance(true, lastYear.getText().toString(), queryId, G.getFenDianID(), itemId, storeEmpId);

                        }
                    });
                } else if (thisYear.getId() == checkedId) {
                    rgYear.check(thisYear.getId());
                    thisYear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            yearPop.dismiss();
                            area_image.setImageResource(R.mipmap.xx);
                            headYear.setText(thisYear.getText().toString());
                            setEmployeePerformance(true, thisYear.getText().toString(), queryId, G.getFenDianID(), itemId, storeEmpId);
                        }
                    });
                }
            }
        });

    }

    /**
     * Used by all three popups to undo the 0.7 dimming when they close.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//点击外部消失
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so the dimming covers everything behind
        // the popup. It needs getActivity() to be non-null and works only while the fragment is
        // attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the data last picked for the header year. The spinner is closed
        // right away and closed again when the response arrives.
        setEmployeePerformance(true, headYear.getText().toString(), queryId, G.getFenDianID(), itemId, storeEmpId);
        perforRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause for Umeng page tracking.
        MobclickAgent.onPageStart("PerformanceFragment");
        // The cast requires perHeight's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) perHeight.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        perHeight.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PerformanceFragment");
    }

}
