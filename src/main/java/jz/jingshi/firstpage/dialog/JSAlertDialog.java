/*
 * Base dialog for these alerts: it applies one fixed dialog theme, keeps the context, and sets the
 * given layout when the dialog is first created.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import jz.jingshi.R;

public class JSAlertDialog extends Dialog {
    /**
     * Package-private so subclasses in this package can read these fields, for example mContext in
     * their finishing checks.
     */
    int layoutId = 0;
    Context mContext = null;

    public JSAlertDialog(Context context, int layout) {
        super(context, R.style.Theme_ZZSS_Dialog);
        layoutId = layout;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutId);
    }
}
