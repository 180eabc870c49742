/*
 * Base FragmentActivity that registers each new instance with AppManager, turns two Back presses
 * less than two seconds apart into an app exit, and offers toast and status bar helpers. During
 * onCreate it probes whether the device shows a navigation bar. That probe also tints the bar red
 * on Lollipop and later when the system property says a bar is present.
 */
package jz.jingshi.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.lang.reflect.Method;

import jz.jingshi.R;
import jz.jingshi.system.JingZhengApp;
import jz.jingshi.util.StatusBarUtil;
import jz.jingshi.util.Util;

public class MainFragmentActivity extends FragmentActivity {

    /**
     * Time of the last Back press in milliseconds. It starts at 0, so the first press always takes
     * the toast branch, because the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boolean result is dropped; the call is made for its navigation bar tinting.
        checkDeviceHasNavigationBar(this);

        addActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime=System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // Example: a press at 10000 ms and another at 11500 ms differ by 1500, so the app
            // exits. A second press at 12500 ms would show the toast again and restart the window
            // from that time.
            if(secondTime-firstTime<2000){
                ((JingZhengApp)getApplication()).exitAPP();
            }else{
                toast("再按一次退出示例应用");
                firstTime=System.currentTimeMillis();
            }
            // Returning true consumes Back in both branches, so the default handling never
            // finishes the activity here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (!this.isFinishing()) {
            removeActivity();
        }
    }

    public void removeActivity() {
        AppManager.getAppManager().finishActivity();
    }

    public void exitApp() {
        AppManager.getAppManager().AppExit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void toast(String str) {
        Util.showToast(this,str);
    }

    /**
     * Order matters: make the bar transparent, then apply the color, then switch to light mode for
     * dark icons.
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, color);
        StatusBarUtil.statusBarLightMode(this);
    }
    public void setStatusBarColor(Activity activity,int color){
        StatusBarUtil.transparencyBar(activity);
        StatusBarUtil.setStatusBarColor(activity, color);
        StatusBarUtil.statusBarLightMode(activity);
    }


    /**
     * 检查手机上是否存在NavigationBar
     */
    public boolean checkDeviceHasNavigationBar(Context activity){
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        // Looks up the framework resource by name in the android package. An id of 0 means it was
        // not found, and the result stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if(id > 0){
            hasNavigationBar = rs.getBoolean(id);
        }
        try{
            // SystemProperties is not public SDK API, so it is reached by reflection. Any
            // exception here leaves the resource-based value in place.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" declares hardware keys, which overrides the resource to no bar. "0" forces a
            // bar. Any other value, including null, keeps the resource result.
            if("1".equals(navBarOverride)){
                hasNavigationBar = false;
            }else if("0".equals(navBarOverride)){
                hasNavigationBar = true;
                // setNavigationBarColor exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(getResources().getColor(R.color.red_two));
                }
            }
        }catch (Exception e){

        }
        return hasNavigationBar;
    }

}
