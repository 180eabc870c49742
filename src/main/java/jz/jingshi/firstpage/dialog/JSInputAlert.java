/*
 * Prompts for a label in a single text field and returns it through the confirm callback. Both
 * callbacks are kept from the constructor. show() inflates the layout through the parent, looks up
 * the field and buttons, and binds their handlers. Confirm sends the typed text, cancel sends this
 * dialog, and both dismiss afterwards. Showing is skipped for a finishing Activity context.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jz.jingshi.R;

public class JSInputAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private EditText editLable;
    private TextView cancel;
    private TextView sure;

    public JSInputAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_label);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Called after super.show(), because before the first show no content view is set and the
     * lookups return null.
     */
    public void initView() {
        editLable = (EditText) findViewById(R.id.editLable);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Returns early for a finishing Activity, so no window is attached to it.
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
                    // Passes the label text exactly as entered; an empty field yields an empty
                    // string, not null.
                    yesButtListener.yes(editLable.getText().toString());
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    // Cancel passes this dialog to its callback and then closes it.
                    noButtListener.no(JSInputAlert.this);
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
        void yes(String lableName);
    }

    public interface OnNoButtonLisenter {
        void no(JSInputAlert jsAlertDialog);
    }
}
