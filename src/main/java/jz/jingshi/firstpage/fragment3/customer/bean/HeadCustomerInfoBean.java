/*
 * Builds the header of a customer detail list: name, birthday, record count and member level, plus
 * a horizontal ablums strip built from Table3. Binding first creates a ManagerDialog builder, then
 * setALLData posts to U.GETMEMBERLEVEL and hands the returned levels to that builder on a success
 * result. Tapping the level label shows the dialog, and confirming runs setLevelData, which posts
 * the chosen level to U.MANAGEMEMBER and writes the chosen name back to the label on success.
 */
package jz.jingshi.firstpage.fragment3.customer.bean;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadCustomerInfoBinding;
import jz.jingshi.firstpage.dialog.ManagerDialog;
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class HeadCustomerInfoBean extends BaseRecyclerViewBean{
    private Context mContext;
    private HeadCustomerInfoBinding binding;
    private String memberId;
    /**
     * Recreated by initDialog on every bind; the callbacks in setALLData and setLevelData use
     * whichever builder is current when they run.
     */
    private ManagerDialog.Builder builder;
    private CustomerInfoEntity.CustomerInfo customerInfo;
    public HeadCustomerInfoBean(Context context, CustomerInfoEntity.CustomerInfo customerInfo, String memberId){
        this.mContext = context;
        this.customerInfo = customerInfo;
        this.memberId = memberId;
    }

    @Override
    public int getViewType() {
        return R.layout.head_customer_info;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if(viewDataBinding instanceof HeadCustomerInfoBinding){
            binding = (HeadCustomerInfoBinding) viewDataBinding;
            // Must run before setALLData, whose success callback writes into builder, and before
            // any tap on the level label, whose listener dereferences builder.
            initDialog();
            // Table1 must hold at least one row, because get(0) on an empty list throws
            // IndexOutOfBoundsException; an empty level shows a default caption.
            if(TextUtils.isEmpty(customerInfo.Table1.get(0).cfdMemberLevel)){
                binding.addLevel.setText("全部客户");
            }else{
                binding.addLevel.setText(customerInfo.Table1.get(0).cfdMemberLevel);
            }
            binding.customerName.setText(customerInfo.Table1.get(0).cfdMemberName);
            binding.addLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.getDialog() != null) {
                        builder.getDialog().show();
                    }
                }
            });
            setALLData();
            binding.customerDate.setText(customerInfo.Table1.get(0).dfdBirthday);
            binding.number.setText("共"+customerInfo.Table1.get(0).SumCount+"条");
        }
        if(customerInfo.Table3.size()>0){
            binding.ablumsRecycler.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.ablumsRecycler.setLayoutManager(layoutManager);
        // Clearing before re-adding stops repeated binds from stacking thumbnails: each bind
        // builds one bean per Table3 row, so three rows always give exactly three beans.
        binding.ablumsRecycler.clearBeans();
        for(int i=0;i<customerInfo.Table3.size();i++){
            binding.ablumsRecycler.addBean(new CustomerInfoAblumsBean(mContext,customerInfo.Table3.get(i)));
        }
        binding.ablumsRecycler.notifyDataSetChanged();
    }
    public void initDialog(){
        builder = new ManagerDialog.Builder(mContext);
        builder.setMessage("加入用户管理");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirm sends the selection and then dismisses; cancel only dismisses and leaves
                // the label unchanged.
                setLevelData();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
    }
    public void setALLData(){
        GetNetData.Post(U.GETMEMBERLEVEL, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject = responseParse.getJsonObject();
                    PopEntity popEntity = JZLoader.load(jsonObject,PopEntity.class);
                    // Result is compared as text with T.SUCCESS turned into a String; any other
                    // result or a non-object response leaves the builder without level data.
                    if(TextUtils.equals(T.SUCCESS+"",popEntity.Result)){
                        builder.setData(popEntity.data);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }
    public void setLevelData(){
        HashMap<String,Object> data = new HashMap<>();
        data.put("cfdEmployeeId",G.getUserID());
        data.put("cfdMemberId", memberId);
        // The EncryptId input is the plain concatenation of user id, memberId and company id,
        // passed to G.setMd5Data. For user "12", member "34" and selected id 5 it is "12345"; with
        // no selection it is "12340".
        StringBuffer stringBuffer = new StringBuffer(G.getUserID());
        // A missing builder or a selection of -1 falls back to 0, so cfdComID is present in every
        // request.
        if(builder != null && builder.getSelectComid()!=-1){
            data.put("cfdComID", builder.getSelectComid());
            stringBuffer.append(memberId).append(builder.getSelectComid());
        }else{
            data.put("cfdComID", 0);
            stringBuffer.append(memberId).append(0);
        }
        data.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post(U.MANAGEMEMBER, data, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject = responseParse.getJsonObject();
                    PopEntity popEntity = JZLoader.load(jsonObject,PopEntity.class);
                    if (TextUtils.equals(T.SUCCESS+"",popEntity.Result)) {
                        Toast.makeText(mContext,"修改成功",Toast.LENGTH_SHORT).show();
                        // On success the label takes the builder's selected name; a failed Result
                        // shows the server's Msg as a toast instead.
                        binding.addLevel.setText(builder.getSelectName());
                    }else{
                        Toast.makeText(mContext,popEntity.Msg,Toast.LENGTH_SHORT).show();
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
