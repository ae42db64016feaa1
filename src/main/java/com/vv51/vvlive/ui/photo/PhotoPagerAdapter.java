/*
 * Pager adapter that shows each PhotoItem as its own CameraPreviewView page, loaded by Universal
 * Image Loader from the item's file path. Images are cached in memory and on disk, rotated by
 * EXIF, decoded as RGB_565, and replaced by an error drawable on an empty URI or a failed load.
 * Each page view is also its key object, so isViewFromObject compares identity and destroyItem
 * simply removes the view.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photo.helper.CameraPreviewView;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;

import java.util.LinkedList;

public class PhotoPagerAdapter extends PagerAdapter {
    Context context;
    LinkedList<PhotoItem> items;
    DisplayImageOptions displayOptions;
    View.OnClickListener itemClickListener;


    public PhotoPagerAdapter(Context context) {
        this.context = context;
        this.items = new LinkedList<PhotoItem>();
        displayOptions = new DisplayImageOptions.Builder()
             .showImageForEmptyUri(R.drawable.im_image_selector_image_error).showImageOnFail(R.drawable.im_image_selector_image_error)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public PhotoItem getItem(int position) {
        return items.get(position);
    }

    /**
     * The list is replaced without notifying the pager; callers must call notifyDataSetChanged.
     */
    public void setItems(LinkedList<PhotoItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CameraPreviewView imageView = new CameraPreviewView(context);
        imageView.init();
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String url = "file://" + items.get(position).path;
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
        // The listener is read when a page is built, so setOnItemClickListener affects only pages
        // created afterwards.
        imageView.setOnClickListener(itemClickListener);
        container.addView(imageView);

        return imageView;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
