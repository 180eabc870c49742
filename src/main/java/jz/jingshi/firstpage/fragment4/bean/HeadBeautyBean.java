/*
 * A recycler item for the beautician header, showing the signed-in user's name, store, photo and
 * introduction read from G. When the recycler binds a HeadBeautyLayoutBinding, the item keeps it
 * and fills it through setPersonData, which can be called again later to refresh the header.
 * Tapping the introduction starts PersonalCenterActivity for a result with
 * PersonalDataFragment.REQUEST_INTORDUCT. Tapping the photo calls the listener set through
 * setHeadBeautyClick, if there is one.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadBeautyLayoutBinding;
import jz.jingshi.firstpage.fragment4.PersonalDataFragment;
import jz.jingshi.firstpage.fragment4.jump.PersonalCenterActivity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 技师端，头像滑动item
 */

public class HeadBeautyBean extends BaseRecyclerViewBean{
    /**
     * Must be an Activity, because the introduction click casts it in order to start an activity
     * for a result.
     */
    private Context context;
    private HeadBeautyClick headBeautyClick;
    private HeadBeautyLayoutBinding binding;
    /**
     * Callback for taps on the head photo.
     */
    public interface HeadBeautyClick {
        public void beautyClick();
    }

    public HeadBeautyBean(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getViewType() {
        return R.layout.head_beauty_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        // Bindings of any other type are ignored, and this.binding stays unchanged.
        if (binding instanceof HeadBeautyLayoutBinding){
            this.binding = (HeadBeautyLayoutBinding) binding;
            setPersonData();
        }
    }

    //设置头像item数据
    public void setPersonData(){
        // Before the first bind there is no binding, so a call made this early does nothing.
        if (binding!=null){
            // An empty or null introduction shows the placeholder text for "not set yet".
            if (TextUtils.isEmpty(G.getIntroduce())) {
                binding.briefIntroduceBeautician.setText("暂未设置");
            } else {
                binding.briefIntroduceBeautician.setText(G.getIntroduce());
            }
            binding.briefIntroduceBeautician.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalCenterActivity.class);
                    ((Activity) context).startActivityForResult(intent, PersonalDataFragment.REQUEST_INTORDUCT);
                }
            });

            binding.nameBeautician.setText(G.getUserName());
            binding.storeNameBeautician.setText(G.getFenDianName());
            // The photo URL is set only when the prefix T.SUCCESSHEADPICTURE is non-empty;
            // otherwise the view keeps its current image.
            if (!TextUtils.isEmpty(T.SUCCESSHEADPICTURE)){
                binding.imageBeautician.setRealmUrl(T.SUCCESSHEADPICTURE, G.getHeadPhoto());
            }
            binding.imageBeautician.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set before or after binding.
                    if (headBeautyClick!=null) headBeautyClick.beautyClick();
                }
            });
        }
    }

    public void setHeadBeautyClick(HeadBeautyClick headBeautyClick) {
        this.headBeautyClick = headBeautyClick;
    }
}
