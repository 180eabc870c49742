/*
 * Decodes the image file at a path into a full-size Bitmap, or null when it cannot be decoded.
 */
package jz.jingshi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
