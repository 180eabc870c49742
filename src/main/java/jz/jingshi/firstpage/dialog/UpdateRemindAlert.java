/*
 * Shows an update reminder dialog from the update_remind layout, with a confirm button and a
 * cancel button that can be hidden. The constructor stores the two callbacks and the isGone flag.
 * show() blocks dismissal by tapping outside, shows the dialog, then looks up the views and
 * applies the flag. Each button runs its callback if one is set and then always dismisses.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;

public class UpdateRemindAlert extends JSAlertDialog {
    private TextView cancel;
    private TextView sure;
    private View line;
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;
    /**
     * Boxed flag that is unboxed in show(), so it must be non-null by then. True hides the cancel
     * button and its divider.
     */
    private Boolean isGone;

    public UpdateRemindAlert(Context context, OnYesButtonLisenter yesButtListener, OnNoButtonLisenter noButtListener,Boolean isGone) {
        super(context, R.layout.update_remind);
        this.setYesButtListener(yesButtListener);
        this.setNoButtListener(noButtListener);
        this.isGone = isGone;
    }

    public void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        line = findViewById(R.id.line);
    }

    @Override
    public void show() {
        if(mContext instanceof Activity && ((Activity) mContext).isFinishing()){
            return;
        }
        // Set before showing, so a tap outside the dialog never dismisses it and the user has to
        // pick a button.
        this.setCanceledOnTouchOutside(false);
        super.show();
        // Views exist for lookup only once super.show() has run, so this must come after it.
        initView();
        if (isGone){
            // INVISIBLE keeps the space of the cancel button and line in the layout, so the
            // confirm button does not move. With isGone false, both are shown.
            cancel.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
        }else {
            cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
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
                    // Unlike the confirm path, this callback takes no argument. The dialog
                    // dismisses after it returns, including when no listener is set.
                    noButtListener.no();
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
        public void no();
    }
}
