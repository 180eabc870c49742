/*
 * Binds one log that has not been written yet, taken from an UncommitLogEntity, into an
 * item_uncommit_log row, and opens the write-log screen for it. onViewDataBinding fills the header
 * texts and a vertical list of ProjectBean rows, then decides by role. If the string from
 * G.getStoreManager() contains "店长" or "美容经理", only the enterEdit button leads to the write
 * screen. For any other role, a tap anywhere on the llUnlog row does. Both paths send the same
 * extras, including the full ItemList.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemUncommitLogBinding;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.firstpage.fragment1.fragment.bean.ProjectBean;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;

public class UncommitLogBean extends BaseRecyclerViewBean {

    private Context mContext;
    private UncommitLogEntity uncommitLog;
    private ItemUncommitLogBinding binding;

    public UncommitLogBean(Context context, UncommitLogEntity uncommitLog) {
        this.mContext = context;
        this.uncommitLog = uncommitLog;
    }

    @Override
    public int getViewType() {
        return R.layout.item_uncommit_log;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemUncommitLogBinding) {

            binding = (ItemUncommitLogBinding) viewDataBinding;

            binding.tvDay.setText(uncommitLog.Dayss);
            binding.tvMonth.setText(uncommitLog.Months);
            binding.tvName.setText(uncommitLog.cfdMemberName);
            binding.tvTime.setText(uncommitLog.DateTimes);
            binding.tvMoney.setText("￥" + uncommitLog.totalprice);
            binding.tvOrderNum.setText("订单号：" + uncommitLog.cfdOpeid);
            binding.tvService.setText("服务人员：" + uncommitLog.cfdEmployeeName);

            // One ProjectBean per ItemList entry; clearing first keeps a rebind from appending
            // duplicates.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.projectRecycle.setLayoutManager(layoutManager);
            binding.projectRecycle.clearBeans();
            for (int i = 0; i < uncommitLog.ItemList.size(); i++) {
                binding.projectRecycle.addBean(new ProjectBean(uncommitLog.ItemList.get(i)));
            }

            binding.projectRecycle.notifyDataSetChanged();

            if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
                if (TextUtils.isEmpty(uncommitLog.cfdEmployeeId)) {
                    binding.enterEdit.setVisibility(View.GONE);
                } else {
                    binding.enterEdit.setVisibility(View.VISIBLE);
                }
                // This check sets the final visibility and overrides the one above. enterEdit is
                // shown with a click target when the G.getUserID() value equals cfdEmployeeId, and
                // hidden otherwise.
                if (TextUtils.equals(G.getUserID(), uncommitLog.cfdEmployeeId)) {
                    binding.enterEdit.setVisibility(View.VISIBLE);
                    binding.enterEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            // employeeId comes from the first project, so ItemList needs at least
                            // one entry when the button is tapped; an empty list throws
                            // IndexOutOfBoundsException.
                            hashMap.put("employeeId", uncommitLog.ItemList.get(0).cfdEmployeeId);
                            hashMap.put("cfdOpeid", uncommitLog.cfdOpeid);
                            hashMap.put("cfdMemberId", uncommitLog.cfdMemberId);
                            hashMap.put("DateTimes", uncommitLog.DateTimes);
                            hashMap.put("totalprice", uncommitLog.totalprice);
                            hashMap.put("cfdMemberName", uncommitLog.cfdMemberName);
                            hashMap.put("cfdPhoto", uncommitLog.cfdPhoto);
                            // The write screen receives the same list object that backs the
                            // project rows.
                            hashMap.put("ItemList", uncommitLog.ItemList);
                            JumpActivity.jump((Activity) mContext,
                                    "android.intent.action.WRITELOGACTIVITY", hashMap);
                        }
                    });
                } else {
                    binding.enterEdit.setVisibility(View.GONE);
                }
            } else {
                // Other roles get the listener on the whole row with no owner check. enterEdit
                // visibility is not set here, so it keeps its state from the layout or from an
                // earlier bind of this view.
                binding.llUnlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // Same rule as the manager path: ItemList must not be empty when the row
                        // is tapped.
                        hashMap.put("employeeId", uncommitLog.ItemList.get(0).cfdEmployeeId);
                        hashMap.put("cfdOpeid", uncommitLog.cfdOpeid);
                        hashMap.put("cfdMemberId", uncommitLog.cfdMemberId);
                        hashMap.put("DateTimes", uncommitLog.DateTimes);
                        hashMap.put("totalprice", uncommitLog.totalprice);
                        hashMap.put("cfdMemberName", uncommitLog.cfdMemberName);
                        hashMap.put("cfdPhoto", uncommitLog.cfdPhoto);
                        hashMap.put("ItemList", uncommitLog.ItemList);
                        JumpActivity.jump((Activity) mContext,
                                "android.intent.action.WRITELOGACTIVITY", hashMap);
                    }
                });
            }
        }
    }
}
