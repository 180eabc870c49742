/*
 * Shows employee performance rankings in three swappable fragments, with a switch between hair
 * stylists and beauticians and a top-three popup. init creates the three fragments and shows the
 * first; the radio group listener then replaces the content area with the fragment that matches
 * the checked button. The job-switch popup's two entries pass a code to all three fragments and
 * update the header. The top-three popup is inflated first, then filled and shown only after the
 * shop's request succeeds. Both popups dim the window while open, and popupDismissListener
 * restores full opacity when either is dismissed.
 */
package jz.jingshi.firstpage.fragment1;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.fragment1.fragment.NumRankingOneFragment;
import jz.jingshi.firstpage.fragment1.fragment.NumRankingTwoFragment;
import jz.jingshi.firstpage.fragment1.fragment.TotalRankingThreeFragment;
import jz.jingshi.firstpage.fragment1.fragment.bean.BeautyTop3Bean;
import jz.jingshi.firstpage.fragment1.fragment.bean.HairTop3Bean;
import jz.jingshi.firstpage.fragment1.fragment.entity.Top3Entity;
import jz.jingshi.firstpage.fragment3.popwindow.MyPopupWindow;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 类描述：员工业绩分析
 */

public class EmployeeAnalysisActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private ImageView back;
    /**
     * After a switch only one of these icons is visible: choosing hair stylists shows qieMeiRong,
     * choosing beauticians shows qieMeiFa.
     */
    private ImageView qieMeiFa;
    private ImageView qieMeiRong;
    private ImageView topNum;
    private RadioGroup ayalysisGroup;
    ////最上面转员工
    private RelativeLayout jobSwitch;
    private TextView storeJob;

    /**
     * The three fragments are created once in init and reused on every tab change, so a switch
     * code passed to one persists when it is shown again.
     */
    private FragmentManager fm;
    private NumRankingOneFragment oneFragment;
    private NumRankingTwoFragment twoFragment;
    private TotalRankingThreeFragment threeFragment;

    private RadioButton oneRadio;
    private RadioButton twoRadio;
    private RadioButton threeRadio;

    private View switchView;  ////转员工跳出的pop
    /**
     * Rebuilt on every jobSwitch click, along with switchView.
     */
    private MyPopupWindow switchPop;
    private TextView tvHairStylist;
    private TextView tvBeauty;

    private View top3PopView;
    /**
     * Rebuilt on every successful top-three request.
     */
    private MyPopupWindow top3Pop;
    private BaseRecyclerView hairRecycleview;
    private BaseRecyclerView beautyRecycleview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_analysis);
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(this);
        init();
    }

    public void init() {
        back= (ImageView) findViewById(R.id.back);
        qieMeiFa= (ImageView) findViewById(R.id.qieMeiFa );
        qieMeiRong= (ImageView) findViewById(R.id.qieMeiRong);
        topNum= (ImageView) findViewById(R.id.topNum);
        jobSwitch= (RelativeLayout) findViewById(R.id.jobSwitch);
        storeJob= (TextView) findViewById(R.id.storeJob);

        ayalysisGroup= (RadioGroup) findViewById(R.id.ayalysisGroup);
        oneRadio= (RadioButton) findViewById(R.id.oneRadio);
        twoRadio= (RadioButton) findViewById(R.id.twoRadio);
        threeRadio= (RadioButton) findViewById(R.id.threeRadio);

        //////初始化Fragment
        twoFragment = new NumRankingTwoFragment();
        threeFragment = new TotalRankingThreeFragment();

        //得到一个当前的Fragment的事务
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        oneFragment = new NumRankingOneFragment();
            //进行事务的添加
            ft.replace(R.id.analysis_content, oneFragment);
            ft.commit();

        back.setOnClickListener(this);
        topNum.setOnClickListener(this);
        jobSwitch.setOnClickListener(this);
        //注册监听
        ayalysisGroup.setOnCheckedChangeListener(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // A new transaction is opened for each change; an id not listed below commits an empty
        // transaction.
        FragmentTransaction ft = fm.beginTransaction();
        switch(checkedId){
            case R.id.oneRadio:
                ft.replace(R.id.analysis_content, oneFragment);
                break;
            case R.id.twoRadio:
                ft.replace(R.id.analysis_content, twoFragment);
                break;
            case R.id.threeRadio:
                ft.replace(R.id.analysis_content, threeFragment);
                break;
        }
        ft.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.topNum:
                setTop3Pop();
            break;
            ////转员工
            case R.id.jobSwitch:
                setSwitchWindow();
                break;
            // Clicks on the two popup entries arrive here because switchListView registers this
            // activity as their listener.
            case R.id.tvHairStylist:
                storeJob.setText("发型师");
                qieMeiRong.setVisibility(View.VISIBLE);
                qieMeiFa.setVisibility(View.GONE);
                // "0" selects hair stylists and "3" selects beauticians. All three fragments keep
                // the code; only those that report isInit() reload at once.
                if (oneFragment!=null&&twoFragment!=null&&threeFragment!=null) {
                    oneFragment.setSwitchData("0");
                    twoFragment.setTwoSwitchData("0");
                    threeFragment.setTotalSwitchData("0");
                }
                // Dismissing triggers popupDismissListener, which resets the window alpha to 1.
                switchPop.dismiss();
                break;
            case R.id.tvBeauty:
                storeJob.setText("美容师");
                qieMeiRong.setVisibility(View.GONE);
                qieMeiFa.setVisibility(View.VISIBLE);
                if (oneFragment!=null&&twoFragment!=null&&threeFragment!=null) {
                    oneFragment.setSwitchData("3");
                    twoFragment.setTwoSwitchData("3");
                    threeFragment.setTotalSwitchData("3");
                }

                switchPop.dismiss();
                break;
        }
    }

    public void setSwitchWindow(){
        // A fresh view is inflated each time, so the popup never reuses old entry views.
        switchView = LayoutInflater.from(this).inflate(R.layout.switch_popwindow, null);
        switchListView(switchView);
    }

    //切换员工
    private void switchListView(View view) {
        tvHairStylist = (TextView) view.findViewById(R.id.tvHairStylist);
        tvBeauty = (TextView) view.findViewById(R.id.tvBeauty);
        // Width is a fixed 700 pixels, and height wraps the two entries.
        switchPop = new MyPopupWindow(switchView, 700, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the activity window to 70% before the popup opens; the dismiss listener undoes it.
        backgroundAlpha(0.7f);
        switchPop.setOnDismissListener(new popupDismissListener());
        switchPop.setFocusable(true);
            switchPop.setBackgroundDrawable(new BitmapDrawable(null, ""));
        if (switchPop.isShowing()) {
            switchPop.dismiss();
        } else {
            switchPop.showAtLocation(ayalysisGroup, Gravity.CENTER, 0, 0);
        }
        tvHairStylist.setOnClickListener(this);
        tvBeauty.setOnClickListener(this);

    }

    //top3
    public void setTop3Pop(){

        // The popup view and its recyclers are prepared before the request, but the popup itself
        // is built only when the response succeeds.
        top3PopView= LayoutInflater.from(this).inflate(R.layout.top3_pop, null);
        hairRecycleview= (BaseRecyclerView) top3PopView.findViewById(R.id.hairRecycleview);
        beautyRecycleview= (BaseRecyclerView) top3PopView.findViewById(R.id.beautyRecycleview);
        initHairRecycler();
        initbeautyRecycler();
        setTop3Data();
    }

    public void initHairRecycler(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hairRecycleview.setLayoutManager(layoutManager);
    }

    public void initbeautyRecycler(){
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        beautyRecycleview.setLayoutManager(manager);
    }
    ////PopTop3请求
    public void setTop3Data(){
        HashMap<String,Object> map=new HashMap<String,Object>();
        map.put("ifdFendianId",G.getFenDianID());
        // EncryptId is derived from the same shop id that is sent as ifdFendianId.
        map.put("EncryptId", G.setMd5Data(G.getFenDianID()));
        GetNetData.Post(U.GETEMPLOYEEANALYSISTOP3, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject=responseParse.getJsonObject();
                    Top3Entity top3Entity= JZLoader.load(jsonObject,Top3Entity.class);
                    // Success is the literal "1"; any other result shows the server's Msg instead.
                    if(TextUtils.equals("1",top3Entity.Result)){
                        // Dims the window to 50% here, only when there is data to show.
                        top3Pop = new MyPopupWindow(top3PopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        backgroundAlpha(0.5f);
                        top3Pop.setOnDismissListener(new popupDismissListener());
                        top3Pop.setFocusable(true);
                        top3Pop.setBackgroundDrawable(new BitmapDrawable(null, ""));

                        // Clearing first keeps repeated openings from stacking old rows; an empty
                        // Table1 leaves the list cleared and skips the notify call.
                        hairRecycleview.clearBeans();
                        if(top3Entity.data.Table1.size()>0){
                            for(int i=0;i<top3Entity.data.Table1.size();i++){
                                hairRecycleview.addBean(new HairTop3Bean(top3Entity.data.Table1.get(i)));
                            }
                            hairRecycleview.notifyDataSetChanged();
                        }

                        // Table2 fills the beautician list in the same way that Table1 fills the
                        // hair stylist list.
                        beautyRecycleview.clearBeans();
                        if(top3Entity.data.Table2.size()>0){
                            for(int i=0;i<top3Entity.data.Table2.size();i++){
                                beautyRecycleview.addBean(new BeautyTop3Bean(top3Entity.data.Table2.get(i)));
                            }
                            beautyRecycleview.notifyDataSetChanged();
                        }

                        if (top3Pop.isShowing()) {
                            top3Pop.dismiss();
                        } else {
                            // Anchored to the radio group, with centered gravity and no offset.
                            top3Pop.showAsDropDowns(ayalysisGroup, 0, 0, Gravity.CENTER);
                        }

                    }else{
                        toast(top3Entity.Msg);
                    }

                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }



    /**
     * Sets the whole activity window's alpha: 0.7 or 0.5 dims it behind a popup, and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups, so any dismissal, including a touch outside the popup, brings back
     * full opacity.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics tracks sessions through these calls, so each onResume report must be
        // paired with the onPause report below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
