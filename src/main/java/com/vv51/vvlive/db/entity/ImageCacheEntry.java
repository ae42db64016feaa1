/*
 * Holds a URL together with its decoded bitmap and local file and thumbnail paths. The fields are
 * package-private, so code in this package can reach them without the accessors.
 */
package com.vv51.vvlive.db.entity;

import android.graphics.Bitmap;

public class ImageCacheEntry {
	String url;
	Bitmap bitmap;
	String path;
	String thumbPath;
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getThumbPath() {
		return thumbPath;
	}
	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
