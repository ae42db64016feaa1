/*
 * Keeps one shared manager that uploads recorded voice files and downloads voice files into a
 * per-user cache directory, reporting each outcome as a VoiceUploadEvent or VoiceDownloadEvent on
 * the default EventBus. init must run first, since it sets the cache directory and the device id
 * used by both paths. An upload first copies the file into the cache under its content md5, then
 * posts it synchronously on an AsyncTask thread and parses the JSON reply into VoiceInfo entries.
 * A download maps the URL's last path segment to a cache file and fetches over HTTP only on a
 * miss. Cache paths are formed by plain concatenation, so cacheDir must end with a path separator.
 */
package com.vv51.vvlive.master.voice;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.message.VoiceMessage;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.VoiceDownloadEvent;
import com.vv51.vvlive.event.VoiceUploadEvent;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class VoiceManager {
    private static final com.vv51.vvlive.vvbase.log.Logger2 LOG = com.vv51.vvlive.vvbase.log.Logger2.getLogger(VoiceManager.class);

    private static VoiceManager INSTANCE = new VoiceManager();
    /**
     * Copied into each upload and download event at the time of the call.
     */
    private long userId = -1;
    private Context context = null;
    /**
     * Taken from the login manager's user id, not from the userId passed to init.
     */
    private String cacheDir;
    /**
     * Device id that goes into the upload Referer header.
     */
    private String mid;

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    private VoiceManager() {
    }

    public void init(Context context, long userId) {
        this.context = context;
        this.userId = userId;
        this.cacheDir = StorageUtils.getVoiceDir(this.context, AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());
        this.mid = DeviceInfo2.getUniqueId(context);
    }

    /**
     * Reads the whole source into memory, then writes it with writeBytes. Returns false on an I/O
     * error or a short read, and leaves the source untouched.
     */
    private boolean copyFile(File src, File dst) {// 复制文件
        FileInputStream in = null;
        boolean result = true;
        try {
            in = new FileInputStream(src);
            // For a FileInputStream this is the remaining file length. A single read returning
            // fewer bytes is treated as failure rather than read again.
            int size = in.available();
            byte[] buffer = new byte[size];
            int ret = in.read(buffer);
            if (ret != size) {
                return false;
            }
            result = writeBytes(buffer, dst);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Maps a URL to its cache path without checking that the file exists, for example
     * ".../a/123.amr" gives cacheDir + "123.amr". A string with no slash is used whole, and null
     * or empty input gives null.
     */
    public String getCachedPath(String urlPath) {
        String result = null;
        if (urlPath != null && urlPath.equals("") == false) {
            int pos = urlPath.lastIndexOf("/");
            String fileName = urlPath.substring(pos + 1);
            result = cacheDir + fileName;
        }
        return result;
    }

    /**
     * Same name mapping as getCachedPath, but returns the file only if it exists as a regular
     * file, otherwise null.
     */
    public File getCachedFile(String urlPath) {
        File result = null;
        if (urlPath != null && urlPath.equals("") == false) {
            int pos = urlPath.lastIndexOf("/");
            String fileName = urlPath.substring(pos + 1);
            File file = new File(cacheDir + fileName);
            if (file.exists() && file.isFile()) {
                result = file;
            }
        }
        return result;
    }

    /**
     * The work runs on an AsyncTask. resultCode is passed back unchanged in the event so the
     * listener can match it to its request.
     */
    public void uploadVoice(final MessageEntity message, final File file, final int resultCode) {
        // Captured so that a later init does not change the id put into this upload's event.
        final long userId = this.userId;

        new AsyncTask<Void, Void, Map<String, VoiceMessage.VoiceInfo>>() {
            @Override
            protected Map<String, VoiceMessage.VoiceInfo> doInBackground(Void... params) {
                return upload(params);
            }

            @Override
            protected void onPostExecute(Map<String, VoiceMessage.VoiceInfo> result) {
                onUploadFinished(result);
            }

            protected Map<String, VoiceMessage.VoiceInfo> upload(Void... params) {
                Map<String, VoiceMessage.VoiceInfo> result = null;

                String fmd5 = Md5Utils.md5File(file);
                String fileName = file.getName();
                // The name must contain a dot; without one, lastIndexOf gives -1 and substring
                // throws.
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // Names the cache copy by content, for example "rec.amr" with md5 m becomes
                // cacheDir + m + ".amr".
                File dstFile = new File(cacheDir + fmd5 + fileExt);
                // A file already at its cache path is uploaded in place. Otherwise it is copied
                // and the original deleted; if the copy fails, null is returned and the original
                // is kept.
                if (file.getAbsolutePath().equals(dstFile.getAbsolutePath()) == false) {
                    boolean copied = copyFile(file, dstFile);
                    if (copied == false) {
                        return result;
                    }
                    file.delete();
                }

                Request request = buildUploadRequest(dstFile, fmd5, fileExt);
                Response response = OkHttpHolder.SyncHttpCall.executeSync(request);

                String responseText = "";
                try {
                    // The body is read before the status is checked, so it is consumed in either
                    // case.
                    ResponseBody body = response.body();
                    if (body == null) {
                        return result;
                    }
                    responseText = body.string();
                } catch (IOException e) {
                    return result;
                }

                if (response.code() != 200) {
                    return result;
                }

                com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                Map<String, Object> resultMap = new HashMap<>();
                try {
                    // Parsing into a raw HashMap gives nested JSON objects as maps. An empty map
                    // or a parse error produces null, and so a failure event.
                    resultMap = jsonParser.fromJson(responseText, resultMap.getClass());
                    if (resultMap.size() == 0) {
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }

                result = new HashMap<>();
                for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
                    // Each top-level entry is expected to hold string "size" and "url" values, for
                    // example "amr" with size "1234" becomes key "voice_amr" with VoiceInfo(url,
                    // 1234).
                    Map<String, String> src = (Map<String, String>)entry.getValue();
                    String sizeStr = src.get("size");
                    String urlPath = src.get("url");
                    result.put("voice_" + entry.getKey(), new VoiceMessage.VoiceInfo(urlPath, Integer.parseInt(sizeStr)));
                }
                return result;
            }

            // Runs on the main thread after doInBackground. A null map posts a failure; otherwise
            // the parsed entries go into a success event.
            protected void onUploadFinished(Map<String, VoiceMessage.VoiceInfo> result) {
                super.onPostExecute(result);

                VoiceUploadEvent event = new VoiceUploadEvent();
                event.setMessage(message);
                event.setSize(userId);
                event.setResultCode(resultCode);
                if (result == null) {
                    event.setType(VoiceUploadEvent.VoiceUploadEventType.kVoiceUploadEvent_UploadFailure);
                } else {
                    event.setUploadResults(result);
                    event.setType(VoiceUploadEvent.VoiceUploadEventType.kVoiceUploadEvent_UploadSuccess);
                }
                EventBus.getDefault().post(event);
            }
        }.execute();
    }

    /**
     * A cache hit posts success at once on the calling thread, with no PrepareDownload event. A
     * miss posts PrepareDownload from the background thread, then success or failure from the main
     * thread.
     */
    public void downloadVoice(final MessageEntity message, final String urlPath, int resultCode) {
        final long userId = this.userId;

        File cachedFile = getCachedFile(urlPath);
        if (cachedFile == null) {
            new AsyncTask<Void, Void, File>() {
                @Override
                protected File doInBackground(Void... params) {
                    return download(params);
                }

                @Override
                protected void onPostExecute(File result) {
                    onDownloadFinished(result);
                }

                protected File download(Void... params) {
                    File result = null;
                    VoiceDownloadEvent event = new VoiceDownloadEvent();
                    event.setMessage(message);
                    event.setSize(userId);
                    event.setType(VoiceDownloadEvent.VoiceDownloadEventType.kVoiceDownloadEvent_PrepareDownload);
                    EventBus.getDefault().post(event);

                    Request.Builder builder = new Request.Builder();
                    Request request = builder.url(urlPath).build();
                    Response response;
                    try {
                        response = OkHttpHolder.SyncHttpCall.executeSync(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A call that throws ends as a null result, so a failure event is posted.
                        return result;
                    }

                    byte[] responseBytes;
                    try {
                        ResponseBody body = response.body();
                        if (body == null) {
                            return result;
                        }
                        responseBytes = body.bytes();
                    } catch (IOException e) {
                        return result;
                    }

                    // A non-200 status leaves the result null, even though the body has already
                    // been read.
                    if (response.code() == 200) {
                        // Uses the same last-segment name as getCachedFile, so the next call for
                        // this URL is a cache hit.
                        File dstFile = new File(cacheDir + urlPath.substring(urlPath.lastIndexOf("/") + 1));
                        if (writeBytes(responseBytes, dstFile)) {
                            result = dstFile;
                        } else {
                            result = null;
                        }
                    }
                    return result;
                }

                protected void onDownloadFinished(File result) {
                    super.onPostExecute(result);

                    VoiceDownloadEvent event = new VoiceDownloadEvent();
                    event.setMessage(message);
                    event.setSize(userId);
                    if (result == null) {
                        event.setType(VoiceDownloadEvent.VoiceDownloadEventType.kVoiceDownloadEvent_DownloadFailure);
                    } else {
                        event.setType(VoiceDownloadEvent.VoiceDownloadEventType.kVoiceDownloadEvent_DownloadSuccess);
                    }
                    EventBus.getDefault().post(event);
                }
            }.execute();
        } else {
            VoiceDownloadEvent event = new VoiceDownloadEvent();
            event.setMessage(message);
            event.setSize(userId);
            event.setType(VoiceDownloadEvent.VoiceDownloadEventType.kVoiceDownloadEvent_DownloadSuccess);
            EventBus.getDefault().post(event);
        }
    }

    public boolean writeBytes(byte[] buffer, File dstFile) {
        // An existing target is deleted first, and if it cannot be deleted, false is returned
        // without writing.
        if (dstFile.exists()) {
            boolean ret = dstFile.delete();
            if (ret == false) {
                return false;
            }
        }

        boolean result;
        result = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dstFile);
            out.write(buffer);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close returns false even after a complete write.
                    return false;
                }
            }
        }
        return result;
    }

    private String guessMimeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(filename);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Sends four form parts in order: fmd5 holding the md5 plus extension, flen holding the file
     * length, vvim holding the md5 of the md5 joined with a fixed salt string, and the file itself
     * under the md5 as field name with its absolute path as the filename.
     */
    private Request buildUploadRequest(File file, String md5, String fileExt) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"fmd5\""),
                RequestBody.create(null, md5 + fileExt));
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"flen\""),
                RequestBody.create(null, String.valueOf(file.length())));
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"vvim\""),
                RequestBody.create(null, Md5Utils.md5String(md5 + "<VVIM_SALT>")));

        RequestBody fileBody = RequestBody.create(
                MediaType.parse(guessMimeType(file.getName())), file);
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"" + md5
                        + "\"; filename=\"" + file.getAbsolutePath() + "\""), fileBody);

        Request.Builder builder1 = new Request.Builder();
        // The Referer carries the device id and the same fmd5 value as the form part.
        builder1.addHeader("Referer", String.format("http://203.0.113.10/uploadAudio?mid=%s&fmd5=%s", mid, md5 + fileExt));
        builder1.url("http://upvoice.im.example/uploadAudio").post(builder.build());
        return builder1.build();
    }
}
