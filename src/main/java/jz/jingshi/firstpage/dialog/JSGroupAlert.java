/*
 * Collects a group name from a text field and returns it through the confirm callback. The
 * constructor stores both callbacks. show() inflates the layout via the parent, finds the field
 * and buttons, and attaches click handlers. Confirm sends the raw text and cancel sends this
 * dialog; either tap closes it. Nothing is shown when the context is a finishing Activity.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jz.jingshi.R;

public class JSGroupAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private EditText editGroup;
    private TextView cancel;
    private TextView sure;

    public JSGroupAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_group);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Valid only after super.show() has run, since the layout is set in the parent's onCreate.
     */
    public void initView() {
        editGroup = (EditText) findViewById(R.id.editGroup);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Guards against showing over an Activity that is finishing; returns with nothing
        // displayed.
        if (mContext instanceof Activity)
        {
            if (((Activity) mContext).isFinishing())
            {
                return;
            }
        }
        super.show();
        initView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesButtListener != null) {
                    // Hands over the text unvalidated, so an empty or whitespace-only group name
                    // reaches the callback as is.
                    yesButtListener.yes(editGroup.getText().toString());
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    // Hands this dialog to the cancel callback before closing.
                    noButtListener.no(JSGroupAlert.this);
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
        void yes(String groupName);
    }

    public interface OnNoButtonLisenter {
        void no(JSGroupAlert jsAlertDialog);
    }
}
