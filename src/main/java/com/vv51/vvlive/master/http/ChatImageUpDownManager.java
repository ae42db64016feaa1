/*
 * Uploads and downloads chat message images over HTTP and prepares picked photos for sending. One
 * shared instance holds the context, user id and cache directory set by init. The upload entry
 * points log and return unless init has run. An upload sends a message's first custom image as a
 * multipart request, and progress, success and failure go out as CustomImageUploadEvent on the
 * default EventBus. A download posts success at once when the cached file exists; otherwise it
 * streams the body into the cache directory and posts a CustomImageDownloadEvent. ImageProcessTask
 * hashes each picked photo on a background thread, writes scaled PNGs for upload and thumbnails,
 * then calls a ProcessListener.
 */
package com.vv51.vvlive.master.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Pair;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.customtype.ChatMsgCustomImageInfoMap;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.CustomImageDownloadEvent;
import com.vv51.vvlive.event.CustomImageUploadEvent;
import com.vv51.vvlive.master.proto.RefererProvider;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton: the constructor is private and the only instance is created when the
 * class loads, so every caller shares the fields below.
 */
public class ChatImageUpDownManager {


    private static ChatImageUpDownManager instance = new ChatImageUpDownManager();
    private Context context;
    /**
     * Prefix for cached files; fetchImage and createSmallThumbnail join names to it with plain
     * string concatenation (cacheDir + "s_" + md5), so any separator must already be part of it.
     * It stays null until the first init.
     */
    private String cacheDir;
    private String rootDir;

    // 上传地址
    private String uploadUrl = null;
    /**
     * -1 marks the state before init and after release.
     */
    private long userId = -1;
    /**
     * Checked only by uploadMessages and uploadMessageImages; the download and image-processing
     * methods run whether or not init has been called.
     */
    private boolean initialized = false;

    private static final Logger2 LOG = Logger2.getLogger(ChatImageUpDownManager.class);

    private ChatImageUpDownManager() {
    }


    public static ChatImageUpDownManager getInstance() {

        return instance;
    }

    /**
     * Calling init again first runs release, so the manager can be rebound to another user. Both
     * directories come from the login manager's current session, not from the userId argument.
     */
    public void init(Context ctx, long userId) {
        if (initialized) {
            release();
        }
        context = ctx;
        this.userId = userId;

        cacheDir = StorageUtils.getCachePathWithSuffix(context, AppCore.getInstance().getAppComponent().getLoginManager().getStorageSuffix());
        rootDir = StorageUtils.getEmotionImageDir(context, AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());

        initialized = true;
    }


    /**
     * Clears only the user, context and init flag; cacheDir and rootDir keep their last values
     * until the next init.
     */
    public void release() {
        this.userId = -1;
        this.context = null;
        this.initialized = false;
    }


    /**
     * A null or empty uploadUrl falls back to the system property vvlive.upimage.server (or its
     * built-in default) with "/upload_image" appended. The result is the POST target used by
     * doUpload.
     */
    private String getUploadUrl() {
        return (uploadUrl == null || uploadUrl.length() == 0) ? System.getProperty("vvlive.upimage.server", "http://upimage.example") + "/upload_image" : uploadUrl;
    }


    /**
     * Returns null until init has run once.
     */
    public String getCacheDir() {
        return cacheDir;
    }



    /**
     * 上传一组消息里的自定义图片
     * 其它类型的信息会忽略
     */
    public void uploadMessages(List<MessageEntity> messages, long regionId) {
        // Without init, nothing is uploaded and no event is posted, so callers get no failure
        // signal.
        if (!initialized) {
            LOG.warn("IMImageUpDownManager not init");
            return;
        }

        // Each message starts at retry count 0. Requests are enqueued asynchronously, so
        // completion events may arrive in any order, not in list order.
        for (MessageEntity message : messages) {
            // 上传对应消息
            uploadMessageImages(message, regionId, 0);
        }
    }

    /**
     * Only the first custom image of the message is sent. Callers pass a higher retryCount when
     * retrying, and that count shows up in the query string, the statistics and every event.
     */
    public void uploadMessageImages(MessageEntity message, long fileSize, int retryCount) {
        if (!initialized) {
            LOG.warn("IMImageUpDownManager not init");
            return;
        }

        // 获取第一个自定义图片信息
        ChatMsgCustomImageInfo customImageInfo = message.getFirstCustomImageInfo();
        // A message with no custom image is logged and skipped, and no event is posted.
        if (customImageInfo == null) {
            LOG.warn("upload custom image empty");

            return;
        }


        // 获取原图，本地路径
        customImageInfo.getLocal_org_img_uri();

        // Original-image messages upload the local original file; all others upload the local
        // "big" image.
        String localPath = customImageInfo.isOrgImg() ?
                customImageInfo.getLocal_org_img_uri() : customImageInfo.getLocal_big_img_uri();

        String file_id = customImageInfo.getFile_id();
        String ext = customImageInfo.getFile_ext();

        boolean isOrgImg = customImageInfo.isOrgImg();

        // For example, file_id "abc" with ext "jpg" gives "abc.jpg", which is used both as the
        // multipart file name and as the fmd5 query value.
        String fileName = file_id + "." + ext;

        // The token header is the MD5 string of file_id followed by a fixed salt, so the server
        // can check it from the identity header alone.
        String token = Md5Utils.md5String(file_id + "YOUR_TOKEN_SALT");
        // This URL is not the request target; doUpload sends it as the referer header and passes
        // it to EventReporter. The POST itself goes to getUploadUrl() with no query string.
        String url = getUploadUrl() + "?mid=" +
                DeviceInfo2.getUniqueId(context) +
                "&fmd5=" +
                fileName +
                "&retryCount=" + retryCount +
                "&from=" + message.getFromId() +
                "&to=" + message.getToId();

        doUpload(message, fileSize, file_id, ext, token, fileName, isOrgImg, url, localPath, retryCount);
    }

    /**
     * Builds a multipart POST, enqueues it on the shared OkHttp client and returns at once.
     * Results come back only as posted events: any number of progress events, then one success or
     * failure.
     */
    public void doUpload(final MessageEntity message, final long fileSize, final String file_id, final String ext,
                         String token, String fileName, final boolean isOrgImg, final String url,
                         final String localPath, final int retryCount) {
        String isOrgImgParam = isOrgImg ? "1" : "0";

        // For session type 0, from 1, to 2, retry 0, file_id "abc" and ext "jpg", this gives
        // "uploadimage_androidmobile_p2p_from_1_to_2_0_abc_jpg".
        String statistics = buildStatistics(true, message, file_id, ext, retryCount);

        File file = new File(localPath);

        // The statistics string is sent twice, as a header and as a form field; md5 carries
        // file_id and is_org_img carries "1" or "0".
        Request request = new MultipartRequest.MultipartRequestBuilder()
                .setUrl(getUploadUrl())
                .addHeader("identity", file_id)
                .addHeader("token", token)
                .addHeader("statistics", statistics)
                .addHeader("referer", url)
                .addFormParam("md5", file_id)
                .addFormParam("is_org_img", isOrgImgParam)
                .addFormParam("statistics", statistics)
                .setFiles(new Pair<String, File>(fileName, file))
                .build(new MultipartRequest.ProgressListener() {
                    @Override
                    public void onProgress(float fraction) {

                        // Every upload event uses the same field layout: file_id in localPath, ext
                        // in url, the local file in targetPath, retryCount in progress, isOrgImg
                        // in finished. Here the percentage (fraction 0.37 gives 37) travels in the
                        // error-code field, so subscribers must read the fields this way.
                        CustomImageUploadEvent event = new CustomImageUploadEvent();
                        event.setType(CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadProgress);
                        event.setMessage(message);
                        event.setLocalPath(file_id);
                        event.setUrl(ext);
                        event.setTargetPath(localPath);
                        event.setProgress(retryCount);
                        event.setErrorCode((short) (fraction * 100));
                        event.setFileSize(fileSize);
                        event.setFinished(isOrgImg);

                        postEvent(event);
                    }
                });

        // OkHttp calls these callbacks on its dispatcher threads, so the events below are posted
        // from a background thread.
        OkHttpHolder.HttpRequests.enqueueWithSharedClient(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // A transport-level failure is reported with status -1, since no HTTP response
                // exists.
                EventReporter.reportImImageMessage("upload_internal", -1, url, e);

                CustomImageUploadEvent event = new CustomImageUploadEvent();
                event.setType(CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadFailure);
                event.setMessage(message);
                event.setLocalPath(file_id);
                event.setUrl(ext);
                event.setTargetPath(localPath);
                event.setProgress(retryCount);
                event.setFileSize(fileSize);
                event.setFinished(isOrgImg);

                postEvent(event);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String fileName = null;

                // The HTTP status is reported for every response, including the ones that later
                // count as failures.
                EventReporter.reportImImageMessage("upload_internal", response.code(), url, null);

                boolean success = false;
                if (response.isSuccessful()) {
                    // The whole body is read as the file name the server assigned. Success needs
                    // both a 2xx status and more than 10 characters, so a 200 reply with an
                    // 8-character body still counts as a failure.
                    fileName = new String(response.body().bytes());
                    if (fileName.length() > 10) {
                        success = true;
                    }
                } else {
                    // A non-2xx body is closed without being read so the connection is released.
                    response.body().close();
                }

                if (success) {
                    CustomImageUploadEvent event = new CustomImageUploadEvent();
                    event.setType(CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadSuccess);
                    event.setMessage(message);
                    event.setLocalPath(file_id);
                    event.setUrl(ext);
                    event.setTargetPath(localPath);
                    event.setProgress(retryCount);
                    event.setFileName(fileName);
                    event.setFileSize(fileSize);
                    event.setFinished(isOrgImg);

                    postEvent(event);
                } else {
                    // Unlike the event posted by onFailure, this failure event also carries
                    // fileName: null after a non-2xx status, or the short body that was rejected.
                    CustomImageUploadEvent event = new CustomImageUploadEvent();
                    event.setType(CustomImageUploadEvent.CustomImageUploadEventType.kCustomImageUploadEvent_UploadFailure);
                    event.setMessage(message);
                    event.setLocalPath(file_id);
                    event.setUrl(ext);
                    event.setTargetPath(localPath);
                    event.setProgress(retryCount);
                    event.setFileName(fileName);
                    event.setFileSize(fileSize);
                    event.setFinished(isOrgImg);

                    postEvent(event);
                }
            }
        });
    }


    /**
     * Unlike upload, this walks every image in the message's map and starts one download per
     * image. Each image's small_img_uri is used as the download URL, not as a local path.
     */
    public void downloadSmallImages(MessageEntity message, long fileSize, int retryCount) {
        ChatMsgCustomImageInfoMap infos = message.getCustomImageInfoMap();
        // A message with no image map is skipped without posting any event.
        if (infos == null) return;

        Iterator<Map.Entry<String, ChatMsgCustomImageInfo>> iterator = infos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChatMsgCustomImageInfo> entry = iterator.next();
            ChatMsgCustomImageInfo info = entry.getValue();

            String file_id = info.getFile_id();
            String ext = info.getFile_ext();

            String localPath = info.getSmall_img_uri();

            String fileName = "s_" + file_id;
            downloadSmallImage(message, fileSize, localPath, file_id, ext, retryCount);
        }
    }


    /**
     * Same walk as downloadSmallImages, but it fetches each image's big_img_uri into the "sf_"
     * cache name.
     */
    public void downloadFullImages(MessageEntity message, long fileSize, int retryCount) {
        ChatMsgCustomImageInfoMap infos = message.getCustomImageInfoMap();
        if (infos == null) return;

        Iterator<Map.Entry<String, ChatMsgCustomImageInfo>> iterator = infos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ChatMsgCustomImageInfo> entry = iterator.next();
            ChatMsgCustomImageInfo info = entry.getValue();

            String file_id = info.getFile_id();
            String ext = info.getFile_ext();

            String localPath = info.getBig_img_uri();

            String fileName = "sf_" + file_id;
            downloadFullImage(message, fileSize, localPath, file_id, ext, retryCount);
        }
    }


    /**
     * Downloads into cacheDir as "s_" + file_id. The referer URL built here is used only for
     * EventReporter; the request itself goes to the bare url.
     */
    public void downloadSmallImage(MessageEntity message, long fileSize, String url,
                                   String file_id, String ext, int retryCount) {
        String fileName = "s_" + file_id;
        String refererUrl = url + "?mid=" +
                DeviceInfo2.getUniqueId(context) +
                "&fmd5=" +
                file_id + "." + ext +
                "&retrycount=" + retryCount +
                "&from=" + message.getFromId() +
                "&to=" + message.getToId();

        fetchImage(message, fileSize, url, file_id, ext, fileName, cacheDir, refererUrl, retryCount, true);
    }


    /**
     * The "sf_" prefix keeps full-size files apart from "s_" small files in the same cacheDir.
     * createSmallThumbnail also writes "s_" names there, so both share one namespace.
     */
    public void downloadFullImage(MessageEntity message, long fileSize, String url,
                                  String file_id, String ext, int retryCount) {
        String fileName = "sf_" + file_id;
        String refererUrl = url + "?mid=" +
                DeviceInfo2.getUniqueId(context) +
                "&fmd5=" +
                file_id + "." + ext +
                "&retrycount=" + retryCount +
                "&from=" + message.getFromId() +
                "&to=" + message.getToId();

        fetchImage(message, fileSize, url, file_id, ext, fileName, cacheDir, refererUrl, retryCount, false);
    }


    /**
     * Streams the body into dirName/path in 2 KB chunks and returns true only when the bytes
     * written equal the Content-Length. On any other outcome, the partly written file is deleted
     * and false is returned.
     */
    public boolean writeResponseToFile(Response response, final String path,
                                       final String dirName, final MessageEntity message) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        boolean success = false;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;

            File dir = new File(dirName);
            // The result of mkdirs is ignored; if the directory cannot be made, opening the stream
            // throws, and the catch returns false.
            if (!dir.exists()) {

                dir.mkdirs();
            }

            File file = new File(dir, path);
            // Refuses any name that resolves outside dir, for example "../x". It returns false
            // without writing, and the finally block still closes the body stream.
            if (!isInsideDir(dir, file)) {
                return success;
            }
            fos = new FileOutputStream(file);
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
            }
            fos.flush();
            // A body whose length is unknown reports -1, so total never equals sum; the file is
            // deleted and the download counts as failed. With a Content-Length of 5000 and 5000
            // bytes read, it succeeds.
            if (total == sum) {
                success = true;
            } else {
                FileUtils.deleteFile(dirName + "/" + path);
            }

        } catch (Throwable e) {
            // The file is removed only if it was opened; an error before that point leaves nothing
            // on disk.
            if (fos != null) {
                FileUtils.deleteFile(dirName + "/" + path);
            }
        } finally {
            // Both streams are closed here whatever happened, and close errors are ignored so the
            // computed success value is still returned.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
        return success;
    }


    /**
     * Compares canonical paths, so ".." and symlinks are resolved first. The separator is appended
     * so that a base of "/cache/img" does not match "/cache/imgX/a".
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }


    /**
     * When the file is already cached, this posts success at once on the calling thread and makes
     * no request. Otherwise it enqueues a GET, and the file is written on the OkHttp thread.
     */
    private void fetchImage(final MessageEntity message, final long fileSize, String url,
                            final String file_id, final String ext,
                            final String path, final String dirName, String refererUrl,
                            final int retryCount, final boolean isSmall) {
        // 检查是否已经存在下载
        if (FileUtils.fileExists(cacheDir + path)) {
            // Download events use their own layout: file_id in url, retryCount in progress,
            // isSmall in the success field.
            CustomImageDownloadEvent event = new CustomImageDownloadEvent();
            event.setType(CustomImageDownloadEvent.CustomImageDownloadEventType.kCustomImageDownloadEvent_DownloadSuccess);
            event.setMessage(message);
            event.setUrl(file_id);
            event.setProgress(retryCount);
            event.setSuccess(isSmall);
            event.setFileSize(fileSize);
            event.setFileSize(fileSize);

            postEvent(event);

            return;
        }

        final String dldStatistics = buildStatistics(false, message, file_id, ext, retryCount);

        // 未下载, 执行下载
        final String refUrl = refererUrl;
        // The statistics string is sent both as a parameter and as a header, together with the
        // app-wide referer from RefererProvider.
        Request request = new ApiRequest.ApiRequestBuilder()
                .setUrl(url)
                .addParam("statistics", dldStatistics)
                .addParam("Referer", RefererProvider.getReferer())
                .addHeader("statistics", dldStatistics)
                .setContentType(path)
                .setMethod(dirName)
                .build(new ApiRequest.ResultCallback() {
                });

        OkHttpHolder.HttpRequests.enqueueWithSharedClient(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // refUrl, with its device and retry query, is used only for this report.
                EventReporter.reportImImageMessage("download_internal", -1, refUrl, e);

                CustomImageDownloadEvent event = new CustomImageDownloadEvent();
                event.setType(CustomImageDownloadEvent.CustomImageDownloadEventType.kCustomImageDownloadEvent_DownloadFailure);
                event.setMessage(message);
                event.setUrl(file_id);
                event.setProgress(retryCount);
                event.setSuccess(isSmall);
                event.setFileSize(fileSize);

                postEvent(event);
            }

            @Override
            public void onResponse(Response response) {

                EventReporter.reportImImageMessage("download_internal", response.code(), refUrl, null);

                boolean success = false;
                // Any exception from writing is logged and leaves success false, so a failure
                // event is still posted.
                if (response.isSuccessful()) {
                    try {
                        success = writeResponseToFile(response, path, dirName, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Close errors on a non-2xx body are ignored; the failure event below is
                        // posted either way.
                        response.body().close();
                    } catch (Exception e) {
                    }
                }

                if (success) {
                    CustomImageDownloadEvent event = new CustomImageDownloadEvent();
                    event.setType(CustomImageDownloadEvent.CustomImageDownloadEventType.kCustomImageDownloadEvent_DownloadSuccess);
                    event.setMessage(message);
                    event.setUrl(file_id);
                    event.setProgress(retryCount);
                    event.setSuccess(isSmall);
                    event.setFileSize(fileSize);
                    event.setFileSize(fileSize);

                    postEvent(event);
                } else {
                    // Same fields as the success event; subscribers tell the two apart only by
                    // type.
                    CustomImageDownloadEvent event = new CustomImageDownloadEvent();
                    event.setType(CustomImageDownloadEvent.CustomImageDownloadEventType.kCustomImageDownloadEvent_DownloadFailure);
                    event.setMessage(message);
                    event.setUrl(file_id);
                    event.setProgress(retryCount);
                    event.setSuccess(isSmall);
                    event.setFileSize(fileSize);

                    postEvent(event);
                }
            }
        });
    }


    /**
     * Posts synchronously on the caller's thread to the default EventBus, so each subscriber's
     * thread mode decides where it runs.
     */
    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }


    /**
     * Result of compressForUpload: path to the temporary PNG, the MD5 of that PNG (not of the
     * source photo), and the extension, which is always "png".
     */
    class ImageFileInfo {
        public String path;
        public String md5;
        public String extension;
    }



    /**
     * Non-static inner class, so it reads the manager's cacheDir and context while running. It
     * changes the given PhotoItem objects in place, and callers read the results from them once
     * the listener fires.
     */
    class ImageProcessTask extends AsyncTask<String, Void, String> {
        private LinkedList<PhotoItem> photos;


        private ProcessListener listener;

        public ImageProcessTask(Context ctx, LinkedList<PhotoItem> photos, ProcessListener listener) {
            this.photos = photos;
            this.listener = listener;
        }


        @Override
        protected String doInBackground(String... albums) {
            // Runs on AsyncTask's background thread, so all hashing, decoding and file writing
            // stay off the main thread.
            return processPhotos(albums);
        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground returns.
            notifyFinished(result);
        }

        /**
         * Each photo's flagged field is reset first. Original-image photos get the source file's
         * MD5, extension and thumbnail, and are flagged only when hashing worked. Other photos get
         * a scaled PNG whose MD5, "png" extension and path go into hashKey, mimeType and tagName;
         * those photos are never flagged.
         */
        protected String processPhotos(String... albums) {



            for (int index = 0; index < photos.size(); ++index) {
                PhotoItem photo = photos.get(index);
                photo.flagged = false;

                if (photo.originChecked) {
                    photo.caption = photo.path;
                    photo.hashKey = computeMd5(photo.path);

                    photo.mimeType = getFileExtension(photo.caption);
                    // computeMd5 returns "" rather than null when it fails, so this length check
                    // is what keeps an unreadable file unflagged.
                    if (photo.hashKey != null && photo.hashKey.length() > 0) {
                        photo.orientation = createSmallThumbnail(photo.caption, photo.hashKey);



                        photo.flagged = true;
                    }

                } else {
                    photo.caption = photo.path;
                    String md5 = computeMd5(photo.path);
                    // This null check always passes, since computeMd5 returns "" on failure;
                    // compressForUpload then rejects the empty md5 and returns null, leaving
                    // hashKey, mimeType and tagName as they were.
                    if (md5 != null) {

                        ImageFileInfo fileInfo = compressForUpload(photo.path, md5);
                        if (fileInfo != null) {
                            photo.hashKey = fileInfo.md5;
                            photo.mimeType = fileInfo.extension;
                            photo.tagName = fileInfo.path;

                            // The thumbnail is still decoded from the source photo, but it is
                            // named after the PNG's MD5.
                            photo.orientation = createSmallThumbnail(photo.caption, photo.hashKey);
                        }
                    }
                }
            }

            // The task's only output is the changed photo list; the returned string is always
            // null.
            return null;
        }

        /**
         * The listener gets no arguments and fires once after all photos are done, whether or not
         * each photo succeeded.
         */
        protected void notifyFinished(String result) {
            super.onPostExecute(result);


            if (listener != null) {
                listener.onProcessed();
            }
        }
    }

    /**
     * Reads exactly the first 16 bytes (the length of an MD5 digest), so a shorter array throws.
     * Each byte becomes two lowercase digits, high half first; masking with 0x0f removes sign
     * extension, so byte 0xA3 (-93) gives "a3".
     */
    private String toHex(byte[] bytes) {
        char digits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        String hash = "";

        for (int i = 0; i < 16; i++) {
            byte hexq = bytes[i];

            hash += digits[(hexq >> 4) & 0x0f];
            hash += digits[hexq & 0x0f];
        }

        return hash;
    }

    /**
     * Memory-maps the whole file read-only and hashes it in one update. Any exception, such as a
     * missing file, yields "" instead of a 32-character hex string.
     */
    private String computeMd5(String path) {
        String result = "";

        try {
            File file = new File(path);
            if (file != null) {

                FileInputStream in = new FileInputStream(file);
                if (in != null) {

                    MappedByteBuffer buffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(buffer);

                    byte[] hash = digest.digest();
                    result = toHex(hash);
                    in.close();
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Writes a 200-pixel-target thumbnail to cacheDir + "s_" + md5 and returns that path, or "" on
     * error. An existing file with that name is returned without decoding, so the MD5 acts as the
     * cache key.
     */
    private String createSmallThumbnail(String path, String md5) {
        String destStr = "";
        String destFileName = cacheDir + "s_" + md5;

        if (!FileUtils.fileExists(destFileName)) {
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            try {
                // The EXIF rotation is read from the source file before any decoding.
                int degree = readExifRotation(path);

                bis = new BufferedInputStream(new FileInputStream(new File(path)));

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds pass fills only outWidth and outHeight and returns no bitmap, so the
                // size can be picked without loading the pixels.
                options.inJustDecodeBounds = true;

                Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
                options.inSampleSize = calculateInSampleSize(options, 200, 200);

                // The first decode has used up the stream, so the file is opened again for the
                // real decode.
                bis.close();


                bis = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inJustDecodeBounds = false;

                bitmap = BitmapFactory.decodeStream(bis, null, options);
                // The pixels are turned upright, so the saved PNG no longer depends on EXIF
                // orientation.
                bitmap = rotateBitmap(degree, bitmap);
                fos = new FileOutputStream(new File(destFileName));

                // PNG is lossless, so the value passed as the quality argument does not change the
                // output.
                bitmap.compress(Bitmap.CompressFormat.PNG, degree, fos);
                fos.flush();
                fos.close();
                destStr = destFileName;

            } catch (Exception e) {
                destStr = "";
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        } else {
            destStr = destFileName;
        }

        return destStr;
    }

    /**
     * Returns the text after the last dot, with case kept: "a/b.JPG" gives "JPG". No dot in the
     * file name (a dot only in a directory name, e.g. "/x.y/file") or a trailing dot gives
     * "unknown".
     */
    private String getFileExtension(String filePath) {
        String result = "unknown";
        if (filePath != null && filePath.length() > 0) {

            int dot_pos = filePath.lastIndexOf('.');
            if (dot_pos > filePath.lastIndexOf('/') && dot_pos < filePath.length() - 1) {
                result = filePath.substring(dot_pos + 1);
            }
        }

        return result;
    }

    /**
     * AsyncTask.execute must be called on the main thread. ctx and photos go to the task, and the
     * method returns before any photo is processed.
     */
    public void processImages(LinkedList<PhotoItem> photos, ProcessListener listener) {
        ImageProcessTask task = new ImageProcessTask(this.context, photos, listener);
        task.execute();
    }


    /**
     * A null bitmap passes through as null. Even for 0 degrees a new bitmap is made, with
     * filtering on.
     */
    private Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null) return null;

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rounds height/reqHeight and width/reqWidth separately and takes the smaller. For 4000x3000
     * at 600x600, round(5.0)=5 and round(6.67)=7 give 5, and the decoder rounds that down to a
     * power of two, 4. A 250x80 image at 200 gives round(0.4)=0, which the decoder treats as 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height;
            final int halfWidth = width;


            inSampleSize = Math.round((float) halfHeight / (float) reqHeight);
            int wRatio = Math.round((float) halfWidth / (float) reqWidth);


            inSampleSize = inSampleSize < wRatio ? inSampleSize : wRatio;
        }

        return inSampleSize;
    }

    /**
     * Only the 90, 180 and 270 rotation tags produce a non-zero angle. Flipped or transposed
     * orientations, a missing tag, or an unreadable file all give 0.
     */
    private int readExifRotation(String path) {
        int degree = 0;

        try {
            ExifInterface param = new ExifInterface(path);
            int exifOrientation = param.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {

        }


        return degree;
    }

    /**
     * Returns null for an empty or missing path or an empty md5. Otherwise it writes a
     * 600-pixel-target, upright PNG named by the source's md5 under the temp cache directory and
     * returns its path and its own MD5. Any exception also gives null.
     */
    private ImageFileInfo compressForUpload(String path, String md5) {
        ImageFileInfo result = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;

        if (path == null || path.length() == 0 || !FileUtils.fileExists(path) || md5 == null || md5.length() == 0) {
            return result;
        }

        try {
            String fileMD5 = md5;
            String extension = "png";
            String tempFileName = fileMD5 + "." + extension;
            // The temp directory comes from the cache path with an "/image/temp/" suffix, and the
            // file name is appended to it directly.
            String tempPath = StorageUtils.getCachePathWithSuffix(context, "/image/temp/");
            String tempFileNameWithPath = tempPath + tempFileName;
            // The temp file is named after the source MD5, so processing the same photo again
            // reuses the existing PNG without decoding.
            if (!FileUtils.fileExists(tempFileNameWithPath)) {
                int degree = readExifRotation(path);

                bis = new BufferedInputStream(new FileInputStream(new File(path)));

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
                options.inSampleSize = calculateInSampleSize(options, 600, 600);

                bis.close();


                bis = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inJustDecodeBounds = false;

                bitmap = BitmapFactory.decodeStream(bis, null, options);
                bitmap = rotateBitmap(degree, bitmap);

                fos = new FileOutputStream(new File(tempFileNameWithPath));
                bitmap.compress(Bitmap.CompressFormat.PNG, degree, fos);
                fos.flush();
                fos.close();

            }
            // The hash is taken from the written PNG, so the identity sent later matches the bytes
            // uploaded. Since computeMd5 never returns null, a failed hash still gives a result,
            // with md5 "".
            String md5Computed = computeMd5(tempFileNameWithPath);
            if (md5Computed != null) {
                result = new ImageFileInfo();
                result.path = tempFileNameWithPath;
                result.md5 = md5Computed;
                result.extension = extension;
            }

        } catch (Exception e) {
            result = null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Implemented by callers of processImages; it is called once on the main thread when a batch
     * has been processed.
     */
    public interface ProcessListener {

        void onProcessed();
    }

    /**
     * Callers pass file_id, ext and retryCount as the last three arguments. Only session type 0 is
     * labelled "p2p"; any other type leaves the label empty, giving "androidmobile__from_...".
     */
    private String buildStatistics(boolean isUpload, MessageEntity message, String localPath,
                                   String targetPath, int progress) {
        StringBuilder statistics = new StringBuilder();
        String sessionType = "";
        if (message.getSessionType() == 0) {
            sessionType = "p2p";
        }

        if (isUpload) {
            statistics.append("uploadimage_");
        } else {
            statistics.append("downloadimage_");
        }
        statistics.append("androidmobile_").append(sessionType)
                .append("_from_").append(message.getFromId())
                .append("_to_").append(message.getToId())
                .append("_").append(progress)
                .append("_").append(localPath)
                .append("_").append(targetPath);

        return statistics.toString();
    }

}
