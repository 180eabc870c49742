/*
 * Selectable manager row built from one PopEntity.Pop. Binding shows the entry's remark name and
 * marks the row selected when its cfdComID matches G.getCmdId(). A tap walks every bean in the
 * owning list, selects this row, clears the other AddMeanagerBean rows and passes this row's ID to
 * CustomerInfoActivity.setManageId.
 */
package jz.jingshi.firstpage.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemManagerAddBinding;
import jz.jingshi.firstpage.fragment3.customer.CustomerInfoActivity;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class AddMeanagerBean extends BaseRecyclerViewBean {

    private ItemManagerAddBinding binding;
    private PopEntity.Pop data;
    private Context mContext;

    private String value;

    public AddMeanagerBean(PopEntity.Pop data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.item_manager_add;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemManagerAddBinding) {
            binding = (ItemManagerAddBinding) viewDataBinding;
            binding.ivText.setText(data.cfdRemark_Name);
            // Concatenating with "" turns a null ID into the text "null", so only an empty-string
            // ID reaches the final else branch.
            if (!TextUtils.equals("", data.cfdComID + "")) {
                if (TextUtils.equals(data.cfdComID + "", G.getCmdId()))
                    binding.managetSelect.setSelect(true);
                else
                    binding.managetSelect.setSelect(false);
            } else
                binding.managetSelect.setSelect(false);
            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows that are not AddMeanagerBean, such as a header or footer, throw
                    // ClassCastException on the cast and are skipped by the catch.
                    for (int i = 0; i < baseRecyclerView.getBeans().size(); i++) {
                        try {
                            AddMeanagerBean bean = (AddMeanagerBean) baseRecyclerView.getBeans().get(i);
                            if (i == baseRecyclerView.getPositionByBean(AddMeanagerBean.this)) {
                                // Tapping a row that is already selected leaves it selected rather
                                // than toggling it off, and the manager ID is still reported.
                                if (!getSelect()) {
                                    bean.setSelect(true);
                                }
                                CustomerInfoActivity.setManageId(data.cfdComID + "");
                            } else {
                                bean.setSelect(false);
                            }
                        } catch (ClassCastException e) {
                            //转化异常
                        }
                    }
                }
            });
        }

    }

    public PopEntity.Pop getCommunceDataEntity() {
        return data;
    }

    /**
     * Has no effect until the row has been bound, because binding stays null until then.
     */
    public void setSelect(boolean isselect) {

        if (binding != null) {
            binding.managetSelect.setSelect(isselect);
        }

    }

    /**
     * Reads the state back from the view, so an unbound row reports false.
     */
    public boolean getSelect(){

        return binding != null ? binding.managetSelect.getSelect() : false;
    }

    public PopEntity.Pop getData() {
        return this.data;
    }
}
