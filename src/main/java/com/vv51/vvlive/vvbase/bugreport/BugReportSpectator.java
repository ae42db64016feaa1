/*
 * Gathers native .dmp and Java .jdmp files from two directories and zips them into one timestamped
 * archive in the app cache. It then posts that archive to two HTTP endpoints, one after the other,
 * and deletes it only when both accept it. Both uploads are synchronous and block the calling
 * thread. Server hosts come from system properties when they are set, otherwise from built-in
 * defaults.
 */
package com.vv51.vvlive.vvbase.bugreport;

import android.content.Context;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.DeviceInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BugReportSpectator {

    private static final Logger2 log = Logger2.getLogger(BugReportSpectator.class);

    /**
     * The host and port come from the system property when it is set; the upload path is always
     * appended.
     */
    private static final String vvliveLogUri_http = "http://" + System.getProperty("vvlive.crashlog.server", "log.crash-report.example:8080") + "/uploadfile/upload";
    /**
     * The three %s slots are filled in uploadFile with product name, version name and device
     * unique id, in that order.
     */
    private static final String ServerUri_Http = "http://" + System.getProperty("vvlive.bugreport.server", "bug.crash-report.example:80") + "/report/fileUpload.htm?productName=%s&productVersion=%s&userMac=%s";

    public static String getServerUri() {
        return ServerUri_Http;
    }

    private static String getVVLiveLogUri() {
        return vvliveLogUri_http;
    }


    public static void scanBugReport(Context context, final String cDmpPath, final String jDmpPath) {
        List<String> allFiles = new ArrayList<String>();
        List<String> cDmpFiles = StorageUtils.listFilesWithSuffix(cDmpPath, "dmp");
        List<String> jDmpFiles = StorageUtils.listFilesWithSuffix(jDmpPath, "jdmp");
        allFiles.addAll(cDmpFiles);
        allFiles.addAll(jDmpFiles);

        // With no dump files in either directory, nothing is zipped or sent.
        if (allFiles.size() <= 0)
            return;

        // The cache folder is keyed by version name, so archives from different app versions are
        // kept apart; a null result skips zipping and uploading entirely.
        String RootTempPath = StorageUtils.getCachePathWithSuffix(context, "/BugReport/" + DeviceInfo2.getVersionName(context) + "/z");
        if (RootTempPath != null) {
            // The pattern yields twelve digits, two each for year, month, day, hour, minute and
            // second, so the name is the unique id, an underscore, those digits and ".zip".
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            Date date = new Date();
            String szTime = sdf.format(date);
            String fileName = DeviceInfo2.getUniqueId(context) + "_" + szTime + ".zip";

            String zipFile = RootTempPath + "/" + fileName;
            boolean ret = FileUtils.zipFiles(zipFile, allFiles, true);
            if (ret) {
                log.info((Object) ("zip dmps succeeded " + zipFile));
                // Because && short-circuits, the second upload runs only after the first succeeds;
                // on any failure the zip stays in the cache folder. This method itself deletes
                // only the zip.
                if (uploadFile(context, zipFile, fileName) && uplodaFileForOnlyVVLive(context, zipFile, fileName)) {
                    log.warn("Upload ok!!!");
                    File file = new File(zipFile);
                    file.delete();
                } else {
                    log.warn("Upload failed!!!");
                }
            } else {
                log.warn("Zip dmps failed!!!");
            }
        } else {
            log.warn("There is no must be exist folder 4 dmp zip!!!");
        }
    }

    /**
     * The archive is sent as one multipart form part whose field name and file name are both the
     * archive name, with no media type. Returns true only for a 2xx response; the response body is
     * closed in finally either way.
     */
    private static boolean uploadFile(Context context, String filePath, String fileName) {
        File file = new File(filePath);
        RequestBody reqBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileName, fileName, RequestBody.create(null, file))
                .build();
        String url = String.format(BugReportSpectator.getServerUri(), "android_vvlive", DeviceInfo2.getVersionName(context), DeviceInfo2.getUniqueId(context));
        Request request = OkHttpHolder.RequestHeaders.addCommonHeaders(new Request.Builder(), context)
                .url(url)
                .post(reqBody)
                .build();

        // 同步提交
        Response response = OkHttpHolder.SyncHttpCall.executeSync(request);
        try {
            return response.isSuccessful();
        } finally {
            FileUtils.closeQuietly(response.body());
        }
    }


    /**
     * Same flow as uploadFile, but to the fixed log endpoint, with a "platform" form field placed
     * before the file part and no query parameters.
     */
    private static boolean uplodaFileForOnlyVVLive(Context context, String filePath, String fileName) {
        File file = new File(filePath);
        RequestBody reqBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("platform", "vvlive_android")
                .addFormDataPart(fileName, fileName, RequestBody.create(null, file))
                .build();
        Request request = OkHttpHolder.RequestHeaders.addCommonHeaders(new Request.Builder(), context)
                .url(getVVLiveLogUri())
                .post(reqBody)
                .build();

        // 同步提交
        Response response = OkHttpHolder.SyncHttpCall.executeSync(request);
        try {
            return response.isSuccessful();
        } finally {
            FileUtils.closeQuietly(response.body());
        }
    }
}
