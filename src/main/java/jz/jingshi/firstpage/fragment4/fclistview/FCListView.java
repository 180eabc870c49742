/*
 * Shows a list of ClassBean items that the view holds itself, through an inner adapter that
 * createView builds once; each bean creates and binds its own row view. The adapter turns each
 * bean's exact class into a view type index. With recycling disabled, it keeps one view per
 * position in convertViewMap, and notifyDataSetChanged clears that map before refreshing. A
 * built-in scroll listener pauses ImageLoader while scrolling, records whether the first or last
 * row is visible, and forwards events to optional callbacks; onOverScrolled uses those records to
 * report top or bottom. Header and footer views are tracked for getTotalHeight, and a bit-flag
 * list state is kept.
 */
package jz.jingshi.firstpage.fragment4.fclistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.util.Util;

public class FCListView extends ListView implements FCRecycleList {
	private OnPercentListener onPercentListener;
	private OnScrollListener onScrollListener;
	private OnScrollToTopListener onScrollToTopListener;
	private OnScrollToBottomListener onScrollToBottomListener;
	private OnScrollToBottomItemListener onScrollToBottomItemListener;
	private OnScrollStateChangedListener onScrollStateChangedListener;
	private OnBeansStateChangedListener onBeansStateChangedListener;
	private DataNotifyListener notifyListener;
	/**
	 * Bit flags OR-ed into listState by changeState; NORMAL is 0, so checkState(LIST_STATE_NORMAL)
	 * always returns false and normal simply means no bits set.
	 */
	public static final int LIST_STATE_NORMAL = 0x0000; // 默认
	public static final int LIST_STATE_EDITING = 0x0001;// 编辑模式
	private int listState = LIST_STATE_NORMAL;
	/**
	 * Both flags are rewritten on every onScroll and read by onOverScrolled to decide between the
	 * top and bottom callbacks.
	 */
	private boolean seeTheLastItem=false;
	private boolean seeTheFirstItem=false;
	/**
	 * Chooses which getView branch the adapter runs; read on each getView call.
	 */
	private boolean disableRecycle=false;

	public void setOnScrollStateChangedListener(
			OnScrollStateChangedListener onScrollStateChangedListener) {
		this.onScrollStateChangedListener = onScrollStateChangedListener;
	}

	public void setOnPercentListener(OnPercentListener onPercentListener) {
		this.onPercentListener = onPercentListener;
		// Worked once when the listener is set, from values SystemUtil.Hardware.hardwareIni fills
		// in, so that must have run first; e.g. screenWidth 1000, statusBarHeight 60 and a Dp2Px
		// result of 100 give 480 - 60 - 100 = 320.
		percentHeight = (int) (SystemUtil.Hardware.screenWidth * 0.48f
				- SystemUtil.Hardware.statusBarHeight-Util.Dp2Px(mContext, 47f));
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setOnScrollToTopListener(
			OnScrollToTopListener onScrollToTopListener) {
		this.onScrollToTopListener = onScrollToTopListener;
	}

	public void setOnScrollToBottomListener(
			OnScrollToBottomListener onScrollToBottomListener) {
		this.onScrollToBottomListener = onScrollToBottomListener;
	}
	public void setOnScrollToBottomItemListener(
			OnScrollToBottomItemListener onScrollToBottomItemListener) {
		this.onScrollToBottomItemListener = onScrollToBottomItemListener;
	}
	public void setDataNotifyListener(
			DataNotifyListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	public void setOnBeansStateChangedListener(
			OnBeansStateChangedListener onBeansStateChangedListener) {
		this.onBeansStateChangedListener = onBeansStateChangedListener;
	}
	/**
	 * When true, the recycling branch of getView returns a reused convertView without rebinding
	 * its bean; new views are still bound.
	 */
	public boolean isPassGetView() {
		return passGetView;
	}
	public void setPassGetView(boolean passGetView) {
		this.passGetView = passGetView;
	}

	public FCListView(Context context) {
		this(context, null);
	}

	public FCListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FCListView);
		// The defaults are the field initializers, which have already run here.
		setDisableRecycle(a.getBoolean(R.styleable.FCListView_fc_disableRecycle,disableRecycle));
		enableDivider=a.getBoolean(R.styleable.FCListView_fc_enableDivider,enableDivider);
		mContext=context;
		iniView();
	}
	
	private void iniView() {
		// The divider is removed unless fc_enableDivider was set true, since the field defaults to
		// false.
		if(!enableDivider){
			this.setDivider(null);
		}
		
		this.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.setVerticalScrollBarEnabled(false);
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Resolves to AbsListView's setter because the argument is an
		// AbsListView.OnScrollListener; this class's public setOnScrollListener takes the nested
		// interface and only stores a callback, so it never replaces this listener.
		this.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Starts at -1 so the first onScroll always counts as a change of the last visible
			// position.
			int lastVisibleItemPos=-1;
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				if (onScrollStateChangedListener != null) {
					onScrollStateChangedListener.onScrollStateChanged(view,
							scrollState);
				}
				// Image loading is paused during touch scroll and fling and resumed only at idle.
				switch (scrollState) {
				case SCROLL_STATE_FLING:
					ImageLoader.getInstance().pause();
					break;
				case SCROLL_STATE_IDLE:
					ImageLoader.getInstance().resume();
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					ImageLoader.getInstance().pause();
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				seeTheFirstItem = firstVisibleItem == 0;
				// E.g. firstVisibleItem 10 and 5 visible give last position 14; with
				// totalItemCount 15, seeTheLastItem is true.
				int lastVisiPos=firstVisibleItem + visibleItemCount - 1;
				seeTheLastItem = lastVisiPos + 1 == totalItemCount;
				// Checked only when the last visible position changes, so the callback fires once
				// per new position, not on every pixel scrolled; with 20 items it fires at
				// positions 17, 18 and 19.
				if(lastVisibleItemPos!=lastVisiPos){
					lastVisibleItemPos=lastVisiPos;
					if(lastVisiPos>=totalItemCount-3&&onScrollToBottomItemListener!=null){
						onScrollToBottomItemListener.onBottomItem();
					}
				}
				if (onScrollListener != null) {
					onScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

				if (onPercentListener != null) {
					onPercentListener.onPercent(getPercent());
				}
			}

		});
	}

	/**
	 * Zero until setOnPercentListener runs, and getPercent returns 0 while it is zero.
	 */
	int percentHeight = 0;

	/**
	 * While adapter position 0 is the first visible row, returns how far that row has scrolled
	 * above the top divided by percentHeight, e.g. top -150 over 320 gives about 0.47; the value
	 * is not clamped, so it can exceed 1. Past position 0 it is fixed at 1.
	 */
	private float getPercent() {
		View c = getChildAt(0); //this is the first visible row
		float percent = 0f;
		if (c != null && percentHeight != 0) {
			int top = c.getTop(); //判断自己需要的item的位置 以及高度
			int firstVisiblePosition = getFirstVisiblePosition();
			if (firstVisiblePosition == 0) {
				percent =  (1f * -top) / percentHeight;
			} else {
				percent = 1f;
			}
		}
		return percent;
	}
	
	public void setDisableRecycle(boolean disableRecycle){
		this.disableRecycle=disableRecycle;
	}
	
	/**
	 * Reaches AbsListView's private fling runnable by reflection and calls its endFling. If the
	 * field or method cannot be found or invoked, the exception is swallowed and the call does
	 * nothing.
	 */
	public void stopScroll() {
		try {
			Field field = AbsListView.class
					.getDeclaredField("mFlingRunnable");
			field.setAccessible(true);
			Object flingRunnable = field.get(this);
			if (flingRunnable != null) {
				Method method = Class
						.forName("android.widget.AbsListView$FlingRunnable")
						.getDeclaredMethod("endFling");
				method.setAccessible(true);
				method.invoke(flingRunnable);
			}
		} catch (Exception e) {
			// ignored
		}
	}
	/**
	 * These lists mirror the views passed to the add and remove overrides, in order added, and
	 * only getTotalHeight reads them.
	 */
	private LinkedList<View> headViews = new LinkedList<View>();
	private LinkedList<View> footerViews = new LinkedList<View>();
	
	@Override
	public void addHeaderView(View v) {
		// Calls the three-argument super method directly rather than this class's override, so v
		// enters headViews once.
		super.addHeaderView(v, null, true);
		headViews.add(v);
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		headViews.add(v);
	}
	
	@Override
	public boolean removeHeaderView(View v) {
		headViews.remove(v);
		return super.removeHeaderView(v);
	}
	
	
	@Override
	public void addFooterView(View v) {
		super.addFooterView(v, null, true);
		footerViews.add(v);
	}

	@Override
	public void addFooterView(View v, Object data, boolean isSelectable) {
		super.addFooterView(v, data, isSelectable);
		footerViews.add(v);
	}
	@Override
	public boolean removeFooterView(View v) {
		footerViews.remove(v);
		return super.removeFooterView(v);
	}
	/**
	 * Measures every header, footer and bean row with unspecified specs and adds divider heights.
	 * E.g. two 50px headers, no footers, three 100px rows and a 2px divider give 100 + 4 + 300 + 4
	 * = 408.
	 */
	public int getTotalHeight() {
		int totalHeight = 0;
		for (View headerView : headViews) {
			headerView.measure(
			        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
			        MeasureSpec.makeMeasureSpec(0 /*any*/, MeasureSpec.UNSPECIFIED));
		    totalHeight += headerView.getMeasuredHeight();
		}
		for (View footerView : footerViews) {
			footerView.measure(
			        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
			        MeasureSpec.makeMeasureSpec(0 /*any*/, MeasureSpec.UNSPECIFIED));
		    totalHeight += footerView.getMeasuredHeight();
		}
		if(headViews.size()>0){
			totalHeight+=getDividerHeight()*headViews.size();			
		}
		if(footerViews.size()>0){
			totalHeight+=getDividerHeight()*footerViews.size();			
		}
		if (listAdapter == null) {
			// With no adapter, the result is 0 when there are no headers or footers; otherwise one
			// divider height is taken back off the sum.
			totalHeight=headViews.size()+footerViews.size()>0?totalHeight-getDividerHeight():0;
		} else {
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// No convertView is passed: with recycling on, the view cached for i may show another
				// row by now, so a new one is built; with recycling off, i's own view is rebound.
				View mView = listAdapter.getView(i, null, this);
	            mView.measure(
			        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
			        MeasureSpec.makeMeasureSpec(0 /*any*/, MeasureSpec.UNSPECIFIED));
	            totalHeight += mView.getMeasuredHeight();
	        }
			// Adds one divider between each pair of rows; with an adapter but no beans, the count
			// is -1, so one divider height is subtracted.
			totalHeight+=getDividerHeight()*(listAdapter.getCount()-1);
	    }
	   return totalHeight;
	}
	@Override  
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,  
	        boolean clampedY)  
	{  
	    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);  
	    // If both ends are visible, as in a short list, only the top callback runs; clampedY is
	    // passed on as areYouSure.
	    if (seeTheFirstItem) {  
	        if (onScrollToTopListener != null) {  
	            onScrollToTopListener.onTop(clampedY);  
	        }       
	    } else if (seeTheLastItem) {  
	        if (onScrollToBottomListener != null) {  
	            onScrollToBottomListener.onBottom(clampedY);  
	        }  
	    }  
	}  

	@SuppressWarnings("unchecked")
	public List<ClassBean> getBeansDatasClone() {
		// The copy is a new ArrayList, but the beans in it are the same objects as in the list.
		return (List<ClassBean>) ((ArrayList<ClassBean>) beansDatas).clone();
	};

	/**
	 * Always throws; the overload that takes the bean classes must be used instead.
	 */
	public void createView() throws Exception {

		throw new Exception("need classBeans");
	}

	/**
	 * Null until createView(Class...) runs; getTotalHeight and notifyDataSetChanged check for
	 * null, getViewTypeCount does not.
	 */
	FCListAdapter listAdapter;

	public void createView(@NonNull Class... classBeans) {
		// Later calls are ignored, so the set of view types is fixed by the first call.
		if (listAdapter == null) {
			listAdapter = new FCListAdapter(classBeans);
			setAdapter(listAdapter);
		}
	}

	private class FCListAdapter extends BaseAdapter {
		private Class[] classBeans;

		public FCListAdapter(Class... classBeans) {
			super();

			this.classBeans = classBeans;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return beansDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return beansDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the index of the bean's exact class in classBeans, e.g. classBeans {A, B} and a
		 * bean of class B give 1; a subclass matches nothing and falls back to BaseAdapter's type
		 * 0.
		 */
		@Override
		public int getItemViewType(int position) {
			for (int i = 0; i < classBeans.length; i++) {
				if (classBeans[i] == beansDatas.get(position).getClass()) {
					return i;
				}
			}

			return super.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			// Each bean class passed to createView counts as one type, so the count is the length
			// of that array.
			return classBeans.length;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycling branch: a new view is created from the bean, bound and cached by position;
			// a reused view is rebound unless passGetView is set.
			if(!disableRecycle){
				ClassBean classBean = beansDatas.get(position);
				if (convertView == null) {
					convertView = classBean.createConvertView();
					classBean.setBindView(convertView);
					classBean.setViewData(convertView,FCListView.this);
					convertViewMap.put(position, convertView);
				} else { 
					if (!passGetView) {
						classBean.setBindView(convertView);
						classBean.setViewData(convertView, FCListView.this);
					}
				}
			}else{
 
				// Non-recycling branch: the convertView offered by ListView is ignored, and the
				// cached view for this position is created if needed and rebound on every call.
				convertView = convertViewMap.get(position);
				ClassBean classBean = beansDatas.get(position);
				if (convertView == null) {
					convertView = classBean.createConvertView();
					convertViewMap.put(position, convertView);
				}
				classBean.setBindView(convertView);
				classBean.setViewData(convertView, FCListView.this);
			}

			return convertView;
		}

	}
	
	private boolean enableDivider=false;
	/**
	 * Keys are list positions, so entries point to views built for old positions after beans are
	 * added, removed or reordered, until the map is cleared.
	 */
	private HashMap<Integer, View> convertViewMap = new HashMap<Integer, View>();

	public static interface OnPercentListener {
		void onPercent(float percent);
	}

	public static interface OnScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount);
	}

	public static interface OnScrollToTopListener {
		/**
		 * areYouSure receives the clampedY value from onOverScrolled.
		 */
		void onTop(boolean areYouSure);
	}

	public static interface OnScrollToBottomListener {
		void onBottom(boolean areYouSure);
	}

	public static interface OnScrollToBottomItemListener {
		void onBottomItem();
	}
	public static interface OnScrollStateChangedListener {
		void onScrollStateChanged(AbsListView view, int scrollState);
	}

	public static interface DataNotifyListener {
		void dataNotify();
	}
	public static interface OnBeansStateChangedListener {
		void onBeansStateChanged(int beansAmount, ClassBean classBean, int beansStateFlag);
	}

	private Context mContext;

	private boolean passGetView = false;
	public int getDataSize() {
		return beansDatas.size();
	}
	/**
	 * Returns the live list; beans added through it do not get the list binding and state listener
	 * that addBeanData attaches.
	 */
	public List<ClassBean> getDatas(){
		return beansDatas;
	}
	@Override
	public int getDataIndex(ClassBean classBean) {
		return beansDatas.indexOf(classBean);
	}
	@SuppressWarnings("rawtypes")
	List<ClassBean> beansDatas=new ArrayList<>();
	
	/**
	 * One shared listener, handed to every bean added through addBeanData or addBeanDataFirst,
	 * that forwards bean state changes to onBeansStateChangedListener.
	 */
	ClassBean.OnStateChangeListener beanOnStateChangeListener=new ClassBean.OnStateChangeListener() {
		
		@Override
		public void onStateChanged(int beanStateIntFlags, ClassBean classBean,
				int beanChangeStateFlag) {
			if(onBeansStateChangedListener!=null){
				onBeansStateChangedListener.onBeansStateChanged(beanStateIntFlags, classBean, beanChangeStateFlag);
			}
		}
	};
	/**
	 * Only updates the data; the view changes after notifyDataSetChanged.
	 */
	public void addBeanData(@NonNull ClassBean classBean) {  
		beansDatas.add(classBean);
		classBean.bindFCListView(this);
		classBean.setOnStateChangeListener(beanOnStateChangeListener);
	}

	/**
	 * 在第一位添加
	 * 
	 * @param classBean
	 */
	public void addBeanDataFirst(@NonNull ClassBean classBean) {
		// Shifts every existing bean up by one position, so cached views keyed by position are
		// stale until notifyDataSetChanged.
		beansDatas.add(0, classBean);
		classBean.bindFCListView(this);
		classBean.setOnStateChangeListener(beanOnStateChangeListener);
	}

	public void addBeanDatas(List<ClassBean> beans) {
		for (ClassBean classBean : beans) {
			addBeanData(classBean);
		}
	}
	@Override
	public void removeBeanData(int position) {
		// A bad position throws from get before anything is unbound.
		ClassBean classBean=beansDatas.get(position); 
		classBean.bindFCListView(null);
		classBean.setOnStateChangeListener(null);
		beansDatas.remove(position);
	}
	@Override
	public void removeBeanData(ClassBean classBean) {
		// The bean is unbound even if it is not in the list; remove deletes only its first
		// occurrence.
		classBean.bindFCListView(null);
		classBean.setOnStateChangeListener(null);
		beansDatas.remove(classBean);
	}
	public void clearBeanData() {
		for (ClassBean cb : beansDatas) {
			cb.bindFCListView(null);
			cb.setOnStateChangeListener(null);
		}
		beansDatas.clear();
	}

	public void notifyDataSetChanged() {
		// Clearing first makes the non-recycling getView build fresh views for the new positions;
		// the adapter refresh and the notifyListener callback follow.
		convertViewMap.clear();
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
		if(notifyListener!=null){
			notifyListener.dataNotify();
		}
	}

	public void clearCovertViewMap() {
		convertViewMap.clear();
	}
	public ClassBean getBeanData(int i) {
		return beansDatas.get(i);
	}
	

	public int getBeanSelectedCount() {
		int i = 0;
		for (ClassBean classBean : beansDatas) {
			if (classBean.getIsSelected()) {
				i += 1;
			}
		}
		return i;
	}
	public boolean isSelectAll() {
		// An empty list counts as not all selected.
		if(beansDatas.size()==0) return false;
		for (ClassBean classBean : beansDatas) {
			if(!classBean.getIsSelected()){
				return false;
			}
		}
		return true;
	}
	public boolean getBeanSelected(int index) {
		ClassBean classBean = beansDatas.get(index);
		return classBean.getIsSelected();
	}

	/**
	 * 选中操作
	 */
	public void setBeanSelected(int index, boolean selected) {
		ClassBean classBean = beansDatas.get(index);
		classBean.setIsSelected(selected);
	}

	/**
	 * 选中全部
	 */
	public void selectAllBeans() {

		// Every bean but the last uses the two-argument setIsSelected with false; only the last
		// uses the one-argument form, e.g. with three beans indexes 0 and 1 use the first and
		// index 2 the second. An empty list is left alone.
		int len = beansDatas.size();
		if (len > 0) {
			len--;
			for (int i = 0; i < len; i++) {
				beansDatas.get(i).setIsSelected(true, false);
			}
			beansDatas.get(len).setIsSelected(true);
		}
		
	}

	/**
	 * 全部取消选中
	 */
	public void selectNoneBeans() {

		int len = beansDatas.size();
		if (len > 0) {
			len--;
			for (int i = 0; i < len; i++) {
				beansDatas.get(i).setIsSelected(false,false);
			}
			beansDatas.get(len).setIsSelected(false);
		}
	}

	public List<ClassBean> getSelectedClassBeans() {

		List<ClassBean> classBeans = new ArrayList<ClassBean>();
		for (ClassBean cb : beansDatas) {
			if (cb.getIsSelected()) {
				classBeans.add(cb);
			}
		}

		return classBeans;
	}

	public void removeSelectedClassBeans() {
		// Removing through the iterator avoids a ConcurrentModificationException; removed beans
		// are not passed to bindFCListView(null) or setOnStateChangeListener(null) here.
		Iterator<ClassBean> iter = beansDatas.iterator();
		ClassBean cb = null;
		while (iter.hasNext()) {
			cb = iter.next();
			if (cb.getIsSelected()) {
				iter.remove();
			}
		}
	}

	public boolean checkState(int flagInt) {
		// True if any bit of flagInt is set in listState.
		return (listState & flagInt) != 0;
	}

	@Override
	public void changeState(int flagInt, boolean flagState) {
		// E.g. from state 0, changeState(LIST_STATE_EDITING, true) gives 1, and passing false
		// gives 0 again.
		if (flagState) {
			listState |= flagInt;
		} else {
			listState &= ~flagInt;
		}
	}

	@Override
	public int getListState() {
		return listState;
	}

	/**
	 * Overrides AdapterView.getCount, so callers of this view's getCount get the bean count,
	 * without header or footer rows.
	 */
	@Override
	public int getCount() {
		return beansDatas.size();
	}


	/**
	 * Needs createView to have run, since listAdapter is read without a null check.
	 */
	public int getViewTypeCount() {
		return listAdapter.getViewTypeCount();
	}

}
