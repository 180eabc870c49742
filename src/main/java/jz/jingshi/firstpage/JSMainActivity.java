/*
 * Hosts the main screen: four fragments stacked in one container and switched from a left sliding
 * menu, which also shows the employee's name, branch and head photo. onCreate stores the support
 * fragment manager in the static fm before initFragment and initSlidingMenu run, because both use
 * it; initSlidingMenu sets the menu layout before initSlidView looks up its views. Each menu
 * switch hides the other three fragments, shows one, and calls each fragment's own show or hide
 * with this activity. Tapping the head photo opens an image picker, and the picked image is
 * Base64-encoded and posted to the server. Logout clears the stored session keys and jumps to the
 * login screen.
 */
package jz.jingshi.firstpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fenrodor.rxpicker.RxPicker;
import com.fenrodor.rxpicker.bean.ImageItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jz.jingshi.R;
import jz.jingshi.base.MainFragmentActivity;
import jz.jingshi.firstpage.dialog.EditLoginAlert;
import jz.jingshi.firstpage.fragment1.HomeFragment;
import jz.jingshi.firstpage.fragment2.PerformanceFragment;
import jz.jingshi.firstpage.fragment3.CustomerFragment;
import jz.jingshi.firstpage.fragment4.entity.UploadPhotoEntity;
import jz.jingshi.firstpage.fragment5.MyMessageFragment;
import jz.jingshi.global.G;
import jz.jingshi.global.S;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.statistics.Statistics;
import jz.jingshi.util.ImageUtil;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

public class JSMainActivity extends MainFragmentActivity implements View.OnClickListener, JumpAction, SlidingMenu.OnOpenListener {

	/**
	 * Static: both are reassigned whenever onCreate runs, so they refer to the most recently
	 * created activity.
	 */
	public static FragmentManager fm;
	public static SlidingMenu menu;
	private HomeFragment homeFragment;
	private PerformanceFragment performanceFragment;
	private CustomerFragment customerFragment;
	private MyMessageFragment myMessageFragment;

	private RoundNetworkImageView head;
	private TextView name;
	private LinearLayout editLogin;
	private LinearLayout menu1;
	private LinearLayout menu2;
	private LinearLayout menu3;
	private LinearLayout menu4;
	private TextView look;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		fm = getSupportFragmentManager();
		initFragment();
		initSlidingMenu();

	}

	/**
	 * Reads the optional "_map" and "PageType" extras; when the page type equals T.LoginPage the
	 * home fragment is brought to the front. It is called from onResume, and only when a head
	 * photo is stored.
	 */
	public void initData() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
		if (hashMap != null) {
			for (Map.Entry<String, Object> entity : hashMap.entrySet()) {

			}
		}
		String pageType = getIntent().getStringExtra("PageType");
		if (!TextUtils.isEmpty(pageType)) {

			if (T.LoginPage.equals(pageType)) {
				showHomeFragment();
			}
		}
	}

	/**
	 * Runs only after initSlidingMenu has set the menu layout, because the views it looks up
	 * belong to that layout.
	 */
	public void initSlidView() {
		head = (RoundNetworkImageView) findViewById(R.id.head);
		name = (TextView) findViewById(R.id.name);
		editLogin = (LinearLayout) findViewById(R.id.editLogin);
		menu1 = (LinearLayout) findViewById(R.id.menu1);
		menu2 = (LinearLayout) findViewById(R.id.menu2);
		menu3 = (LinearLayout) findViewById(R.id.menu3);
		menu4 = (LinearLayout) findViewById(R.id.menu4);
		look = (TextView) findViewById(R.id.look);

		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
		menu3.setOnClickListener(this);
		menu4.setOnClickListener(this);
		editLogin.setOnClickListener(this);
		head.setOnClickListener(this);
	}

	// 初始化Fragment页面
	public void initFragment() {
		// All four fragments are created and added up front in one transaction, so later switches
		// only toggle visibility.
		homeFragment = new HomeFragment();
		performanceFragment = new PerformanceFragment();
		customerFragment = new CustomerFragment();
		myMessageFragment = new MyMessageFragment();

		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.mian_content, homeFragment, T.FRAGMENT1);
		ft.add(R.id.mian_content, performanceFragment, T.FRAGMENT2);
		ft.add(R.id.mian_content, customerFragment, T.FRAGMENT3);
		ft.add(R.id.mian_content, myMessageFragment, T.FRAGMENT5);
		ft.commit();
		// A second transaction leaves home as the only visible fragment; the show and hide calls
		// below pass the same visibility to each fragment, with this activity as the argument.
		fm.beginTransaction().hide(customerFragment).hide(performanceFragment).hide(myMessageFragment).show(homeFragment)
				.commit();
		homeFragment.show(this);
		performanceFragment.hide(this);
		customerFragment.hide(this);
		myMessageFragment.hide(this);
	}

	// 初始化侧滑页面
	public void initSlidingMenu() {
		// 设置slidingmenu的属性
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 设置触摸屏幕的模式
		menu.setShadowWidthRes(R.dimen.shadow_width); // 设置阴影图片的宽度
		// SlidingMenu菜单的宽度
		menu.setBehindWidthRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f); // 设置SlidingMenu菜单的渐变程度
		menu.attachToActivity(this,
				SlidingMenu.SLIDING_CONTENT, true); // 使SlidingMenu附加在Activity上
		menu.setMenu(R.layout.activity_sliding_menu_view);

		initSlidView();
		// The performance entry (menu2) stays visible only when the store-manager string contains
		// one of the two role names; for example, "美容经理" keeps it, while any other value sets it
		// to GONE.
		if (!G.getStoreManager().contains("店长") && !G.getStoreManager().contains("美容经理")) {

			menu2.setVisibility(View.GONE);
		} else {
			menu2.setVisibility(View.VISIBLE);
		}
		name.setText(S.getS(T.EMPLOYEENAME));
		look.setText(S.getS(T.FENDIANNAME));
		// The head photo is loaded and the open listener registered only when a head photo is
		// stored; without one, opening the menu never calls onOpen.
		if (!TextUtils.isEmpty(G.getHeadPhoto())) {
			head.setRealmUrl(T.SUCCESSHEADPICTURE, G.getHeadPhoto());
			menu.setOnOpenListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The transaction is begun for every click, but only the four menu cases commit it.
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.head:
			// Opens the picker for one image with the camera allowed, and uploads each returned
			// path through updateHeadPhoto. The statistics call below runs immediately and does
			// not wait for the picker result.
			RxPicker.of().single(false).camera(true).limit(1, 1).start(this).subscribe(new Consumer<List<ImageItem>>() {
				@Override
				public void accept(@NonNull List<ImageItem> imagePaths) throws Exception {
					for (int i = 0; i < imagePaths.size(); i++) {
						updateHeadPhoto(imagePaths.get(i).getPath());
					}
				}
			});

			Statistics.statistics("1");
			break;

		// Each menu case hides the other three fragments, shows its own, repeats that on the
		// fragments through show or hide(this), commits, then closes the menu and records its own
		// event code.
		case R.id.menu1:
			if (homeFragment == null) {
				ft.add(R.id.mian_content, homeFragment, T.FRAGMENT1);
			} else {
				ft.hide(performanceFragment).hide(customerFragment).hide(myMessageFragment).show(homeFragment);
				homeFragment.show(this);
				customerFragment.hide(this);
				performanceFragment.hide(this);
				myMessageFragment.hide(this);
			}
			// 提交事务
			ft.commit();
			menu.showContent();
			Statistics.statistics("2");
			break;

		case R.id.menu2:
			if (performanceFragment == null) {
				ft.add(R.id.mian_content, performanceFragment, T.FRAGMENT2);
			} else {
				ft.hide(customerFragment).hide(homeFragment).hide(myMessageFragment).show(performanceFragment);
				performanceFragment.show(this);
				customerFragment.hide(this);
				homeFragment.hide(this);
				myMessageFragment.hide(this);
			}
			// 提交事务
			ft.commit();
			menu.showContent();
			Statistics.statistics("333");
			break;

		// menu3 opens the message fragment (tag T.FRAGMENT5) and menu4 opens the customer
		// fragment, so menu order does not follow fragment numbering.
		case R.id.menu3:
			if (myMessageFragment == null) {
				ft.add(R.id.mian_content, myMessageFragment, T.FRAGMENT5);
			} else {
				ft.hide(performanceFragment).hide(homeFragment).hide(customerFragment).show(myMessageFragment);
				myMessageFragment.show(this);
				performanceFragment.hide(this);
				homeFragment.hide(this);
				customerFragment.hide(this);
			}
			// 提交事务
			ft.commit();
			menu.showContent();
			Statistics.statistics("5");
			break;

		case R.id.menu4:
			if (customerFragment == null) {
				ft.add(R.id.mian_content, customerFragment, T.FRAGMENT3);
			} else {
				ft.hide(performanceFragment).hide(homeFragment).hide(myMessageFragment).show(customerFragment);
				customerFragment.show(this);
				performanceFragment.hide(this);
				homeFragment.hide(this);
				myMessageFragment.hide(this);
			}
			// 提交事务
			ft.commit();
			menu.showContent();
			Statistics.statistics("4");
			break;

		// Logout first asks for confirmation; on yes it jumps to the login action, removes each
		// session key listed below, and closes the menu.
		case R.id.editLogin:
			new EditLoginAlert(this, new EditLoginAlert.OnYesButtonLisenter() {
				public void yes() {
					JumpActivity.jump(JSMainActivity.this, "android.intent.action.JSLOGINACTIVITY", true);
					S.remove(T.USERID);
					S.remove(T.EMPLOYEENAME);
					S.remove(T.FENDIANID);
					S.remove(T.FENDIANNAME);
					S.remove(T.HEADPHOTO);
					S.remove(T.TYPEWORK);
					S.remove(T.INTRODUCE);
					S.remove(T.APPID);
					S.remove(T.CID);
					S.remove(T.ITEMCOMID);
					S.remove(T.STOREMANAGER);
					menu.showContent();
				}

			}, null).show();
			break;
		}
	}

	/**
	 * Decodes the picked file into a bitmap, Base64-encodes it, and posts it with the employee id,
	 * an EncryptId derived from that id by G.setMd5Data, and type T.FAIL. The photo field is added
	 * only when encoding produced a non-empty string. A network failure only toasts a connectivity
	 * hint.
	 */
	public void updateHeadPhoto(String headUrl) {
		Bitmap bitMap = BitmapFactory.decodeFile(headUrl);
		String img = ImageUtil.bitmapToBase64(bitMap);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("cfdEmployeeId", G.getUserID());
		if (!TextUtils.isEmpty(img)) {
			img = img.replace("\\+", "%2B");
			param.put("cfdPhoto", img);
		}
		param.put("cfdRemarks", "");
		param.put("type", T.FAIL);
        param.put("EncryptId", G.setMd5Data(G.getUserID()));
		GetNetData.Post(U.UPLOAD_EMPLOYEE_PTOTO, param, new GetNetData.Succeed() {
			@Override
			public void succeed(ResponseParse str) {
				// Only a JSON-object response is handled; any other response type is dropped
				// without feedback.
				if (str.typeIsJsonObject()) {
					JSONObject object = str.getJsonObject();

					UploadPhotoEntity uploadPhotoEntity = JZLoader.load(object, UploadPhotoEntity.class);
					// Result is compared as text, so T.SUCCESS is turned into a string first. On
					// success, the returned ImageName is stored under T.HEADPHOTO and shown in the
					// head view; other results only toast the server message.
					if (TextUtils.equals((T.SUCCESS + ""), uploadPhotoEntity.Result)) {
						toast(uploadPhotoEntity.Msg);
						S.setS(T.HEADPHOTO, uploadPhotoEntity.ImageName);
						head.setRealmUrl(T.SUCCESSHEADPICTURE, uploadPhotoEntity.ImageName);
					} else {
						toast(uploadPhotoEntity.Msg);
					}
				}

			}
		}, new GetNetData.Failure() {
			@Override
			public void failure(VolleyError str) {
				toast("请检查网络连接");
			}
		});
	}

	/**
	 * Refreshes the name, branch and head photo every time the activity comes back to the front,
	 * so values stored by other screens are shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		name.setText(S.getS(T.EMPLOYEENAME));
		look.setText(S.getS(T.FENDIANNAME));
		if (!TextUtils.isEmpty(G.getHeadPhoto())) {
			head.setRealmUrl(T.SUCCESSHEADPICTURE, G.getHeadPhoto());
			initData();
		}
	}

	@Override
	public void onOpen() {
		if (head != null) {
			head.setRealmUrl(T.SUCCESSHEADPICTURE, G.getHeadPhoto());
		}
	}

	/**
	 * Same switch as the menu1 click, but it does not close the menu or record a statistic.
	 */
	public void showHomeFragment() {
		FragmentTransaction ft = fm.beginTransaction();
		if (homeFragment == null) {
			ft.add(R.id.mian_content, homeFragment, T.FRAGMENT1);
		} else {
			ft.hide(performanceFragment).hide(customerFragment).hide(myMessageFragment).show(homeFragment);
			homeFragment.show(this);
			customerFragment.hide(this);
			performanceFragment.hide(this);
			myMessageFragment.hide(this);
		}
		ft.commit();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
