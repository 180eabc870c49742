/*
 * Renders one performance-push message in a RecyclerView row and handles taps on it.
 * onViewDataBinding fills the ItemMyMessageBinding from the MyMessage entity, shows the red dot
 * for unread items and wires two listeners. A tap sends the read update through getReadData and
 * opens the day-order detail screen. A long press asks for confirmation and then calls
 * getDeleteData. Both requests post to U.UPDATEEMPLOYEEINFO and differ only in the cfdType word
 * and in how a success response is applied.
 */
package jz.jingshi.firstpage.fragment5.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemMyMessageBinding;
import jz.jingshi.firstpage.dialog.DeleteManageAlert;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class PerformancePushBean extends BaseRecyclerViewBean {

    private MyMessageEntity.MyMessage myMessage;
    private Context context;
    /**
     * Kept after binding so the getReadData callback can hide the red dot. Within this class,
     * getReadData is only called from the click listener, which is set up after this field is
     * assigned.
     */
    private ItemMyMessageBinding binding;

    public PerformancePushBean(Context context, MyMessageEntity.MyMessage myMessage) {
        this.context = context;
        this.myMessage = myMessage;
    }


    @Override
    public int getViewType() {
        return R.layout.item_my_message;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // Other binding types are ignored, leaving the field and the row untouched.
        if (viewDataBinding instanceof ItemMyMessageBinding) {
            binding = (ItemMyMessageBinding) viewDataBinding;
            binding.messageDate.setText(myMessage.dfdCreateDate);
            binding.text.setText(myMessage.cfdContent);
            binding.orderTotal.setText("订单合计：" + myMessage.ifdOrderNumber);
            binding.commissionTotal.setText("提成合计：￥" + G.formatTwoDecimal(myMessage.ffdBrokage));

            // ReadName holds 未读 (unread) or 已读 (read). Any other value, including null, hides the
            // dot, so only an explicit unread shows it.
            if (TextUtils.equals("未读", myMessage.ReadName)){
                binding.smallRedDot.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals("已读",myMessage.ReadName)){
                binding.smallRedDot.setVisibility(View.GONE);
            }else {
                binding.smallRedDot.setVisibility(View.GONE);
            }


            binding.linearMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read update is fired without waiting for its result, so navigation
                    // happens whatever the request returns.
                    getReadData();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("Brokage", myMessage.ffdBrokage);
                    // Keeps only the first ten characters of dfdCreateDate1 as the day key; a
                    // shorter string makes substring throw StringIndexOutOfBoundsException.
                    map.put("DateTimes", new StringBuffer(myMessage.dfdCreateDate1).substring(0,10));
                    map.put("Number", myMessage.ifdOrderNumber);
                    map.put("empId", myMessage.cfdEmployeeId);
                    // The cast requires the row's context to be an Activity.
                    JumpActivity.jump((Activity) context, "android.intent.action.JSDAYORDERDETAILSACTIVITY", map);
                }
            });

            binding.linearMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new DeleteManageAlert(context, new DeleteManageAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes() {
                            getDeleteData();
                        }
                    },null).show();
                    // Returning true consumes the long press so the tap listener does not also
                    // fire.
                    return true;
                }
            });

        }
    }

    //执行更新已读未读的网络请求
    public void getReadData(){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("cfdType", "UPDATE");
        map.put("Id", myMessage.Id);
        map.put("cfdEmployeeId", G.getUserID());
        map.put("ifdTypeId", (myMessage.ifdTypeId));

        // The signature string is the type word followed by Id, user id and type id with no
        // separators. For example, Id "12", user "7" and type 3 give "UPDATE1273", which
        // G.setMd5Data turns into EncryptId.
        StringBuffer sf = new StringBuffer("UPDATE");
        sf.append(myMessage.Id).append(G.getUserID()).append(myMessage.ifdTypeId);
        map.put("EncryptId", G.setMd5Data(sf.toString()));
        GetNetData.Post(U.UPDATEEMPLOYEEINFO, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    // Result is compared as a string with T.SUCCESS. On success the local entity
                    // is marked read, so a later rebind also hides the dot.
                    if (myMessageEntity.Result.equals(T.SUCCESS+"")){
                        myMessage.ReadName = "已读";
                        if (TextUtils.equals("未读", myMessage.ReadName)){
                            binding.smallRedDot.setVisibility(View.VISIBLE);
                        }else if (TextUtils.equals("已读",myMessage.ReadName)){
                            binding.smallRedDot.setVisibility(View.GONE);
                        }else {
                            binding.smallRedDot.setVisibility(View.GONE);
                        }
                    }else {
                        // A non-success result shows the server's Msg; a response that is not a
                        // JSON object changes nothing.
                        Toast.makeText(context,myMessageEntity.Msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    //发送请求删除一条新消息（业绩推送）
    public void getDeleteData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cfdType", "DELETE");
        map.put("Id", myMessage.Id);
        map.put("cfdEmployeeId", G.getUserID());
        map.put("ifdTypeId",  myMessage.ifdTypeId);
        StringBuffer sf = new StringBuffer("DELETE");
        // Same signature layout as getReadData but prefixed with DELETE, so the two requests
        // produce different EncryptId values for the same message.
        sf.append(myMessage.Id).append(G.getUserID()).append(myMessage.ifdTypeId);
        map.put("EncryptId", G.setMd5Data(sf.toString()));
        GetNetData.Post(U.UPDATEEMPLOYEEINFO, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(jsonObject, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals(T.SUCCESS+"")){
                        Toast.makeText(context,"删除成功！",Toast.LENGTH_SHORT).show();
                        // Removes this bean through the inherited baseRecyclerView only after the
                        // server confirms, so an unsuccessful delete leaves the row in place.
                        baseRecyclerView.notifyItemRemoved(PerformancePushBean.this);
                    }else {
                        Toast.makeText(context,myMessageEntity.Msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }
}
