package jz.jingshi.statistics;

import com.umeng.analytics.MobclickAgent;

import jz.jingshi.system.JingZhengApp;

/** Click statistics, reported to Umeng as events. */
public class Statistics {

    public static void statistics(String code) {
        MobclickAgent.onEvent(JingZhengApp.getInstance(), code);
    }
}
