/*
 * Uploads a picture, or a cover picture followed by a video, to an upload node named by the master
 * API, and skips the transfer when the server already knows the file's MD5. A singleton keeps the
 * current picture job and video job in fields. uploadPic or uploadVideoFile stores a job, hashes
 * the file on a new thread and hands the hash back through handler as message 3 or 4, which starts
 * queryPicUpload or queryVideoUpload. The query either reports the existing file URI at once or
 * calls doUploadPic or doUploadVideoFile, which sign the MD5, send the file and turn the reply
 * into callbacks.
 */
package com.vv51.vvlive.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UploadDynamicFileRsp;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.io.File;

public class MediaUploader {
    /**
     * These fields describe a single picture job and a single video job; each new uploadPic or
     * uploadVideoFile call overwrites them, so only one job of each kind can be tracked at a time.
     */
    private String videoPath;
    private long videoFileSize;
    private long picFileSize;
    private int fileType;
    private PicUploadCallback picCallback;
    private VideoUploadCallback videoCallback;
    private File picFile;
    private File videoFile;

    private static MediaUploader instance = null;
    private Logger2 log = Logger2.getLogger(MediaUploader.class);
    private String picPath;
    private String picMd5;
    private String videoMd5;
    /**
     * Created without a Looper, so it binds to the Looper of the thread that first builds the
     * instance, and both query methods run on that thread. Message 3 carries the picture MD5,
     * message 4 the video MD5.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                log.info("run getmd5pic gethandler");
                picMd5 = (String) msg.obj;
                queryPicUpload();
            } else if (msg.what == 4) {
                log.info("run getmd5pic gethandlervideo");
                videoMd5 = (String) msg.obj;
                queryVideoUpload();
            }
        }
    };

    private MediaUploader() {
    }

    /**
     * Creates the instance lazily under the class lock; the handler above is created together with
     * it.
     */
    public static MediaUploader getInstance() {
        if (instance == null) {
            synchronized (MediaUploader.class) {
                if (instance == null) {
                    instance = new MediaUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Turns client error codes into upload status codes: 0 to 3 become 1011 to 1014, 4 becomes
     * 1004, and 600 and 601 become 1006 and 1007. Any other value passes through unchanged, so 3
     * yields 1014 and 500 stays 500.
     */
    private int mapErrorCode(int errorCode) {
        switch (errorCode){
            case 0:
                errorCode = 1011;
                break;
            case 1:
                errorCode = 1012;
                break;
            case 2:
                errorCode = 1013;
                break;
            case 3:
                errorCode = 1014;
                break;
            case 4:
                errorCode = 1004;
                break;
            case 600:
                errorCode = 1006;
                break;
            case 601:
                errorCode = 1007;
                break;
            default:
                break;
        }
        return errorCode;
    }

    private MasterApiClient getService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    public interface PicUploadCallback {
        void onSuccess(int fileType, long fileSize, long duration, String url, String fileUri);

        /**
         * status is a 10xx code set in this class or a mapped or raw server code. token carries
         * the file MD5 when known and is empty otherwise. stage is 1 for failures before the
         * transfer and 2 for failures reported by the upload request.
         */
        void onError(int fileType, long fileSize, long duration, int status, String ip, String url, String token, int stage);

        void onProgress(int progress);
    }

    public interface VideoUploadCallback {
        void onProgress(int progress);

        void onError(int fileType, long fileSize, long duration, int status, String ip, String url, String token, int stage);

        void onSuccess(int fileType, long fileSize, long duration, String url, String fileUri);

        /**
         * Reports the video itself; in uploadMinVideo, onSuccess on this interface is used for the
         * cover picture.
         */
        void onFileSuccess(int fileType, long fileSize, long duration, String url, String fileUri);
    }

    /**
     * Records the job in the shared fields and returns at once, taking the size now (0 for a
     * missing file). The MD5 is computed on a new thread, and later callbacks come from the
     * handler's thread or from the API client.
     */
    public void uploadPic(final String picPath, int fileType, final PicUploadCallback callback) {
        log.info("uploadPic");
        this.fileType = fileType;
        this.picCallback = callback;
        this.picPath = picPath;
        this.picFile = new File(picPath);
        this.picFileSize = picFile.exists() ? picFile.length() : 0;
        log.info("getmd5b before");

        new Thread(new Runnable() {

            @Override
            public void run() {
                log.info("run getmd5pic begin");
                picMd5 = Md5Utils.computeFileMd5(picPath);
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = picMd5;
                // Delivering the message moves the rest of the work from the hashing thread to the
                // handler's thread.
                handler.sendMessage(msg);
                log.info("run getmd5pic sendmesg");
            }
        }).start();
    }

    /**
     * Uploads the cover as file type 2 and, only after it succeeds, the video: callback.onSuccess
     * reports the cover, then onFileSuccess or onError reports the video. A cover error stops the
     * chain, and cover progress is dropped by the empty onProgress.
     */
    public void uploadMinVideo(final String covePath, final String VideoPath, final VideoUploadCallback callback) {
        log.info("uploadMinVideo covePath: --->> " + covePath + "VideoPath: " + VideoPath);
        uploadPic(covePath, 2, new PicUploadCallback() {
            @Override
            public void onSuccess(int fileType, long fileSize, long duration, String url, String fileUri) {
                // With a null callback the video upload is never started.
                if (callback != null) {
                    callback.onSuccess(fileType, fileSize, duration, url, fileUri);
                    log.info("uploat cover success begin upload Video");
                    uploadVideoFile(VideoPath, callback);
                }
            }

            @Override
            public void onError(int fileType, long fileSize, long duration, int status, String ip, String url, String token, int stage) {
                log.warn("uploadMinVideo error");
                if (callback != null) {
                    callback.onError(fileType, fileSize, duration, status, ip, url, token, stage);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * An empty MD5, as from a missing file, ends with status 1002 at stage 1. Otherwise the server
     * is asked about this MD5 and fileType: a non-empty sourceFileUri means the file is already
     * stored and success is reported without a transfer, else upFileNode becomes the upload URL.
     * Callbacks always report type 2, whatever fileType was queried.
     */
    private void queryPicUpload() {
        log.info("getmd5b after md5 = " + picMd5);
        if (TextFormat.isEmpty(picMd5)) {
            picCallback.onError(2, picFile.length(), 0, 1002, "", "", "", 1);
        } else {
            getService().requestQueryUploadFileInfo(picMd5, fileType, new MasterApiClient.UploadFileInfoCallback() {
                @Override
                public void onUploadFileInfoReceived(QueryUploadFileInfoRsp rsp) {
                    if (rsp.result == 0 && rsp.getInfo() != null) {
                        if (!TextFormat.isEmpty(rsp.getInfo().getSourceFileUri())) {
                            if (picCallback != null) {
                                // Duration is reported as 0 because nothing was transferred.
                                picCallback.onSuccess(2, picFileSize, 0, rsp.getInfo().getUpFileNode(), rsp.getInfo().getSourceFileUri());
                            }
                        } else {
                            log.info("query uploadPic url: " + rsp.getInfo().getUpFileNode());
                            doUploadPic(picPath, rsp.getInfo().getUpFileNode(), picMd5, picCallback);
                        }
                    } else {
                        if (picCallback != null) {
                            picCallback.onError(2, picFile.length(), 0, 1009, "", "", picMd5, 1);
                        } else {
                            // With no callback, a failed query falls back to the shared default
                            // error display.
                            NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                        }
                    }
                }

                @Override
                public boolean OnError(int errorCode, int statusCode, Throwable e) {
                    log.warn("query uploadPic url error");
                    if (picCallback != null) {
                        picCallback.onError(2, picFile.length(),0, mapErrorCode(errorCode), "", "", picMd5, 1);
                        // Returns true only when a callback received the error.
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    private void queryVideoUpload() {
        log.info("getmd5b after video md5 = " + videoMd5);
        if (TextFormat.isEmpty(videoMd5)) {
            videoCallback.onError(1, videoFileSize, 0, 1002, "", "", "", 1);
        } else {
            // Follows queryPicUpload with file type fixed at 1 and the size taken in
            // uploadVideoFile. An already-stored video is reported through onFileSuccess, and a
            // non-zero query result reports 1002 here rather than 1009.
            getService().requestQueryUploadFileInfo(videoMd5, 1, new MasterApiClient.UploadFileInfoCallback() {
                @Override
                public void onUploadFileInfoReceived(QueryUploadFileInfoRsp rsp) {
                    if (rsp.result == 0 && rsp.getInfo() != null) {
                        if (!TextFormat.isEmpty(rsp.getInfo().getSourceFileUri())) {
                            if (videoCallback != null) {
                                log.info("uploaded video filed");
                                videoCallback.onFileSuccess(1, videoFileSize, 0, rsp.getInfo().getUpFileNode(), rsp.getInfo().getSourceFileUri());
                            }
                        } else {
                            log.info("query upload video url -->> " + rsp.getInfo().getUpFileNode());
                            doUploadVideoFile(videoPath, rsp.getInfo().getUpFileNode(), videoMd5, videoCallback);
                        }
                    } else {
                        if (videoCallback != null) {
                            videoCallback.onError(1, videoFileSize, 0, 1002, "", "", videoMd5, 1);
                        } else {
                            NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                        }
                    }
                }

                @Override
                public boolean OnError(int errorCode, int statusCode, Throwable e) {
                    if (videoCallback != null) {
                        videoCallback.onError(1, videoFileSize, 0, mapErrorCode(errorCode), "", "", videoMd5, 1);
                        return true;
                    } else {
                        return  false;
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    /**
     * Reports 1008 at stage 1 if the file is gone and 1002 if the signature is empty; otherwise
     * sends the file with its MD5 and signature. Result 0 with a non-empty org_img_uri is success;
     * result 0 without one is 1010, other results are 1009, and transport errors go through
     * mapErrorCode, all at stage 2 with elapsed milliseconds as the duration.
     */
    private void doUploadPic(String picPath, final String url, final String md5, final PicUploadCallback callback) {
        log.info("doUploadPic");
        String ip = "";
        HostAddress[] hostAddresses = DnsResolver.getInstance().resolve(Uri.parse(url).getHost());
        // The resolved IP is used only in error reports, and only when DNS returns more than one
        // address; with a single address ip stays "".
        boolean bUsedDns = hostAddresses != null && hostAddresses.length > 1;
        if (bUsedDns) {
            ip = hostAddresses[0].ip;
        }

        final File file = new File(picPath);
        if (!file.exists()) {
            callback.onError(2, 0, 0, 1008, ip, url, md5, 1);
            return;
        }

        long fileSize = file.exists() ? file.length() : 0;
        final long size = fileSize;
        // The signature is md5String over the file MD5 with a fixed salt appended, and it is sent
        // together with that MD5.
        String sign = com.vv51.vvlive.vvbase.Md5Utils.md5String(md5 + "UPLOAD_SIGN_SALT");
        if (TextFormat.isEmpty(sign)) {
            callback.onError(2, file.length(), 0, 1002, ip, url, md5, 1);
            return;
        }
        final String finalIp = ip;
        // Taken just before the request, so the duration covers the upload round trip but not DNS
        // lookup or hashing.
        final long startTime = System.currentTimeMillis();
        getService().uploadDynamicFile(url, md5, sign, file, new MasterApiClient.UploadDynamicFileAltCallback() {
            @Override
            public void onUploadAltResponse(UploadDynamicFileRsp rsp) {
                if (rsp.result == 0) {
                    // Success needs both a non-empty URI and a callback; with result 0 and no
                    // callback, nothing is reported.
                    if (!TextFormat.isEmpty(rsp.getOrg_img_uri()) && callback != null) {
                        log.info("doUploadPic success: " + rsp.getOrg_img_uri());
                        callback.onSuccess(2, size, System.currentTimeMillis() - startTime, url, rsp.getOrg_img_uri());
                    } else {
                        if (callback != null) {
                            callback.onError(2, file.length(), System.currentTimeMillis() - startTime, 1010, finalIp, url, md5, 2);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(2, file.length(), System.currentTimeMillis() - startTime, 1009, finalIp, url, md5, 2);
                    } else {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }
            }

            @Override
            public boolean OnError(int errorCode, int statusCode, Throwable e) {
                log.info("doUploadPic onError");
                if (callback != null) {
                    callback.onError(2, file.length(), System.currentTimeMillis() - startTime, mapErrorCode(errorCode), finalIp, url, md5, 2);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onProgress(int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * Same pattern as uploadPic for the video: stores path, callback, file and size in the shared
     * fields, hashes on a new thread and sends the MD5 as message 4.
     */
    private void uploadVideoFile(final String videoPath, VideoUploadCallback callback) {
        log.info("uploadVideoFile -->> videoPath: " + videoPath);
        this.videoPath = videoPath;
        videoCallback = callback;
        videoFile = new File(videoPath);
        videoFileSize = videoFile.exists() ? videoFile.length() : 0;
        log.info("getmd5b before video");

        new Thread(new Runnable() {
            @Override
            public void run() {
                videoMd5 = Md5Utils.computeFileMd5(videoPath);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.obj = videoMd5;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Mirrors doUploadPic but uses uploadDynamicFileV2 and reports success through onFileSuccess.
     * Result 0 with an empty URI reports 1009, and any non-zero result is passed through unmapped
     * as the status.
     */
    private void doUploadVideoFile(String videoPath, final String url, final String md5, final VideoUploadCallback callback) {
        final File file = new File(videoPath);
        String ip = "";
        HostAddress[] hostAddresses = DnsResolver.getInstance().resolve(Uri.parse(url).getHost());
        boolean bUsedDns = hostAddresses != null && hostAddresses.length > 1;
        if (bUsedDns) {
            ip = hostAddresses[0].ip;
        }
        if (!file.exists()) {
            callback.onError(1, 0, 0, 1008, ip, url, md5, 1);
            return;
        }

        long fileSize = file.exists() ? file.length() : 0;
        final long size = fileSize;
        // Same signature rule as the picture upload, but without the
        // empty check.
        String sign = com.vv51.vvlive.vvbase.Md5Utils.md5String(md5 + "UPLOAD_SIGN_SALT");
        final long startTime = System.currentTimeMillis();
        final String finalIp = ip;
        getService().uploadDynamicFileV2(url, md5, sign, file, new MasterApiClient.UploadDynamicFileCallback() {
            @Override
            public void onUploadResponse(UploadDynamicFileRsp rsp) {
                if (rsp.result == 0) {
                    if (!TextFormat.isEmpty(rsp.getOrg_img_uri()) && callback != null) {

                        log.info("do upload Video File success : " + rsp.getOrg_img_uri());
                        callback.onFileSuccess(1, size, System.currentTimeMillis() - startTime, url, rsp.getOrg_img_uri());
                    } else {
                        log.warn(" do upload Video File failed: " + rsp.result);
                        if (callback != null) {
                            // Elapsed milliseconds are cast to int here and widened back to long
                            // by the parameter.
                            callback.onError(1, file.length(), (int) (System.currentTimeMillis() - startTime), 1009,  finalIp, url, md5,2);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(1, file.length(), (int) (System.currentTimeMillis() - startTime), rsp.result,  finalIp, url, md5,2);
                    } else {
                        NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                log.info("progress : -->> " + progress);
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public boolean OnError(int errorCode, int statusCode, Throwable e) {
                log.warn("doUploadVideoFile error: " + errorCode);
                if (callback != null) {
                    callback.onError(1, file.length(), (int) (System.currentTimeMillis() - startTime), mapErrorCode(errorCode),  finalIp, url, md5,2);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
