/*
 * Shows a two-button confirmation dialog from a fixed layout and hands each tap to a
 * caller-supplied callback. The constructor stores the confirm callback, which takes no arguments,
 * and the cancel callback, which receives this dialog. show() lets the parent inflate the layout,
 * looks up the two text views and wires their click handlers, so those views exist only after
 * show() has run. Either tap closes the dialog, and nothing is shown when the context is an
 * Activity that is finishing.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;

public class DeleteManageAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private TextView cancel;
    private TextView sure;

    public DeleteManageAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_delete_manage);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Must run after super.show(), because the parent sets the content view in onCreate and that
     * runs on the first show; called earlier, both lookups return null.
     */
    public void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Skips showing when the host Activity is already finishing, so no dialog window is
        // attached to it.
        if (mContext instanceof Activity)
        {
            if (((Activity) mContext).isFinishing())
            {
                return;
            }
        }
        super.show();
        initView();
        // Handlers are set again on every show and replace the earlier ones; a null callback is
        // skipped, but the dialog still closes.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesButtListener != null) {
                    yesButtListener.yes();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    // Hands over this dialog so one cancel callback can tell which dialog raised
                    // it.
                    noButtListener.no(DeleteManageAlert.this);
                }
                dismiss();
            }
        });
    }

    public void setYesButtListener(OnYesButtonLisenter buttListener) {
        this.yesButtListener = buttListener;
    }

    public void setNoButtListener(OnNoButtonLisenter buttListener) {
        this.noButtListener = buttListener;
    }

    public interface OnYesButtonLisenter {
        void yes();
    }

    public interface OnNoButtonLisenter {
        void no(DeleteManageAlert jsAlertDialog);
    }
}
