/*
 * Binds one customer-evaluation message to a card row in a BaseRecyclerView and handles its
 * actions. onViewDataBinding fills the card from the MyMessage model, shows a red dot while it is
 * unread, and attaches listeners. A tap marks the message read through getReadData and opens the
 * evaluation detail with its cfdId; a long press asks for confirmation before getDeleteData. Both
 * requests post to the same update endpoint with a cfdType of UPDATE or DELETE and an EncryptId
 * built from type, Id, user and ifdTypeId in that order.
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
import jz.jingshi.databinding.ItemCustomerActivityBinding;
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

public class CustomerEvalueBean extends BaseRecyclerViewBean {

    /**
     * Must be an Activity, because the tap handler casts it for the jump.
     */
    private Context context;
    private MyMessageEntity.MyMessage myMessage;
    /**
     * Kept from bind time so the read callback can hide the red dot after the request returns.
     */
    private ItemCustomerActivityBinding binding;

    public CustomerEvalueBean(Context context, MyMessageEntity.MyMessage myMessage) {
        this.context = context;
        this.myMessage = myMessage;
    }

    @Override
    public int getViewType() {
        return R.layout.item_customer_activity;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemCustomerActivityBinding) {
            this.binding = (ItemCustomerActivityBinding) binding;

            // Reformats the creation time: the character at index 10 becomes a space and the last
            // three characters are dropped. A value shaped yyyy-MM-ddTHH:mm:ss therefore shows as
            // yyyy-MM-dd HH:mm, and a value shorter than 10 characters makes replace throw.
            StringBuffer createTime = new StringBuffer(myMessage.dfdCreateDate1);
            createTime.replace(10,11," ").delete(createTime.length()-3,createTime.length());

            this.binding.customerTime.setText(createTime.toString());
            this.binding.customerName.setText(myMessage.ifdOrderNumber);
            this.binding.customerOrder.setText("订单号："+myMessage.cfdId);

            // Only the exact text 未读 shows the dot; 已读, null or any other value hides it.
            if (TextUtils.equals("未读", myMessage.ReadName)) {
                this.binding.smallRedDot.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("已读", myMessage.ReadName)) {
                this.binding.smallRedDot.setVisibility(View.GONE);
            } else {
                this.binding.smallRedDot.setVisibility(View.GONE);
            }

            this.binding.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read request runs asynchronously and the jump happens at once, so the
                    // detail page opens without waiting for the reply.
                    getReadData();

                    HashMap<String, Object> _map = new HashMap<>();
                    // The detail page receives the message's cfdId under the key "cfdId".
                    _map.put("cfdId", myMessage.cfdId);
                    JumpActivity.jump((Activity) context,
                            "android.intent.action.DETAILCUSTOMEREVALUATIONACTIVITY", _map);
                }
            });

            this.binding.cardview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new DeleteManageAlert(context, new DeleteManageAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes() {
                            getDeleteData();
                        }
                    }, null).show();
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    //当点击阅读是请求更改读取接口
    public void getReadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cfdType", "UPDATE");
        params.put("Id", myMessage.Id);
        params.put("cfdEmployeeId", G.getUserID());
        params.put("ifdTypeId", myMessage.ifdTypeId);

        // Digest input is "UPDATE", then Id, user ID and ifdTypeId; e.g. Id 7, user "123" and type
        // 2 give "UPDATE71232".
        StringBuffer sb = new StringBuffer("UPDATE");
        sb.append(myMessage.Id).append(G.getUserID()).append(myMessage.ifdTypeId);
        params.put("EncryptId", G.setMd5Data(sb.toString()));

        GetNetData.Post(U.UPDATEEMPLOYEEINFO, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {

                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(object, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals("" + T.SUCCESS)) {

                        // The model is updated first, so a later rebind also shows the message as
                        // read. The following branch then hides the dot through the binding stored
                        // at bind time.
                        myMessage.ReadName = "已读";
                        if (TextUtils.equals("未读", myMessage.ReadName)) {
                            binding.smallRedDot.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals("已读", myMessage.ReadName)) {
                            binding.smallRedDot.setVisibility(View.GONE);
                        } else {
                            binding.smallRedDot.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(context, myMessageEntity.Msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    //当删除请求接口
    public void getDeleteData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cfdType", "DELETE");
        params.put("Id", myMessage.Id);
        params.put("cfdEmployeeId", G.getUserID());
        params.put("ifdTypeId", myMessage.ifdTypeId);

        // Same layout as the read request but with "DELETE": the digest covers "DELETE", Id, user
        // ID and ifdTypeId, in that order.
        StringBuffer sb = new StringBuffer("DELETE");
        sb.append(myMessage.Id).append(G.getUserID()).append(myMessage.ifdTypeId);
        params.put("EncryptId", G.setMd5Data(sb.toString()));

        GetNetData.Post(U.UPDATEEMPLOYEEINFO, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {

                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(object, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals("" + T.SUCCESS)) {

                        Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                        // Removes this bean from the BaseRecyclerView it was added to;
                        // baseRecyclerView is inherited from BaseRecyclerViewBean.
                        baseRecyclerView.notifyItemRemoved(CustomerEvalueBean.this);

                    } else {
                        Toast.makeText(context, myMessageEntity.Msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
}
