package com.vv51.vvlive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper, not app code: the phone's picture store (MediaStore), which Robolectric leaves
 * empty, listing the photos on the phone's card, as the app's album and picker read it.
 */
public class PhonePictures extends ContentProvider {
    private static final List<File> photos = new ArrayList<>();

    /** Puts a photo (the bytes of a picture file) on the card as DCIM/Camera/name, and lists it. */
    public static File add(String name, byte[] picture) throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), picture);
        photos.add(photo);
        Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
        return photo;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.getPath().contains("thumbnails")) return null;
        if (projection == null) { // all columns
            projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : photos) {
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.Images.ImageColumns.DATA:
                        row.add(photo.getPath());
                        break;
                    case MediaStore.Images.ImageColumns.SIZE:
                        row.add(photo.length());
                        break;
                    case MediaStore.Images.ImageColumns.DATE_ADDED:
                        row.add(photo.lastModified() / 1000);
                        break;
                    case MediaStore.Images.ImageColumns._ID:
                        row.add(photos.indexOf(photo) + 1);
                        break;
                    default:
                        row.add(photo.getName());
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
