/*
 * Keeps an application context and screen metrics in static fields for reading anywhere. init must
 * run before Hardware.hardwareIni, which reads mContext; until hardwareIni runs, every metric
 * keeps its default of zero, and picScaleRate is 1.
 */
package jz.jingshi.firstpage.fragment4.fclistview;

import android.content.Context;
import android.util.DisplayMetrics;

public class SystemUtil {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
	}


	public static class Hardware {
		public static float density = 0;
		public static float densityDpi = 0;
		public static int screenWidth = 0;
		public static int screenHeight = 0;
		public static int statusBarHeight = 0;
		public static float picScaleRate = 1;

		public static void hardwareIni() {
			DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
			density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
			densityDpi = metric.densityDpi; // 屏幕密度（120 / 160 / 240）
			screenWidth = metric.widthPixels; // 屏幕宽度（像素）
			screenHeight = metric.heightPixels; // 屏幕高度（像素）
			// Float division because densityDpi is a float, then capped at 1; e.g. 480 dpi gives
			// 0.6875, while 240 dpi gives 1.375 and is capped to 1.
			picScaleRate = 330 / densityDpi;
			picScaleRate = picScaleRate > 1 ? 1 : picScaleRate;
			statusBarHeight = getStatusBarHeight();
		}

		/**
		 * 获取通知栏高度
		 */

		public static int getStatusBarHeight() {
			// Looks up the status bar height resource id through the platform's internal R$dimen
			// class by reflection; on any failure it prints the stack trace and returns 0.
			Class<?> c = null;
			Object obj = null;
			java.lang.reflect.Field field = null;
			int resourceId = 0, sbar = 0;
			try {
				c = Class.forName("com.android.internal.R$dimen");
				obj = c.newInstance();
				field = c.getField("status_bar_height");
				resourceId = Integer.parseInt(field.get(obj).toString());
				sbar = mContext.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return sbar;
		}
	}
}
