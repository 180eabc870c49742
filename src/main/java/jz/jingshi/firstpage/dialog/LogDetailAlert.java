/*
 * Builds a filter dialog with a radio group for a log type and a multi-select TimeView of three
 * fixed project labels, then hands both choices to a yes callback as strings. The constructor
 * stores the callbacks. show() calls initView() to find the views, fill the TimeView and register
 * this class as the radio listener, then wires the two buttons. onCheckedChanged keeps the chosen
 * radio button as a code in logStr, which the confirm handler reads. Both buttons dismiss the
 * dialog after their callback.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.widget.TimeData;
import jz.jingshi.widget.TimeView;

/****
 * 日志筛选弹出
 */
public class LogDetailAlert extends JSAlertDialog implements RadioGroup.OnCheckedChangeListener{
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private RadioGroup logGroup;
    private RadioButton logAll,logHair,logBeauty;
    /**
     * Offers the three labels added in initView; getSelect() returns the picked ones.
     */
    private TimeView three_projects;// 已铺垫 已拒绝 基础需求
    private TextView cancel,sure;
    /**
     * Null until a radio button is checked, and show() does not clear it, so an earlier choice
     * carries into the next confirm.
     */
    private String logStr;//所属行业

    public LogDetailAlert(Context context, OnYesButtonLisenter yesButtListener
            , OnNoButtonLisenter noButtListener) {
        super(context,R.layout.alert_log_detail);
        setYesButtListener(yesButtListener);
        setNoButtListener(noButtListener);
    }

    public void initView(){

        logGroup=(RadioGroup)findViewById(R.id.logGroup);
        logGroup.setOnCheckedChangeListener(this);
        logAll=(RadioButton)findViewById(R.id.logAll);
        logHair=(RadioButton)findViewById(R.id.logHair);
        logBeauty=(RadioButton)findViewById(R.id.logBeauty);

        three_projects=(TimeView)findViewById(R.id.three_projects);
        List<TimeData> three_projectsLst=new ArrayList<>();
        TimeData one=new TimeData();
        one.setName("已铺垫");
        three_projectsLst.add(one);
        TimeData two=new TimeData();
        two.setName("已拒绝");
        three_projectsLst.add(two);
        TimeData three=new TimeData();
        three.setName("基础需求");
        three_projectsLst.add(three);
        three_projects.setData(three_projectsLst).Build();
        cancel=(TextView) findViewById(R.id.cancel);
        sure=(TextView)findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // Skips showing when the context is a finishing Activity, so no views are looked up or
        // wired.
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
                    // With no type chosen, "0" is sent as the type, the same code the logAll
                    // button sets.
                    if (TextUtils.isEmpty(logStr)){//没有选行业
                        // Joins the selected items with commas and trims the last one, so two
                        // picks a and b give "a,b". With nothing picked an empty string is sent
                        // instead, so the trim never runs on an empty buffer.
                        if (three_projects.getSelect().size()>0){
                            StringBuffer s = new StringBuffer();
                            for (int i = 0; i < three_projects.getSelect().size(); i++) {
                                s.append(three_projects.getSelect().get(i)).append(",");
                            }
                            s.delete(s.length() - 1, s.length());
                            yesButtListener.yes("0",s.toString());
                        }else{
                            yesButtListener.yes("0","");
                        }
                    }else{
                        if (three_projects.getSelect().size()>0){
                            StringBuffer s = new StringBuffer();
                            for (int i = 0; i < three_projects.getSelect().size(); i++) {
                                s.append(three_projects.getSelect().get(i)).append(",");
                            }
                            s.delete(s.length() - 1, s.length());
                            yesButtListener.yes(logStr,s.toString());
                        }else{
                            yesButtListener.yes(logStr,"");
                        }
                    }

                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener!=null){
                    noButtListener.no(LogDetailAlert.this);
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
        void yes(String logType,String projects);
    }


    public interface OnNoButtonLisenter{
        void no(LogDetailAlert dialog);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button to its code: logAll to "0", logHair to "2", logBeauty to "1"; any other
        // id leaves logStr unchanged.
        switch (checkedId){
            case R.id.logAll:
                logStr=0+"";
                break;
            case R.id.logHair:
                logStr=2+"";
                break;
            case R.id.logBeauty:
                logStr=1+"";
                break;
        }
    }
}
