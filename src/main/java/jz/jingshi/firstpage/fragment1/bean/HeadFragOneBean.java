/*
 * Fills the home header row each time it is bound. It posts the current user's ID to U.ORDERNUM,
 * parses the JSON reply into HomeHeadEntity, and writes the first record's commission, guest and
 * order figures into the header views. When Result does not match T.SUCCESS, the reply's Msg is
 * shown in a toast instead. The callback writes through the binding field that is stored just
 * before the request, so if the bean is bound again before the reply arrives, the figures land in
 * the newest binding. The ranking button opens another screen through an intent action.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadFragment1Binding;
import jz.jingshi.firstpage.entity.HomeHeadEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class HeadFragOneBean extends BaseRecyclerViewBean {
    /**
     * Used for the toast and cast to Activity for the ranking jump, so it must be an Activity
     * instance by the time the button is clicked.
     */
    private Context mContext;
    private HeadFragment1Binding binding;

    public HeadFragOneBean(Context context) {
        mContext=context;

    }

    @Override
    public int getViewType() {
        return R.layout.head_fragment1;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof HeadFragment1Binding){
            this.binding= (HeadFragment1Binding) binding;
            // EmpID carries the raw user ID, and EncryptId carries the value that G.setMd5Data
            // returns for that same ID.
            HashMap<String, Object> map =new HashMap<String, Object>();
            map.put("EmpID", G.getUserID());
            map.put("EncryptId", G.setMd5Data(G.getUserID()));
            GetNetData.Post(U.ORDERNUM, map, new GetNetData.Succeed() {
                @Override
                public void succeed(ResponseParse responseParse) {
                    if (responseParse.typeIsJsonObject()) {
                        JSONObject jsonObject = responseParse.getJsonObject();
                        HomeHeadEntity DataEntity = JZLoader.load(jsonObject, HomeHeadEntity.class);
                        // Result is compared as text, so T.SUCCESS is first turned into a string
                        // and the match is on its text form.
                        if (TextUtils.equals(T.SUCCESS + "", DataEntity.Result)) {

                            // Only the first record is read. An empty data list sets all three
                            // views to zero rather than leaving the values from an earlier bind.
                            if(DataEntity.data.size()>0){
                                HeadFragOneBean.this.binding.tvCommission.setText(G.formatTwoDecimal(DataEntity.data.get(0).SumMoney));
                                // The guest view and the order line both show the same num field;
                                // the order line wraps it as 今日N条订单.
                                HeadFragOneBean.this.binding.tvGuest.setText(DataEntity.data.get(0).num);
                                HeadFragOneBean.this.binding.tvOrder.setText("今日"+DataEntity.data.get(0).num+"条订单");
                            }else{
                                HeadFragOneBean.this.binding.tvCommission.setText("0");
                                HeadFragOneBean.this.binding.tvGuest.setText("0");
                                HeadFragOneBean.this.binding.tvOrder.setText("今日0条订单");
                            }
                        } else {
                            Toast.makeText(mContext, DataEntity.Msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new GetNetData.Failure() {
                @Override
                public void failure(VolleyError e) {
                }
            });
            this.binding.performanceRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context cast happens only at click time, so a non-Activity context fails
                    // here rather than at construction.
                    JumpActivity.jump((Activity) mContext, "android.intent.action.JSPERFORANKACTIVITY");
                }
            });
        }

    }

}
