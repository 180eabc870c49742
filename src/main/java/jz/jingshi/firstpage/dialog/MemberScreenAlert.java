/*
 * Shows a member filter dialog with two radio groups, one for grade and one for category, and
 * returns both choices as code strings through a yes callback. The constructor stores the
 * callbacks. show() finds the views, registers this class on both groups and wires the buttons.
 * One onCheckedChanged serves both groups, writing gradeStr or categoryStr by button id, and the
 * confirm handler reads those two fields. Both buttons dismiss the dialog after their callback.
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

/****
 * 会员管理筛选弹出
 */
public class MemberScreenAlert extends JSAlertDialog implements RadioGroup.OnCheckedChangeListener{
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private RadioGroup gradeGroup,categoryGroup;//等级与行业
    private RadioButton gradeAll,gradeA,gradeB,gradeC;//等级A~C
    private RadioButton categoryAll,categoryBeauty,categoryHair;//所属行业

    private TextView cancel,sure;
    /**
     * Stays null until a grade button is checked, and show() does not clear it.
     */
    private String gradeStr;//等级
    private String categoryStr;//所属行业

    public MemberScreenAlert(Context context, OnYesButtonLisenter yesButtListener
            , OnNoButtonLisenter noButtListener) {
        super(context,R.layout.alert_member_screen);
        setYesButtListener(yesButtListener);
        setNoButtListener(noButtListener);
    }

    public void initView(){
        gradeGroup=(RadioGroup)findViewById(R.id.gradeGroup);
        categoryGroup=(RadioGroup)findViewById(R.id.categoryGroup);
        // Both groups share one listener, which works because each button id appears only once in
        // its switch.
        gradeGroup.setOnCheckedChangeListener(this);
        categoryGroup.setOnCheckedChangeListener(this);

        gradeAll=(RadioButton)findViewById(R.id.gradeAll);
        gradeA=(RadioButton)findViewById(R.id.gradeA);
        gradeB=(RadioButton)findViewById(R.id.gradeB);
        gradeC=(RadioButton)findViewById(R.id.gradeC);
        categoryAll=(RadioButton)findViewById(R.id.categoryAll);
        categoryBeauty=(RadioButton)findViewById(R.id.categoryBeauty);
        categoryHair=(RadioButton)findViewById(R.id.categoryHair);
        cancel=(TextView) findViewById(R.id.cancel);
        sure=(TextView)findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Returns early when the context is a finishing Activity, leaving the dialog unshown.
        if (mContext instanceof Activity){
            if (((Activity) mContext).isFinishing()){
                return;
            }
        }
        super.show();
        initView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesButtListener!=null){
                    // An unchosen grade or category is sent as "0".
                    if (TextUtils.isEmpty(gradeStr)){
                        // For example, grade untouched and categoryHair checked sends ("0", "2"),
                        // and both untouched sends ("0", "0").
                        yesButtListener.yes("0",TextUtils.isEmpty(categoryStr) ? "0" : categoryStr);
                    }else if(TextUtils.isEmpty(categoryStr)){
                        // For example, gradeB checked with no category sends ("2", "0").
                        yesButtListener.yes(gradeStr,"0");
                    }else{
                        yesButtListener.yes(gradeStr,categoryStr);
                    }
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener!=null){
                    // Passes this dialog so the callback can act on it; dismiss still follows.
                    noButtListener.no(MemberScreenAlert.this);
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
        void yes(String grade,String category);
    }


    public interface OnNoButtonLisenter{
        void no(MemberScreenAlert dialog);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Grade codes run "0" for all and 1 to 3 for A to C; category codes are "0" for all, "1"
        // for beauty and "2" for hair. An unknown id changes neither field.
        switch (checkedId){
            case R.id.gradeAll:
                gradeStr="0";
                break;
            case R.id.gradeA:
                gradeStr=1+"";
                break;
            case R.id.gradeB:
                gradeStr=2+"";
                break;
            case R.id.gradeC:
                gradeStr=3+"";
                break;
            case R.id.categoryAll:
                categoryStr="0";
                break;
            case R.id.categoryBeauty:
                categoryStr=1+"";
                break;
            case R.id.categoryHair:
                categoryStr=2+"";
                break;
        }
    }
}
