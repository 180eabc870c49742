// Stand-in for the RxPicker library: of().single().camera().limit(min, max).start(activity) gives,
// without a picker screen, the newest image files (jpg, jpeg, png; at most max) in the device's
// Pictures folder, newest first; an empty or missing folder gives an empty list.
package com.fenrodor.rxpicker;

import android.app.Activity;
import android.os.Environment;

import com.fenrodor.rxpicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPicker {
    private boolean single;
    private boolean camera;
    private int minCount;
    private int maxCount;

    public static RxPicker of() {
        return new RxPicker();
    }

    public RxPicker single(boolean single) {
        this.single = single;
        return this;
    }

    public RxPicker camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public RxPicker limit(int minCount, int maxCount) {
        this.minCount = minCount;
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The activity, single, camera and minCount are never read here, so no picker or camera opens
     * and fewer than minCount images can come back; the library opens its picker screen from the
     * activity and applies these settings.
     */
    public Observable<List<ImageItem>> start(Activity activity) {
        return Observable.fromCallable(new Callable<List<ImageItem>>() {
            @Override
            public List<ImageItem> call() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File[] files = dir.listFiles();
                List<File> images = new ArrayList<>();
                if (files != null) {
                    for (File f : files) {
                        String name = f.getName().toLowerCase();
                        if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                            images.add(f);
                        }
                    }
                }
                Collections.sort(images, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                List<ImageItem> items = new ArrayList<>();
                for (int i = 0; i < images.size() && i < maxCount; i++) {
                    items.add(new ImageItem(images.get(i).getPath()));
                }
                return items;
            }
        });
    }
}
