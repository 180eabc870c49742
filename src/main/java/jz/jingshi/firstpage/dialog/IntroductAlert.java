/*
 * Edits a short introduction text limited to MAX_NUM characters, with a counter showing how many
 * remain. A TextWatcher recomputes the counter on every change and cuts off any text past the
 * limit with a toast. show() inflates the layout through the parent and initialises the views and
 * counter before binding the buttons. Confirm only passes on and closes when the text is
 * non-empty; otherwise it shows a toast and stays open. Cancel always closes.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import jz.jingshi.R;

/**
 * @describe:  修改简介
 */

public class IntroductAlert extends JSAlertDialog {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private TextView infoLength;
    private EditText newInfo;
    private TextView cancel;
    private TextView sure;

    /**
     * Character limit; the counter shows MAX_NUM minus the current length, so 12 typed characters
     * show 18.
     */
    private static final int MAX_NUM=30;

    /**
     * Remaining characters, last written by the watcher.
     */
    private int textLength;

    public IntroductAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.dialog_update_introduct_layout);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    public void initView() {
        newInfo = (EditText) findViewById(R.id.newInfo);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        infoLength= (TextView) findViewById(R.id.infoLength);
        // Seeds the counter from any text already in the field, so an empty field shows 30.
        infoLength.setText(String.valueOf(MAX_NUM - newInfo.length()));
        newInfo.addTextChangedListener(watcher);
    }

    TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Can be negative here: pasting 35 characters briefly shows -5 until afterTextChanged
            // trims the text.
            textLength=MAX_NUM-charSequence.length();
            infoLength.setText(textLength+"");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trims the excess, so 35 characters become delete(30, 35) and leave 30. The edit
            // re-enters the watcher, but the length is then 30, so no second trim or toast
            // happens.
            if (editable.length()>MAX_NUM)
            {
                editable.delete(MAX_NUM,editable.length());
                Toast.makeText(getContext(),"你输入的字数已经超过了!",Toast.LENGTH_SHORT)
                        .show();
            }
            // Recomputed after any trim, so the counter settles at 0 instead of a negative value.
            textLength=MAX_NUM-editable.length();
            infoLength.setText(String.valueOf(textLength));
        }
    };

    @Override
    public void show() {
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
                // With a null confirm callback the tap does nothing and the dialog stays open; an
                // empty field keeps it open with a toast instead of dismissing.
                if (yesButtListener != null) {
                    if (!TextUtils.isEmpty(newInfo.getText().toString())) {
                        yesButtListener.yes(newInfo.getText().toString());
                        dismiss();
                    } else {
                        Toast.makeText(getContext(),"请填写简介",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    noButtListener.no(IntroductAlert.this);
                }
                // Cancel closes the dialog whatever the field holds.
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
        void yes(String newInfo);
    }

    public interface OnNoButtonLisenter {
        void no(IntroductAlert jsAlertDialog);
    }
}
