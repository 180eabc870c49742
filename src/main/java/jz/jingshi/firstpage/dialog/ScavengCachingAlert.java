/*
 * Shows a confirm/cancel dialog built from the item_cache_manage layout and reports which button
 * was tapped through two callback interfaces. The callbacks are stored by the constructor or the
 * setters and read only when a button is clicked. show() must run before the buttons exist,
 * because it looks them up and wires their click handlers. Either button runs its callback if one
 * is set and then always dismisses the dialog.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;

public class ScavengCachingAlert extends JSAlertDialog {
    private TextView cancel;
    private TextView sure;
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    /**
     * Either listener may be null; a click then only dismisses the dialog.
     */
    public ScavengCachingAlert(Context context, OnYesButtonLisenter yesButtListener, OnNoButtonLisenter noButtListener) {
        super(context, R.layout.item_cache_manage);
        this.setYesButtListener(yesButtListener);
        this.setNoButtListener(noButtListener);
    }

    /**
     * Stays public but is only useful after super.show(), so cancel and sure remain null until
     * show() has run.
     */
    public void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // If the context is an Activity that is finishing, nothing is shown and no click handlers
        // are attached.
        if(mContext instanceof Activity && ((Activity) mContext).isFinishing()){
            return;
        }
        super.show();
        // Views are looked up after super.show() and handlers are attached again on every show;
        // setOnClickListener replaces the previous handler rather than adding one.
        initView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after show() still receives
                // the click.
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
                    // The dialog itself is passed to the no callback, and it is dismissed right
                    // after that call returns.
                    noButtListener.no(ScavengCachingAlert.this);
                }
                dismiss();
            }
        });
    }



    public void setYesButtListener(OnYesButtonLisenter yesButtListener) {
        this.yesButtListener = yesButtListener;
    }
    public void setNoButtListener(OnNoButtonLisenter noButtListener) {
        this.noButtListener = noButtListener;
    }

    public interface OnYesButtonLisenter {
        public void yes();
    }
    public interface OnNoButtonLisenter {
        public void no(ScavengCachingAlert dialog);
    }
}
