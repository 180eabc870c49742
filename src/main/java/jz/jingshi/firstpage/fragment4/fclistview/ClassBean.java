package jz.jingshi.firstpage.fragment4.fclistview;

import android.view.View;

/**
 * An item of FCListView or FCGridView: it builds its own cell view, fills it, and keeps its
 * selected state. A change of that state goes to the list's listener unless told otherwise.
 */
public abstract class ClassBean {

    public static final int STATE_SELECTED = 0x0001;

    protected FCRecycleList fcRecycleList;
    private OnStateChangeListener onStateChangeListener;
    private boolean isSelected;

    public abstract View createConvertView();

    public abstract void setBindView(View view);

    public abstract void setViewData(View view, FCRecycleList list);

    public void bindFCListView(FCRecycleList list) {
        fcRecycleList = list;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        setIsSelected(selected, true);
    }

    public void setIsSelected(boolean selected, boolean notify) {
        isSelected = selected;
        if (notify && onStateChangeListener != null) {
            onStateChangeListener.onStateChanged(selected ? STATE_SELECTED : 0, this, STATE_SELECTED);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state, ClassBean bean, int changeStateFlag);
    }
}
