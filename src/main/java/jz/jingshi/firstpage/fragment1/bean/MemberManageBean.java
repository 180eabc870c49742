/*
 * Binds a MemberManage entry to an item_member_manage row, showing the name and loading the head
 * image from cfdHeadImgurl. Tapping the log link jumps to the log details action with the member
 * ID. Tapping the row jumps to the info details action with the phone field, ifdTypeId "0" and the
 * member ID. Both jumps cast the stored context to Activity, so it must be one. ListPotenyialBean
 * builds the same row but sends type "1" without the member ID.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMemberManageBinding;
import jz.jingshi.firstpage.fragment1.entity.MemberManageEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

public class MemberManageBean extends BaseRecyclerViewBean {
    private MemberManageEntity.MemberManage manage;
    private ItemMemberManageBinding binding;
    private Context mContext;
    public MemberManageBean(Context context,MemberManageEntity.MemberManage item) {
        mContext=context;
        manage=item;
    }

    @Override
    public int getViewType() {
        return R.layout.item_member_manage;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if(binding instanceof ItemMemberManageBinding){
            this.binding= (ItemMemberManageBinding) binding;
            this.binding.tvName.setText(manage.cfdMemberName);
            this.binding.ivManage.setRealmUrl("",manage.cfdHeadImgurl);

            this.binding.lookLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler builds a new map per tap, so extras from one jump never leak
                    // into another.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("cfdMemberId",manage.cfdMemberId);
                    JumpActivity.jump((Activity) mContext, "android.intent.action.LOGDETAILSACTIVITY",map);
                }
            });
            this.binding.llManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("cfdMotel", manage.cfdMoTel);
                    // Unlike ListPotenyialBean, this row sends type "0" and adds cfdMemberId
                    // alongside the phone field.
                    map.put("ifdTypeId", "0");
                    map.put("cfdMemberId",manage.cfdMemberId);
                    JumpActivity.jump((Activity) mContext, "android.intent.action.INFORDETAILSACTIVITY",map);
                }
            });
        }
    }
}
