/*
 * Shows a swipeable full-screen preview of image URI strings passed in the launching intent,
 * starting at the given index. Each page is a PhotoView built on demand by the pager adapter; a
 * tap finishes the activity, and a long-press offers to save that page's image. A page counter
 * appears on every scroll and is hidden by hideRunnable three seconds after the last one, through
 * the shared handler. Saving copies the image's cached file from Fresco into the app's image cache
 * directory under a timestamped name. onDestroy clears the handler so the self-reposting hide task
 * stops.
 */
package com.vv51.vvlive.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.photo.frescoShowImage.HackyViewPager;
import com.vv51.vvlive.ui.photo.frescoShowImage.OnViewTapListener;
import com.vv51.vvlive.ui.photo.frescoShowImage.PhotoView;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PCDynamicImagePreviewActivity extends FragmentActivity{

    private HackyViewPager viewPager;
    private RelativeLayout numberLayout;
    private TextView imageNumberText;
    /**
     * Initial page from the "currentIndex" extra, 0 when the extra is absent.
     */
    private int currentIndex;

    protected final Logger2 logger = Logger2.getLogger(this.getClass());
    private Handler handler = new Handler();
    /**
     * Hides the counter and then reposts itself every 3000 ms until it is removed from the
     * handler.
     */
    private Runnable hideRunnable;
    /**
     * Replaced in initViews by the intent's list, which is null when the "imageList" extra is
     * absent.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The extra keys here must match those read in initViews.
     */
    public static void start(Activity activity,ArrayList<String> imageUris,int index){
        Intent intent = new Intent(activity,PCDynamicImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList",imageUris);
        intent.putExtra("currentIndex",index);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_space_photoalbun);
        // initViews must run before initPager, which needs the list, the views and the start
        // index.
        initViews();
        initPager();
    }

    private void initViews(){
        imageList = getIntent().getStringArrayListExtra("imageList");
        currentIndex = getIntent().getIntExtra("currentIndex",0);
        numberLayout = (RelativeLayout)findViewById(R.id.rl_image_number);
        imageNumberText = (TextView)findViewById(R.id.tv_image_number);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
    }

    private void initPager(){
        showPageNumber(currentIndex);
        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating on every scroll callback keeps the counter visible while dragging;
                // position is the leftmost page currently on screen.
                showPageNumber(position);
            }

            @Override
            public void onPageSelected(int position) {
                logger.info("viewpager onPageSelected  = "+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the adapter so the pager can move to the requested start page.
        viewPager.setCurrentItem(currentIndex);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if(numberLayout!=null){
                    numberLayout.setVisibility(View.GONE);
                }
                handler.postDelayed(this,3000);
            }
        };
    }

    private void showPageNumber(int position){
        // Removing the pending hide first restarts the countdown, so the counter disappears 3 s
        // after the latest scroll.
        handler.removeCallbacks(hideRunnable);
        numberLayout.setVisibility(View.VISIBLE);
        if(imageList!=null&&imageList.size()>0){
            // The page number is one-based, e.g. position 0 of 5 images fills the format with 1
            // and 5.
            imageNumberText.setText(String.format(ViewResourceUtil.getStringById(R.string.image_number),position+1,imageList.size()));
            handler.postDelayed(hideRunnable,3000);
        }
    }

    /**
     * Builds a fresh PhotoView for each instantiated page and removes it on destroy, with no view
     * reuse.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View page = createPage(container, position);
            return page;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        public View createPage(final ViewGroup container, final int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            if(imageList!=null&&imageList.size()>0) {
                imageView.setPhotoUri(Uri.parse(imageList.get(position)));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSaveDialog(imageList.get(position));
                        // Returning false leaves the long press unconsumed by this listener.
                        return false;
                    }
                });
            }
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is used as the key object returned from instantiateItem.
            return (view == object);
        }
    }


    public void showSaveDialog(final String path){
        BottomItemDialog saveImageDialog = BottomItemDialog.newInstance();
        saveImageDialog.setListener(new BottomItemDialog.BottomItemListener() {
            @Override
            public void onItemClick(BottomItemDialog dialog, int id, String tag) {
                switch (id){
                    case R.id.tv_save:
                        saveImage(path);
                        dialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        saveImageDialog.addItem(R.id.tv_save,ViewResourceUtil.getStringById(R.string.save_photo));
        saveImageDialog.show(getSupportFragmentManager(),"showSaveImageDialog");
    }

    /**
     * Copies Fresco's cached file for the URL; when that file is missing nothing happens, and a
     * null URL shows the failure toast.
     */
    public void saveImage(String p_url){
        if (p_url != null) {
            File srcPic = FrescoImageUtils.getCachedFile(this,p_url);
            if(srcPic.exists()) {
                logger.info("src pic path: -->> " + srcPic.getAbsolutePath());

                // The name is "vvlive" plus a twelve-digit yyMMddHHmmss timestamp; URLs ending in
                // ".gif" keep that extension and every other URL gets ".jpg".
                String strTime = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
                String path;

                if (p_url.endsWith(".gif")) {
                    path = StorageUtils.getCachePathWithSuffix(this, "/image/") + "vvlive" + strTime + ".gif";
                } else {
                    path = StorageUtils.getCachePathWithSuffix(this, "/image/") + "vvlive" + strTime + ".jpg";
                }

                logger.info("dst pic path: -->> " + path);

                if (StorageUtil.copyFile(srcPic.getAbsolutePath(), path, true)) {
                    ToastHelper.getInstance().showToastRes(R.string.save_pic_succes);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.save_pic_failed);
                }
            }
        } else {
            ToastHelper.getInstance().showToastRes(R.string.save_fail);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the self-reposting hideRunnable after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
