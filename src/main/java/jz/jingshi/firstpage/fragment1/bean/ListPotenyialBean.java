/*
 * Binds one MemberManage entry to an item_member_manage row, showing the name and the head image
 * from cfdHeadImgurl, and wires two taps. The log link opens the log details action for the member
 * ID. The whole row opens the info details action with the phone field and ifdTypeId "1".
 * MemberManageBean builds the same row but sends type "0" and also passes the member ID.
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

public class ListPotenyialBean extends BaseRecyclerViewBean {
    private MemberManageEntity.MemberManage manage;
    private ItemMemberManageBinding binding;
    /**
     * Cast to Activity inside both click handlers, so it must be an Activity instance.
     */
    private Context mContext;
    public ListPotenyialBean(Context context,MemberManageEntity.MemberManage item) {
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
                    // Each tap builds a fresh map, so extras never carry over from one click to
                    // the next.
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
                    // Type "1" is what sets this row apart from MemberManageBean's "0". No
                    // cfdMemberId is added here, so the details screen receives only the phone
                    // field and the type.
                    map.put("ifdTypeId", "1");
                    JumpActivity.jump((Activity) mContext, "android.intent.action.INFORDETAILSACTIVITY",map);
                }
            });
        }
    }
}
