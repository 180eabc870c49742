/*
 * Shows one store of the login answer as a row of a BaseRecyclerView. Binding sets the row text to
 * the store name and attaches a tap handler that passes the name and id to the listener given
 * through setOnStoreListener.
 */
package jz.jingshi.login.bean;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;
import jz.jingshi.login.entity.StoreEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * One store of the login answer in item_store (a TextView row); a tap reports its name and id.
 */
public class StoreNameBean extends BaseRecyclerViewBean {

    private final StoreEntity.Store store;
    private OnStoreOnclickLinstener listener;

    public StoreNameBean(StoreEntity.Store store) {
        this.store = store;
    }

    public void setOnStoreListener(OnStoreOnclickLinstener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return R.layout.item_store;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        TextView row = (TextView) binding.getRoot();
        row.setText(store.cfdFendianName);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after binding as long as it
                // is set before the first tap.
                listener.storelistener(store.cfdFendianName, store.ifdFendianId);
            }
        });
    }

    public interface OnStoreOnclickLinstener {
        void storelistener(String FenDianName, String storeId);
    }
}
