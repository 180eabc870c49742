/*
 * Switches between two ranking fragments, achievement and consumption share, in one container,
 * driven by the bottom view's left and right buttons. Each fragment is created and added the first
 * time it is chosen. Every switch hides whichever fragments exist and shows the chosen one, all in
 * one transaction. onCreate shows the achievement ranking first, and the back image finishes the
 * activity.
 */
package jz.jingshi.firstpage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragmentActivity;
import jz.jingshi.firstpage.view.ButtomView;
import jz.jingshi.fragment.AchieveFragment;
import jz.jingshi.fragment.ConsumerCardFragment;

public class JSPerfoRankActivity extends BaseFragmentActivity implements View.OnClickListener, ButtomView.OnButtonViewClickListener{
	private ButtomView buttomView;
	private ImageView ivBlack;
	private AchieveFragment achieveFragment;
	private ConsumerCardFragment consumerCardFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jsperfo_rank);
		setStatusBarColor(R.color.red_two);
		init();
		initFragment1();
	}

	public void init() {
		buttomView=(ButtomView) findViewById(R.id.buttomView);
		ivBlack=(ImageView) findViewById(R.id.ivBlack);
		ivBlack.setOnClickListener(this);
		buttomView.setOnButtonViewClickListener(this);
	}
	//显示功能业绩排行榜
	private void initFragment1() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm
				.beginTransaction();
		// The fragment is added only on the first call, and later calls reuse the field. Hiding it
		// right after adding is harmless, because show follows in the same transaction.
		if (achieveFragment == null) {
			achieveFragment = new AchieveFragment();
			transaction.add(R.id.rank_content, achieveFragment);
		}
		hideFragment(transaction);
		transaction.show(achieveFragment);
		transaction.commit();
	}
	//显示消费占比排行榜
	private void initFragment2() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm
				.beginTransaction();
		if (consumerCardFragment == null) {
			consumerCardFragment = new ConsumerCardFragment();
			transaction.add(R.id.rank_content, consumerCardFragment);
		}
		hideFragment(transaction);
		transaction.show(consumerCardFragment);
		transaction.commit();

	}
	//隐藏fragment
	private void hideFragment(FragmentTransaction transaction) {
		if (achieveFragment != null) {
			transaction.hide(achieveFragment);
		}
		if (consumerCardFragment != null) {
			transaction.hide(consumerCardFragment);
		}
	}

	@Override
	public void btnClick(boolean isLeft) {
		if (isLeft){
			initFragment1();
		}else{
			initFragment2();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivBlack:
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
