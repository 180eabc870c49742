/*
 * Shows the page with the app version, the current cache size and a clear-cache action, plus a
 * button that opens the main activity's menu. onCreate inflates the layout once, binds the views
 * in init, shows the cache size and runs the login check; onCreateView then hands back that same
 * prebuilt view. Clearing asks for confirmation, then works on a background thread and reports
 * back through the handler, which toasts and refreshes the size label. onResume sizes a spacer
 * view to the status bar height and starts page tracking, which onPause ends.
 */
package jz.jingshi.firstpage.fragment3;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.JSMainActivity;
import jz.jingshi.firstpage.dialog.ScavengCachingAlert;
import jz.jingshi.firstpage.fragment3.bean.PopBean;
import jz.jingshi.firstpage.fragment3.custom.CharacterParser;
import jz.jingshi.firstpage.fragment3.custom.ClearEditText;
import jz.jingshi.firstpage.fragment3.custom.PinyinComparator;
import jz.jingshi.firstpage.fragment3.custom.SideBar;
import jz.jingshi.firstpage.fragment3.custom.SortAdapter;
import jz.jingshi.firstpage.fragment3.custom.SortModel;
import jz.jingshi.firstpage.fragment3.entity.CustomerListEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.VersionUtil;
import jz.jingshi.view.CacheDataManager;

public class CustomerFragment extends BaseFragment implements View.OnClickListener, JumpAction {
    private ImageView ivBottom;//下拉
    private View contentView;
    private SmartRefreshLayout customerRefresh;//刷新
    private CustomerListEntity customerListEntity;
    private ClearEditText mClearEditText;
    private TextView dialog, scaveng_caching, editionNum;
    private SideBar sideBar;
    private ListView sortListView;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    private List<SortModel> filterDateList;
    private PinyinComparator pinyinComparator;
    private TextView textAllCustomer;
    private LinearLayout llayoutClick, llScaveng, llEdition;
    private View customerView, customerHeight;
    private BaseRecyclerView recyclerView;
    private ImageView imageview;
    private PopBean popBean;

    /**
     * With no Looper given, this binds to the thread that constructs the fragment, so
     * handleMessage runs there rather than on the cache-clearing thread and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toast("清理完成");
                    try {
                        // Re-reads the size after clearing; if reading fails, the exception is
                        // caught and the old label text stays.
                        scaveng_caching.setText(CacheDataManager.getTotalCacheSize(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS only exists from KITKAT on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setStatusBarColor(R.color.red_two);
        // Inflated in onCreate with no parent so that init and the cache label can run before
        // onCreateView; onCreateView returns this same instance.
        customerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main_fragment3, null);
        init();

        try {
            scaveng_caching.setText(CacheDataManager.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the views are ready, so the login check can move to the login screen once the
        // page is built.
        remoteLogin();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return customerView;
    }

    /**
     * Checks only when a user id is stored: if the app id differs from the CID, it shows a toast
     * and opens the login activity. With no user id it does nothing.
     */
    public void remoteLogin() {
        if (!TextUtils.isEmpty(G.getUserID())) {
            if (!TextUtils.equals(G.getAppID(), G.getCID())) {
                toast("该账号在别处登录，请重新登录");
                JumpActivity.jump(getActivity(), "android.intent.action.JSLOGINACTIVITY");
            }
        }

    }

    /**
     * Must run after customerView is inflated, because every lookup goes through it. Only
     * imageview and llScaveng get this fragment as click listener.
     */
    public void init() {
        llScaveng = (LinearLayout) customerView.findViewById(R.id.llScaveng);
        llEdition = (LinearLayout) customerView.findViewById(R.id.llEdition);
        scaveng_caching = (TextView) customerView.findViewById(R.id.scaveng_caching);
        editionNum = (TextView) customerView.findViewById(R.id.editionNum);
        editionNum.setText(VersionUtil.getAppVersionName(getContext()));
        imageview = (ImageView) customerView.findViewById(R.id.imageview);
        customerHeight = customerView.findViewById(R.id.customerHeight);

        imageview.setOnClickListener(this);
        llScaveng.setOnClickListener(this);

    }

    /**
     * On popup dismiss, restores full window opacity and resets ivBottom to the pull-down arrow
     * image.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            ivBottom.setImageResource(R.mipmap.xiala);
        }
    }

    /**
     * Dims or restores the whole activity window: 1f is fully opaque and lower values darken the
     * content behind. It needs an attached activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview:

                JSMainActivity.menu.showMenu();

                break;
            case R.id.llScaveng:
                // The clear only starts from the dialog's yes callback; the second listener is
                // null. Clearing runs on a new thread so file work stays off the main thread.
                new ScavengCachingAlert(getContext(), new ScavengCachingAlert.OnYesButtonLisenter() {
                    @Override
                    public void yes() {
                        new Thread(new clearCache()).start();
                    }
                }, null).show();
                break;
            default:
                break;
        }
    }

    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(getContext());
                // Waits two seconds, then measures again; only a size string beginning with "0"
                // counts as cleared and sends message 0. Any other result ends silently, and an
                // exception is caught and dropped, so no toast appears.
                Thread.sleep(2000);

                String totalCacheSize = CacheDataManager.getTotalCacheSize(getContext());
                if (totalCacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the spacer's parent to be a LinearLayout. Its height is reset on each
        // resume to getStatusBarHeight().
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customerHeight.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        customerHeight.setLayoutParams(layoutParams);

        // Page tracking must pair onPageStart here with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("CustomerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomerFragment");
    }

}
