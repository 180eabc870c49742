/*
 * Shows a dialog with a text field and two buttons. It reports the typed text through a yes
 * callback, or the dialog itself through a no callback. The constructor only stores the two
 * callbacks, and show() looks up the views and attaches the click handlers, so the buttons react
 * only after show() has run. Either button dismisses the dialog after its callback, and a null
 * callback is skipped.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jz.jingshi.R;

/****
 * 意见反馈弹出
 */
public class JSSuggestAlert extends JSAlertDialog{
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private EditText editSuggest;
    private TextView cancel,sure;

    public JSSuggestAlert(Context context, OnYesButtonLisenter yesButtListener
            , OnNoButtonLisenter noButtListener) {
        super(context,R.layout.item_suggest_alert);
        setYesButtListener(yesButtListener);
        setNoButtListener(noButtListener);
    }

    public void initView(){
        editSuggest=(EditText)findViewById(R.id.editSuggest);
        cancel=(TextView) findViewById(R.id.cancel);
        sure=(TextView)findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Returns without showing or wiring anything when the context is an Activity that is
        // finishing; other contexts skip this check.
        if (mContext instanceof Activity){
            if (((Activity) mContext).isFinishing()){
                return;
            }
        }
        super.show();
        // Runs after super.show() and again on every show, so the view lookups and click handlers
        // are redone each time.
        initView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesButtListener!=null){
                    // Passes the field's current text, which may be empty.
                    yesButtListener.yes(editSuggest.getText().toString());
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener!=null){
                    noButtListener.no(JSSuggestAlert.this);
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

    public interface OnYesButtonLisenter{
        void yes(String suggest);
    }


    public interface OnNoButtonLisenter{
        void no(JSSuggestAlert dialog);
    }
}
