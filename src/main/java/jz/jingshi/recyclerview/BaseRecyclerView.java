package jz.jingshi.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView over headers, beans and footers, in that order. Each row is inflated through data
 * binding from its bean's layout (or plainly, for a layout without binding). Bean methods (count, index, item clicks) see the beans alone.
 */
public class BaseRecyclerView extends RecyclerView {
    private final List<BaseRecyclerViewBean> headers = new ArrayList<>();
    private final List<BaseRecyclerViewBean> beans = new ArrayList<>();
    private final List<BaseRecyclerViewBean> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnScrollToEndListener onScrollToEndListener;

    private final Adapter<Holder> adapter = new Adapter<Holder>() {
        @Override
        public int getItemCount() {
            return headers.size() + beans.size() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return item(position).getViewType();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            // A layout without binding (a fixed row) is inflated plainly; its bean gets null.
            return new Holder(binding != null ? binding.getRoot() : inflater.inflate(viewType, parent, false), binding);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            if (onItemClickListener != null) {
                // Set before the bean binds, so a bean that handles its own row click keeps it.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - headers.size();
                        if (index >= 0 && index < beans.size()) {
                            onItemClickListener.onItemClick(v, index);
                        }
                    }
                });
            }
            item(position).onViewDataBinding(holder.binding);
        }
    };

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && onScrollToEndListener != null
                        && !canScrollVertically(1) && !canScrollHorizontally(1)) {
                    onScrollToEndListener.onEnd(true);
                }
            }
        });
    }

    private BaseRecyclerViewBean item(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        position -= headers.size();
        return position < beans.size() ? beans.get(position) : footers.get(position - beans.size());
    }

    /** In a grid, headers and footers take a whole row. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = position - headers.size();
                    return index < 0 || index >= beans.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void addBean(BaseRecyclerViewBean bean) {
        bean.baseRecyclerView = this;
        beans.add(bean);
    }

    public void addBeanToFirst(BaseRecyclerViewBean bean) {
        bean.baseRecyclerView = this;
        beans.add(0, bean);
    }

    public void addHeader(BaseRecyclerViewBean bean) {
        bean.baseRecyclerView = this;
        headers.add(bean);
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public void addFooter(BaseRecyclerViewBean bean) {
        bean.baseRecyclerView = this;
        footers.add(bean);
    }

    public void clearFooters() {
        footers.clear();
    }

    /** Clears the beans; headers and footers stay. */
    public void clearBeans() {
        beans.clear();
    }

    /** The number of beans, headers and footers left out. */
    public int getCount() {
        return beans.size();
    }

    public BaseRecyclerViewBean getBean(int index) {
        return beans.get(index);
    }

    /** The live list: changing it changes the rows. */
    public List<BaseRecyclerViewBean> getBeans() {
        return beans;
    }

    /** The bean's index among the beans, -1 when absent. */
    public int getBeanIndex(BaseRecyclerViewBean bean) {
        return beans.indexOf(bean);
    }

    public int getPositionByBean(BaseRecyclerViewBean bean) {
        return beans.indexOf(bean);
    }

    public void removeBean(int index) {
        beans.remove(index);
    }

    public void removeBean(BaseRecyclerViewBean bean) {
        beans.remove(bean);
    }

    /** Removes the bean and animates its row away. */
    public void notifyItemRemoved(BaseRecyclerViewBean bean) {
        int index = beans.indexOf(bean);
        if (index >= 0) {
            beans.remove(index);
            adapter.notifyItemRemoved(headers.size() + index);
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** The position given to the listener indexes the beans. */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Called when a scroll stops at the end of the list; null detaches it. */
    public void setOnScrollToEndListener(OnScrollToEndListener onScrollToEndListener) {
        this.onScrollToEndListener = onScrollToEndListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnScrollToEndListener {
        void onEnd(boolean b);
    }

    private static class Holder extends ViewHolder {
        final ViewDataBinding binding;

        Holder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
    }
}
