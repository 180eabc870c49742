/*
 * Reads the "_map" extra and copies its image list. It builds each picture's address as prefix,
 * name and suffix, and pages through the pictures in a ViewPager. The pager's adapter creates one
 * ImageView per page and loads the address into it. The adapter removes the view again when the
 * pager drops that page.
 */
package jz.jingshi.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;

/**
 * Shows the pictures prefix + name + suffix of "_map" one page at a time, opening on the one at
 * "position"; "isReverse" shows them in reverse order. Type 1002 names local files.
 */
public class JSImagePreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        // Copied, so reversing leaves the list inside the extra map untouched.
        final List<String> images = new ArrayList<>((List<String>) map.get("image"));
        // The log being written (type 1002) hands the picker's local paths.
        final String prefix = Integer.valueOf(1002).equals(map.get("type")) ? "file://" : (String) map.get("prefix");
        // Without a suffix, each address ends with the image name itself.
        final String suffix = map.get("suffix") == null ? "" : (String) map.get("suffix");
        // "position" must be present, since unboxing a missing value throws.
        int position = (Integer) map.get("position");
        if (Boolean.TRUE.equals(map.get("isReverse"))) {
            Collections.reverse(images);
            // Keeps the same picture in view. With 5 images and position 1, the new position is 5
            // - 1 - 1 = 3, where that picture now sits.
            position = images.size() - 1 - position;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.imagePager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(JSImagePreviewActivity.this);
                ImageLoader.getInstance().displayImage(prefix + images.get(i) + suffix, image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the index falls within getCount.
        pager.setCurrentItem(position);
    }
}
