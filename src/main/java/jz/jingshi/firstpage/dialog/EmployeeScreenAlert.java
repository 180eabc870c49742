/*
 * Lets the user pick one employee grade with radio buttons and returns it as a numeric code string
 * through the confirm callback. The radio group reports each change to onCheckedChanged, which
 * stores the matching code in gradeStr. The confirm handler then reads gradeStr and substitutes
 * "0" when nothing was picked. show() inflates the layout through the parent, looks up the views,
 * and then binds the buttons. Cancel hands the dialog to its callback, and both buttons close it.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jz.jingshi.R;

/**
 * @describe: 员工筛选
 */

public class EmployeeScreenAlert extends JSAlertDialog implements
        RadioGroup.OnCheckedChangeListener {

    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;
    private RadioGroup gradeGroup;
    private RadioButton gradeAll;
    private RadioButton gradeA;
    private RadioButton gradeB;
    private RadioButton gradeC;
    private TextView cancel;
    private TextView sure;

    /**
     * Code of the last checked grade, or null until a radio button is checked; show() does not
     * reset it.
     */
    private String gradeStr;

    public EmployeeScreenAlert(Context context, OnYesButtonLisenter
            buttListener1, OnNoButtonLisenter buttListener2) {
        super(context, R.layout.alert_employee_screen);
        this.setYesButtListener(buttListener1);
        this.setNoButtListener(buttListener2);
    }

    public void initView() {
        gradeGroup = (RadioGroup) findViewById(R.id.gradeGroup);
        // Routes every checked change in the group to onCheckedChanged, the only place gradeStr is
        // written.
        gradeGroup.setOnCheckedChangeListener(this);
        gradeAll = (RadioButton) findViewById(R.id.gradeAll);
        gradeA = (RadioButton) findViewById(R.id.gradeA);
        gradeB = (RadioButton) findViewById(R.id.gradeB);
        gradeC = (RadioButton) findViewById(R.id.gradeC);
        cancel = (TextView) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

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
                if (yesButtListener != null) {
                    // With nothing checked, gradeStr is null and isEmpty returns true, so "0" is
                    // sent, which is the same code as choosing all.
                    if (TextUtils.isEmpty(gradeStr)) {
                        yesButtListener.yes("0");
                    } else {
                        yesButtListener.yes(gradeStr);
                    }
                }
                // Closes the dialog whether or not a confirm callback was set.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener != null) {
                    noButtListener.no(EmployeeScreenAlert.this);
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
        void yes(String grade);
    }

    public interface OnNoButtonLisenter {
        void no(EmployeeScreenAlert jsAlertDialog);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int gradeId) {
        // Maps radio ids to codes: all to "0", A to "1", B to "2", C to "3"; any other id leaves
        // gradeStr unchanged.
        switch (gradeId) {
            case R.id.gradeAll:
                gradeStr = "0";
                break;
            case R.id.gradeA:
                gradeStr = "1";
                break;
            case R.id.gradeB:
                gradeStr = "2";
                break;
            case R.id.gradeC:
                gradeStr = "3";
                break;
        }
    }
}
