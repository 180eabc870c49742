/*
 * Main-screen fragment that lists the employee's messages across all types, with pull-to-refresh
 * and a mark-all-read action. Its view is inflated once in onCreate and handed back unchanged by
 * onCreateView, so init and initRecycleview can bind views before the system asks for them. The
 * list is fetched on onResume, on refresh, after a successful mark-all-read, and whenever the host
 * calls show(). show() also runs remoteLogin, which sends the user back to login if the session
 * identifiers disagree.
 */
package jz.jingshi.firstpage.fragment5;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.JSMainActivity;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment5.bean.MyMeaasgeBean;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class MyMessageFragment extends BaseFragment implements View.OnClickListener, JumpAction, OnRefreshListener {
    private ImageView ivMyMenu;
    private TextView allRead;
    private BaseRecyclerView messageRecycler;
    private SmartRefreshLayout messageRefresh;
    /**
     * Spacer whose height is set to the status bar height in onResume, so content clears the
     * status bar.
     */
    private View messageHeight;
    private View messageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the window draws under a translucent status bar. That is why
        // messageHeight is later sized to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Inflating without a parent here lets the views exist before onCreateView. The same
        // instance is then returned on every onCreateView call.
        messageView = LayoutInflater.from(getContext()).inflate(R.layout.activity_my_message, null);
        init();
        initRecycleview();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return messageView;
    }

    @Override
    public void show(Activity activity){
        super.show(activity);
        // Each time the host shows this fragment, it refetches the list and rechecks the session.
        getInfoListData();
        remoteLogin();
    }
    public void remoteLogin() {
        // The check runs only for a signed-in user. When the stored app ID differs from the CID,
        // the user is told the account is signed in elsewhere and sent to the login screen through
        // the named intent action.
        if (!TextUtils.isEmpty(G.getUserID())) {
            if (!TextUtils.equals(G.getAppID(), G.getCID())){
                toast("该账号在别处登录，请重新登录");
                JumpActivity.jump(getActivity(), "android.intent.action.JSLOGINACTIVITY");
            }
        }
    }

    @Override
    public void hide(Activity activity) {
        super.hide(activity);
    }

    public void init() {
        messageRefresh = (SmartRefreshLayout) messageView.findViewById(R.id.messageRefresh);
        messageRefresh.setOnRefreshListener(this);
        ivMyMenu = (ImageView) messageView.findViewById(R.id.ivMyMenu);
        messageHeight = messageView.findViewById(R.id.messageHeight);
        allRead = (TextView) messageView.findViewById(R.id.allRead);
        messageRecycler = (BaseRecyclerView) messageView.findViewById(R.id.messageRecycler);
        ivMyMenu.setOnClickListener(this);
        allRead.setOnClickListener(this);
    }

    public void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMyMenu:
                // The side menu is reached through a static field on the main activity, so it must
                // already exist when the icon is tapped.
                JSMainActivity.menu.showMenu();
                break;
            case R.id.allRead:
                getAllReadData();
                break;
        }
    }

    public void getInfoListData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdEmployeeId", G.getUserID());
        // The list request is signed with the MD5 helper over the user ID alone.
        hashMap.put("EncryptId", G.setMd5Data(G.getUserID()));
        GetNetData.Post(U.GETINFOLIST, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The spinner is stopped before the body is checked, so a non-object body or a
                // failure result still ends the refresh.
                messageRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals(jz.jingshi.global.T.SUCCESS + "")) {
                        // Old rows and footers are cleared before rebuilding, so repeated loads do
                        // not stack duplicates.
                        messageRecycler.clearBeans();
                        messageRecycler.clearFooters();
                        // Unlike the per-type evaluation list, no footer is added after the rows.
                        // An empty result shows only the empty-state row.
                        if (myMessageEntity.data.size() > 0) {
                            for (int i = 0; i < myMessageEntity.data.size(); i++) {
                                messageRecycler.addBean(new MyMeaasgeBean(getContext(), myMessageEntity.data.get(i)));
                            }
                        } else {
                            messageRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        messageRecycler.notifyDataSetChanged();
                    } else {
                        toast(myMessageEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            // Network failures are ignored, and the current list remains on screen.
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }

    public void getAllReadData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdType", "ALL");
        hashMap.put("Id", "0");
        hashMap.put("cfdEmployeeId", G.getUserID());
        // Type ID "0" here marks messages of every type. The signature input is "ALL" + "0" + user
        // ID + "0"; for user "42" it is "ALL0420".
        hashMap.put("ifdTypeId", "0");
        StringBuffer sf = new StringBuffer("ALL");
        sf.append("0").append(G.getUserID()).append("0");
        hashMap.put("EncryptId", G.setMd5Data(sf.toString()));
        GetNetData.Post(U.UPDATEEMPLOYEEINFO, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity entity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    if (entity.Result.equals(jz.jingshi.global.T.SUCCESS + "")) {
                        // A reload follows only a confirmed success. Otherwise the server's
                        // message is shown and the list is left untouched.
                        getInfoListData();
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
        // The spinner is closed at once, and the reply in getInfoListData closes it again without
        // harm.
        messageRefresh.finishRefresh();
        getInfoListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfoListData();
        // The spacer is assumed to sit in a LinearLayout, since its params are cast to that type.
        // Setting its height each resume keeps the list below the translucent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageHeight.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        messageHeight.setLayoutParams(layoutParams);
        // Page analytics start here and end in onPause under the same name, so the two calls must
        // stay paired.
        MobclickAgent.onPageStart("MyMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyMessageFragment");
    }


}
