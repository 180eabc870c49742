/*
 * Builds a vertical list of per-person rows for a performance month. setData turns each
 * ItemService into an ItemView, sets its name, and fills its RealPayProject with one ItemEntity
 * per service item plus the person's total price and commission. Each row is added to this layout
 * in list order. Tapping a row opens an order-detail activity with that person's cfdOpeid and
 * records a click statistic.
 */
package jz.jingshi.firstpage.fragment2.customer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.coustomer.RealPayProject;
import jz.jingshi.entity.ItemEntity;
import jz.jingshi.entity.RealPayEntity;
import jz.jingshi.firstpage.entity.ItemService;
import jz.jingshi.global.G;
import jz.jingshi.statistics.Statistics;
import jz.jingshi.util.JumpActivity;

/**
 * 绩效月的人员详细
 * 
 */
public class PerFormMonthProject extends LinearLayout {

	/**
	 * Kept for building rows in setData; the row click casts it to Activity, so it must be an
	 * Activity there.
	 */
	private Context mContext;
	/**
	 * Reassigned on every loop pass in setData, so afterwards it only refers to the last row
	 * built.
	 */
	private ItemView itemView;

	public PerFormMonthProject(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);
		this.mContext = context;
	}

	public PerFormMonthProject(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);
		this.mContext = context;
	}

	/**
	 * One row: inflates item_month_pay_project into itself and exposes the name label, the
	 * look-more label and the RealPayProject detail view.
	 */
	class ItemView extends RelativeLayout {

		public RealPayProject realPayProject;
		public TextView tvName;
		public TextView lookMore;

		public ItemView(Context context) {
			super(context);
			init(context);
		}

		public ItemView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public void init(Context context) {
			// attachToRoot is true, so the layout's children become children of this
			// RelativeLayout and the findViewById calls below can find them.
			LayoutInflater.from(context).inflate(
					R.layout.item_month_pay_project, this, true);

			tvName = (TextView) findViewById(R.id.tvName);
			lookMore = (TextView) findViewById(R.id.lookMore);
			realPayProject = (RealPayProject) findViewById(R.id.realPayProject);
		}

		public void setTvName(String tvName) {
			this.tvName.setText(tvName);
		}
	}

	/**
	 * Replaces the whole list of rows with one row per service, in list order.
	 */
	public void setData(List<ItemService> data) {
		// A null or empty list returns without removeAllViews, so the rows already shown stay on
		// screen.
		if (data != null && data.size() > 0) {
			removeAllViews();

			for (int i = 0; i < data.size(); i++) {
				final ItemService service = data.get(i);
				itemView = new ItemView(mContext);

				// A null or empty member name shows the placeholder "暂无" instead.
				if (TextUtils.isEmpty(service.cfdMemberName)) {
					itemView.setTvName("暂无");
				} else {
					itemView.setTvName(service.cfdMemberName);
				}

				

				List<ItemEntity> list = new ArrayList<>();
				RealPayEntity realPayEntity = new RealPayEntity();
				
				// Each service is expected to carry a non-null ItemList; an empty one gives a row
				// with totals but no item lines.
				for (int j = 0; j < service.ItemList.size(); j++) {
					
					ItemEntity entity = new ItemEntity();
					ItemService.Service item = service.ItemList.get(j);
					entity.setPorject(item.cfdItemName);
					
					entity.setPrice(G.formatTwoDecimal(item.ffdNowPrice));
					entity.setItemBrokage(G.formatTwoDecimal(item.ffdBrokage));
					list.add(entity);
				}
				
				// Totals come from the service itself, not from summing the item prices above.
				realPayEntity.setTotalMoney(G.formatTwoDecimal(service.price));
				realPayEntity.setCommission(G.formatTwoDecimal(service.ffdBrokage));
				realPayEntity.setItemEntities(list);
				itemView.realPayProject.setData(realPayEntity);

				itemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// service is final and captured per iteration, so each row jumps with its
						// own cfdOpeid.
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						hashMap.put("cfdOpeid", service.cfdOpeid);
						JumpActivity
								.jump((Activity) mContext,
										"android.intent.action.JSORDERDETAILACTIVITY",
										hashMap);
						//点击统计
						Statistics.statistics("33");
					}
				});

				addView(itemView);
			}

		}

	}

}
