/*
 * Bundles the app's vvlog files into one zip in a cache folder and posts it as a multipart form to
 * a log server. Once the server answers 200, it removes the zip folder and the log folder. It also
 * keeps a timestamped log folder name. switchLogDir swaps the name saved in shared preferences for
 * a new one and keeps both names in static fields. getCurrentLogDir and getOldLogDir turn those
 * names into paths under external storage, so they depend on switchLogDir having run first in the
 * process.
 */
package com.vv51.vvlive.vvbase.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogUploader {
    private static String currentLogName;
    private static String oldLogName;

    /**
     * Stops quietly when no vvlog file is found or the cache folder can't be obtained, and the
     * upload only starts if zipping succeeds.
     */
    public static void uploadLogs(Context ctx, String logDir) {
        List<String> children = StorageUtils.listFilesWithSuffix(logDir, "vvlog");

        if (children == null || children.isEmpty()) {
            return;
        }

        String zipCacheDir = StorageUtils.getCachePathWithSuffix(ctx, "/log/z");

        if (zipCacheDir == null) {
            return;
        }

        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA).format(new Date());
        // The name joins the device id and a twelve-digit yyMMddHHmmss stamp, so zips from one
        // device sort by time; uploadFile also uses it as the form field name.
        String zipName = DeviceInfo2.getUniqueId(ctx) + "_" + time + "_log.zip";
        String zipFile = zipCacheDir + "/" + zipName;
        boolean zipOk = FileUtils.zipFiles(zipFile, children, true);

        if (zipOk) {
            uploadFile(ctx, zipFile, zipName, zipCacheDir, logDir);
        }
    }

    private static void uploadFile(final Context ctx, String filePath, String name,
                                   final String zipDir, final String logDir) {
        File file = new File(filePath);
        RequestBody fileRb = RequestBody.create(null, file);
        MultipartBuilder mpb = new MultipartBuilder();
        mpb.type(MultipartBuilder.FORM);
        mpb.addFormDataPart("platform", "vvlive_android");
        // The file part uses the zip name as both field name and file name, next to a fixed
        // platform field.
        mpb.addFormDataPart(name, name, fileRb);
        Request.Builder builder = new Request.Builder();
        // The host comes from the vvlive.log.server system property, falling back to the built-in
        // default when that property is unset.
        Request request = OkHttpHolder.RequestHeaders.addCommonHeaders(builder, ctx)
                .url("http://" + System.getProperty("vvlive.log.server", "log.example:8080") + "/uploadfile/upload")
                .post(mpb.build()).build();
        OkHttpHolder.HttpRequests.enqueueWithSharedClient(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                Log.e("LoggerSpector", "upload file onFailure: ");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only status 200 counts as success; any other status, or a network failure,
                // leaves the zip and the logs on disk, so they remain for a later upload.
                if (response.code() == 200) {
                    Log.i("LoggerSpector", "upload file success");
                    // Deletes the whole zip cache folder and the log folder itself, not just the
                    // uploaded files, so anything written there after zipping is lost too.
                    deleteRecursively(new File(zipDir));
                    deleteRecursively(new File(logDir));
                } else {
                    Log.i("LoggerSpector", "upload file failed: " + response.code());
                }
                // The body is closed in both branches so the response is released.
                response.body().close();
            }
        });
    }

    /**
     * Works depth-first, deleting children before their folder; the first failure stops the walk
     * and returns false, leaving the rest in place.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] filenames = file.list();
            for (int i = 0; i < filenames.length; i++) {
                if (!deleteRecursively(new File(file, filenames[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Stores a new timestamped log directory name and returns the previous one.
     */
    public static String switchLogDir(Context ctx) {
        // The saved key always holds the latest name, so the value read before it is overwritten
        // is the name from the previous call, possibly from an earlier run of the app. apply()
        // saves in the background, so the return doesn't wait for the disk write.
        String currentName = new SimpleDateFormat("yy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date());
        SharedPreferences preferences = ctx.getSharedPreferences("logger_dir", Context.MODE_PRIVATE);
        oldLogName = preferences.getString("key_logger_old_dir", "");
        currentLogName = currentName;
        preferences.edit().putString("key_logger_old_dir", currentName).apply();
        return oldLogName;
    }

    public static String getCurrentLogName() {
        return currentLogName;
    }

    /**
     * currentLogName is set only by switchLogDir, so that must be called first.
     */
    public static String getCurrentLogDir() {
        return Environment.getExternalStorageDirectory() + "/vvlive/log/" + currentLogName;
    }

    public static String getOldLogDir() {
        return Environment.getExternalStorageDirectory() + "/vvlive/log/" + oldLogName;
    }
}
