// Stand-in for the RxPicker library: the presenter side of its screens' view/presenter pairs, typed
// by its view.
package com.fenrodor.rxpicker.ui.base;

public abstract class BasePresenter<V extends BaseView> {
}
