package jz.jingshi.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import jz.jingshi.firstpage.fragment4.fclistview.SystemUtil;
import jz.jingshi.util.StatusBarUtil;
import jz.jingshi.util.Util;

/**
 * Base of the app's fragments. Any FragmentActivity may host one; with a MainFragmentActivity host
 * the navigation-bar check is the host's own.
 */
public class BaseFragment extends Fragment {

    /** Called by the host when it shows this fragment, possibly before its views exist. */
    public void show(Activity activity) {
    }

    /** Called by the host when it hides this fragment. */
    public void hide(Activity activity) {
    }

    /** Called by a pager host when this fragment's page becomes the current one. */
    public void showView() {
    }

    /** Called by a pager host when another page becomes the current one. */
    public void hideView() {
    }

    /** Hook for subclasses that load their data on demand. */
    public void loadData() {
    }

    public void setStatusBarColor(int colorResId) {
        StatusBarUtil.transparencyBar(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(), colorResId);
        StatusBarUtil.statusBarLightMode(getActivity());
    }

    /** The status bar's height in pixels. */
    public int getStatusBarHeight() {
        return SystemUtil.Hardware.statusBarHeight;
    }

    public boolean checkDeviceHasNavigationBar(Context context) {
        if (getActivity() instanceof MainFragmentActivity) {
            return ((MainFragmentActivity) getActivity()).checkDeviceHasNavigationBar(context);
        }
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    public void toast(String text) {
        Util.showToast(getActivity(), text);
    }
}
