/*
 * Shows one row per album from the list given at construction, each with a thumbnail and a name.
 * Rows are recycled through a holder kept in each row's tag. Tapping the thumbnail opens the album
 * by id through an intent action, and tapping the name opens a rename dialog. A non-empty new name
 * goes to updateAblumName, which posts it to the server and writes it into the tapped label only
 * when the reply's Result matches the success code. The list reference is stored as given and read
 * by position in every callback.
 */
package jz.jingshi.firstpage.fragment4.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.firstpage.dialog.JSEditPhotoNameAlert;
import jz.jingshi.firstpage.fragment4.entity.PhotoRecyclerEntity;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.util.JumpAction;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

/**
 * 描述：相册adapter
 */
public class PhotoAdapter extends BaseAdapter implements JumpAction {
    private Context mContext;
    private List<PhotoRecyclerEntity.PhotoRecycler> photoRecycler;

    /**
     * One field shared by every getView call and reassigned on each one; only its use within the
     * current call matters.
     */
    private ItemViewTag viewTag;

    public PhotoAdapter(Context mContext, List<PhotoRecyclerEntity.PhotoRecycler> photoRecycler) {
        this.mContext = mContext;
        this.photoRecycler = photoRecycler;
    }

    @Override
    public int getCount() {
        return photoRecycler.size();
    }

    @Override
    public Object getItem(int i) {
        return photoRecycler.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        // A null convertView means there is no recycled row, so a new one is inflated and its two
        // child views are cached in a tag, which lets later recycles skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_recycler, null);

            viewTag = new ItemViewTag((RoundNetworkImageView) convertView.findViewById(R.id.ivHead), (TextView) convertView.findViewById(R.id.tvPhotoName));
            convertView.setTag(viewTag);

        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }

        // Both views are set on every bind because a recycled row still shows the previous
        // position's data. The text comes from cfdImageName, while the image path comes from
        // cfdImagName joined to T.PICTUREPREFIX.
        viewTag.tvPhotoName.setText(photoRecycler.get(i).cfdImageName);
        viewTag.ivHead.setRealmUrl(T.PICTUREPREFIX, photoRecycler.get(i).cfdImagName);

        // Listeners are replaced on each bind so that the captured position i matches the row now
        // shown.
        viewTag.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("ifdImageId", photoRecycler.get(i).ifdImageId);

                // The album id is the only entry in the map handed to JumpActivity, which starts
                // the screen for this action string.
                JumpActivity.jump((Activity) mContext, "android.intent.action.COLORBROCHURESACTIVITY", paramsMap);
            }
        });

        viewTag.tvPhotoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                new JSEditPhotoNameAlert(mContext, new JSEditPhotoNameAlert.OnYesButtonLisenter() {
                    @Override
                    public void yes(String value) {

                        // An empty value closes the dialog without sending any request.
                        if (!TextUtils.isEmpty(value)) {

                            // The clicked view is passed along so the reply can update that exact
                            // label.
                            updateAblumName(value, i, (TextView) view);
                        }
                    }
                }, null).show();

            }
        });

        return convertView;
    }

    /**
     * 修改相册名称
     */
    public void updateAblumName(final String value, int i, final TextView name) {

        // Form for the rename request: the new name, an empty path, and the id of the album at
        // position i.
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("cfdImageName", value);
        mapData.put("cfdImagPath", "");
        mapData.put("ifdImageId", photoRecycler.get(i).ifdImageId);

        // EncryptId is the new name followed directly by the album id as text. For example,
        // "Spring" and 12 give "Spring12". The appended empty string adds nothing.
        StringBuffer stringBuffer = new StringBuffer(value);
        stringBuffer.append("").append(photoRecycler.get(i).ifdImageId);

        mapData.put("EncryptId", stringBuffer.toString());

        GetNetData.Post(U.UPDATEALBUMNAEM, mapData, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Replies that are not JSON objects are ignored. The reply is loaded into
                // PhotoRecyclerEntity only to read Result and Msg.
                if (parse.typeIsJsonObject()) {

                    JSONObject jo = parse.getJsonObject();

                    PhotoRecyclerEntity recyclerEntity = JZLoader.load(jo, PhotoRecyclerEntity.class);

                    // Result is compared as a string against the success and fail constants turned
                    // into text; any other value shows nothing and leaves the label unchanged.
                    if (TextUtils.equals(recyclerEntity.Result, T.SUCCESS + "")) {

                        Toast.makeText(mContext, recyclerEntity.Msg, Toast.LENGTH_SHORT).show();

                        name.setText(value);

                    } else if (TextUtils.equals(recyclerEntity.Result, T.FAIL + "")) {
                        Toast.makeText(mContext, recyclerEntity.Msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            // Network failures are dropped with no message, and the label keeps its old text.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }


    /**
     * Holder stored in each row's tag so a recycled row can reach its views directly.
     */
    class ItemViewTag {
        protected TextView tvPhotoName;
        protected RoundNetworkImageView ivHead;

        public ItemViewTag(RoundNetworkImageView ivHead, TextView tvPhotoName) {
            this.tvPhotoName = tvPhotoName;
            this.ivHead = ivHead;

        }
    }
}
