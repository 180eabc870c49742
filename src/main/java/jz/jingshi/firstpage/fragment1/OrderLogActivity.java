/*
 * Shows a log screen that holds two fragments in one container, the submitted-log fragment first
 * and the unwritten-log fragment after a radio switch, and lets the user filter both by a date
 * range chosen in a popup. Tapping the filter icon opens one of two popups, picked by whether the
 * stored manager title contains either of two role words; only the first popup also yields a log
 * category. Both popup listeners check the range, write padded start and end strings into shared
 * fields, then push the same range to each fragment that reports itself initialised. Only a range
 * that passes the checks closes the popup.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.dialog.OrderLogEmployeePop;
import jz.jingshi.firstpage.dialog.OrderLogPopwindow;
import jz.jingshi.firstpage.fragment1.fragment.SubmitLogFragment;
import jz.jingshi.firstpage.fragment1.fragment.UncommitLogFragment;
import jz.jingshi.global.G;

//日志页
public class OrderLogActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Start of the last accepted filter range as text with the month padded to two digits; it is
     * written by both popup listeners and only after a range passes validation, so a rejected
     * range leaves the previous value in place.
     */
    private String starDay;
    /**
     * End of the last accepted range, built like the start but padded according to the end month,
     * so the two halves can differ in padding.
     */
    private String endDate;
    private ImageView ivBlack;
    private ImageView ivScreen;
    private RadioButton submitLog;
    private RadioButton uncommintLog;
    private RadioGroup log_radiogroup;
    private FragmentManager fm;
    private SubmitLogFragment submitLogFragment;//提交日志的fragment
    private UncommitLogFragment uncommitLogFragment;//未写日志的fragment
    /**
     * Parsed start of the most recent confirmed range, used only for the ordering check; it is
     * overwritten on every confirm, even when the range is then rejected.
     */
    private Date bt;
    /**
     * Parsed end of the most recent confirmed range, paired with bt for the ordering check.
     */
    private Date et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        // 状体栏颜色
        setStatusBarColor(R.color.red_two);
        checkDeviceHasNavigationBar(OrderLogActivity.this);
        // init must run after setContentView, because it looks up views from that layout and those
        // lookups would find nothing before it.
        init();

    }

    //class initialize method
    public void init() {
        // Created here but not attached until the unwritten-log button is checked, so at filter
        // time it may not yet be set up.
        uncommitLogFragment = new UncommitLogFragment();
        ivBlack = (ImageView) findViewById(R.id.ivBlack);
        ivScreen = (ImageView) findViewById(R.id.ivScreen);
        submitLog = (RadioButton) findViewById(R.id.submitLog);
        uncommintLog = (RadioButton) findViewById(R.id.uncommintLog);
        log_radiogroup = (RadioGroup) findViewById(R.id.log_radiogroup);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        submitLogFragment = new SubmitLogFragment();
        // The submitted-log fragment is placed in the container first, so it is the view shown
        // when the screen opens.
        ft.replace(R.id.log_content, submitLogFragment);
        ft.commit();

        ivBlack.setOnClickListener(this);
        ivScreen.setOnClickListener(this);
        // Listeners are registered last, after both fragment fields and fm are set, because
        // onCheckedChanged hands those fragments to a transaction.
        log_radiogroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBlack:
                // The back icon simply closes the activity; no filter state is kept.
                finish();
                break;

            case R.id.ivScreen:
                // The manager title is searched for either role word as a substring; a match gets
                // the popup with a category choice, and every other title gets the employee popup
                // without one.
                if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
                    selectStoreOrderRange();
                } else {
                    selectEmployeeOrderRange();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 店长或者美容经理的日志筛选，可选日志分类
     */
    private String[] selectStoreOrderRange() {
        String[] result = new String[10];

        final OrderLogPopwindow logPopwindow = new OrderLogPopwindow(this);
        // 日期选择
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get the month as the user reads it.
        int month = calendar.get(Calendar.MONTH) + 1;
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The popup opens preset from day 1 of the current month through today, with every part
        // passed as text.
        logPopwindow.setDate(year + "", month + "", "1", endYear + "", endMonth + "", endDay + "");
        // The popup is anchored to the radio group view with no offset.
        logPopwindow.showAtLocation(log_radiogroup, Gravity.CENTER_HORIZONTAL, 0, 0);
        // All validation and fragment updates happen inside this listener when the user confirms;
        // the enclosing method returns as soon as the popup is shown.
        logPopwindow.setBirthdayListener(new OrderLogPopwindow.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay, String categoryData, String presetLabel, String employeeName) {

                // Raw joined text, spaces included; it is used as it is for the same-day check
                // below, while parsing uses copies with spaces removed.
                String data = year + "-" + month + "-" + day;
                String end_data = endYear + "-" + endMonth + "-" + endDay;
                // SimpleDateFormat parses leniently by default, so an out-of-range part such as
                // month 13 rolls over into the next year instead of throwing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    // A string that does not fit the pattern throws ParseException, which the
                    // catch below prints; the popup then stays open.
                    bt = sdf.parse(data.replaceAll(" ", ""));
                    et = sdf.parse(end_data.replaceAll(" ", ""));
                    // A month that is not a whole number throws NumberFormatException here, which
                    // is not a ParseException and so is not caught by this listener.
                    int NumMonth = Integer.parseInt(month.trim());
                    // The same-day test runs first, so a one-day range is refused before ordering
                    // is checked; for example start and end both year-5-3 give the first toast.
                    if (TextUtils.equals(data, end_data)) {
                        toast("开始时间和结束时间不能重复");
                    } else if (bt.after(et)) {
                        toast("开始时间不能大于结束时间");
                    } else {
                        // The start month decides the start's padding and the end month the end's: a
                        // month below 10 gets a leading zero. For example, month "3" gives
                        // year-03-day, while month "11" is kept as is. Days are never padded.
                        if (NumMonth >= 10) {
                            starDay = (year + "-" + month + "-" + day).replaceAll(" ", "");
                            endDate = (endYear + (Integer.parseInt(endMonth.trim()) < 10 ? "-0" : "-") + endMonth + "-" + endDay).replaceAll(" ", "");
                        } else {
                            starDay = (year + "-0" + month + "-" + day).replaceAll(" ", "");
                            endDate = (endYear + (Integer.parseInt(endMonth.trim()) < 10 ? "-0" : "-") + endMonth + "-" + endDay).replaceAll(" ", "");
                        }

                        // Both fields are assigned in init, so this holds once the screen has been
                        // set up.
                        if (null != uncommitLogFragment && null != submitLogFragment) {
                            // presetLabel tells which shortcut, if any, the popup filled in; each
                            // shortcut branch passes that shortcut's own range only when the
                            // entered range matches it text for text, and otherwise passes the
                            // entered range.
                            if (TextUtils.equals("昨天", presetLabel)) {//选择昨天
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, -1);
                                String yesterday = new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
                                if (starDay.equals(yesterday) && endDate.equals(yesterday)) {
                                    // Each fragment is updated only when isInit returns true, so
                                    // one that has not been set up yet gets nothing from this
                                    // filter; the unwritten-log fragment gets "0" as the fourth
                                    // argument and the submitted-log fragment an empty string.
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(yesterday, yesterday, categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(yesterday, yesterday, categoryData, "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, categoryData, "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("本周", presetLabel)) {//选择本周
                                // The week bounds from G are formatted with the same pattern as
                                // the entered range so the two can be compared as strings.
                                if (starDay.equals(sdf.format(G.getBeginDayOfWeek())) && endDate.equals(sdf.format(G.getEndDayOfWeek()))) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(sdf.format(G.getBeginDayOfWeek()), sdf.format(G.getEndDayOfWeek()), categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(sdf.format(G.getBeginDayOfWeek()), sdf.format(G.getEndDayOfWeek()), categoryData, "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, categoryData, "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("本月", presetLabel)) {//选择本月
                                // The month bounds from G are formatted the same way before being
                                // compared with the entered range.
                                if (starDay.equals(sdf.format(G.getBeginDayOfMonth())) && endDate.equals(sdf.format(G.getEndDayOfMonth()))) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(sdf.format(G.getBeginDayOfMonth()), sdf.format(G.getEndDayOfMonth()), categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(sdf.format(G.getBeginDayOfMonth()), sdf.format(G.getEndDayOfMonth()), categoryData, "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, categoryData, "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("今天", presetLabel)) {//选择今天

                                // G.setDayDate() is called afresh for the match test and for each
                                // value passed on.
                                if (starDay.equals(G.setDayDate()) && endDate.equals(G.setDayDate())) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(G.setDayDate(), G.setDayDate(), categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(G.setDayDate(), G.setDayDate(), categoryData, "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, categoryData, "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, categoryData, "", employeeName);
                                    }
                                }

                            } else {
                                // Any label outside the four shortcuts shows the range, category
                                // and label in a toast, then applies the entered range to both
                                // fragments.
                                toast("开始时间=" + starDay + "/endDate=" + endDate + "/category=" + categoryData + "/todayDate=" + presetLabel);

                                if (uncommitLogFragment.isInit()) {
                                    uncommitLogFragment.setScreenData(starDay, endDate, categoryData, "0", employeeName);
                                }
                                if (submitLogFragment.isInit()) {
                                    submitLogFragment.setScreenData(starDay, endDate, categoryData, "", employeeName);
                                }

                            }
                        }
                        // Dismissed only on the accepted path; both warning toasts leave the popup
                        // open so the user can correct the range.
                        logPopwindow.dismiss();
                    }
                } catch (ParseException e) {
                    // The parse error is printed and swallowed; no fragment is updated and the
                    // popup stays open.
                    e.printStackTrace();
                }

            }
        });

        return result;
    }

    /**
     * 店员的日志筛选，不含日志分类
     */
    private String[] selectEmployeeOrderRange() {
        String[] result = new String[10];

        // This popup has no category choice, so every call below passes "0" where the manager
        // version passes categoryData.
        final OrderLogEmployeePop orderLogEmployeePop = new OrderLogEmployeePop(this);
        // 日期选择
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Same default as the manager popup: day 1 of the current month through today.
        orderLogEmployeePop.setDate(year + "", month + "", "1", endYear + "", endMonth + "", endDay + "");
        orderLogEmployeePop.showAtLocation(log_radiogroup, Gravity.CENTER_HORIZONTAL, 0, 0);
        // The flow matches the manager listener step for step: same checks, same padding, same
        // shortcut branches, differing only in the fixed category and in the toast for an
        // unlabelled range.
        orderLogEmployeePop.setBirthdayListener(new OrderLogEmployeePop.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay, String presetLabel, String employeeName) {

                String data = year + "-" + month + "-" + day;
                String end_data = endYear + "-" + endMonth + "-" + endDay;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    bt = sdf.parse(data.replaceAll(" ", ""));
                    et = sdf.parse(end_data.replaceAll(" ", ""));
                    // A non-numeric month throws NumberFormatException here, outside what the
                    // catch below handles.
                    int NumMonth = Integer.parseInt(month.trim());
                    // Raw strings are compared before parsing matters, so identical start and end
                    // text is refused first.
                    if (TextUtils.equals(data, end_data)) {
                        toast("开始时间和结束时间不能重复");
                    } else if (bt.after(et)) {
                        toast("开始时间不能大于结束时间");
                    } else {
                        // Month padding follows the rule explained in the manager listener: each
                        // half is padded by its own month, days are left as typed.
                        if (NumMonth >= 10) {
                            starDay = (year + "-" + month + "-" + day).replaceAll(" ", "");
                            endDate = (endYear + (Integer.parseInt(endMonth.trim()) < 10 ? "-0" : "-") + endMonth + "-" + endDay).replaceAll(" ", "");
                        } else {
                            starDay = (year + "-0" + month + "-" + day).replaceAll(" ", "");
                            endDate = (endYear + (Integer.parseInt(endMonth.trim()) < 10 ? "-0" : "-") + endMonth + "-" + endDay).replaceAll(" ", "");
                        }

                        // Both fragments exist once init has run.
                        if (null != uncommitLogFragment && null != submitLogFragment) {
                            // For each shortcut, the shortcut's own range is sent only when the
                            // entered range equals it exactly; otherwise the entered range is
                            // sent.
                            if (TextUtils.equals("昨天", presetLabel)) {//选择昨天
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, -1);
                                String yesterday = new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
                                if (starDay.equals(yesterday) && endDate.equals(yesterday)) {
                                    // Only fragments whose isInit returns true receive the range;
                                    // the unwritten-log one gets "0" and the submitted-log one an
                                    // empty string as the fourth argument.
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(yesterday, yesterday, "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(yesterday, yesterday, "0", "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, "0", "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("本周", presetLabel)) {//选择本周
                                // Week bounds from G are formatted with sdf so they compare as
                                // text with the entered range.
                                if (starDay.equals(sdf.format(G.getBeginDayOfWeek())) && endDate.equals(sdf.format(G.getEndDayOfWeek()))) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(sdf.format(G.getBeginDayOfWeek()), sdf.format(G.getEndDayOfWeek()), "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(sdf.format(G.getBeginDayOfWeek()), sdf.format(G.getEndDayOfWeek()), "0", "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, "0", "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("本月", presetLabel)) {//选择本月
                                // Month bounds from G are formatted the same way for the
                                // comparison.
                                if (starDay.equals(sdf.format(G.getBeginDayOfMonth())) && endDate.equals(sdf.format(G.getEndDayOfMonth()))) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(sdf.format(G.getBeginDayOfMonth()), sdf.format(G.getEndDayOfMonth()), "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(sdf.format(G.getBeginDayOfMonth()), sdf.format(G.getEndDayOfMonth()), "0", "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, "0", "", employeeName);
                                    }
                                }

                            } else if (TextUtils.equals("今天", presetLabel)) {//选择今天

                                // Today's text from G is fetched again for every comparison and
                                // every value passed.
                                if (starDay.equals(G.setDayDate()) && endDate.equals(G.setDayDate())) {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(G.setDayDate(), G.setDayDate(), "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(G.setDayDate(), G.setDayDate(), "0", "", employeeName);
                                    }
                                } else {
                                    if (uncommitLogFragment.isInit()) {
                                        uncommitLogFragment.setScreenData(starDay, endDate, "0", "0", employeeName);
                                    }
                                    if (submitLogFragment.isInit()) {
                                        submitLogFragment.setScreenData(starDay, endDate, "0", "", employeeName);
                                    }
                                }

                            } else {

                                // Unlike the manager version this toast shows only the two dates,
                                // since there is no category.
                                toast("开始时间=" + starDay + "/endDate=" + endDate);
                                if (uncommitLogFragment.isInit()) {
                                    uncommitLogFragment.setScreenData(starDay, endDate, "0", "0", employeeName);
                                }
                                if (submitLogFragment.isInit()) {
                                    submitLogFragment.setScreenData(starDay, endDate, "0", "", employeeName);
                                }
                            }
                        }
                        // Closing happens only after a valid range; rejected ranges keep the popup
                        // open.
                        orderLogEmployeePop.dismiss();
                    }
                } catch (ParseException e) {
                    // Parse errors are printed and swallowed; nothing is sent to the fragments.
                    e.printStackTrace();
                }

            }
        });

        return result;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh transaction is needed for every switch, because a committed transaction cannot
        // be reused.
        FragmentTransaction ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.submitLog:
                // replace removes whichever fragment was in the container and attaches the
                // submitted-log one.
                ft.replace(R.id.log_content, submitLogFragment);
                break;
            case R.id.uncommintLog:
                // Swaps in the unwritten-log fragment; the first time this runs it is attached for
                // the first time.
                ft.replace(R.id.log_content, uncommitLogFragment);
                break;
            default:
                // Any other id leaves the transaction empty, so committing it changes nothing.
                break;
        }
        // commit schedules the swap to run later on the main thread rather than applying it at
        // once.
        ft.commit();
    }

}
