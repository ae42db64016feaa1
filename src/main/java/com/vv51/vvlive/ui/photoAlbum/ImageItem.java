/*
 * Represents a gallery image whose thumbnail can be filled in lazily. loadThumbnail posts work to
 * a shared background executor. That work asks MediaStore to generate a mini thumbnail and then
 * looks up its file path. A result is delivered to the view on the handler only if the view's tag
 * still holds this item's id. Both the worker and the UI runnable check that tag, because grid
 * views are recycled while the load runs.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;

import java.io.File;

public class ImageItem extends AlbumItem {

    /**
     * queryThumbnail reads only index 1, the DATA column, which holds the thumbnail file path.
     */
    private final String[] PROJECTION_THUMB = {MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.IMAGE_ID};
    /**
     * The selection clause pairs with a one-element argument array that holds the image id.
     */
    private final String MEDIA_IMAGE_ID = MediaStore.Images.Thumbnails.IMAGE_ID + "= ?";

    private ShowThreadManager executor;
    /**
     * Per-instance lock, so it serializes only the loads for this one item, for example two binds
     * of the same item queued back to back.
     */
    private Object lock = new Object();
    /**
     * Bound to the Looper of the thread that constructs the item. The UI callback in loadThumbnail
     * runs on that thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * The path is set only when the record has a file. Otherwise path stays null.
     */
    public ImageItem(PhotoItem record) {
        this.file = record.file;
        if (file != null) {
            this.path = this.file.getAbsolutePath();
        }
        this.thumbnailFile = record.thumbFile;
        this.dateTaken = record.dateAdded;
        this.id = record.mediaId;

        executor = AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    private ImageRepository getThumbnailCache() {
        return ImageRepository.getInstance();
    }

    @Override
    public void loadThumbnail(Context context, VVDraweeView draweeView) {
        final VVDraweeView target = draweeView;
        final int requestId = id;

        // A null context skips the load, and the view keeps whatever ImageGridAdapter set, which
        // is Uri.EMPTY.
        if(context == null) {
            logger.warn("createThumbnail false, context null!");
            return;
        }
        final Context con = context;
        final ImageItem item = this;
        executor.post(new Runnable() {
            @Override
            public void run() {
                logger.info("current Thread Id: -->> "+ Thread.currentThread().getId());
                synchronized (lock) {
                    // The view's tag is the id of the item it currently shows. If the view has
                    // been rebound, the whole task is skipped. The tag must be an Integer;
                    // ImageGridAdapter sets it before calling here.
                    if (((Integer) target.getTag()).intValue() == requestId) {

                        // Generation and the query run only while no thumbnail is known, so a
                        // second load for the same item goes straight to posting the result.
                        if (item.thumbnailFile == null) {
                        /**
                         * generate the thumbnail, then query its file path.
                         */
                            MediaStore.Images.Thumbnails.getThumbnail(con.getContentResolver(), item.id,
                                    MediaStore.Images.Thumbnails.MINI_KIND, null);

                            queryThumbnail(con, item);

                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The tag is checked again on the UI thread, because the view may
                                // have been recycled between the worker's check and this runnable.
                                if(target != null && ((Integer) target.getTag()).intValue() == requestId) {
                                    if(item.thumbnailFile != null) {
                                        Uri uri = Uri.fromFile(item.thumbnailFile);
                                        target.setImageURI(uri);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

    }
    /**
     * Only the first matching row is read. thumbnailFile is set only when the path exists on disk;
     * otherwise it stays null and the UI runnable leaves the view unchanged.
     */
    private void queryThumbnail(Context context, ImageItem image) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION_THUMB, MEDIA_IMAGE_ID, new String[]{String.valueOf(image.id)}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndex(PROJECTION_THUMB[1]));
                    final File file = path != null ? new File(path) : null;
                    if(file != null && file.exists()) {
                        image.thumbnailFile = file;
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Hands the missing file to the shared ImageRepository's scanFile.
     */
    @Override
    protected void onFileMissing() {

        getThumbnailCache().scanFile(file);
    }
}
