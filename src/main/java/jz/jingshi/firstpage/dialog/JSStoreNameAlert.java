/*
 * Lists stores in a vertical RecyclerView and reports the tapped store's name and id. setData
 * stores the entity. show() then inflates the layout through the parent, sets the layout manager,
 * and rebuilds one row bean per data item. Each bean calls back storelistener, which forwards to
 * the outer listener. Selecting a row does not dismiss the dialog here.
 */
package jz.jingshi.firstpage.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import jz.jingshi.R;
import jz.jingshi.login.bean.StoreNameBean;
import jz.jingshi.login.entity.StoreEntity;
import jz.jingshi.recyclerview.BaseRecyclerView;

public class JSStoreNameAlert extends JSAlertDialog implements StoreNameBean.OnStoreOnclickLinstener {
    private BaseRecyclerView storeRecyclerview;
    /**
     * Shadows the parent's mContext field; the constructor sets both to the same context, so the
     * finishing check in show() uses this one.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private StoreEntity entity;


    public JSStoreNameAlert(Context context) {
        super(context, R.layout.item_store_name);
        mContext = context;
    }

    /**
     * Must run after super.show(), since the content view is set in the parent's onCreate.
     */
    public void initView() {
        storeRecyclerview = (BaseRecyclerView) findViewById(R.id.storeRecyclerview);
    }

    public void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    public void show() {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        super.show();
        initView();
        // The layout manager is set before rows are added so the list can lay them out once
        // notified.
        initRecycleView();
        setRecyclerViewData();
    }

    /**
     * Has to be called before show() for rows to appear; a later call only takes effect once
     * setRecyclerViewData runs again.
     */
    public void setData(StoreEntity entity) {
        this.entity = entity;
    }

    public void setRecyclerViewData() {
        // A null entity leaves the list untouched; a non-null entity needs a non-null data list or
        // the loop fails.
        if (entity != null) {
            // Clearing first keeps repeated show() calls from appending duplicate rows.
            storeRecyclerview.clearBeans();
            for (int i = 0; i < entity.data.size(); i++) {
                StoreNameBean storeNameBean = new StoreNameBean(entity.data.get(i));
                storeNameBean.setOnStoreListener(this);
                storeRecyclerview.addBean(storeNameBean);
            }
            // One refresh after all rows are added, rather than one per row.
            storeRecyclerview.notifyDataSetChanged();
        }
    }

    /**
     * Row taps arrive here and are forwarded unchanged; without a listener the tap is ignored.
     */
    @Override
    public void storelistener(String FenDianName, String storeId) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(FenDianName, storeId);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String FenDianName, String storeId);
    }
}
