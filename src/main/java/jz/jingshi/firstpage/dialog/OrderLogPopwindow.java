package jz.jingshi.firstpage.dialog;

import android.content.Context;

/**
 * Log filter of managers: a date range (month unpadded, as OrderLogActivity pads it), a
 * category, a period preset (its label, or "" for a range picked by hand) and an employee name.
 * The caller closes it once the range is valid.
 */
public class OrderLogPopwindow extends DatePopwindow {

    private OnBirthListener onBirthListener;

    public OrderLogPopwindow(Context context) {
        super(context, true, true, true, true);
        padMonth = false;
    }

    public void setBirthdayListener(OnBirthListener listener) {
        onBirthListener = listener;
    }

    @Override
    protected void onSure() {
        onBirthListener.onClick(year(start), month(start), day(start), year(end), month(end), day(end),
                getCategoryData(), getPresetLabel(), getEmployeeName());
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay,
                     String categoryData, String presetLabel, String employeeName);
    }
}
