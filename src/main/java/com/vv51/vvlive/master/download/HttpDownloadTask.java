/*
 * Downloads one HTTP resource into a local temp file, resuming with a byte Range request when the
 * info allows keeping a partial file. run() sets the paused flag to true, calls doDownload(), then
 * sets it to false; inside, each isPaused() returning false ends the work with updateProgress(3,
 * 0). Status and error code are reported through updateProgress, and subclasses supply the temp
 * file, URL, start callback and final file check.
 */
package com.vv51.vvlive.master.download;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;
import com.vv51.vvlive.vvbase.download.model.DownloadTask;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class HttpDownloadTask<T extends AbstractDownloadInfomation> extends DownloadTask<T> {

    private final Logger2 logger = Logger2.getLogger(this.getClass());

    public HttpDownloadTask(final T info) {
        super(info);
    }

    /**
     * Reports a status with error code 0.
     */
    @Override
    protected void setStatusOnly(int status) {
        updateProgress(status, 0);
    }

    @Override
    protected void doDownload() {

        //检查暂停
        if (!isPaused()) {
            updateProgress(3, 0);
            return;
        }

        //检查本地文件
        final T info = getInfo();
        info.setDownloaded(0);// 重置已下载量
        setStatusOnly(-1);
        onDownloadStart(info);
        File downloadFile = getTempFile();
        logger.debug("tmpfile --> " + downloadFile.getAbsolutePath());

        //确定position
        long position = 0;
        final long expectedLength;
        // If the file exists and isEnabled() is true, writing resumes at the file's length, and a
        // length that already equals a known total ends with status 0 without any request;
        // otherwise the file is deleted, position stays 0 and RandomAccessFile creates it again
        // below.
        if (downloadFile.exists()) {
            expectedLength = info.getTotalSize();
            if (info.isEnabled()) {// isEnabled表示是否支持保留，如果允许保留，再检查内容
                position = downloadFile.length();
                if (expectedLength > 0 && position == expectedLength) {
                    setStatusOnly(0);// downloaded file exists
                    return;
                }
            } else {// not enabled, 清除
                if (!downloadFile.delete()) {
                    logger.debug("Delete file false");
                }
            }
        } else {
            try {
                // A createNewFile result of false or an IOException both end with status 1, code
                // 2.
                if (!downloadFile.createNewFile()) {
                    updateProgress(1, 2);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                updateProgress(1, 2);
                return;
            }
        }

        //检查暂停
        if (!isPaused()) {
            updateProgress(3, 0);
            return;
        }

        //下载文件
        BufferedInputStream in = null;
        RandomAccessFile out = null;

        try {
            // Mode "rwd" writes each file content change through to the storage device; failing to
            // open reports code 3.
            out = new RandomAccessFile(downloadFile, "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            updateProgress(1, 3);
            return;
        }

        Response response = null;
        try {
            if (!isPaused()) {
                updateProgress(3, 0);
                return;
            }

            logger.debug("position --> " + position);

            // Position 0 sends "bytes=0-", asking for the whole file.
            Request request = new Request.Builder().url(getUrl()).header("RANGE", "bytes=" + position + "-").build();
            response = OkHttpHolder.SyncHttpCall.executeSync(request);
            int code = response.code();
            logger.debug("http code --> " + code);
            // 2xx and 3xx go on; 416 is reported as code 7 and any other code from 400 up is
            // reported as the HTTP code itself.
            if (code >= 400/*allow 2xx, 3xx*/) {
                if (code == 416) {//请求范围不符合要求
                    updateProgress(1, 7);
                } else {
                    updateProgress(1, code);
                }
                return;
            }

            ResponseBody body = response.body();
            if (body == null) {
                updateProgress(1, 5);
                return;
            }

            final String contentRange = response.header("Content-Range");
            logger.debug("Content-Range --> " + contentRange);
            // Without a Content-Range starting with "bytes", writing restarts at 0 and the total
            // keeps the larger of the stored total and the body length, so an unknown length of -1
            // leaves the stored total.
            if (TextUtils.isEmpty(contentRange) || !contentRange.startsWith("bytes")) {//没有分段
                position = 0;
                final long previousTotal = info.getTotalSize();
                final long currentTotal = body.contentLength();
                info.setTotalSize(currentTotal > previousTotal ? currentTotal : previousTotal);
            } else {//分段下载
                //从"/"后面获得文件总大小，从"-"前面获得起始位置
                final int mark = contentRange.indexOf("/");
                if (mark != -1) {
                    try {
                        info.setTotalSize(Integer.parseInt(contentRange.substring(mark + 1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateProgress(1, 7);
                        return;
                    }
                }
                final int mark2 = contentRange.indexOf("-");
                if (mark2 != -1) {
                    try {
                        position = Integer.valueOf(contentRange.substring(6, mark2));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        position = 0;
                    }
                } else if (contentRange.charAt(6) == '*') {
                    updateProgress(1, 7);
                    return;
                }
            }

            // Seeking to the position the server confirmed puts bytes at the right offset even if
            // it differs from the local file length.
            out.seek(position);

            if (!isPaused()) {
                updateProgress(3, 0);
                return;
            }

            in = new BufferedInputStream(body.byteStream());
            byte[] buffer = new byte[1024 * 8];
            int read;
            // Position is advanced before writing, so a chunk that would go past the total ends
            // with code 7 before it reaches the file.
            while ((read = in.read(buffer)) > 0) {
                position += read;
                if (position > info.getTotalSize()) {
                    updateProgress(1, 7);
                    return;
                }

                info.setDownloaded(position);
                out.write(buffer, 0, read);
                if (!isPaused()) {
                    updateProgress(3, 0);
                    return;
                }
            }

            // Only a byte count exactly equal to the total goes on to verifyFile; a failed check
            // gives code 8, a short stream gives code 7.
            if (info.getDownloaded() == info.getTotalSize()) {
                //校验下载文件，子类和具体任务相关
                if (verifyFile(downloadFile)) {
                    setStatusOnly(0);
                } else {
                    updateProgress(1, 8);
                }
            } else {
                updateProgress(1, 7);
            }

        } catch (IOException e) {
            // An IOException from the request, seek, read or write is reported as code 4.
            e.printStackTrace();
            updateProgress(1, 4);
        } finally {
            // Each return path above passes through here, so the stream, body and file are closed
            // in all cases.
            logger.debug("end --> " + info.getProgress() + " " + info.getMaxProgress());
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null && response.body() != null) {
                try {
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A result of status 1 with code 7 deletes the temp file, so a later run finds no
            // partial file to resume.
            if (info.getProgress() == 1
                    && info.getMaxProgress() == 7) {
                if (!downloadFile.delete()) {
                    logger.debug("Delete file false");
                }
            }
        }
    }

    @Override
    public void run() {
        // doDownload's isPaused() checks expect this flag to be true, so calling doDownload
        // without run stops at its first check with updateProgress(3, 0).
        setPaused(true);//设置执行状态
        try {
            doDownload();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception from doDownload is reported as status 1, code 1, and the flag is
            // still reset below.
            updateProgress(1, 1);
        }
        setPaused(false);
    }

    protected abstract File getTempFile();

    protected abstract void onDownloadStart(T info);

    protected abstract boolean verifyFile(File downloadFile);

    protected abstract String getUrl();
}
