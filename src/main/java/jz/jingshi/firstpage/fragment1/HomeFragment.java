/*
 * Builds a home dashboard that posts a request for daily figures and lays the reply out either as
 * a store view (four circles, four text cells and a rank) or a personal view (three circles, three
 * text cells and a three-entry trophy grid). onCreate inflates the layout once, wires the views,
 * picks the first view type from the G.getStoreManager() string and starts the first load;
 * onCreateView only returns that prebuilt view. The qieHuan control opens one or two popups, and
 * picking a store there saves customerId, ifdTypeWork and customerStore so pull-to-refresh repeats
 * the same selection. Every popup dims the activity window, and a shared dismiss listener restores
 * it. A version check at creation can show an update alert that downloads and installs a package
 * while driving a horizontal progress dialog.
 */
package jz.jingshi.firstpage.fragment1;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import jz.jingshi.firstpage.dialog.UpdateRemindAlert;
import jz.jingshi.firstpage.fragment1.bean.MoreStoreBean;
import jz.jingshi.firstpage.fragment1.bean.TrophyBean;
import jz.jingshi.firstpage.fragment1.entity.ShopownerEntity;
import jz.jingshi.firstpage.fragment1.fragment.custom.HomeFourCircle;
import jz.jingshi.firstpage.fragment1.fragment.custom.HomeFourText;
import jz.jingshi.firstpage.fragment1.fragment.entity.HomeFourCircleEntity;
import jz.jingshi.firstpage.fragment1.fragment.entity.HomeFourTextEntity;
import jz.jingshi.firstpage.fragment2.bean.StoreDataBean;
import jz.jingshi.firstpage.fragment2.entity.ItemHairNameEntity;
import jz.jingshi.firstpage.fragment3.popwindow.MyPopupWindow;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.server.InstallUtils;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.VersionUtil;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONException;
import org.json.JSONObject;

//店长首页
public class HomeFragment extends BaseFragment implements View.OnClickListener, JumpAction, OnRefreshListener {
    private ImageView imageview;
    private LinearLayout storePerform, employeeAnalysis, numberAnalysis, customerFile, communiceLog, guestCollection;
    /**
     * trophyRecycle is shown only in the personal view; storeRecyclerView and hairRecyclerView are
     * looked up again each time a popup is built.
     */
    private BaseRecyclerView trophyRecycle, storeRecyclerView, hairRecyclerView;
    private JSLoadingView loadingView;
    private TextView storeName, tvTotalName, currentTime, qieHuan, rank;
    private HomeFourCircle fourCircle;
    private HomeFourText fourText;
    /**
     * hairView and storeView hold the content of the most recent popup and are reinflated on each
     * opening; perHeight is a spacer sized to the status bar in onResume.
     */
    private View hairView, storeView, perHeight;
    /**
     * Visible in the store view and hidden in the personal view, where trophyRecycle takes its
     * place.
     */
    private LinearLayout llDianwu;
    private SmartRefreshLayout shopownerRefresh;
    //用来判断显示的哪个人员的数据
    public static final int TYPE_PEOPLE = 1001;
    /**
     * TYPE_STORE selects the four-circle, four-text layout with a rank; TYPE_PEOPLE selects the
     * three-and-three layout with the trophy grid.
     */
    public static final int TYPE_STORE = 1002;
    //view里的数据显示的哪个人的（默认是本人）
    private int viewType = -1;
    //显示数据的被查看人工号
    private String customerId;
    //类型
    private String ifdTypeWork;
    //门店id
    private String customerStore;
    //自定义布局所在的 RootView
    private RelativeLayout rootView;

    /**
     * Inflated in onCreate, not onCreateView, so views exist and the first request can start
     * before the fragment is asked for its view.
     */
    private View homeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag lets content draw under the status bar; the perHeight spacer
        // set in onResume pushes the content back below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setStatusBarColor(R.color.red_two);
        // No parent is available yet in onCreate, so the layout is inflated without one and handed
        // out unchanged by onCreateView.
        homeView = LayoutInflater.from(getContext()).inflate(R.layout.shopowner_layout, null);
        // Only shows a toast and jumps to the login action; setup below still runs either way.
        remoteLogin();
        // initView and initLoadingView must run before setYejiData, which uses loadingView,
        // storeName, fourCircle and shopownerRefresh.
        initView();
        initLoadingView();
        initTrophyRecycle();
        //判断是店长还是员工
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            viewType = TYPE_STORE;
            storeName.setText(G.getFenDianName());
            customerStore = G.getFenDianID();
            // The store view sends empty employee and type-work values, so the hashed EncryptId
            // input reduces to the store id alone.
            setYejiData(true, "", "", customerStore);
        } else {
            viewType = TYPE_PEOPLE;
            storeName.setText(G.getFenDianName() + " " + G.getUserName());
            customerStore = G.getFenDianID();
            // The personal view starts with the signed-in user's own employee id, type work and
            // store.
            setYejiData(true, G.getUserID(), G.getTypeWork(), customerStore);
        }
        // Runs on every onCreate, so a recreated fragment checks the version again.
        checkVersion();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built in onCreate instead of inflating a new one.
        return homeView;
    }

    public void initLoadingView() {
        // Shown at the start of each setYejiData and dismissed on each exit path of its callbacks.
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    public void initView() {
        imageview = (ImageView) homeView.findViewById(R.id.imageview);
        storePerform = (LinearLayout) homeView.findViewById(R.id.storePerform);
        employeeAnalysis = (LinearLayout) homeView.findViewById(R.id.employeeAnalysis);
        numberAnalysis = (LinearLayout) homeView.findViewById(R.id.numberAnalysis);
        customerFile = (LinearLayout) homeView.findViewById(R.id.customerFile);
        communiceLog = (LinearLayout) homeView.findViewById(R.id.communiceLog);
        guestCollection = (LinearLayout) homeView.findViewById(R.id.guestCollection);
        llDianwu = (LinearLayout) homeView.findViewById(R.id.llDianwu);
        trophyRecycle = (BaseRecyclerView) homeView.findViewById(R.id.trophyRecycle);
        storeName = (TextView) homeView.findViewById(R.id.storeName);
        tvTotalName = (TextView) homeView.findViewById(R.id.tvTotalName);
        currentTime = (TextView) homeView.findViewById(R.id.currentTime);
        // The date text is set once here and is not updated by pull-to-refresh.
        currentTime.setText(G.setDayDate());
        qieHuan = (TextView) homeView.findViewById(R.id.qieHuan);
        rank = (TextView) homeView.findViewById(R.id.rank);
        perHeight = homeView.findViewById(R.id.perHeight);
        fourCircle = (HomeFourCircle) homeView.findViewById(R.id.fourCircle);
        rootView = (RelativeLayout) homeView.findViewById(R.id.rootView);
        fourText = (HomeFourText) homeView.findViewById(R.id.fourText);
        shopownerRefresh = (SmartRefreshLayout) homeView.findViewById(R.id.shopownerRefresh);
        // The fragment itself handles pull-to-refresh through onRefresh.
        shopownerRefresh.setOnRefreshListener(this);

        // Every click target below is routed to onClick, which switches on the view id.
        imageview.setOnClickListener(this);
        storePerform.setOnClickListener(this);
        employeeAnalysis.setOnClickListener(this);
        numberAnalysis.setOnClickListener(this);
        customerFile.setOnClickListener(this);
        communiceLog.setOnClickListener(this);
        guestCollection.setOnClickListener(this);
        qieHuan.setOnClickListener(this);

        //为四个数字传入一个 RootView
        fourCircle.setRootView(rootView);
    }

    public void initTrophyRecycle() {
        // Three columns match the three trophy entries (indices 6 to 8) added in the personal
        // view.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        trophyRecycle.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the outer
        // refresh layout.
        trophyRecycle.setNestedScrollingEnabled(false);
    }

    int xh_count = 0;
    /**
     * Created lazily by initProgress and reused on later updates; the download callbacks update
     * and dismiss it.
     */
    ProgressDialog xh_pDialog;

    /**
     * Posts store id, employee id and type work plus an EncryptId built by concatenating them in
     * that order and passing the result through G.setMd5Data; store "12", employee "E7", type "3"
     * give "12E73". With isClear true the circle and text containers are emptied before refilling,
     * and every caller here passes true.
     */
    public void setYejiData(final boolean isClear, String cfdEmployeeId, String ifdTypeWork, String ifdFendianId) {
        loadingView.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", ifdFendianId);
        hashMap.put("cfdEmployeeId", cfdEmployeeId);
        hashMap.put("ifdTypeWork", ifdTypeWork);
        // The hashed text depends on concatenation order, so reordering these three pieces changes
        // the EncryptId that is sent.
        String EncryptId = ifdFendianId + cfdEmployeeId + ifdTypeWork;
        hashMap.put("EncryptId", G.setMd5Data(EncryptId));
        GetNetData.Post(U.GETDAYYEJI, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                //结束刷新
                shopownerRefresh.finishRefresh();
                // A reply that is not a JSON object stops here, hiding the loader and leaving the
                // previous figures on screen.
                if (!parse.typeIsJsonObject()) {
                    loadingView.dismiss();
                    return;
                }
                // Clearing happens only after an object reply arrives, so a failed or malformed
                // request keeps the old contents.
                if (isClear) {
                    //先清理   四个圆圈的内容
                    fourCircle.removeAllViews();
                    fourText.removeAllViews();

                }
                JSONObject jsonObject = parse.getJsonObject();
                // Figures are drawn only when Result equals the string "1"; any other value shows
                // the entity's Msg as a toast.
                ShopownerEntity shopownerEntity = JZLoader.load(jsonObject, ShopownerEntity.class);
                List<HomeFourCircleEntity> circleEntityList = new ArrayList<HomeFourCircleEntity>();
                List<HomeFourTextEntity> textEntityList = new ArrayList<HomeFourTextEntity>();
                String result = shopownerEntity.Result;
                if (TextUtils.equals("1", result)) {
                    // Entries are read by position: the store view uses 0 to 3 for circles, 4 to 7
                    // for text cells and 8 for the rank; the personal view uses 0 to 2, 3 to 5 and
                    // 6 to 8 for the trophies. Both branches read up to index 8.
                    if (shopownerEntity.data.size() > 0) {
                        if (viewType == TYPE_STORE) {//店长
                            tvTotalName.setText("店务");
                            llDianwu.setVisibility(View.VISIBLE);
                            trophyRecycle.setVisibility(View.GONE);
                            // number is concatenated with "" so a null number becomes the text
                            // "null"; that or an empty string hides the rank, while a number 3
                            // shows "第 3 名".
                            if (TextUtils.isEmpty(shopownerEntity.data.get(8).number + "") || TextUtils.equals("null", shopownerEntity.data.get(8).number + "")) {
                                rank.setVisibility(View.INVISIBLE);
                            } else {
                                rank.setText("第 " + shopownerEntity.data.get(8).number + " 名");
                                rank.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < 4; i++) {
                                HomeFourCircleEntity circleEntity = new HomeFourCircleEntity();
                                circleEntity.setCircleName(shopownerEntity.data.get(i).cfdTypeName);
                                circleEntity.setCircleNum(shopownerEntity.data.get(i).number + "");
                                circleEntity.setCircleDesc(shopownerEntity.data.get(i).cfdDesc);
                                circleEntityList.add(circleEntity);
                            }
                            // The second argument is the count of entries, matching the four built
                            // above; the personal view passes 3.
                            fourCircle.setData(circleEntityList, 4);
                            for (int j = 4; j < 8; j++) {
                                HomeFourTextEntity textEntity = new HomeFourTextEntity();
                                textEntity.setTextName(shopownerEntity.data.get(j).cfdTypeName);
                                textEntity.setTextNum(shopownerEntity.data.get(j).number + "");
                                textEntityList.add(textEntity);
                            }
                            fourText.setData(textEntityList, 4);
                        } else if (viewType == TYPE_PEOPLE) {
                            rank.setVisibility(View.INVISIBLE);
                            for (int i = 0; i < 3; i++) {
                                HomeFourCircleEntity circleEntity = new HomeFourCircleEntity();
                                circleEntity.setCircleName(shopownerEntity.data.get(i).cfdTypeName);
                                circleEntity.setCircleNum(shopownerEntity.data.get(i).number + "");
                                circleEntity.setCircleDesc(shopownerEntity.data.get(i).cfdDesc);
                                circleEntityList.add(circleEntity);
                            }
                            //设置三个个人数字
                            fourCircle.setData(circleEntityList, 3);
                            for (int j = 3; j < 6; j++) {
                                HomeFourTextEntity textEntity = new HomeFourTextEntity();
                                textEntity.setTextName(shopownerEntity.data.get(j).cfdTypeName);
                                textEntity.setTextNum(shopownerEntity.data.get(j).number + "");
                                textEntityList.add(textEntity);
                            }
                            //设置三个个人文字
                            fourText.setData(textEntityList, 3);

                            tvTotalName.setText("本门店排行榜");
                            llDianwu.setVisibility(View.GONE);
                            trophyRecycle.setVisibility(View.VISIBLE);
                            // The grid is cleared before adding so repeated loads replace the
                            // three trophies instead of appending to them.
                            trophyRecycle.clearBeans();
                            for (int p = 6; p < 9; p++) {
                                // Each TrophyBean wraps the data entry itself rather than copied
                                // fields.
                                TrophyBean trophyBean = new TrophyBean(shopownerEntity.data.get(p));
                                trophyRecycle.addBean(trophyBean);
                            }
                            trophyRecycle.notifyDataSetChanged();
                        }
                    }

                } else {
                    toast(shopownerEntity.Msg);
                }
                // Reached after both the "1" branch and the toast branch, so the loader closes
                // either way.
                loadingView.dismiss();
            }

        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                // On network failure the spinner and loader stop and a connection message is
                // shown; the current figures stay.
                shopownerRefresh.finishRefresh();
                loadingView.dismiss();
                toast("请检查网络连接");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview:
                // Opens the menu held in JSMainActivity's static menu field.
                JSMainActivity.menu.showMenu();
                break;
            case R.id.storePerform:
                // Each analysis screen is opened by an intent action string through JumpActivity.
                JumpActivity.jump(getActivity(), "android.intent.action.STOREPERFORMEACTIVITY");
                break;
            case R.id.employeeAnalysis:
                JumpActivity.jump(getActivity(), "android.intent.action.EMPLOYEEANALYSISACTIVITY");
                break;
            case R.id.numberAnalysis:
                JumpActivity.jump(getActivity(), "android.intent.action.NUMBERANALYSISACTIVITY");
                break;
            case R.id.customerFile:
                // The three remaining entries only show a "not yet open" toast.
                toast("暂未开放");
                break;
            case R.id.communiceLog:
                toast("暂未开放");
                break;
            case R.id.guestCollection:
                toast("暂未开放");
                break;
            case R.id.qieHuan://切换显示数据的人
                // Same role test as onCreate: managers first choose between my data and store
                // data, while others go straight to the store list in "我的数据" mode.
                if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
                    setStorePopWindow();
                } else {
                    setHairPopWindow("我的数据");
                }
                break;
            default:
                break;

        }
    }

    //弹出popwindow 窗口
    public void setStorePopWindow() {
        // A fresh pop_list view is inflated per call, so each opening gets its own recycler and
        // popup.
        storeView = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        storeListView(storeView);
    }

    private void storeListView(View view) {
        storeRecyclerView = (BaseRecyclerView) view.findViewById(R.id.baseRecycleview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(manager);
        setStore();//添加数据
    }

    //添加数据的方法
    public void setStore() {
        // The list is fixed at two entries, and their positions 0 and 1 are mapped to modes in the
        // click handler below.
        List<String> list = new ArrayList<>();
        list.add("我的数据");
        list.add("门店数据");
        if (list.size() > 0) {
            storeRecyclerView.removeAllViews();
            // Created focusable before the beans are added; its click handler dismisses it after
            // choosing a mode.
            final MyPopupWindow customerPop = new MyPopupWindow(storeView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            for (int i = 0; i < list.size(); i++) {
                StoreDataBean storeDataBean = new StoreDataBean(list.get(i));
                storeRecyclerView.addBean(storeDataBean);
            }
            storeRecyclerView.notifyDataSetChanged();
            storeRecyclerView.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 passes "我的数据" and position 1 passes "门店数据" to the second popup,
                    // and that string decides what tapping a store does there.
                    if (position == 0) {
                        setHairPopWindow("我的数据");
                    } else if (position == 1) {
                        setHairPopWindow("门店数据");
                    }
                    customerPop.dismiss();
                }
            });
            // Dims the whole activity window to 0.7 before showing; the dismiss listener sets it
            // back to 1.
            backgroundAlpha(0.7f);
            customerPop.setOnDismissListener(new popupDismissListener());
            customerPop.setFocusable(true);
            // A non-null background is set, which older PopupWindow versions need for outside taps
            // and the back key to dismiss the popup.
            customerPop.setBackgroundDrawable(new BitmapDrawable(null, ""));
            if (customerPop.isShowing()) {
                customerPop.dismiss();
            } else {
                storeRecyclerView.removeAllViews();
                // Displayed centred on the screen with no offset.
                customerPop.showAtLocation(storeView, Gravity.CENTER, 0, 0);
            }
        }
    }

    //门店数据和我的数据的pop条目
    public void setHairPopWindow(String type) {
        // Like setStorePopWindow, this reinflates hair_list on each call.
        hairView = LayoutInflater.from(getContext()).inflate(R.layout.hair_list, null);
        hairListView(hairView, type);
    }

    private void hairListView(View view, String type) {
        hairRecyclerView = (BaseRecyclerView) view.findViewById(R.id.hairRecycleview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hairRecyclerView.setLayoutManager(manager);
        // The store list is fetched first, so this popup appears only after a successful reply
        // with at least one entry.
        getItemHairName(type);

    }

    //添加数据的方法
    public void getItemHairName(final String type) {
        // The request is keyed by the phone value from G.getCfdTel(), and the EncryptId is derived
        // from that same value.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdMotel", G.getCfdTel());//手机号
        hashMap.put("EncryptId", G.setMd5Data(G.getCfdTel()));
        GetNetData.Post(U.GETFENDIANLIST, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // A reply that is not a JSON object returns silently, so no popup opens and no
                // message is shown.
                if (!parse.typeIsJsonObject()) {
                    return;
                }
                JSONObject jsonObject = parse.getJsonObject();
                final ItemHairNameEntity hairNameEntity = JZLoader.load(jsonObject, ItemHairNameEntity.class);
                String Result = hairNameEntity.Result;
                // Result is compared as a string against T.SUCCESS concatenated with "".
                if (Result.equals(T.SUCCESS + "")) {
                    // An empty store list shows nothing and no toast.
                    if (hairNameEntity.data.size() > 0) {
                        hairRecyclerView.removeAllViews();
                        final MyPopupWindow customerPopHair = new MyPopupWindow(hairView,
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        // Beans are added in the same order as the data, so a click position
                        // indexes hairNameEntity.data directly.
                        for (int i = 0; i < hairNameEntity.data.size(); i++) {
                            MoreStoreBean storeBean = new MoreStoreBean(hairNameEntity.data.get(i));
                            hairRecyclerView.addBean(storeBean);
                        }
                        hairRecyclerView.notifyDataSetChanged();
                        hairRecyclerView.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //切换数据时先清理数字上的弹出提示
                                fourCircle.clearPopu();
                                // My-data mode switches to the personal view for the chosen
                                // entry's employee, type work and store, and saves them so
                                // onRefresh repeats this selection.
                                if (TextUtils.equals("我的数据", type)) {
                                    storeName.setText(hairNameEntity.data.get(position).cfdFendianName + " " + G.getUserName());
                                    rank.setVisibility(View.INVISIBLE);
                                    viewType = TYPE_PEOPLE;
                                    customerId = hairNameEntity.data.get(position).cfdEmployeeId;
                                    ifdTypeWork = hairNameEntity.data.get(position).ifdTypeWork;
                                    customerStore = hairNameEntity.data.get(position).ifdFendianId;
                                    setYejiData(true, customerId, ifdTypeWork, customerStore);
                                } else if (TextUtils.equals("门店数据", type)) {
                                    // Store mode clears customerId and ifdTypeWork to "", so
                                    // onRefresh's emptiness test falls to the request with only
                                    // customerStore.
                                    viewType = TYPE_STORE;
                                    storeName.setText(hairNameEntity.data.get(position).cfdFendianName);
                                    rank.setVisibility(View.VISIBLE);
                                    customerId = "";
                                    ifdTypeWork = "";
                                    customerStore = hairNameEntity.data.get(position).ifdFendianId;
                                    setYejiData(true, customerId, ifdTypeWork, customerStore);
                                }

                                // The popup closes after the new load starts, and its dismiss
                                // listener restores the window alpha.
                                customerPopHair.dismiss();
                            }
                        });
                        backgroundAlpha(0.7f);
                        customerPopHair.setOnDismissListener(new popupDismissListener());
                        customerPopHair.setFocusable(true);
                        customerPopHair.setBackgroundDrawable(new BitmapDrawable(null, ""));
                        if (customerPopHair.isShowing()) {
                            customerPopHair.dismiss();
                        } else {
                            hairRecyclerView.removeAllViews();
                            customerPopHair.showAtLocation(hairView, Gravity.CENTER, 0, 0);
                        }

                    }
                } else {
                    toast(hairNameEntity.Msg);
                }
            }

        }, new GetNetData.Failure() {
            // Failures are ignored, so the user sees no popup and no message.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }


    /**
     * Changes the alpha of the activity's whole window: 0.7 dims it while a popup is open and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Attached to each popup so full opacity returns however the popup is closed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fourCircle.clearPopu();
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(ifdTypeWork) && !TextUtils.isEmpty(customerStore)) {
                setYejiData(true, customerId, ifdTypeWork, customerStore);
            } else {
                setYejiData(true, "", "", customerStore);
            }
        } else {
            if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(ifdTypeWork) && !TextUtils.isEmpty(customerStore)) {
                setYejiData(true, customerId, ifdTypeWork, customerStore);
            } else {
                setYejiData(true, G.getUserID(), G.getTypeWork(), G.getFenDianID());
            }
        }
        // Called right after the request starts, so the spinner stops before data arrives; the
        // callbacks call finishRefresh again.
        shopownerRefresh.finishRefresh();
    }

    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the "首页" page is timed while visible.
        MobclickAgent.onPageStart("首页");
        // The cast needs perHeight's parent to be a LinearLayout; its height is set to the status
        // bar height to offset the translucent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) perHeight.getLayoutParams();
        params.height = getStatusBarHeight();
        perHeight.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    /**
     * Only acts when a user id is set: if G.getAppID() differs from G.getCID(), it shows a toast
     * and jumps to the login action without finishing this fragment.
     */
    public void remoteLogin(){
        if(!TextUtils.isEmpty(G.getUserID())){
            if(!TextUtils.equals(G.getAppID(),G.getCID())){
                toast("该账号在别处登录，请重新登录");
                JumpActivity.jump(getActivity(), "android.intent.action.JSLOGINACTIVITY");
            }
        }
    }


    /**
     * Download location handed to InstallUtils when the user accepts an update.
     */
    private static String url = "http://app-download.example/appVersion/jsygd.apk";
    /**
     * Sends the current version name, Type "1" and an EncryptId from "1" followed by the version
     * name, so version "2.3" hashes "12.3". A true Result shows UpdateRemindAlert with the
     * superUpdate flag from the same reply; a missing key throws JSONException, which is printed
     * and skips the alert.
     */
    public void checkVersion(){
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("nowVersion", VersionUtil.getAppVersionName(getContext()));
        hashMap.put("Type", "1");
        StringBuffer stringBuffer = new StringBuffer("1");
        stringBuffer.append(VersionUtil.getAppVersionName(getContext()));
        hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.HOME_CHECKVERSION, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (!parse.typeIsJsonObject()) {
                    return;
                }
                JSONObject jsonObject = parse.getJsonObject();
                try {
                    if(jsonObject.getBoolean("Result")){
                        UpdateRemindAlert alert = new UpdateRemindAlert(getContext(),new UpdateRemindAlert.OnYesButtonLisenter(){
                            @Override
                            public void yes() {
                                // The progress dialog is shown before the download starts so
                                // onLoading can update it.
                                initProgress();
                                InstallUtils.with(getContext())
                                        .setApkName("jsygd")
                                        .setApkUrl(url)
                                        .setCallBack(new InstallUtils.DownloadCallBack() {

                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onComplete(String path) {
                                                // The dialog is closed before install; the install
                                                // callbacks take no action on success or failure.
                                                if (xh_pDialog != null) {
                                                    xh_pDialog.dismiss();
                                                }
                                                InstallUtils.installAPK(getContext(), path, new InstallUtils.InstallCallBack() {
                                                    @Override
                                                    public void onSuccess() {

                                                    }

                                                    @Override
                                                    public void onFail(Exception e) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onLoading(long total, long current) {
                                                // Percentage of bytes received: current 512 of total
                                                // 2048 gives 25.0, and setProgress gets 25.
                                                double xh_count = (current / (double) total) * 100;
                                                xh_pDialog.setProgress((int) xh_count);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                // A failed download only closes the dialog and shows
                                                // no message.
                                                xh_pDialog.dismiss();
                                            }

                                            @Override
                                            public void cancle() {

                                            }
                                        })
                                        .startDownload();
                            }
                        },null,jsonObject.getBoolean("superUpdate"));
                        alert.show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
            }
        });

    }

    /**
     * Creates the dialog on first use and reconfigures it each time; it cannot be cancelled, so it
     * stays up until the download completes or fails. It starts at 100 until the first onLoading
     * call overwrites it.
     */
    public void initProgress() {
        if (xh_pDialog == null) {
            xh_pDialog = new ProgressDialog(getContext());
        }
        xh_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        xh_pDialog.setTitle("正在更新");
        xh_pDialog.setIndeterminate(false);
        xh_pDialog.setProgress(100);
        xh_pDialog.setCancelable(false);
        xh_pDialog.show();
    }
}
