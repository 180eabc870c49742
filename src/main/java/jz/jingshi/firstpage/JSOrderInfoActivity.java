/*
 * Shows the details of one service order, passed in the intent's "_map" extra as an ItemService
 * together with a page TAG. onCreate binds the views in init before getInfoData fills them, so
 * that order must be kept. The communication-record button forwards the same ItemService and TAG
 * to the communication record screen.
 */
package jz.jingshi.firstpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.global.G;
import jz.jingshi.util.JumpActivity;

public class JSOrderInfoActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView orderNumber;//订单号
	private TextView guestName;//客户姓名
	private TextView address;//门店
	private TextView time;//时间
	private TextView serviceItems;//服务项目
	private TextView monetary;//消费
	private TextView memberCardLevel;//会员卡等级
	private TextView balanceCard;//卡余额
	private TextView singleCommiss;//订单提成
	private Button btnCommunRecord;//沟通记录
	public ItemService itemService;//订单实体
	public String tag;//区分不同的页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jsorder_info);
		setStatusBarColor(R.color.red_two);
		checkDeviceHasNavigationBar(this);
		init();
		getInfoData();

	}

	public void init() {
		orderNumber=(TextView)findViewById(R.id.orderNumber);
		guestName=(TextView)findViewById(R.id.guestName);
		address=(TextView)findViewById(R.id.address);
		time=(TextView) findViewById(R.id.time);
		serviceItems=(TextView) findViewById(R.id.serviceItems);
		monetary=(TextView)findViewById(R.id.monetary);
		memberCardLevel=(TextView)findViewById(R.id.memberCardLevel);
		balanceCard=(TextView)findViewById(R.id.balanceCard);
		singleCommiss=(TextView)findViewById(R.id.singleCommiss);
		btnCommunRecord=(Button) findViewById(R.id.btnCommunRecord);
		btnCommunRecord.setOnClickListener(this);
	}

	/**
	 * Expects the "_map" extra to hold an "ItemService" entry with an ItemList; member name and
	 * card class fall back to "暂无" when empty.
	 */
	public void getInfoData() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
		itemService=(ItemService) hashMap.get("ItemService");
		tag=(String) hashMap.get("TAG");
		orderNumber.setText(itemService.cfdOpeid);
		if (TextUtils.isEmpty(itemService.cfdMemberName)) {
			guestName.setText("暂无");
		}else {
			guestName.setText(itemService.cfdMemberName);
		}
		address.setText(itemService.cfdFendianName);
		time.setText(itemService.dfdDateTime);
		// Joins item names with commas and then drops the trailing comma; for example, items A and
		// B give "A,B", and an empty list gives an empty string.
		StringBuffer s=new StringBuffer();
		for (int i = 0; i <itemService.ItemList.size() ; i++) {
			s.append(itemService.ItemList.get(i).cfdItemName);
			s.append(",");
		}
		// 去掉末尾的逗号
		if (s.length() > 0) {
			s.deleteCharAt(s.length() - 1);
		}
		serviceItems.setText(s);
		// Money fields are shown with a yuan sign and two decimals through G.formatTwoDecimal.
		monetary.setText("￥"+ G.formatTwoDecimal(itemService.price));
		if (TextUtils.isEmpty(itemService.cfdCClassname)) {
			memberCardLevel.setText("暂无");
		}else {
			memberCardLevel.setText(itemService.cfdCClassname);
		}
		balanceCard.setText("￥"+G.formatTwoDecimal(itemService.ffdBalance));
		singleCommiss.setText("￥"+G.formatTwoDecimal(itemService.ffdBrokage));
		// The button reads "modify" when a communication record id exists and "fill in" otherwise;
		// it is shown only when the order has a member id.
		if (!TextUtils.isEmpty(itemService.ifdCommunicationID)) {
			btnCommunRecord.setText("修改沟通记录");
		}else {
			btnCommunRecord.setText("填写沟通记录");
		}
		if (!TextUtils.isEmpty(itemService.cfdMemberId)) {
			btnCommunRecord.setVisibility(View.VISIBLE);
		}else{
			btnCommunRecord.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btnCommunRecord:
				HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
				hashMap1.put("ItemService", itemService);
				hashMap1.put("TAG", tag);
				JumpActivity.jump(this, "android.intent.action.JSCOMMUNICERECORDACTIVITY",hashMap1);
				break;
			default:
				break;
		}
	}

	/**
	 * The page start and end calls in onResume and onPause bracket this screen for analytics under
	 * the same page name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("JSOrderInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("JSOrderInfoActivity");
		MobclickAgent.onPause(this);

	}
}
