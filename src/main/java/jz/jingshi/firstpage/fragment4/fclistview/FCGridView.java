/*
 * Shows ClassBean items in a header grid, and each bean creates and fills its own item view
 * through a private adapter that reads the shared beansDatas list. Beans added through addBeanData
 * are bound to this grid and share one state listener, which forwards their changes to
 * onBeansStateChangedListener. Changes to the list appear only after notifyDataSetChanged, and
 * that call needs createView(classes) to have built the adapter first. Scroll events become
 * near-bottom, top and bottom callbacks, listState holds bit flags, and onMeasure lets a
 * wrap_content height grow to fit the rows.
 */
package jz.jingshi.firstpage.fragment4.fclistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FCGridView extends HeaderGridView implements FCRecycleList {

    /**
     * Every listener below is optional: each call site checks it for null first, so an unset one
     * is skipped.
     */
    private OnScrollStateChangedListener onScrollStateChangedListener;
    private OnScrollListener onScrollListener;
    private OnScrollToTopListener onScrollToTopListener;
    private OnScrollToBottomListener onScrollToBottomListener;
    private OnScrollToBottomItemListener onScrollToBottomItemListener;
    private OnBeansStateChangedListener onBeansStateChangedListener;
    private DataNotifyListener notifyListener;

    /**
     * listState is a bit set changed by changeState: NORMAL (0) means no flag is set and EDITING
     * is the single bit 1.
     */
    public static final int LIST_STATE_NORMAL = 0;
    public static final int LIST_STATE_EDITING = 1;
    private int listState = LIST_STATE_NORMAL;
    private int getLastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    /**
     * Updated by every onScroll and read by onOverScrolled to decide whether an over-scroll counts
     * as the top or the bottom.
     */
    private boolean seeTheLastItem = false;
    private boolean seeTheFirstItem = false;

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    /**
     * Takes FCGridView.OnScrollListener, not the AbsListView one, so it only stores the forwarded
     * callback; iniView's anonymous AbsListView listener goes to the inherited setter.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollToTopListener(OnScrollToTopListener onScrollToTopListener) {
        this.onScrollToTopListener = onScrollToTopListener;
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        this.onScrollToBottomListener = onScrollToBottomListener;
    }

    public void setOnScrollToBottomItemListener(OnScrollToBottomItemListener onScrollToBottomItemListener) {
        this.onScrollToBottomItemListener = onScrollToBottomItemListener;
    }

    public void setDataNotifyListener(DataNotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void setOnBeansStateChangedListener(OnBeansStateChangedListener onBeansStateChangedListener) {
        this.onBeansStateChangedListener = onBeansStateChangedListener;
    }

    /**
     * The adapter reads this list directly for its count, items and views, so changes show only
     * after notifyDataSetChanged.
     */
    List<ClassBean> beansDatas = new ArrayList<>();
    private boolean disableRecycle = false;
    private boolean passGetView = false;

    public static interface DataNotifyListener {
        void dataNotify();
    }

    public static interface OnScrollStateChangedListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public static interface OnScrollListener {
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount);
    }

    public static interface OnScrollToTopListener {
        public void onTop(boolean clampedY);
    }

    public static interface OnScrollToBottomListener {
        public void onBottom(boolean clampedY);
    }

    public static interface OnScrollToBottomItemListener {
        public void onBottomItem();
    }

    public static interface OnBeansStateChangedListener {
        void onBeansStateChanged(int state, ClassBean classBean, int changeStateFlag);
    }

    /**
     * One instance is shared by every added bean, so a state change in any bean reaches the same
     * outer listener.
     */
    ClassBean.OnStateChangeListener beanOnStateChangeListener = new ClassBean.OnStateChangeListener() {
        @Override
        public void onStateChanged(int state, ClassBean classBean, int changeStateFlag) {
            if (onBeansStateChangedListener != null)
                onBeansStateChangedListener.onBeansStateChanged(state, classBean, changeStateFlag);
        }
    };


    /**
     * Views cached by position, used only when disableRecycle is set; notifyDataSetChanged clears
     * it so that stale views are rebuilt.
     */
    private HashMap<Integer, View> convertViewMap = new HashMap<>();

    private Context mContext;


    public FCGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        iniView();
    }

    public FCGridView(Context context) {
        this(context, null);
    }

    public FCGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void iniView() {
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        setOnScrollListener(new AbsListView.OnScrollListener() {

            // Remembers the last visible position already handled, so the near-bottom callback
            // fires once per change of that position rather than on every scroll event.
            int lastVisibleItemPos = -1;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (onScrollStateChangedListener != null)
                    onScrollStateChangedListener.onScrollStateChanged(absListView, scrollState);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                seeTheFirstItem = (firstVisibleItem == 0);

                // Example: first 12, visible 6, total 20 gives lastVisiPos 17; seeTheLastItem is
                // false because 18 != 20, but 17 >= 20 - 3 fires onBottomItem. With two items or
                // fewer the threshold is negative, so every change fires.
                int lastVisiPos = (firstVisibleItem + visibleItemCount) - 1;
                seeTheLastItem = (lastVisiPos + 1 == totalItemCount);

                if (lastVisibleItemPos != lastVisiPos) {
                    lastVisibleItemPos = lastVisiPos;

                    // notify once the last three items come into view
                    if (lastVisiPos >= totalItemCount - 3)
                        if (onScrollToBottomItemListener != null)
                            onScrollToBottomItemListener.onBottomItem();
                }

                if (onScrollListener != null) onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * When the first and last items are both visible, as in a short list, only onTop is called
     * because the first-item check comes first.
     */
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (seeTheFirstItem) {
            if (onScrollToTopListener != null) onScrollToTopListener.onTop(clampedY);
        } else if (seeTheLastItem) {
            if (onScrollToBottomListener != null) onScrollToBottomListener.onBottom(clampedY);
        }
    }

    /**
     * Shallow copy: the returned list can be changed without touching beansDatas, but the
     * ClassBean objects are shared.
     */
    public List<ClassBean> getBeansDatasClone() {
        return (List<ClassBean>) ((ArrayList) beansDatas).clone();
    }

    /**
     * Always throws, because the grid needs at least one bean class to build its adapter.
     */
    public void createView() throws Exception {
        throw new Exception("need classBeans");
    }

    ZZSSGridAdapter zzssGridAdapter;

    /**
     * Only the first call builds and sets the adapter; later calls change nothing, even if they
     * pass other classes.
     */
    public void createView(@NonNull Class... classBeans) {
        if (zzssGridAdapter == null) {
            zzssGridAdapter = new ZZSSGridAdapter(classBeans);
            setAdapter(zzssGridAdapter);
        }
    }

    private class ZZSSGridAdapter extends BaseAdapter {

        public ZZSSGridAdapter(@NonNull Class... classBeans) {
            this.classBeans = classBeans;
        }

        private Class[] classBeans;

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return beansDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return beansDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The view type is the index of the bean's exact class in classBeans, so a subclass does
         * not match; an unmatched bean falls back to BaseAdapter's type 0.
         */
        @Override
        public int getItemViewType(int position) {
            int i;
            for (i = 0; i < classBeans.length; i++) {
                if (classBeans[i] == beansDatas.get(position).getClass())
                    return i;
            }
            return super.getItemViewType(position);
        }

        /**
         * Equals the number of classes passed to createView, which matches the 0 to length - 1
         * range that getItemViewType returns.
         */
        @Override
        public int getViewTypeCount() {
            return classBeans.length;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            // Recycling path: a new view is made by the bean and then bound and filled; a recycled
            // view is rebound and refilled unless passGetView is set.
            if (!disableRecycle) {
                ClassBean classBean = beansDatas.get(position);
                if (convertView == null) {
                    convertView = classBean.createConvertView();
                    classBean.setBindView(convertView);
                    classBean.setViewData(convertView, FCGridView.this);
                } else {
                    if (!passGetView) {
                        classBean.setBindView(convertView);
                        classBean.setViewData(convertView, FCGridView.this);
                    }
                }
            } else {
                // Non-recycling path: the view Android offers is ignored, and each position keeps
                // its own cached view, which is rebound and refilled on every call.
                convertView = convertViewMap.get(position);
                ClassBean classBean = beansDatas.get(position);
                if (convertView == null) {
                    convertView = classBean.createConvertView();
                    convertViewMap.put(position, convertView);
                }
                classBean.setBindView(convertView);
                classBean.setViewData(convertView, FCGridView.this);
            }

            return convertView;
        }
    }

    public int getDataSize() {
        return beansDatas.size();
    }

    public List<ClassBean> getDatas() {
        return beansDatas;
    }

    @Override
    public int getDataIndex(ClassBean classBean) {
        return beansDatas.indexOf(classBean);
    }

    /**
     * Binds the bean to this grid and attaches the shared state listener; the display is not
     * refreshed until notifyDataSetChanged.
     */
    public void addBeanData(ClassBean classBean) {
        beansDatas.add(classBean);
        classBean.bindFCListView(this);
        classBean.setOnStateChangeListener(beanOnStateChangeListener);
    }

    /**
     * The parameter hides the beansDatas field, so the loop walks the argument and appends each
     * bean in order.
     */
    public void addBeanDatas(List<ClassBean> beansDatas) {
        for (ClassBean classBean : beansDatas) {
            addBeanData(classBean);
        }
    }

    public void addBeanDataFirst(ClassBean classBean) {
        beansDatas.add(0, classBean);
        classBean.bindFCListView(this);
        classBean.setOnStateChangeListener(beanOnStateChangeListener);
    }

    @Override
    public void removeBeanData(int pos) {
        // get runs before any unbinding, so an index out of range throws before the bean or the
        // list is changed.
        ClassBean classBean = beansDatas.get(pos);
        classBean.bindFCListView(null);
        classBean.setOnStateChangeListener(null);

        beansDatas.remove(pos);
    }

    @Override
    public void removeBeanData(ClassBean classBean) {
        // The bean is unbound even when it is not in the list; remove then leaves the list
        // unchanged.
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

    @Override
    public void notifyDataSetChanged() {
        // The position cache is cleared first so that disabled-recycle views are rebuilt;
        // zzssGridAdapter stays null until createView has run.
        convertViewMap.clear();
        zzssGridAdapter.notifyDataSetChanged();
        if (notifyListener != null)
            notifyListener.dataNotify();
    }

    public ClassBean getBeanData(int pos) {
        return beansDatas.get(pos);
    }

    @Override
    public void changeState(int flagInt, boolean set) {
        // Example: from 0, changeState(1, true) gives 1, and changeState(1, false) clears that bit
        // back to 0 without touching other bits.
        if (set)
            listState |= flagInt;
        else
            listState &= ~flagInt;
    }

    @Override
    public int getListState() {
        return listState;
    }

    public boolean checkState(int flagInt) {
        return (listState & flagInt) != 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;

        /**
         * 实现wrap_content
         * */
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Integer.MAX_VALUE >> 1 is the largest size a MeasureSpec can hold in its 30 size
            // bits, so with AT_MOST the grid can take the full height of its rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
