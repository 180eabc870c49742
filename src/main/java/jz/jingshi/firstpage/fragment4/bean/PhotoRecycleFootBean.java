/*
 * The trailing item of the album list, a button that creates a new album. Tapping it opens
 * JSAddPhotoAlert. A non-empty name is posted by addAblums together with the user id and an
 * EncryptId built through G.setMd5Data. On a success Result, the new album's ifdImageId from the
 * reply opens ColorBrochuresActivity for a result with code 103, matching how PhotoRecycleBean
 * opens an existing album. On the fail code, only the message is shown.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemPhotoRecyclerFootBinding;
import jz.jingshi.firstpage.dialog.JSAddPhotoAlert;
import jz.jingshi.firstpage.fragment4.ColorBrochuresActivity;
import jz.jingshi.firstpage.fragment4.entity.AddAblumsEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

/**
 * 相册尾部item
 */

public class PhotoRecycleFootBean extends BaseRecyclerViewBean implements JumpAction{
    /**
     * Must be an Activity, because the success path casts it in order to start an activity for a
     * result.
     */
    private Context mContext;
    private ItemPhotoRecyclerFootBinding binding;

    public PhotoRecycleFootBean(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.item_photo_recycler_foot;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Bindings of any other type are ignored.
        if (binding instanceof ItemPhotoRecyclerFootBinding){
            this.binding = (ItemPhotoRecyclerFootBinding) binding;
            this.binding.ivPhotoFoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new JSAddPhotoAlert(mContext, new JSAddPhotoAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value) {
                            // An empty name closes the dialog without sending any request.
                            if (!TextUtils.isEmpty(value)) {
                                addAblums(value);
                            }
                        }
                    }, null).show();
                }
            });
        }
    }

    /**
     * 添加相册
     */
    public void addAblums(final String name) {
        // Form for the create request: the album name and the signed-in user's id.
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("cfdImageName", name);
        mapData.put("cfdEmployeeId", G.getUserID());
        // The EncryptId input is the name followed by the user id. For example, "Spring" and "7"
        // give "Spring7" before G.setMd5Data.
        StringBuffer stringBuffer = new StringBuffer(name);
        stringBuffer.append(G.getUserID());
        mapData.put("EncryptId", G.setMd5Data(stringBuffer.toString()));

        GetNetData.Post(U.ADDALBUMS, mapData, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Replies that are not JSON objects are ignored.
                if (parse.typeIsJsonObject()) {
                    JSONObject jo = parse.getJsonObject();
                    AddAblumsEntity addAblumsEntity = JZLoader.load(jo, AddAblumsEntity.class);
                    // On success the message is shown first, and then the new album is opened.
                    if (TextUtils.equals(addAblumsEntity.Result, T.SUCCESS + "")) {
                        Toast.makeText(mContext, addAblumsEntity.Msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, ColorBrochuresActivity.class);
                        // The new album's id is taken from the server reply, not computed locally.
                        intent.putExtra("ifdImageId", addAblumsEntity.ifdImageId);
                        ((Activity) mContext).startActivityForResult(intent, 103);
                    } else if (TextUtils.equals(addAblumsEntity.Result, T.FAIL + "")) {
                        Toast.makeText(mContext, addAblumsEntity.Msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            // Network failures are dropped with no message.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
}
