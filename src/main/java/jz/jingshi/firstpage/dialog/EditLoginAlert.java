/*
 * Confirmation dialog with a confirm and a cancel button. Each button calls its stored callback,
 * if there is one, and then always dismisses. The constructor only stores the callbacks. show()
 * first lets the parent inflate the layout, then finds the buttons and attaches their handlers.
 * When the context is a finishing Activity, show() returns without displaying anything.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;

public class EditLoginAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private TextView cancel;
    private TextView sure;

    public EditLoginAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_edit_login_alert);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Only valid after super.show(), since the layout is set in the parent's onCreate, which the
     * first show triggers.
     */
    public void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // A finishing Activity can no longer host the dialog, so show() returns early and no
        // handlers are wired.
        if (mContext instanceof Activity)
        {
            if (((Activity) mContext).isFinishing())
            {
                return;
            }
        }
        super.show();
        initView();
        // Rebound on each show, replacing the previous listeners; the confirm callback takes no
        // input from the dialog.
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
                    // The cancel callback receives this dialog instance so the caller can identify
                    // or reuse it.
                    noButtListener.no(EditLoginAlert.this);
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
        void no(EditLoginAlert jsAlertDialog);
    }
}
