package jz.jingshi.util;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/** Opens screens by their intent action. */
public class JumpActivity {

    public static void jump(Activity activity, String action) {
        activity.startActivity(new Intent(action));
    }

    /** The map goes along as the extra "_map". */
    public static void jump(Activity activity, String action, HashMap<String, Object> map) {
        activity.startActivity(new Intent(action).putExtra("_map", map));
    }

    public static void jump(Activity activity, String action, boolean finish) {
        jump(activity, action);
        if (finish) {
            activity.finish();
        }
    }
}
