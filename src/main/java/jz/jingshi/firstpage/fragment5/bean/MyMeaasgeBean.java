/*
 * Binds one message-category row in the message list: its icon, type name, content text and an
 * unread-count badge. A tap opens the list page for that category, choosing the target by
 * ifdTypeId, passing the type along and logging statistics event 55. A long press asks for
 * confirmation and then calls getDeleteData. That request posts to the update endpoint with Id 0
 * and the category's ifdTypeId, and on success removes this row from its list.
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
import jz.jingshi.databinding.ItemMessageFragmentBinding;
import jz.jingshi.firstpage.dialog.DeleteManageAlert;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.statistics.Statistics;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class MyMeaasgeBean extends BaseRecyclerViewBean {

    private Context context;
    private MyMessageEntity.MyMessage myMessage;
    private ItemMessageFragmentBinding binding;

    public MyMeaasgeBean(Context context, MyMessageEntity.MyMessage myMessage) {
        this.context = context;
        this.myMessage = myMessage;
    }

    @Override
    public int getViewType() {
        return R.layout.item_message_fragment;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof ItemMessageFragmentBinding) {
            this.binding = (ItemMessageFragmentBinding) binding;
            // setRealmUrl receives T.MESSAGEICON together with the item's cfdIcon to load the
            // icon.
            this.binding.messageImg.setRealmUrl(T.MESSAGEICON, myMessage.cfdIcon);
            this.binding.messageName.setText(myMessage.cfdTypeName);
            this.binding.messageContent.setText(myMessage.cfdContent);
            // notReadCount is text (TextUtils.equals compares it as a CharSequence), so setText
            // shows it directly rather than treating it as a resource ID.
            this.binding.tvNum.setText(myMessage.notReadCount);
            // The badge is hidden only for exactly "0". INVISIBLE keeps its space, so the row
            // layout does not shift, and any other value, including an empty string, shows it.
            if (TextUtils.equals("0", myMessage.notReadCount)) {
                this.binding.rlPoint.setVisibility(View.INVISIBLE);
            } else {
                this.binding.rlPoint.setVisibility(View.VISIBLE);
            }
            // The tap compares ifdTypeId + "" with "1" and "2", which works whether the field is a
            // number or a string; any other type leaves the tap with no effect.
            this.binding.llMessagePush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ifdTypeId 等于1跳转推送列表
                    if (TextUtils.equals("1", myMessage.ifdTypeId + "")) {
                        HashMap<String, Object> _map = new HashMap<>();
                        // The key "ifdTypeId" is the one PerformancePushActivity.getTypeId reads
                        // from its "_map" extra.
                        _map.put("ifdTypeId", myMessage.ifdTypeId);
                        JumpActivity.jump((Activity) context, "android.intent.action.PERFORMANCEPUSHACTIVITY", _map);
                        // Both branches log the same statistics code, 55.
                        Statistics.statistics("55");
                        //ifdTypeId 等于2跳转客户评价列表
                    } else if (TextUtils.equals("2", myMessage.ifdTypeId + "")) {
                        HashMap<String, Object> _map = new HashMap<>();
                        _map.put("ifdTypeId", myMessage.ifdTypeId);
                        JumpActivity.jump((Activity) context, "android.intent.action.CUSTOMEREVALUATIONACTIVITY", _map);
                        Statistics.statistics("55");
                    }
                }
            });

            this.binding.llMessagePush.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new DeleteManageAlert(context, new DeleteManageAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes() {
                            getDeleteData();
                        }
                    }, null).show();
                    // Returning true consumes the long press, so the tap does not also open the
                    // list.
                    return true;
                }
            });

        }
    }

    //当删除请求接口
    public void getDeleteData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cfdType", "DELETE");
        // Id is the integer 0 rather than a message Id, so the request names only the employee and
        // the ifdTypeId. The digest uses the same 0; e.g. user "123" and type 1 give
        // "DELETE01231".
        params.put("Id", 0);
        params.put("cfdEmployeeId", G.getUserID());
        params.put("ifdTypeId", myMessage.ifdTypeId);

        StringBuffer sb = new StringBuffer("DELETE");
        sb.append(0).append(G.getUserID()).append(myMessage.ifdTypeId);
        params.put("EncryptId", G.setMd5Data(sb.toString()));

        GetNetData.Post(U.UPDATEEMPLOYEEINFO, params, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {

                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyMessageEntity myMessageEntity = JZLoader.load(object, MyMessageEntity.class);
                    if (myMessageEntity.Result.equals("" + T.SUCCESS)) {

                        Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                        // On success this row is removed from the BaseRecyclerView holding it;
                        // baseRecyclerView is inherited from BaseRecyclerViewBean.
                        baseRecyclerView.notifyItemRemoved(MyMeaasgeBean.this);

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
