package jz.jingshi.firstpage.dialog;

import android.content.Context;

/**
 * Picks a date range and a category ("0" all, "1" beauty, "2" hair). The caller closes it once
 * the range is valid.
 */
public class BirthRangePopwindow extends DatePopwindow {

    private OnBirthListener onBirthListener;

    public BirthRangePopwindow(Context context) {
        super(context, true, false, true, false);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        onBirthListener = listener;
    }

    @Override
    protected void onSure() {
        onBirthListener.onClick(year(start), month(start), day(start), year(end), month(end), day(end),
                getCategoryData());
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay,
                     String categoryData);
    }
}
