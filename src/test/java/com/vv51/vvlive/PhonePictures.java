/*
 * Stands in for the phone's MediaStore under Robolectric: photos are written to the card and kept
 * in a static list that all provider instances share, and query serves rows built from that list.
 * The provider is registered only in add, so the app finds it only after a photo has been added.
 * URIs whose path contains "thumbnails" go to a second table, whose JPEGs are made and cached on
 * the card the first time they are asked for. A photo's id is its 1-based position in the list,
 * which links its image row to its thumbnail row.
 */
package com.vv51.vvlive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test helper, not app code: the phone's picture store (MediaStore), which Robolectric leaves
 * empty, listing the photos on the phone's card and their thumbnails, as the app's album and
 * picker read them.
 */
public class PhonePictures extends ContentProvider {
    /**
     * Static, so it outlives each provider instance that add registers; add appends to the end, so
     * ids stay stable.
     */
    private static final List<File> photos = new ArrayList<>();

    /** Puts a photo (the bytes of a picture file) on the card as DCIM/Camera/name, and lists it. */
    public static File add(String name, byte[] picture) throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), picture);
        photos.add(photo);
        // Runs on each add, registering a fresh provider under the MediaStore authority; the new
        // instance still sees every photo through the static list.
        Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
        return photo;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Routed by path alone; the image query ignores selection, args and order, and lists all
        // photos.
        if (uri.getPath().contains("thumbnails")) return thumbnails(projection, selection, args);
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
                        // DATE_ADDED is in seconds, so the file's millisecond time is divided:
                        // 1700000000123 ms gives 1700000000.
                        row.add(photo.lastModified() / 1000);
                        break;
                    case MediaStore.Images.ImageColumns._ID:
                        // indexOf gives the first equal File, so ids count from 1: the third photo
                        // added is 3.
                        row.add(photos.indexOf(photo) + 1);
                        break;
                    default:
                        // A column not handled above gets the file name rather than failing.
                        row.add(photo.getName());
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /**
     * The thumbnails table: for each photo (the one whose IMAGE_ID the selection names, else all),
     * its mini thumbnail, a JPEG that fits 512x384 under DCIM/.thumbnails, made on first asking.
     */
    private static Cursor thumbnails(String[] projection, String selection, String[] args) {
        if (projection == null) {
            projection = new String[]{MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.DATA,
                    MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.IMAGE_ID};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : photos) {
            int id = photos.indexOf(photo) + 1;
            // Filters only when the selection mentions IMAGE_ID, and compares args[0] as text: id
            // 2 matches "2".
            if (selection != null && selection.contains(MediaStore.Images.Thumbnails.IMAGE_ID) && !String.valueOf(id).equals(args[0])) continue;
            File thumbnail = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails/" + id + ".jpg");
            try {
                // The cached file is reused; it is named by id, so it assumes the list order never
                // changes.
                if (!thumbnail.exists()) miniThumbnail(photo, thumbnail);
            } catch (IOException e) {
                // A file ImageIO cannot read gets no row, so the cursor may hold fewer rows than
                // photos.
                continue; // no picture: no thumbnail
            }
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.Images.Thumbnails.DATA:
                        row.add(thumbnail.getPath());
                        break;
                    case MediaStore.Images.Thumbnails.KIND:
                        row.add(MediaStore.Images.Thumbnails.MINI_KIND);
                        break;
                    default: // _ID, IMAGE_ID
                        row.add(id);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /**
     * Synchronized so two queries never write the same thumbnail at once.
     */
    private static synchronized void miniThumbnail(File photo, File thumbnail) throws IOException {
        BufferedImage picture = ImageIO.read(photo);
        if (picture == null) throw new IOException("not a picture: " + photo);
        // Fits the picture inside 512x384 and never enlarges it: 1024x600 gives min(1, 0.5, 0.64)
        // = 0.5, so 512x300.
        double scale = Math.min(1, Math.min(512.0 / picture.getWidth(), 384.0 / picture.getHeight()));
        // Rounds down but keeps at least one pixel, so a very thin picture still yields a valid
        // image.
        int width = Math.max(1, (int) (picture.getWidth() * scale)), height = Math.max(1, (int) (picture.getHeight() * scale));
        // An RGB image without alpha, as the JPEG writer expects.
        BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(picture, 0, 0, width, height, null);
        g.dispose();
        thumbnail.getParentFile().mkdirs();
        ImageIO.write(small, "jpg", thumbnail);
    }

    @Override
    public String getType(Uri uri) {
        // Nothing is inserted, updated or deleted through this store; these methods report that no
        // change was made.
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
