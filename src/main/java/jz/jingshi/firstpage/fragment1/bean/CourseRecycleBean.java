/*
 * Binds one course entry from InforDetailsEntity to a row of the item_member_recycle layout,
 * showing the course item name and how many uses remain.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.databinding.ViewDataBinding;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMemberRecycleBinding;
import jz.jingshi.firstpage.fragment1.entity.InforDetailsEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class CourseRecycleBean extends BaseRecyclerViewBean {

    private InforDetailsEntity.CourseListEntity courseListEntity;
    private ItemMemberRecycleBinding binding;

    public CourseRecycleBean(InforDetailsEntity.CourseListEntity item) {
        this.courseListEntity = item;
    }

    @Override
    public int getViewType() {
        // The layout ID also serves as the view type, so this row shares its type and binding
        // class with MemberRecycleBean, which returns the same layout.
        return R.layout.item_member_recycle;
    }


    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemMemberRecycleBinding) {
            this.binding = (ItemMemberRecycleBinding) binding;
            this.binding.memberClassName.setText(courseListEntity.cfdItemName);
            // The count is joined into the text unformatted, so an ifdAllNumber of 3 reads 剩余：3次.
            this.binding.memberBalance.setText("剩余：" + courseListEntity.ifdAllNumber + "次");

        }
    }


}
