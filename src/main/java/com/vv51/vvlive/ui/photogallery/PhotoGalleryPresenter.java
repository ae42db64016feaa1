/*
 * Drives the picker. It scans the device's image store on a worker thread and feeds the list to
 * the view in batches through a main-thread handler. A tap on index -1 opens the camera, and any
 * other index picks that photo. Camera and crop results come back through handleActivityResult,
 * which either starts a crop or finishes the activity with a file path. scannedPhotos is shared
 * with the worker and guarded by its own monitor, while selectedPhotos is the list that taps index
 * into.
 */
package com.vv51.vvlive.ui.photogallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.vv51.vvlive.ui.photogallery.crop.CropImageActivity;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.draravio.eagle.util.DomainUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Dealing with logic about photos
 *
 */
public class PhotoGalleryPresenter implements PhotoGalleryContract.PhotoPresenter {
    private final int cropRequestCode = 6709;
    private final int cameraRequestCode = 999;
    private final int loadMessage = 1;

    /**
     * Cleared by the first start, so later resumes reuse the loaded list instead of scanning
     * again.
     */
    private boolean firstLoad = true;
    private boolean notCrop = false;
    private boolean useCache = false;

    /**
     * The worker holds this for its whole scan, so two scans never interleave their appends.
     */
    private Object lock = new Object();
    private PhotoGalleryContract.PhotoListView view;

    private Activity activity;
    private String cameraImagePath;
    private String cropPath = "";
    private List<PhotoItem> selectedPhotos = new ArrayList<>();
    private List<PhotoItem> scannedPhotos = new ArrayList<>();

    /**
     * Created while the activity's onCreate builds the presenter, so messages run on the main
     * thread. Each load message replaces selectedPhotos with a snapshot of scannedPhotos, copied
     * under its lock so the worker can keep appending, and passes that snapshot to the view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case loadMessage:
                    selectedPhotos.clear();
                    synchronized (scannedPhotos) {
                        final int size = scannedPhotos.size();
                        for (int index = 0; index < size; index++) {
                            selectedPhotos.add(scannedPhotos.get(index));
                        }
                    }
                    view.showPhotos(selectedPhotos);
                    break;
            }
            return true;
        }
    });

    public PhotoGalleryPresenter(Activity activity, PhotoGalleryContract.PhotoListView view, boolean notCrop, boolean useCache) {
        this.activity = activity;
        this.notCrop = notCrop;
        this.useCache = useCache;
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (firstLoad) {
            firstLoad = false;
            loadPhotos();
        } else {
            view.showPhotos(selectedPhotos);
        }
    }

    /**
     * 加载所有相册的路径
     */
    private void loadPhotos() {
        Uri dataUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor = activity.getContentResolver().query(dataUri, null, null, null, null);
        // With no cursor or no rows the method returns before the thread starts, so no message is
        // sent and the view keeps its empty list.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) cursor.close();
            return;
        }
        // Lowercased so the contains test below ignores case; images inside the app's own cache
        // folder are left out of the gallery.
        final String cachePath = StorageUtils.getCachePathWithSuffix(activity, "/cache/").toLowerCase();
        /* 读取相册Thread start */
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    /* 查询所有相册的缩略图路径 */
                    Map<String, String> thumbnailPaths = queryThumbnailPaths(activity);
                    synchronized (scannedPhotos) {
                        scannedPhotos.clear();
                    }

                    // Walks the cursor from the last row to the first; a continue still jumps to
                    // moveToPrevious, so skipped rows advance the walk.
                    cursor.moveToLast();
                    do {
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        // 过滤缓存图片
                        if (filePath.toLowerCase().indexOf(cachePath) != -1) continue;
                        if (!new File(filePath).exists()) continue; // 过滤不存在的文件
                        PhotoItem metaData = new PhotoItem();
                        metaData.setImageId(imageId);
                        metaData.setPath(filePath);
                        // The thumbnail path comes from the map built up front; when it is missing
                        // or its file is gone the URI stays null and the adapter fetches one
                        // later.
                        String thumbnailPath = thumbnailPaths.get(imageId);
                        if (thumbnailPath != null && !thumbnailPath.equals("")) {
                            File f = new File(thumbnailPath);
                            if (f.exists()) metaData.setUri(Uri.fromFile(f));
                        }
                        int scannedCount;
                        synchronized (scannedPhotos) {
                            scannedPhotos.add(metaData);
                            scannedCount = scannedPhotos.size();
                        }
                        // Every hundredth accepted photo triggers a partial refresh: with 250
                        // accepted images the view updates at 100 and at 200, then once more after
                        // the loop with all 250.
                        if (scannedCount % 100 == 0) handler.sendEmptyMessage(loadMessage);
                    } while (cursor.moveToPrevious());
                    cursor.close();
                }
                // Sent after the scan releases the lock, so the full list reaches the view even
                // when fewer than 100 photos were accepted.
                handler.sendEmptyMessage(loadMessage);
            }
        }).start();
        /* 读取相册Thread finish */
    }

    /**
     * Maps each image ID to the file path of its thumbnail row; when an image has several
     * thumbnail rows, the last row read wins.
     */
    private Map<String, String> queryThumbnailPaths(Context context) {
        Map<String, String> thumbnailPaths = new HashMap<>();
        String[] projection = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.DATA,
                MediaStore.Images.Thumbnails.KIND,
                MediaStore.Images.Thumbnails.IMAGE_ID
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                thumbnailPaths.put(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return thumbnailPaths;
    }

    @Override
    public void onPhotoClicked(int position) {
        // Valid indexes run from -1, the camera slot, to the last photo; anything else is ignored.
        if (position < -1 || position >= selectedPhotos.size()) return;

        if (position == -1) launchCamera();
        else {
            cropPath = StorageUtils.getCachePathWithSuffix(activity, "/Cache/") + "crop_" + new Date().getTime() + ".jpg";

            // Unless cropping is off, the photo goes to the crop screen, and the path is returned
            // later from handleActivityResult.
            if (!this.notCrop) {
                startCrop(activity, selectedPhotos.get(position).getPath(), cropPath, this.cropRequestCode);
            } else {
                String path = selectedPhotos.get(position).getPath();
                finishWithResult(this.useCache ? resolveCachedPath(path) : path);
            }
        }
    }

    /**
     * 更换图片路径
     */
    private String resolveCachedPath(String originalPath) {
        // Copies the file into the app cache, named by its file key plus the original extension:
        // 'a.b.png' keeps png, and a name with no dot gets jpg. A missing file returns the
        // original path unchanged.
        File originFile = new File(originalPath);
        String targetPath = originalPath;
        if (originFile.exists()) {
            String[] temp = originFile.getName().split("\\.");
            String fileSuffix = "jpg";
            if (temp.length >= 2) {
                fileSuffix = temp[temp.length - 1];
            }

            targetPath = StorageUtils.getCachePathWithSuffix(this.activity, "/Cache/") + DomainUtil.getFileKey(originFile) + "." + fileSuffix;
            StorageUtil.copyFile(originFile.getAbsolutePath(), targetPath, false);
        }
        return targetPath;
    }

    /**
     * 打开相机
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The camera writes its picture to this timestamped cache file, which handleActivityResult
        // reads later; any old file at that path is removed first.
        this.cameraImagePath = StorageUtils.getCachePathWithSuffix(activity, "/Cache/") + "caca_" + new Date().getTime() + ".jpg";
        File file = new File(this.cameraImagePath);
        if (file.exists()) file.delete();
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * 启动图片裁切
     */
    public static void startCrop(Activity activity, String srcPath, String destPath, int requestCode) {
        CropImageActivity.startCrop(activity, srcPath, destPath, requestCode);
    }

    public static void startCropFromFragment(Fragment fragmentProvider, String srcPath, String destPath, int requestCode) {
        CropImageActivity.startCrop(fragmentProvider, srcPath, destPath, requestCode);
    }

    /**
     * Returns the chosen path under the key img_path and closes the picker.
     */
    private void finishWithResult(String filePath) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("img_path", filePath);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish(); // 结束当前选择页面
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the gallery stays open.
        if (resultCode == Activity.RESULT_OK) {
            // A finished capture is handled like a tap on a photo: it is cropped or returned
            // directly, with the same useCache handling.
            if (requestCode == cameraRequestCode) {
                this.cropPath = StorageUtils.getCachePathWithSuffix(activity, "/Cache/") + "crop_" + new Date().getTime() + ".jpg";

                if (!this.notCrop) {
                    startCrop(activity, this.cameraImagePath, this.cropPath, this.cropRequestCode);
                } else {
                    String path = this.cameraImagePath;
                    finishWithResult(this.useCache ? resolveCachedPath(path) : path);
                }
            } else if (requestCode == this.cropRequestCode) {
                // The crop screen wrote to cropPath, which was set just before that crop started.
                String path = this.cropPath;
                finishWithResult(this.useCache ? resolveCachedPath(path): path);
            }
        }
    }
}
