package jz.jingshi.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** The stack of open activities. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes and removes the last activity. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    /** Exits the app by finishing every activity. */
    public void AppExit(Context context) {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
