package jz.jingshi.view;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Display options of the shared image loader. */
public class ImageLoaderInitialize {

    /** Shows defaultResId while loading, for an empty URL and on failure; caches in memory and on disk. */
    public static DisplayImageOptions getDisplayImageOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
