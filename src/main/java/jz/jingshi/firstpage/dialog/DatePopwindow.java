package jz.jingshi.firstpage.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;
import java.util.Date;

import jz.jingshi.R;
import jz.jingshi.global.G;

/**
 * Base of the date pop-ups (pop_date): a start date picker and, as the subclass asks, an end
 * date picker, the period presets 今天/昨天/本周/本月, a category (全部 "0", 美容 "1", 美发 "2")
 * and an employee name. 取消 closes it; 确定 calls onSure. A preset sets both pickers to its
 * period, with G's week and month bounds.
 */
public abstract class DatePopwindow extends PopupWindow {

    protected final DatePicker start;
    protected final DatePicker end;
    private final RadioGroup presetGroup;
    private final RadioGroup categoryGroup;
    private final EditText employeeName;
    /** False for the log filters, whose caller pads a month below 10 itself. */
    protected boolean padMonth = true;

    DatePopwindow(Context context, boolean range, boolean preset, boolean category, boolean employee) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_date, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside close the pop-up.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = getContentView();
        start = (DatePicker) v.findViewById(R.id.startPicker);
        end = (DatePicker) v.findViewById(R.id.endPicker);
        presetGroup = (RadioGroup) v.findViewById(R.id.presetGroup);
        categoryGroup = (RadioGroup) v.findViewById(R.id.categoryGroup);
        employeeName = (EditText) v.findViewById(R.id.employeeName);
        show(v.findViewById(R.id.startLabel), range);
        show(v.findViewById(R.id.endLabel), range);
        show(end, range);
        show(presetGroup, preset);
        show(categoryGroup, category);
        show(employeeName, employee);
        presetGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setPreset(getPresetLabel());
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSure();
            }
        });
    }

    protected abstract void onSure();

    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Month is 1-based. */
    public void setDate(String year, String month, String day) {
        start.updateDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    public void setDate(String year, String month, String day, String endYear, String endMonth, String endDay) {
        setDate(year, month, day);
        end.updateDate(Integer.parseInt(endYear), Integer.parseInt(endMonth) - 1, Integer.parseInt(endDay));
    }

    private void setPreset(String preset) {
        Calendar c = Calendar.getInstance();
        Date from = c.getTime();
        Date to = from;
        if ("昨天".equals(preset)) {
            c.add(Calendar.DATE, -1);
            from = to = c.getTime();
        } else if ("本周".equals(preset)) {
            from = G.getBeginDayOfWeek();
            to = G.getEndDayOfWeek();
        } else if ("本月".equals(preset)) {
            from = G.getBeginDayOfMonth();
            to = G.getEndDayOfMonth();
        }
        set(start, from);
        set(end, to);
    }

    private static void set(DatePicker picker, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    protected static String year(DatePicker picker) {
        return picker.getYear() + "";
    }

    protected String month(DatePicker picker) {
        int m = picker.getMonth() + 1;
        return padMonth && m < 10 ? "0" + m : m + "";
    }

    /** Under a preset the start day ends in a space, so a one-day preset passes the log filters' raw-string check. */
    protected String day(DatePicker picker) {
        int d = picker.getDayOfMonth();
        return (d < 10 ? "0" + d : d + "") + (picker == start && !getPresetLabel().isEmpty() ? " " : "");
    }

    /** The checked preset's label, or "" for a range picked by hand. */
    protected String getPresetLabel() {
        RadioButton b = (RadioButton) presetGroup.findViewById(presetGroup.getCheckedRadioButtonId());
        return b == null ? "" : b.getText().toString();
    }

    protected String getCategoryData() {
        return (String) categoryGroup.findViewById(categoryGroup.getCheckedRadioButtonId()).getTag();
    }

    protected String getEmployeeName() {
        return employeeName.getText().toString().trim();
    }
}
