package jz.jingshi.firstpage.dialog;

import android.content.Context;

/**
 * Picks a start and an end date (plain numbers, "2024", "05", "09"). The caller closes it once
 * the range is valid.
 */
public class DateRangePopwindow extends DatePopwindow {

    private OnBirthListener onBirthListener;

    public DateRangePopwindow(Context context) {
        super(context, true, false, false, false);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        onBirthListener = listener;
    }

    @Override
    protected void onSure() {
        onBirthListener.onClick(year(start), month(start), day(start), year(end), month(end), day(end));
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay);
    }
}
