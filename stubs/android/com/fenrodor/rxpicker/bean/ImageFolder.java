// Stand-in for the RxPicker library: a folder of images, named by PickerFragmentContract; no caller
// reads its members.
package com.fenrodor.rxpicker.bean;

public class ImageFolder {
}
