/*
 * Shows the images of the ChatMaster session list in a swipeable pager, starting at the
 * image_index extra, and lets each page save its image to external storage. Each page fragment
 * gets its own ImageSaveTask and the status SharedPreferences for the session_key. ImageSaveTask
 * writes the bitmap in the background, adds it to the media store, asks for a media scan and shows
 * a toast with the outcome. The session list is emptied when the activity is destroyed.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.ChatSessionInfo;
import com.vv51.vvlive.db.entity.ImageCacheEntry;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.ImageUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 预览图片
 */
public class ImageDetailActivity extends FragmentActivityRoot {

    private ViewPager viewPager;
    private int currentIndex; // 当前需要显示图片位置

    public SharedPreferences sessionPrefs = null;
    private String sessionKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_detail_pager);

        Intent intent = getIntent();
        // Extras are used whenever there is an intent; the saved bundle is read only without one.
        if (intent != null) {
            currentIndex = getIntent().getIntExtra("image_index", 0);
            sessionKey = getIntent().getStringExtra("session_key");
        } else if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("image_index");
            sessionKey = savedInstanceState.getString("session_key");
        }

        // Prefs are looked up by session key; setupPager repeats the same lookup after building
        // the adapter.
        sessionPrefs = getSessionManager().getImageStatusPrefs(sessionKey);

        setupPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the page now shown, under the same keys onCreate reads.
        outState.putInt("image_index", viewPager.getCurrentItem());
        outState.putString("session_key", sessionKey);
    }

    private void setupPager() {
        // The page count comes from the session list held by ChatMaster; a null list gives zero
        // pages.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), getSessionManager().getSessionList());
        viewPager = (ViewPager) this.findViewById(R.id.im_image_viewpage);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        sessionPrefs = getSessionManager().getImageStatusPrefs(sessionKey);
    }

    /**
     * ViewPager的适配器
     *
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<ChatSessionInfo> images;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ChatSessionInfo> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Every page fragment gets a save task of its own, from getSaveTask().
            return ImageDetailFragment.newInstance(position, getSaveTask(), sessionPrefs);
        }



    }

    /**
     * A new task on each call, as a task runs only once.
     */
    public ImageSaveTask getSaveTask() {
        return new ImageSaveTask();
    }

    public class ImageSaveTask extends AsyncTask {

        String savedPath = null;
        ImageCacheEntry image = null;

        @Override
        protected Object doInBackground(Object[] params) {
            // params[0] must be an ImageCacheEntry; the Boolean result goes to onPostExecute on
            // the UI thread.
            return saveImage((ImageCacheEntry) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.showSaveResult((Boolean) result);
        }

        protected Boolean saveImage(ImageCacheEntry... param) {
            if (param[0] == null) {
                return false;
            }
            image = param[0];
            // Target path in external storage, derived from the image URL; null means there is no
            // place to save and the task reports failure.
            savedPath = StorageUtil.getExternalDirPath(0, image.getUrl());
            if (image == null || savedPath == null || !ImageUtils.saveBitmap(image, savedPath)) {
                return false;
            }
            // The image's path is used as the title of the media store entry.
            String imageName = image.getPath();
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), savedPath, imageName, null);
            } catch (FileNotFoundException e) {
                // A failed media store insert is only logged; the save still counts as done and
                // the scan is still requested.
                e.printStackTrace();
            }
            // The scan broadcast with a file URI lets the media scanner pick up the new file.
            ImageDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath)));
            return true;
        }

        protected void showSaveResult(Boolean result) {
            // On success the message comes from StorageUtil for the saved path; otherwise a fixed
            // failure text is shown.
            String showMsg = (result) ? StorageUtil.getSavedMessage(savedPath) : "保存失败";
            Toast.makeText(ImageDetailActivity.this.getBaseContext(), showMsg, Toast.LENGTH_LONG).show();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    public ChatMaster getSessionManager() {
        return AppCore.getInstance().getAppComponent().getChatMaster();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the ChatMaster session list that the pager was built from.
        getSessionManager().clearSessionList();
    }
}
