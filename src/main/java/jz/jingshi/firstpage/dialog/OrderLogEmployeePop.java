/*
 * Shows pop_date with the range, the presets and the employee name, but no category. On 确定 it
 * passes the picked dates, the preset label and the trimmed name to the listener, and it does not
 * close itself.
 */
package jz.jingshi.firstpage.dialog;

import android.content.Context;

/**
 * OrderLogPopwindow without the category, for staff who are not managers.
 */
public class OrderLogEmployeePop extends DatePopwindow {

    private OnBirthListener onBirthListener;

    public OrderLogEmployeePop(Context context) {
        super(context, true, true, false, true);
        // May comes out as "5" rather than "05", while the day stays padded.
        padMonth = false;
    }

    public void setBirthdayListener(OnBirthListener listener) {
        onBirthListener = listener;
    }

    @Override
    protected void onSure() {
        // The listener must be set before 确定 is tapped.
        onBirthListener.onClick(year(start), month(start), day(start), year(end), month(end), day(end),
                getPresetLabel(), getEmployeeName());
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay,
                     String presetLabel, String employeeName);
    }
}
