package jz.jingshi.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import jz.jingshi.firstpage.fragment4.fclistview.SystemUtil;
import jz.jingshi.util.Util;

/**
 * Base of the app's fragments. Its host is always a MainFragmentActivity, whose status-bar and
 * navigation-bar helpers it uses.
 */
public class BaseFragment extends Fragment {

    /** Called by the host when it shows this fragment, possibly before its views exist. */
    public void show(Activity activity) {
    }

    /** Called by the host when it hides this fragment. */
    public void hide(Activity activity) {
    }

    /** Hook for subclasses that load their data on demand. */
    public void loadData() {
    }

    public void setStatusBarColor(int colorResId) {
        ((MainFragmentActivity) getActivity()).setStatusBarColor(colorResId);
    }

    /** The status bar's height in pixels. */
    public int getStatusBarHeight() {
        return SystemUtil.Hardware.statusBarHeight;
    }

    public boolean checkDeviceHasNavigationBar(Context context) {
        return ((MainFragmentActivity) getActivity()).checkDeviceHasNavigationBar(context);
    }

    public void toast(String text) {
        Util.showToast(getActivity(), text);
    }
}
