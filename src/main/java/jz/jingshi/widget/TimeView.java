/*
 * Shows TimeData slots as a three-column grid of TimeViewItem buttons and reports which ones the
 * user picked. Callers pass a list through setData and then call Build, which creates the adapter
 * once and afterwards only refreshes it. Selection lives in the item views, not in TimeData.
 * Clicks toggle it, single-choice mode clears the others first, and getSelect, getSelectID and
 * clearSelect read or reset it by scanning the recycler's attached children. Clicks on unavailable
 * slots go to an optional disable listener instead.
 */
package jz.jingshi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrodor.rxpicker.ui.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.util.Util;

public class TimeView extends LinearLayout {
    private Context mContext;
    private RecyclerView recyclerView;
    private List<TimeData> data;
    private ReAdapter adapter;
    private OnDisableClickLisenter onDisableClickLisenter;
    private boolean isMultiple = false;//是否为多选
    private boolean iscancel = false;
    private float textSize = 0;//按钮上文字大小

    public void setOnDisableClickLisenter(OnDisableClickLisenter onDisableClickLisenter) {
        this.onDisableClickLisenter = onDisableClickLisenter;
    }

    public void setOnItemClick() {
    }

    public interface OnDisableClickLisenter {
        void disable();
    }

    public TimeView(Context context) {
        super(context);
        mContext = context;
        // The same 14dp text size that a layout without the attribute gets.
        textSize = Util.dip2px(mContext, 14);
        init(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeView);
        // The text size is in pixels, defaulting to 14dp.
        isMultiple = typedArray.getBoolean(R.styleable.TimeView_time_multiple, false);
        textSize = typedArray.getDimension(R.styleable.TimeView_time_textSize, Util.dip2px(mContext, 14));
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_time_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * The adapter keeps the list passed on the first call, so a later setData with a new list
     * object is not picked up. Modify that list in place and call this again instead.
     */
    public void Build() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ReAdapter(data);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // The item decoration is added only on the first call, so repeated calls do not stack
            // spacing.
            recyclerView.addItemDecoration(new SpacesItemDecoration(3, 10));
            recyclerView.setAdapter(adapter);
        }
    }

    //当数据改变时刷新
    public void notifyDataSetChanged() {
        // Build must have run first, since adapter is only created there.
        adapter.notifyDataSetChanged();
    }

    //获取当前选中时间
    public List<String> getSelect() {
        List<String> list = new ArrayList<>();
        // Only attached child views are scanned, so slots scrolled out of view and recycled are
        // never reported.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            TimeViewItem viewItem = (TimeViewItem) recyclerView.getChildAt(i);
            if (viewItem.isSelectState()) {
                list.add(viewItem.getSelectCon());
            }
        }
        return list;
    }

    //获取当前选中时间ID
    public List<String> getSelectID() {
        List<String> list = new ArrayList<>();
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            TimeViewItem viewItem = (TimeViewItem) recyclerView.getChildAt(i);
            if (viewItem.isSelectState()) {
                // The ID comes from the view tag set in onBindViewHolder.
                list.add(viewItem.getSelectID());
            }
        }
        return list;
    }

    //清除选中现象
    public void clearSelect() {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            TimeViewItem viewItem = (TimeViewItem) recyclerView.getChildAt(i);
            if (viewItem.isSelectState()) {
                viewItem.setSelect(false);
            }
        }
    }

    //父布局传入数据
    public TimeView setData(List<TimeData> data) {
        this.data = data;
        return this;
    }

    class ReAdapter extends RecyclerView.Adapter<ReAdapter.ViewHolder> {
        private List<TimeData> list;

        public ReAdapter(List<TimeData> list) {
            this.list = list;
        }

        @Override
        public ReAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are created in code, so they use the one-argument constructor and skip the XML
            // attributes.
            TimeViewItem viewItem = new TimeViewItem(mContext);
            ReAdapter.ViewHolder holder = new ReAdapter.ViewHolder(viewItem);
            return holder;
        }

        @Override
        public void onBindViewHolder(ReAdapter.ViewHolder holder, int position) {
            holder.item.setTimeText(list.get(position).getName());
            holder.item.setTimeTextSize(Util.px2sp(mContext, textSize));//将px转成sp为单位
            // Every bind resets the selection, so a view rebound after scrolling comes back
            // unselected.
            holder.item.setSelect(false);
            holder.item.setTag(list.get(position).getId());
            // Availability is applied after setSelect so that setSelect's text color does not
            // overwrite the gray of an unavailable slot.
            holder.item.setAvailability(list.get(position).getIsavailable());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TimeViewItem item;

            public ViewHolder(View itemView) {
                super(itemView);
                item = (TimeViewItem) itemView;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on an unavailable slot go to onDisableClickLisenter.
                        if (((TimeViewItem) v).isAvailable()) {
                            // In single mode clearSelect has already unselected the clicked view,
                            // so the toggle below always selects it, and tapping a selected slot
                            // keeps it selected. In multiple mode the tap flips only that slot.
                            if (!isMultiple) {
                                clearSelect();
                            }
                            if (((TimeViewItem) v).isSelectState()) {
                                ((TimeViewItem) v).setSelect(false);
                            } else {
                                ((TimeViewItem) v).setSelect(true);
                            }
                        } else {
                            if (onDisableClickLisenter != null) {
                                onDisableClickLisenter.disable();
                            }
                        }
                    }
                });
            }
        }
    }
}
