package jz.jingshi.firstpage.dialog;

import android.content.Context;

/**
 * Picks one date. The listener gets each part with its unit ("2024年", "05月", "09日"); the
 * pop-up then closes itself. The dismiss listener hears every close.
 */
public class ChangeDatePopwindow extends DatePopwindow {

    private OnBirthListener onBirthListener;

    public ChangeDatePopwindow(Context context) {
        super(context, false, false, false, false);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        onBirthListener = listener;
    }

    public void setOnBirthDismissListener(final OnBirthDismissListener listener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onClick();
            }
        });
    }

    @Override
    protected void onSure() {
        onBirthListener.onClick(year(start) + "年", month(start) + "月", day(start) + "日");
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public interface OnBirthDismissListener {
        void onClick();
    }
}
