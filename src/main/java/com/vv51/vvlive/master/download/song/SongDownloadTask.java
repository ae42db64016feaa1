/*
 * Downloads one song as an HTTP download task whose payload must be a SongFileCacheDecorator,
 * which supplies the song URL, the lyrics URL and the cache file. onDownloadStart fetches the
 * lyrics synchronously into SONG_DIR and decodes them. verifyFile takes the temporary file named
 * by getTempFile and moves it to the cache file, or to a numbered sibling if that name is taken,
 * then decodes the song there. Verification succeeds only when both the move and the decode
 * succeed.
 */
package com.vv51.vvlive.master.download.song;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.vv51.base.decode.file.DecodeFileUtils;
import com.vv51.vvlive.master.download.HttpDownloadTask;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SongDownloadTask extends HttpDownloadTask<SongDownloadInfomation> {


    public static final String SONG_DIR = StorageUtils.getDefaultExternalRoot() + "/song";

    private final SongFileCacheDecorator cacheDecorator;

    public SongDownloadTask(SongDownloadInfomation infomation) {
        super(infomation);
        // The cast fails with a ClassCastException if the payload is another type.
        cacheDecorator = (SongFileCacheDecorator) infomation.getPayload();
    }

    @Override
    protected File getTempFile() {
        File file = cacheDecorator.getFileCacheModel().getCacheFile();
        // Sits beside the cache file, e.g. song.mp3 becomes song.mp3.temp, the suffix verifyFile
        // checks for.
        return new File(file.getAbsolutePath() + ".temp");
    }

    @Override
    protected void onDownloadStart(SongDownloadInfomation infomation) {
        String kscUrl = cacheDecorator.getSong().getKscPath();
        String kscPath = null;
        // Only absolute http or https URLs are fetched; an empty or local lyrics path leaves
        // kscPath null, so nothing is decoded.
        if (!TextFormat.isEmpty(kscUrl) && kscUrl.startsWith("http")) {
            String name = TextFormat.getPathTail(kscUrl);
            File file = new File(SONG_DIR, name);
            // An existing lyrics file is neither refetched nor decoded in this call.
            if (!file.exists()) {
                BufferedInputStream bufferedInputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                boolean created = false;
                try {
                    // createNewFile returns false if the file exists by then, so only the call
                    // that creates it downloads into it.
                    if (file.createNewFile()) {
                        created = true;
                        Request request = new Request.Builder()
                                .url(kscUrl)
                                .header("RANGE", "bytes=0-").build();
                        // Blocking request on the calling thread; any status below 400 counts as
                        // success.
                        Response response = OkHttpHolder.SyncHttpCall.executeSync(request);
                        if (response.code() < 400) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                bufferedInputStream = new BufferedInputStream(body.byteStream());
                                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                                byte[] buffer = new byte[8192];
                                int bytesRead;
                                while ((bytesRead = bufferedInputStream.read(buffer)) > 0) {
                                    bufferedOutputStream.write(buffer, 0, bytesRead);
                                }
                                bufferedOutputStream.flush();
                                kscPath = file.getCanonicalPath();
                            }
                        } else if (response.body() != null) {
                            response.body().close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // A file made here whose download failed or threw is removed, so the next call
                    // tries again instead of finding an empty file.
                    if (created && kscPath == null) {
                        file.delete();
                    }
                }
            }

        }
        if (kscPath != null) {
            DecodeFileUtils.decodeLyrics(kscPath);
        }
    }

    @Override
    protected String getUrl() {
        return cacheDecorator.getSong().getSongPath();
    }

    @Override
    protected boolean verifyFile(File tmpFile) {
        boolean res = false;
        if (tmpFile.exists() && tmpFile.isFile() && tmpFile.getAbsolutePath().endsWith(".temp")) {
            File file = cacheDecorator.getFileCacheModel().getCacheFile();
            if (file.exists()) {
                // pick the first free name by inserting a counter before the extension
                String path = file.getAbsolutePath();
                int index = path.lastIndexOf('.');
                // For /s/song.mp3 the pattern is /s/song%d.mp3, giving song1.mp3, then song2.mp3
                // while each is taken; with no dot the number goes at the end.
                String fixtap = index == -1 ? path + "%d" : path.substring(0, index) + "%d" + path.substring(index);
                int current = 1;
                file = new File(String.format(fixtap, current));
                while (file.exists()) {
                    current++;
                    file = new File(String.format(fixtap, current));
                }

            }
            if (tmpFile.renameTo(file)) {
                // Only a decode result of 0 counts as verified; a failed rename leaves res false
                // and the temp file in place.
                res = DecodeFileUtils.decodeSong(file.getAbsolutePath()) == 0;
            }
        }
        return res;
    }
}
