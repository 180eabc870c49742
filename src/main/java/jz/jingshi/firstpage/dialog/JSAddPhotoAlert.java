/*
 * Asks for a new album name in a text field and returns the entered text through the confirm
 * callback. The constructor stores both callbacks. show() inflates the layout via the parent,
 * finds the field and buttons, and binds the click handlers. Confirm sends the raw text and cancel
 * sends this dialog; each then dismisses. Nothing is shown when the context is a finishing
 * Activity.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jz.jingshi.R;

public class JSAddPhotoAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private EditText editAlbumsName;
    private TextView cancel;
    private TextView sure;

    public JSAddPhotoAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_add_ablums);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Lookups succeed only after super.show(), because the parent sets the content view in
     * onCreate.
     */
    public void initView() {
        editAlbumsName = (EditText) findViewById(R.id.editAlbumsName);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Returns before showing if the owning Activity is finishing, leaving the dialog
        // undisplayed and its views unbound.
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
                    // Sends the text as typed, including an empty string; no trimming or
                    // validation happens here, so callers must check it.
                    yesButtListener.yes(editAlbumsName.getText().toString());
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    // Gives the caller this dialog instance on cancel.
                    noButtListener.no(JSAddPhotoAlert.this);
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
        void yes(String albumsName);
    }

    public interface OnNoButtonLisenter {
        void no(JSAddPhotoAlert jsAlertDialog);
    }
}
