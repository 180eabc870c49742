/*
 * Declares the image picker fragment's view and presenter pair: the view accepts a list of image
 * folders through showAllImage, and a presenter must implement loadAllImage given a Context.
 */
package com.fenrodor.rxpicker.ui.fragment.mvp;

import android.content.Context;

import com.fenrodor.rxpicker.bean.ImageFolder;
import com.fenrodor.rxpicker.ui.base.BasePresenter;
import com.fenrodor.rxpicker.ui.base.BaseView;

import java.util.List;

public interface PickerFragmentContract {
    interface View extends BaseView {
        void showAllImage(List<ImageFolder> imageList);
    }

    abstract class Presenter extends BasePresenter<PickerFragmentContract.View> {
        public abstract void loadAllImage(Context context);
    }
}
