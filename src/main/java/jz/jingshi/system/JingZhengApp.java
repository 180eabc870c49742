/*
 * Holds the process-wide Application instance for static callers and, at start-up, sets up the
 * image loader with default settings and the SystemUtil helpers.
 */
package jz.jingshi.system;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import jz.jingshi.base.AppManager;
import jz.jingshi.firstpage.fragment4.fclistview.SystemUtil;

/** The application: keeps the app-wide instance and sets up the libraries. */
public class JingZhengApp extends Application {
    private static JingZhengApp instance;

    public static JingZhengApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup; getInstance() returns null until this line has run.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SystemUtil.init(this);
        SystemUtil.Hardware.hardwareIni();
    }

    public void exitAPP() {
        AppManager.getAppManager().AppExit(this);
    }
}
