/*
 * A recycler item for the personal header, showing the user's name, store, photo and introduction
 * from G. Binding a HeadPersonLayoutBinding stores it, fills it through setPersonData, and sends
 * taps on the photo area to the HeadUploadClick listener, if one is set. Tapping the introduction
 * starts PersonalCenterActivity for a result with PersonalDataFragment.REQUEST_INTORDUCT.
 */
package jz.jingshi.firstpage.fragment4.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadPersonLayoutBinding;
import jz.jingshi.firstpage.fragment4.PersonalDataFragment;
import jz.jingshi.firstpage.fragment4.jump.PersonalCenterActivity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

/**
 * 头像滑动item
 */

public class HeadPersonBean extends BaseRecyclerViewBean {
    private Context context;
    private HeadUploadClick headUploadClick;
    /**
     * Assigned only in onViewDataBinding. setPersonData uses it without a null check, so calling
     * it before the first bind throws NullPointerException.
     */
    private HeadPersonLayoutBinding binding;
    public HeadPersonBean(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getViewType() {
        return R.layout.head_person_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {
        if (binding instanceof HeadPersonLayoutBinding){
            this.binding = (HeadPersonLayoutBinding) binding;
            setPersonData();
            // The upload listener is read at tap time, so setHeadUploadClick works before or after
            // binding.
            this.binding.rcRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headUploadClick!=null)
                        headUploadClick.uploadClick();
                }
            });
        }
    }

    //设置头像item数据
    public void setPersonData(){
        binding.name.setText(G.getUserName());
        binding.storeName.setText(G.getFenDianName());
        if (!TextUtils.isEmpty(T.SUCCESSHEADPICTURE)){
            binding.headImage.setRealmUrl(T.SUCCESSHEADPICTURE, G.getHeadPhoto());
        }
        // An empty or null introduction shows the placeholder text for "not set yet".
        if (TextUtils.isEmpty(G.getIntroduce())) {
            binding.briefIntroduce.setText("暂未设置");
        } else {
            binding.briefIntroduce.setText(G.getIntroduce());
        }
        binding.briefIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity because of the cast below.
                Intent intent = new Intent(context, PersonalCenterActivity.class);
                ((Activity) context).startActivityForResult(intent, PersonalDataFragment.REQUEST_INTORDUCT);
            }
        });
    }

    public void setHeadUploadClick(HeadUploadClick headUploadClick) {
        this.headUploadClick = headUploadClick;
    }

    /**
     * Callback for taps on the photo area.
     */
    public interface HeadUploadClick {
        public void uploadClick();
    }
}
