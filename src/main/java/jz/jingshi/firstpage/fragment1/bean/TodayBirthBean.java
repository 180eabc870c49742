/*
 * Binds one member from a BirthEntity list into an item_today_brith row. The same row serves two
 * lists, and the TypeBirthOrStore string given at construction chooses which text the send button
 * shows. The row shows the name, the month and day of the birthday and the avatar. A tap on
 * lookLog opens the log details screen for the member, and a tap on llManage opens the member info
 * screen with the phone number, type id "0" and member id.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemTodayBrithBinding;
import jz.jingshi.firstpage.fragment1.entity.BirthEntity;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

public class TodayBirthBean extends BaseRecyclerViewBean {

    private Context mContext;
    private BirthEntity.Birth birth;
    private ItemTodayBrithBinding binding;
    /**
     * Compared against two exact strings only; any other value leaves the button text from the
     * layout.
     */
    private String TypeBirthOrStore;

    public TodayBirthBean(Context context, BirthEntity.Birth birth, String TypeBirthOrStore) {
        this.mContext = context;
        this.birth = birth;
        this.TypeBirthOrStore = TypeBirthOrStore;
    }

    @Override
    public int getViewType() {
        return R.layout.item_today_brith;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemTodayBrithBinding) {
            binding = (ItemTodayBrithBinding) viewDataBinding;
            if (TextUtils.equals("久未到店", TypeBirthOrStore)) {
                binding.sendBlessing.setText("发送激活");
            } else if (TextUtils.equals("近期生日", TypeBirthOrStore)) {
                binding.sendBlessing.setText("发送祝福");
            }

            binding.tvName.setText(birth.cfdMemberName);
            if (!TextUtils.isEmpty(birth.dfdBirthday)) {
                // Takes characters 5 to 9, so "1990-05-12" shows "05-12". A non-empty value
                // shorter than 10 characters throws StringIndexOutOfBoundsException.
                binding.tvBirth.setText(birth.dfdBirthday.substring(5, 10));
            } else {
                binding.tvBirth.setText("");
            }

            binding.ivManage.setRealmUrl("", birth.cfdHeadImgurl);

            binding.lookLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("cfdMemberId", birth.cfdMemberId);
                    // mContext must be an Activity here, because it is cast for the jump.
                    JumpActivity.jump((Activity) mContext,
                            "android.intent.action.LOGDETAILSACTIVITY", hashMap);
                }
            });

            binding.llManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("cfdMotel", birth.cfdMoTel);
                    // ifdTypeId is fixed at "0" for this entry point.
                    hashMap.put("ifdTypeId", "0");
                    hashMap.put("cfdMemberId", birth.cfdMemberId);
                    JumpActivity.jump((Activity) mContext,
                            "android.intent.action.INFORDETAILSACTIVITY", hashMap);
                }
            });

        }
    }
}
