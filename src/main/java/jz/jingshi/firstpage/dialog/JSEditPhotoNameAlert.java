/*
 * Edits an album name in a text field and returns the text through the confirm callback. Both
 * callbacks are stored at construction. show() inflates the layout through the parent, finds the
 * field and both buttons, and binds the handlers. Confirm passes the current text, cancel passes
 * this dialog, and both then dismiss. A finishing Activity context makes show() return without
 * displaying.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jz.jingshi.R;

/**
 * @describe: 编辑相册名字
 */

public class JSEditPhotoNameAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private EditText editName;
    private TextView cancel;
    private TextView sure;

    public JSEditPhotoNameAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.item_edit_ablums_name);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    /**
     * Depends on the content view the parent sets in onCreate, so it is called only after
     * super.show().
     */
    public void initView() {
        editName = (EditText) findViewById(R.id.editName);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // An Activity that is finishing cannot usefully host the dialog, so show() exits before
        // anything is displayed.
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
                    // Passes the field text unchecked; an empty name reaches the callback as an
                    // empty string.
                    yesButtListener.yes(editName.getText().toString());
                }
                // Dismisses even when no confirm callback is set.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    // Cancel supplies this dialog so the callback can tell which one was closed.
                    noButtListener.no(JSEditPhotoNameAlert.this);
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
        void no(JSEditPhotoNameAlert jsAlertDialog);
    }
}
