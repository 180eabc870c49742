// Stand-in for the RxPicker library: one picked image, known by its file path.
package com.fenrodor.rxpicker.bean;

public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
