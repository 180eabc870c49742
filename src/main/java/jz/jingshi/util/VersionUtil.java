/*
 * Reads the installed app's version name from the package manager.
 */
package jz.jingshi.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /** The app's versionName, "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 are enough, since only the basic PackageInfo with versionName is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
