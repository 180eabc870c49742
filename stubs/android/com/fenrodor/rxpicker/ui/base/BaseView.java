// Stand-in for the RxPicker library: the view side of its screens' view/presenter pairs.
package com.fenrodor.rxpicker.ui.base;

public interface BaseView {
}
