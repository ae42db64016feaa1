/*
 * Keeps the device's image library in memory, as one newest-first list plus lists grouped by
 * folder, along with the user's current selection and the list to send, all in one process-wide
 * instance. init must be called with a Context first; until then, reloadImages, scanFile and
 * addCapturedImage throw a RuntimeException when they reach the context. reloadImages rebuilds the
 * lists from MediaStore, carries selection and origin flags over to the new items by path, and
 * posts a ClearEvent. Callers select with toggleSelect, then updateSendList or setSingleSelection
 * fills the list that getSendList returns.
 */
package com.vv51.vvlive.ui.photo.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.vv51.vvlive.event.ClearEvent;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class ImageRepository {
    Context context;
    ContentResolver resolver;

    /**
     * Every image whose file exists, in query order; getAllImages and getFolderImages hand out
     * this list itself, not a copy.
     */
    LinkedList<PhotoItem> allImages = new LinkedList<>();
    /**
     * Keyed by the parent directory's absolute path in reloadImages; each list keeps query order.
     */
    HashMap<String, LinkedList<PhotoItem>> folders = new HashMap<>();

    /**
     * Current selection, capped at 9 by toggleSelect and matched through PhotoItem.equals, which
     * compares paths.
     */
    LinkedList<PhotoItem> selected = new LinkedList<>();
    /**
     * Items that processing will send; filled by setSingleSelection or updateSendList.
     */
    LinkedList<PhotoItem> toSend = new LinkedList<>();

    public static final com.nostra13.universalimageloader.core.assist.ImageSize THUMB_SIZE = new com.nostra13.universalimageloader.core.assist.ImageSize(150, 150);

    private static ImageRepository instance = new ImageRepository();

    public static ImageRepository getInstance() {
        return instance;
    }

    private ImageRepository() {
    }

    /**
     * Only the first call stores the context and loads the library, and it loads only if nothing
     * is loaded yet; contexts passed later are ignored.
     */
    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context;

            if (allImages.size() == 0) {
                reloadImages();
            }
        }
    }

    public LinkedList<PhotoItem> getAllImages() {
        return allImages;
    }

    public LinkedList<PhotoItem> getFolderImages(String folderName) {
        if (folderName == null || !folders.containsKey(folderName)) {
            return getAllImages();
        }

        return folders.get(folderName);
    }

    public HashMap<String, LinkedList<PhotoItem>> getFolderMap() {
        return folders;
    }

    public ArrayList<String> getFolderNames() {
        Set<String> nameSet = folders.keySet();
        ArrayList<String> nameList = new ArrayList<>();

        for (String folderName : nameSet) {
            nameList.add(folderName);
        }

        return nameList;
    }

    /**
     * Finds a selected item with the same path, copies its origin flag onto target and returns
     * true; returns false if none matches.
     */
    public boolean restoreSelection(PhotoItem target) {
        for (PhotoItem temp : selected) {
            if (temp.equals(target)) {
                target.originChecked = temp.originChecked;
                return true;
            }
        }

        return false;
    }

    public synchronized void reloadImages() {
        String[] projection = new String[] {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns._ID
        };

        // Sorted by DATE_ADDED descending, so allImages and every folder list come out newest
        // first.
        Cursor cursor = getResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[2] + " DESC");

        folders.clear();
        allImages.clear();

        // New items that match the old selection are collected here and swapped into selected only
        // after the loop, because restoreSelection walks the old selection during it. Selected
        // images whose files are gone drop out of the selection.
        LinkedList<PhotoItem> backup = new LinkedList<>();

        // id,file_path
        Map<String, String> thumbMap = getThumbnailMap(context);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                PhotoItem photoItem = new PhotoItem();
                photoItem.path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                photoItem.displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                photoItem.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                photoItem.size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[3]));
                photoItem.title = cursor.getString(cursor.getColumnIndexOrThrow(projection[4]));
                photoItem.mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(projection[5]));

                photoItem.file = new File(photoItem.path);

                // Rows whose file is missing on disk are skipped entirely: they join no list, no
                // folder and no selection.
                if (photoItem.file.exists()) {

                    // 获取缩略图
                    String thumPath = thumbMap.get(String.valueOf(photoItem.mediaId));
                    // A thumbnail is attached only if its file exists; otherwise thumbFile stays
                    // null.
                    if (!TextFormat.isEmpty(thumPath)) {
                        File thumbFile = new File(thumPath);
                        if (thumbFile.exists()) {
                            photoItem.thumbFile = thumbFile;
                        }
                    }

                    // add all
                    allImages.add(photoItem);

                    // divide folder
                    String path = photoItem.file.getParentFile().getAbsolutePath();

                    if (!folders.containsKey(path)) {
                        LinkedList<PhotoItem> val = new LinkedList<>();
                        folders.put(path, val);
                    }

                    folders.get(path).add(photoItem);

                    // restoreSelection
                    if (restoreSelection(photoItem)) {
                        backup.add(photoItem);
                    }
                }

            } while (cursor.moveToNext());

            cursor.close();
        }

        selected.clear();
        selected.addAll(backup);

        // Posted once the lists and selection have been rebuilt.
        EventBus.getDefault().post(new ClearEvent());
    }

    /**
     * 获取缩略图
     */
    private Map<String, String> getThumbnailMap(Context context) {
        // Maps the image id, as a string, to a thumbnail path; when one image has several
        // thumbnail rows, the last one read wins.
        Map<String, String> map = new HashMap<>();
        String[] projections = new String[] { MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND,
                MediaStore.Images.Thumbnails.IMAGE_ID };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projections, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                String thumbPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                map.put(imageId, thumbPath);
            }
            cursor.close();
        }
        return map;
    }

    public boolean isSelected(PhotoItem photoItem) {
        return selected.contains(photoItem);
    }
    /**
     * Removing always succeeds. Adding fails and returns false only when 9 are already selected,
     * so a tenth add leaves the selection unchanged.
     */
    public boolean toggleSelect(PhotoItem photoItem) {
        if (isSelected(photoItem)) {
            selected.remove(photoItem);
            return true;
        }

        if (selected.size() == 9) {
            return false;
        }

        selected.add(photoItem);

        return true;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * A new list, so the caller's list does not change when the selection does; the items
     * themselves are shared.
     */
    public LinkedList<PhotoItem> getSelectedCopy() {
        LinkedList<PhotoItem> copy = new LinkedList<>();
        copy.addAll(selected);
        return copy;
    }

    /**
     * Creates the directory if it is missing; the returned path ends with a slash so a file name
     * can be appended.
     */
    public static String getSaveDirectory() {
        String path = Environment.getExternalStorageDirectory() + "/DCIM/VVIMImage/";
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return path;
    }

    public String newCapturePath() {

        // The file name carries the current time in milliseconds.
        return getSaveDirectory() + "VVIM_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Does nothing unless the file exists. The new item goes to the front of allImages and of a
     * folder list keyed by the directory's own name. Each completed media scan then runs
     * reloadImages, which rebuilds everything from MediaStore.
     */
    public void addCapturedImage(String imagePath) {
        File file = new File(imagePath);
        if (file.exists()) {
            // 直接发广播更新系统图库的相机胶卷目录内容
            Uri fileUri = Uri.fromFile(file);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
            getContextOrThrow().sendBroadcast(scanIntent);
            scanFile(file);

            PhotoItem photoItem = new PhotoItem();
            photoItem.path = imagePath;
            photoItem.file = new File(imagePath);
            photoItem.displayName = photoItem.file.getName();
            photoItem.originChecked = false;
            photoItem.size = photoItem.file.length();

            String folderName = photoItem.file.getParentFile().getName();

            if (!folders.containsKey(folderName)) {
                LinkedList<PhotoItem> list = new LinkedList<>();
                folders.put(folderName, list);
            }

            folders.get(folderName).add(0, photoItem);
            allImages.add(0, photoItem);
            scanFile(file);

            EventBus.getDefault().post(new ClearEvent());
        }
    }

    public void scanFile(File file) {
        String[] paths = new String[1];
        paths[0] = file.getAbsolutePath();
        MediaScannerConnection.scanFile(getContextOrThrow(), paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Every completed scan reloads the whole library from MediaStore. This runs on the
                // scanner's thread, so the reload is posted to the main thread, where the screens
                // read the lists and the selection.
                new Handler(Looper.getMainLooper()).post(() -> reloadImages());
            }
        });
    }

    public void setSingleSelection(PhotoItem photoItem) {
        toSend.clear();
        toSend.add(photoItem);
    }

    /**
     * Copies the selection in order, leaving out any item over 5242880 bytes that is flagged for
     * original size.
     */
    public void updateSendList() {
        toSend.clear();

        for (PhotoItem photoItem : selected) {
            if (photoItem.size > 5242880L && photoItem.originChecked) {
                continue;
            }

            toSend.add(photoItem);
        }
    }

    public LinkedList<PhotoItem> getSendList() {
        return toSend;
    }

    public void clearSelected() {
        selected.clear();
    }

    /**
     * Resets flags only on items held in allImages.
     */
    public void clearOriginFlags() {
        for (PhotoItem photoItem : allImages) {
            photoItem.originChecked = false;
        }
    }

    public void clearSendList() {
        toSend.clear();
    }

    /**
     * Throws until init has stored a context.
     */
    private Context getContextOrThrow() {
        if (context == null) {
            throw new RuntimeException("ImageHelper not init.....");
        }
        return context;
    }

    /**
     * Fetched once, then cached.
     */
    private ContentResolver getResolver() {
        if (resolver == null) {
            resolver = getContextOrThrow().getContentResolver();
        }

        return resolver;
    }
}
