/*
 * Shows a store's figures for a day, for a date range and against an average, and lets the user
 * pick the day or the range. onCreate binds the views and fills in default dates, then sends three
 * independent POST requests that read those dates back from the date labels. The day response
 * fills the six top metric views and builds their tooltips. The range response fills a two-column
 * recycler. The average response drives the comparison text, the arrows and the TableView. The
 * tooltip builders, dayEntity and one ToolTipsManager are shared between the response callbacks
 * and onClick, and the pull-to-refresh reruns all three requests.
 */
package jz.jingshi.firstpage.fragment1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseActivity;
import jz.jingshi.firstpage.dialog.ChangeDatePopwindow;
import jz.jingshi.firstpage.dialog.DateRangePopwindow;
import jz.jingshi.firstpage.fragment1.bean.PerformRecyclerBean;
import jz.jingshi.firstpage.fragment1.entity.PerformDayEntity;
import jz.jingshi.firstpage.fragment1.view.TableView;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 数据分析
 */
public class NumberAnalysisActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener {
	private ImageView back;// 返回
	private TextView passFlowHair, passFlowBeauty, guestPriceHair,
			guestPriceBeauty, freeNumberHair, freeNumberBeauty;
	private LinearLayout ll_storePerform, llDate, llHairKeShu, llHairKeDan,
			llHairSanKe, llBeautyKeShu, llBeautyKeDan, llBeautySanKe;// 底层的点击事件
	private TextView storeDate;// 底层的时间
	private BaseRecyclerView ayalysisRecycler;
	private SmartRefreshLayout numberRefresh;
	/**
	 * Latest parsed day response; it is replaced on each JSON day response and read by
	 * initPopToast for the tooltip texts.
	 */
	private PerformDayEntity dayEntity;
	private ImageView ivArrowDown;
	private TextView starDay, endDate;
	private TableView tableView;
	private TextView topText;
	private ImageView arrowTop, arrowDown;
	private JSLoadingView loadingView;
	/**
	 * Start and end of the range the user last picked, parsed in the range picker listener; they
	 * are not read anywhere else here.
	 */
	private Date bt, et;
	/**
	 * numberRelative is the container the six top tooltips are drawn in; numberRl is handed to
	 * every range bean for its own tooltips.
	 */
	private RelativeLayout numberRelative, numberRl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_analysis);
		setStatusBarColor(R.color.head_red);
		checkDeviceHasNavigationBar(this);
		// init must run first because the three requests below read the default dates it writes
		// into the labels.
		init();
		// The loading view must exist before getDayRangeData, which calls show on it at once.
		initLoadingView();
		initRecyclerView();
		getDayData(storeDate.getText().toString());
		// isClear is false here because the recycler holds no beans yet on first load.
		getDayRangeData(starDay.getText().toString(), endDate.getText()
				.toString(), false);
		getAverageData();
	}

	/**
	 * Binds every view, writes the default day into storeDate and the default range into starDay
	 * and endDate, and registers this activity for clicks and refresh. Those label texts become
	 * the request parameters on create and on refresh.
	 */
	public void init() {
		llHairKeShu = (LinearLayout) findViewById(R.id.llHairKeShu);
		llBeautySanKe = (LinearLayout) findViewById(R.id.llBeautySanKe);
		llBeautyKeDan = (LinearLayout) findViewById(R.id.llBeautyKeDan);
		llHairKeDan = (LinearLayout) findViewById(R.id.llHairKeDan);
		llHairSanKe = (LinearLayout) findViewById(R.id.llHairSanKe);
		llBeautyKeShu = (LinearLayout) findViewById(R.id.llBeautyKeShu);
		numberRefresh = (SmartRefreshLayout) findViewById(R.id.numberRefresh);
		numberRelative = (RelativeLayout) findViewById(R.id.numberRelative);
		numberRl = (RelativeLayout) findViewById(R.id.numberRl);
		back = (ImageView) findViewById(R.id.back);
		storeDate = (TextView) findViewById(R.id.storeDate);
		storeDate.setText(G.setDayDate());
		passFlowHair = (TextView) findViewById(R.id.passFlowHair);
		guestPriceHair = (TextView) findViewById(R.id.guestPriceHair);
		freeNumberHair = (TextView) findViewById(R.id.freeNumberHair);
		passFlowBeauty = (TextView) findViewById(R.id.passFlowBeauty);
		guestPriceBeauty = (TextView) findViewById(R.id.guestPriceBeauty);
		freeNumberBeauty = (TextView) findViewById(R.id.freeNumberBeauty);
		ll_storePerform = (LinearLayout) findViewById(R.id.ll_storePerform);
		llDate = (LinearLayout) findViewById(R.id.llDate);
		ayalysisRecycler = (BaseRecyclerView) findViewById(R.id.ayalysisRecycler);
		tableView = (TableView) findViewById(R.id.tableView);
		topText = (TextView) findViewById(R.id.topText);
		arrowTop = (ImageView) findViewById(R.id.arrowTop);
		arrowDown = (ImageView) findViewById(R.id.arrowDown);
		ivArrowDown = (ImageView) findViewById(R.id.ivArrowDown);
		starDay = (TextView) findViewById(R.id.starDay);
		starDay.setText(G.setFirstDay());
		endDate = (TextView) findViewById(R.id.endDay);
		endDate.setText(G.setDayDateDot());

		back.setOnClickListener(this);
		ll_storePerform.setOnClickListener(this);// 底层
		llDate.setOnClickListener(this);
		numberRefresh.setOnRefreshListener(this);
		llHairKeShu.setOnClickListener(this);
		llHairKeDan.setOnClickListener(this);
		llHairSanKe.setOnClickListener(this);
		llBeautyKeShu.setOnClickListener(this);
		llBeautyKeDan.setOnClickListener(this);
		llBeautySanKe.setOnClickListener(this);

	}

	/**
	 * Tooltip builders for the six top metrics, in the same order as the six day entries; builder
	 * pairs with passFlowHair and builder5 with freeNumberBeauty.
	 */
	ToolTip.Builder builder, builder1, builder2, builder3, builder4, builder5;

	public void initLoadingView() {
		loadingView = new JSLoadingView(this, "正在加载...", true);
	}

	public void initRecyclerView() {
		// Two columns, so range entries are laid out in pairs.
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
				2);
		ayalysisRecycler.setLayoutManager(gridLayoutManager);

	}

	/**
	 * Needs dayEntity.data to hold at least six entries: 0 to 2 feed the hair row, 3 to 5 the
	 * beauty row. builder to builder5 stay null until the first day response with data arrives,
	 * and the tooltip cases in onClick show nothing until then.
	 */
	public void initPopToast() {
		builder = new ToolTip.Builder(this, passFlowHair, numberRelative,
				dayEntity.data.get(0).cfdDesc, ToolTip.POSITION_BELOW);
		builder.setAlign(ToolTip.ALIGN_LEFT);
		builder.setBackgroundColor(getResources().getColor(R.color.white));
		builder.setTextColor(getResources().getColor(R.color.black));

		builder1 = new ToolTip.Builder(this, guestPriceHair, numberRelative,
				dayEntity.data.get(1).cfdDesc, ToolTip.POSITION_BELOW);
		builder1.setBackgroundColor(getResources().getColor(R.color.white));
		builder1.setTextColor(getResources().getColor(R.color.black));

		builder2 = new ToolTip.Builder(this, freeNumberHair, numberRelative,
				dayEntity.data.get(2).cfdDesc, ToolTip.POSITION_BELOW);
		builder2.setAlign(ToolTip.ALIGN_RIGHT);
		builder2.setBackgroundColor(getResources().getColor(R.color.white));
		builder2.setTextColor(getResources().getColor(R.color.black));

		builder3 = new ToolTip.Builder(this, passFlowBeauty, numberRelative,
				dayEntity.data.get(3).cfdDesc, ToolTip.POSITION_BELOW);
		builder3.setAlign(ToolTip.ALIGN_LEFT);
		builder3.setBackgroundColor(getResources().getColor(R.color.white));
		builder3.setTextColor(getResources().getColor(R.color.black));

		builder4 = new ToolTip.Builder(this, guestPriceBeauty, numberRelative,
				dayEntity.data.get(4).cfdDesc, ToolTip.POSITION_BELOW);
		builder4.setBackgroundColor(getResources().getColor(R.color.white));
		builder4.setTextColor(getResources().getColor(R.color.black));

		builder5 = new ToolTip.Builder(this, freeNumberBeauty, numberRelative,
				dayEntity.data.get(5).cfdDesc, ToolTip.POSITION_BELOW);
		builder5.setAlign(ToolTip.ALIGN_RIGHT);
		builder5.setBackgroundColor(getResources().getColor(R.color.white));
		builder5.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Requests one day's figures for the current branch. EncryptId is G.setMd5Data applied to the
	 * date directly followed by the branch id, with no separator. On failure nothing is shown, and
	 * the six views keep their previous text.
	 */
	public void getDayData(String date) {
		HashMap<String, Object> pms = new HashMap<>();
		pms.put("starttime", date);
		pms.put("ifdFendianId", G.getFenDianID());
		StringBuffer buffer = new StringBuffer();
		buffer.append(date).append(G.getFenDianID());
		pms.put("EncryptId", G.setMd5Data(buffer.toString()));
		GetNetData.Post(U.GETCUSTOMERDAY, pms,
				new GetNetData.Succeed() {
					@Override
					public void succeed(ResponseParse parse) {
						if (parse.typeIsJsonObject()) {
							JSONObject jsonObject = parse.getJsonObject();
							dayEntity = JZLoader.load(jsonObject,
									PerformDayEntity.class);
							// A Result of "1" counts as success; any other Result shows the
							// server's Msg as a toast.
							if (TextUtils.equals("1", dayEntity.Result)) {  // 获取成功
								if (dayEntity.data.size() > 0) {
									// Tooltips are rebuilt before the texts are set, so the
									// descriptions and the values shown come from the same
									// response; any size below six throws here at index access.
									initPopToast();
									passFlowHair
											.setText(dayEntity.data.get(0).meifa);
									guestPriceHair
											.setText(dayEntity.data.get(1).meifa);
									freeNumberHair
											.setText(dayEntity.data.get(2).meifa);
									passFlowBeauty
											.setText(dayEntity.data.get(3).meifa);
									guestPriceBeauty
											.setText(dayEntity.data.get(4).meifa);
									freeNumberBeauty
											.setText(dayEntity.data.get(5).meifa);

								}
							} else {
								toast(dayEntity.Msg);
							}

						}
					}
				}, new GetNetData.Failure() {
					@Override
					public void failure(VolleyError volleyError) {
					}
				});
	}

	/**
	 * Requests per-entry figures between two dates and turns each entry into one
	 * PerformRecyclerBean that shares mToolTipsManager and numberRl. Its EncryptId input is start,
	 * end and branch id joined with no separator.
	 */
	public void getDayRangeData(String starttime, String endtime,
			final boolean isClear) {
		// The loading view is dismissed on every response and on a failure.
		loadingView.show();
		HashMap<String, Object> pms = new HashMap<>();
		pms.put("starttime", starttime);
		pms.put("endtime", endtime);
		pms.put("ifdFendianId", G.getFenDianID());
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(starttime).append(endtime).append(G.getFenDianID());
		pms.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
		GetNetData.Post(U.GETCUSTOMERDAYRANGE, pms,
				new GetNetData.Succeed() {
					@Override
					public void succeed(ResponseParse parse) {
						// Ends the pull-to-refresh animation whether or not the body parses.
						numberRefresh.finishRefresh();
						loadingView.dismiss();
						if (parse.typeIsJsonObject()) {
							// Clearing happens before Result is checked, so a JSON reply with a
							// Result other than "1" still empties the list.
							if (isClear) {
								ayalysisRecycler.clearBeans();
							}
							JSONObject jsonObject = parse.getJsonObject();
							PerformDayEntity dayRangeEntity = JZLoader.load(
									jsonObject, PerformDayEntity.class);
							if (TextUtils.equals("1", dayRangeEntity.Result)) {
								if (dayRangeEntity.data.size() > 0) {

									for (int i = 0; i < dayRangeEntity.data
											.size(); i++) {
										ayalysisRecycler
												.addBean(new PerformRecyclerBean(
														NumberAnalysisActivity.this,
														dayRangeEntity.data
																.get(i),
														mToolTipsManager,
														numberRl));
									}
									// The adapter is notified once, after all beans have been
									// appended.
									ayalysisRecycler.notifyDataSetChanged();
								}
							} else {
								toast(dayRangeEntity.Msg);
							}
						}
					}
				}, new GetNetData.Failure() {
					@Override
					public void failure(VolleyError volleyError) {
						numberRefresh.finishRefresh();
						loadingView.dismiss();
						toast("请检查网络连接");
					}
				});
	}

	/**
	 * Requests this month's figure and the average for the branch. The EncryptId is derived from
	 * the branch id alone. Entry 0 is treated as the current value and entry 1 as the average,
	 * judging by the texts set below. A failure leaves the views unchanged.
	 */
	public void getAverageData() {
		HashMap<String, Object> pms = new HashMap<>();
		pms.put("ifdFendianId", G.getFenDianID());
		pms.put("EncryptId", G.setMd5Data(G.getFenDianID()));
		GetNetData.Post(U.GETAVERAGEDAY, pms,
				new GetNetData.Succeed() {
					@Override
					public void succeed(ResponseParse parse) {
						if (parse.typeIsJsonObject()) {
							JSONObject jsonObject = parse.getJsonObject();
							PerformDayEntity averageEntity = JZLoader.load(
									jsonObject, PerformDayEntity.class);
							if (TextUtils.equals("1", averageEntity.Result)) { // 获取成功
								if (averageEntity.data.size() > 0) {
									// Skipped only when both entries' number fields print as "0";
									// when just one is zero the comparison still runs. The check
									// reads index 1, so a one-entry reply throws.
									if (!TextUtils.equals("0", "" + averageEntity.data.get(0).number)
											|| !TextUtils.equals("0", "" + averageEntity.data.get(1).number)) {
										
										// Compares the values rounded to two decimals.
										int compareResult = Double.valueOf(G.formatTwoDecimal(averageEntity.data.get(0).number)).compareTo(
												Double.valueOf(G.formatTwoDecimal(averageEntity.data.get(1).number)));
										// Absolute gap between current and average, so the sign is
										// carried by compareResult and not by divide.
										double difference = Math.abs(G.sub(averageEntity.data.get(0).number,
												averageEntity.data.get(1).number));
										
										// The gap times 100 is passed to G.div together with the
										// average (entry 1) and 2, and the result is shown as the
										// percent in topText.
										double divide = G.div(difference * 100.0, averageEntity.data.get(1).number, 2);
										
										// For example, a current value above the average gives
										// compareResult 1, shows the up arrow and the "above"
										// text; equal rounded values hide both arrows.
										if (compareResult > 0) {
											arrowTop.setVisibility(View.VISIBLE);
											topText.setText("本月高于平均客流" + divide + "%");
										} else if (compareResult < 0) {
											arrowDown.setVisibility(View.VISIBLE);
											topText.setText("本月低于平均客流" + divide + "%");
										} else {
											arrowTop.setVisibility(View.INVISIBLE);
											arrowDown.setVisibility(View.INVISIBLE);
											topText.setText("本月与平均客流持平");
										}

										tableView
												.setCurrentPercent(averageEntity.data
														.get(0).number / 100.0 * 100.0);
										tableView
												.setTotalPercent(averageEntity.data
														.get(1).number / 100.0 * 100.0);
										// The bar captions use the two-decimal strings of entry 1
										// for the total and entry 0 for the current value.
										tableView
												.setTotalProgressText(G.formatTwoDecimal(
														averageEntity.data.get(1).number));
										tableView
												.setCurrentProgressText(G.formatTwoDecimal(
														averageEntity.data.get(0).number));
										// Called last, after all four values have been set on the
										// table.
										tableView.startAnim();
									}
								}
							} else {
								toast(averageEntity.Msg);
							}
						}
					}
				}, new GetNetData.Failure() {
					@Override
					public void failure(VolleyError volleyError) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each metric case shows its own tooltip and dismisses the other five top tooltips, so a
		// tap switches the visible tooltip. Before the first successful day response the builders
		// are null and nothing is shown, though the dismiss calls still run.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_storePerform: // 最底层点击事件
			// The arrow icon stays in the xs state while the day picker is open; both the pick
			// listener and the dismiss listener set it back to xx.
			ivArrowDown.setImageResource(R.mipmap.xs);
			selectDate();
			break;
		case R.id.llHairKeShu:
			if (builder != null) mToolTipsManager.show(builder.build());
			mToolTipsManager.findAndDismiss(guestPriceHair);
			mToolTipsManager.findAndDismiss(freeNumberHair);
			mToolTipsManager.findAndDismiss(passFlowBeauty);
			mToolTipsManager.findAndDismiss(guestPriceBeauty);
			mToolTipsManager.findAndDismiss(freeNumberBeauty);
			break;
		case R.id.llHairKeDan:
			if (builder1 != null) mToolTipsManager.show(builder1.build());
			mToolTipsManager.findAndDismiss(passFlowHair);
			mToolTipsManager.findAndDismiss(freeNumberHair);
			mToolTipsManager.findAndDismiss(passFlowBeauty);
			mToolTipsManager.findAndDismiss(guestPriceBeauty);
			mToolTipsManager.findAndDismiss(freeNumberBeauty);
			break;
		case R.id.llHairSanKe:
			if (builder2 != null) mToolTipsManager.show(builder2.build());
			mToolTipsManager.findAndDismiss(passFlowHair);
			mToolTipsManager.findAndDismiss(guestPriceHair);
			mToolTipsManager.findAndDismiss(passFlowBeauty);
			mToolTipsManager.findAndDismiss(guestPriceBeauty);
			mToolTipsManager.findAndDismiss(freeNumberBeauty);
			break;
		case R.id.llBeautyKeShu:
			if (builder3 != null) mToolTipsManager.show(builder3.build());
			mToolTipsManager.findAndDismiss(passFlowHair);
			mToolTipsManager.findAndDismiss(guestPriceHair);
			mToolTipsManager.findAndDismiss(freeNumberHair);
			mToolTipsManager.findAndDismiss(guestPriceBeauty);
			mToolTipsManager.findAndDismiss(freeNumberBeauty);
			break;
		case R.id.llBeautyKeDan:
			if (builder4 != null) mToolTipsManager.show(builder4.build());
			mToolTipsManager.findAndDismiss(passFlowHair);
			mToolTipsManager.findAndDismiss(guestPriceHair);
			mToolTipsManager.findAndDismiss(freeNumberHair);
			mToolTipsManager.findAndDismiss(passFlowBeauty);
			mToolTipsManager.findAndDismiss(freeNumberBeauty);
			break;
		case R.id.llBeautySanKe:
			if (builder5 != null) mToolTipsManager.show(builder5.build());
			mToolTipsManager.findAndDismiss(passFlowHair);
			mToolTipsManager.findAndDismiss(guestPriceHair);
			mToolTipsManager.findAndDismiss(freeNumberHair);
			mToolTipsManager.findAndDismiss(passFlowBeauty);
			mToolTipsManager.findAndDismiss(guestPriceBeauty);
			break;
		case R.id.llDate:
			selectDateRange();// 时间范围选择弹窗
			break;
		}
	}

	// 选择时间范围
	private String[] selectDateRange() {
		String[] mBirthday = new String[10];
		final DateRangePopwindow mChangeBirthDialog = new DateRangePopwindow(this);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to get the month the user sees.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		mChangeBirthDialog.setDate(year + "", month + "", 1 + "", year + "",
				month + "", day + "");
		mChangeBirthDialog.showAtLocation(starDay, Gravity.CENTER_HORIZONTAL, 0, 0);
		mChangeBirthDialog
				.setBirthdayListener(new DateRangePopwindow.OnBirthListener() {
					@Override
					public void onClick(String year, String month, String day,
							String endYear, String endMonth, String endDay) {
						// The strings are built with "-" for the request; spaces are stripped only
						// for parsing and for the dot-separated labels.
						String data = year + "-" + month + "-" + day;
						String end_data = endYear + "-" + endMonth + "-" + endDay;
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							bt = sdf.parse(data.replaceAll(" ", ""));
							et = sdf.parse(end_data.replaceAll(" ", ""));
							// Identical start and end strings are rejected first; for example,
							// picking the same day for both shows the repeat warning instead of
							// the order check.
							if (TextUtils.equals(data, end_data)) {
								toast("开始时间和结束时间不能重复");
							} else {
								if (bt.after(et)) {
									toast("开始时间不能大于结束时间");
								} else {
									starDay.setText((year + "." + month + "." + day)
											.replaceAll(" ", ""));
									endDate.setText((endYear + "." + endMonth + "." + endDay)
											.replaceAll(" ", ""));
									getDayRangeData(data, end_data, true);
									mChangeBirthDialog.dismiss();
								}
							}
						} catch (ParseException e) {
							// A parse failure is only logged; labels, data and popup stay as they
							// were.
							e.printStackTrace();
						}

					}
				});
		return mBirthday;
	}

	/**
	 * Opens the single-day picker preset to today. On a pick, the label is updated and the day
	 * figures are reloaded.
	 */
	private String[] selectDate() {
		String[] mBirthday = new String[10];
		final ChangeDatePopwindow mChangeBirthDialog = new ChangeDatePopwindow(
				this);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		mChangeBirthDialog.setDate(year + "", month + "", day + "");
		mChangeBirthDialog.showAtLocation(guestPriceHair, Gravity.CENTER_HORIZONTAL, 0, 0);
		mChangeBirthDialog
				.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
					@Override
					public void onClick(String year, String month, String day) {
						// 去掉每项末尾的单位字符
						StringBuilder sb = new StringBuilder();
						// Each value keeps all but its last character and the parts are joined
						// with "-"; an empty value would make substring throw
						// StringIndexOutOfBoundsException.
						sb.append(year.substring(0, year.length() - 1))
								.append("-")
								.append(month.substring(0, month.length() - 1))
								.append("-").append(day.substring(0, day.length() - 1));
						// The label is updated first because refresh later reads the day from
						// storeDate.
						storeDate.setText(sb.toString());
						getDayData(sb.toString());
						ivArrowDown.setImageResource(R.mipmap.xx);
					}
				});
		mChangeBirthDialog
				.setOnBirthDismissListener(new ChangeDatePopwindow.OnBirthDismissListener() {
					@Override
					public void onClick() {
						ivArrowDown.setImageResource(R.mipmap.xx);
					}
				});
		return mBirthday;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below so the analytics library can time this
		// screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reruns all three requests with the current label dates, clearing the range list before it is
	 * refilled.
	 */
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		getDayData(storeDate.getText().toString());
		getDayRangeData(starDay.getText().toString(), endDate.getText()
				.toString(), true);
		getAverageData();
		// Ends the refresh animation straight away; the range callbacks call finishRefresh again
		// when the reply arrives.
		numberRefresh.finishRefresh();
	}

	/**
	 * Created with the activity instance, before onCreate runs, so the range beans and onClick
	 * always receive this same non-null manager.
	 */
	ToolTipsManager mToolTipsManager = new ToolTipsManager();
}
