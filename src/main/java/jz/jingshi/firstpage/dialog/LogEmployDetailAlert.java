/*
 * Shows a filter dialog that has only the three-label TimeView, with no type choice, and reports
 * the picked labels as one comma-joined string through a yes callback. The constructor stores the
 * callbacks. show() fills the TimeView and looks up the buttons in initView(), then wires them, so
 * the buttons work only after show(). Each button calls its callback if it is set and then
 * dismisses the dialog.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.widget.TimeData;
import jz.jingshi.widget.TimeView;

/****
 * 员工日志筛选弹出
 */
public class LogEmployDetailAlert extends JSAlertDialog{
    private OnYesButtonLisenter yesButtListener;
    private OnNoButtonLisenter noButtListener;

    private TimeView three_projects;// 已铺垫 已拒绝 基础需求
    /**
     * Both stay null until initView() runs from show().
     */
    private TextView cancel,sure;

    public LogEmployDetailAlert(Context context, OnYesButtonLisenter yesButtListener
            , OnNoButtonLisenter noButtListener) {
        super(context,R.layout.alert_employ_log_detail);
        setYesButtListener(yesButtListener);
        setNoButtListener(noButtListener);
    }

    public void initView(){

        three_projects=(TimeView)findViewById(R.id.three_projects);
        List<TimeData> three_projectsLst=new ArrayList<TimeData>();
        TimeData one=new TimeData();
        one.setName("已铺垫");
        three_projectsLst.add(one);
        TimeData two=new TimeData();
        two.setName("已拒绝");
        three_projectsLst.add(two);
        TimeData three=new TimeData();
        three.setName("基础需求");
        three_projectsLst.add(three);
        // Filled anew on every show, since show() calls initView() each time.
        three_projects.setData(three_projectsLst).Build();
        cancel=(TextView) findViewById(R.id.cancel);
        sure=(TextView)findViewById(R.id.sure);
    }

    @Override
    public void show() {
        // A finishing Activity context makes show() return before the dialog appears or any view
        // is touched.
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
                    // Picks are joined with commas and the trailing comma removed, so picks a, b
                    // and c give "a,b,c". No picks give an empty string, and the trim is skipped.
                    if (three_projects.getSelect().size()>0){
                        StringBuffer s = new StringBuffer();
                        for (int i = 0; i < three_projects.getSelect().size(); i++) {
                            s.append(three_projects.getSelect().get(i)).append(",");
                        }
                        s.delete(s.length() - 1, s.length());
                        yesButtListener.yes(s.toString());
                    }else{
                        yesButtListener.yes("");
                    }
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noButtListener!=null){
                    // Hands back this dialog rather than any selection.
                    noButtListener.no(LogEmployDetailAlert.this);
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
        void yes(String projects);
    }


    public interface OnNoButtonLisenter{
        void no(LogEmployDetailAlert dialog);
    }

}
