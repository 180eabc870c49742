/*
 * Fills one uncommitted order log in item_new_collect with its date parts, member name, time,
 * price and order number, then a nested list holding one ProjectBean per ItemList entry. When
 * cfdLabelList is non-empty, it is split on commas into label chips in a three-column grid. The
 * comma-separated cfdPhoto list then goes to an ImageShow whose taps open an image preview, and a
 * create-record entry appears if the log has no customer key. When cfdLabelList is empty, the
 * labels are cleared and both the photos and the entry are hidden.
 */
package jz.jingshi.firstpage.fragment1.fragment.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemNewCollectBinding;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.firstpage.fragment3.customer.bean.CustomerLableBean;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.widget.ImageShow;

public class NewCollectBean extends BaseRecyclerViewBean {
    private UncommitLogEntity uncommitLog;
    /**
     * Must be an Activity, because both click handlers cast it to Activity before jumping.
     */
    private Context mContext;
    private ItemNewCollectBinding binding;

    public NewCollectBean(Context context, UncommitLogEntity uncommitLog) {
        mContext=context;
        this.uncommitLog=uncommitLog;
    }

    @Override
    public int getViewType() {
        return R.layout.item_new_collect;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof ItemNewCollectBinding) {
            binding = (ItemNewCollectBinding) viewDataBinding;
            binding.tvDay.setText(uncommitLog.Dayss);
            binding.tvMonth.setText(uncommitLog.Months);
            binding.tvName.setText(uncommitLog.cfdMemberName);
            binding.tvTime.setText(uncommitLog.DateTimes);
            binding.tvMoney.setText("￥" + uncommitLog.totalprice);
            binding.tvOrderNum.setText("订单号：" + uncommitLog.cfdOpeid);
            // A new layout manager is set on every bind.
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.projectRecycle.setLayoutManager(layoutManager);
            // Clearing before adding stops a rebound row from stacking the previous log's items;
            // ItemList must be non-null.
            binding.projectRecycle.clearBeans();
            for(int i=0;i<uncommitLog.ItemList.size();i++){
                binding.projectRecycle.addBean(new ProjectBean(uncommitLog.ItemList.get(i)));
            }
            binding.projectRecycle.notifyDataSetChanged();

            // Three columns, so five labels fill one row of 3 and one row of 2.
            GridLayoutManager manager=new GridLayoutManager(mContext,3);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.logLable.setLayoutManager(manager);
            // Nested scrolling is turned off so the grid does not scroll by itself inside the row.
            binding.logLable.setNestedScrollingEnabled(false);
            // cfdLabelList must be non-null; an empty string goes to the else branch.
            if(uncommitLog.cfdLabelList.length()>0){
                binding.logLable.setPadding(0,0,0,0);
                // String.split drops trailing empty parts, so "a,b," gives two labels, while
                // "a,,b" keeps an empty label in the middle.
                String[] data=uncommitLog.cfdLabelList.split(",");
                List<LableEntity> items=new ArrayList<>();
                for(int i=0;i<data.length;i++){
                    LableEntity item=new LableEntity();
                    item.setLableName(data[i]);
                    items.add(item);
                }
                binding.logLable.clearBeans();
                for(int i=0;i<items.size();i++){
                    binding.logLable.addBean(new CustomerLableBean(mContext, items.get(i)));
                }
                binding.logLable.notifyDataSetChanged();
                // The literal text "null" counts as no photos, just like an empty string.
                if(!TextUtils.isEmpty(uncommitLog.cfdPhoto)&&!TextUtils.equals(uncommitLog.cfdPhoto,"null")){
                    String[] image=uncommitLog.cfdPhoto.split(",");
                    // A value made only of commas, such as ",,", splits into an empty array, so
                    // the else below hides the image view.
                    List<String> list=Arrays.asList(image);
                    if(list.size()>0) {
                        binding.imageshow.setVisibility(View.VISIBLE);
                        binding.imageshow.setData(list);
                        binding.imageshow.setOnItemClickListen(new ImageShow.OnItemClickListen() {
                            @Override
                            public void click(List<String> data, int position, View view) {
                                // The preview gets the whole photo list and the tapped index, with
                                // T.MEMBERPICTURE as prefix and an empty suffix.
                                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                hashMap.put("image", data);
                                hashMap.put("position", position);
                                hashMap.put("prefix", T.MEMBERPICTURE);
                                hashMap.put("suffix", "");
                                JumpActivity.jump((Activity) mContext, "android.intent.action.JSIMAGEPREVIEWACTIVITY", hashMap);
                            }
                        });
                    }else{
                        binding.imageshow.setVisibility(View.GONE);
                    }
                }else{
                    binding.imageshow.setVisibility(View.GONE);

                }
                // A customer key that is empty or is the text "null" shows the create-record
                // entry; any other key hides it.
                if(TextUtils.equals("null",uncommitLog.ifdCustomer_Pk)||TextUtils.isEmpty(uncommitLog.ifdCustomer_Pk)){
                    binding.llJianDang.setVisibility(View.VISIBLE);
                    binding.llJianDang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap<String ,Object> hashMap=new HashMap();
                            // Only the order number is handed to the opened screen.
                            hashMap.put("CfdOpeid",uncommitLog.cfdOpeid);
                            JumpActivity.jump((Activity) mContext,"android.intent.action.BULKGUESTACTIVITY",hashMap);
                        }
                    });
                }else{
                    binding.llJianDang.setVisibility(View.GONE);

                }
            }else{
                // Without labels the grid gets 20 px of top and bottom padding and is emptied, so
                // a rebound row keeps none of the old labels.
                binding.logLable.setPadding(0,20,0,20);
                binding.logLable.clearBeans();
                binding.logLable.notifyDataSetChanged();
                binding.imageshow.setVisibility(View.GONE);
                binding.llJianDang.setVisibility(View.GONE);
            }

        }
    }
}
