/*
 * Shows an image loaded by Universal Image Loader inside a square image view, with a default
 * resource as fallback. Every URL setter, including the scheme helpers for files, assets,
 * drawables and content providers, ends in setUrl(String, ImageSize), which either shows the
 * default resource or starts an asynchronous load. defaultResId is state that this method reads,
 * so it must be set before the URL to take effect. A caller-supplied listener receives the bitmap
 * only when a load completes.
 */
package jz.jingshi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jz.jingshi.R;

public class NetImageView extends SquareImageView {
	/**
	 * One loader instance is shared by every NetImageView, and the library requires it to be
	 * initialised before the first display call.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the last trimmed, non-empty URL passed to setUrl. An empty URL leaves it unchanged, so
	 * getUrl can return a URL whose image is no longer shown.
	 */
	private String Imageurl;
	private int defaultResId = 0;

	public NetImageView(Context context) {
		this(context, null);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.NetImageView);
		// The default resource is set first because setUrl reads defaultResId for the empty case
		// and the display options.
		setDefaultResId(typedArray.getResourceId(R.styleable.NetImageView_niv_defaultImage, 0));
		setUrl(typedArray.getString(R.styleable.NetImageView_niv_url));
	}

	public static interface LoadImageSuccessListener {
		public void success(Bitmap bitmap);
	}

	private LoadImageSuccessListener loadImageSuccessListener = null;

	public void setLoadImageSuccessListener(
			LoadImageSuccessListener loadImageSuccessListener) {
		this.loadImageSuccessListener = loadImageSuccessListener;
	}

	public void setUrl(String url) {
		setUrl(url, null);
	}

	public void setRealmUrl(String testUrl, String url) {
		StringBuffer stringBuffer = new StringBuffer(testUrl).append(url);
		this.setUrl(stringBuffer.toString(), null);
	}

	public void setRealmUrl(String testUrl, String url, String testUrlWidOrHei, String widorhei) {
		// Characters at indexes 22 to 24 of testUrlWidOrHei are replaced by widorhei, and the
		// result is appended after testUrl and url.
		StringBuffer stringBuffer = new StringBuffer(testUrlWidOrHei).replace(22, 25, widorhei);
		StringBuffer sbURL = new StringBuffer(testUrl).append(url).append(stringBuffer.toString());
		this.setUrl(sbURL.toString(), null);
	}

	public void setRealmUrl(String testUrl, String url, String testUrlWidOrHei, ImageSize imageSize) {
		StringBuffer stringBuffer = new StringBuffer(testUrl).append(url).append(testUrlWidOrHei);
		this.setUrl(stringBuffer.toString(), imageSize);
	}

	//sd卡本地获取图片
	public void setSdCardUrl(String url) {
		this.setUrl(new StringBuffer("file://").append(url).toString());
	}

	//asset assets文件夹下的图片
	public void setAssetsUrl(String url) {
		this.setUrl(new StringBuffer("assets://").append(url).toString());
	}

	//drawable
	public void setDrawable(int resId) {
		// The resource id is appended as a decimal number after the drawable scheme.
		this.setUrl(new StringBuffer("drawable://").append(resId).toString());
	}

	//content:// 内容提供者
	public void setFromContent(String url) {
		this.setUrl(new StringBuffer("content://").append(url).toString());
	}

	public void setUrl(String url, ImageSize imageSize) {
		// Null or empty input skips loading and shows defaultResId directly.
		if (TextUtils.isEmpty(url)) {
			setImageResource(defaultResId);
		} else {
			this.Imageurl = url.trim();
			// Options are built from defaultResId at call time. A null imageSize leaves the target
			// size to the loader, and the trailing null means no progress listener. Only
			// completion is forwarded; failures and cancellations are ignored.
			imageLoader.displayImage(url.trim(), new ImageViewAware(this), ImageLoaderInitialize.getDisplayImageOptions(defaultResId), imageSize, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
											FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
											  Bitmap loadedImage) {
					if (loadImageSuccessListener != null)
						loadImageSuccessListener.success(loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			}, null);
		}
	}

	/**
	 * This only stores the id, which takes effect on the next setUrl call.
	 */
	public void setDefaultResId(int defaultResId) {
		this.defaultResId = defaultResId;
	}

	public void setDefaultSrc(int resId) {
		this.defaultResId = resId;
		setImageResource(resId);
	}

	public String getUrl() {
		return Imageurl;
	}
}
