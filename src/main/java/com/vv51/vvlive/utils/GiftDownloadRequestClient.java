/*
 * Downloads gift animation files for a GiftAnimView and reports each outcome through handleResult
 * with a code and a local path. Files are cached under a gift cache directory and named by the MD5
 * of the request key, so a key that was already downloaded resolves at once without network
 * access. register supplies both the listener and the HTTP client, so it must run before request
 * can reach the network. The listener is held weakly, and whichever view is registered when a
 * download finishes receives that download's result.
 */
package com.vv51.vvlive.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.GiftAnimView;
import org.cocos2dx.lib.IDownloadRequestClient;

public class GiftDownloadRequestClient implements IDownloadRequestClient {

    /**
     * Created lazily by getInstance on first use.
     */
    private static GiftDownloadRequestClient instance;
    public static Logger2 logger = Logger2.getLogger("GiftEngineDownloadRequestClient");
    /**
     * Resolved once at class load and again in the constructor.
     */
    public static String cacheDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/Cache/.gift/");
    private OkHttpClient httpClient;
    private WeakReference<GiftAnimView> viewRef;

    public static GiftDownloadRequestClient getInstance(){
        if(instance == null){
            instance = new GiftDownloadRequestClient();
        }
        return instance;
    }

    private GiftDownloadRequestClient(){
        cacheDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/Cache/.gift/");
    }

    /**
     * Result codes used below: 0 is success with the local path, 1000 means no network, 1001
     * covers an empty URL, HTTP failure or an unexpected error, and 1002 means the cache directory
     * or file could not be written. An empty path accompanies every non-zero code.
     */
    @Override
    public void request(final String key, String url) {
        try {
            File fileDir = new File(cacheDir);
            if (!fileDir.exists() && !fileDir.mkdirs()) {
                if(viewRef != null && viewRef.get() != null){
                    viewRef.get().handleResult(key, 1002, "");
                }
                return;
            }


            if(TextFormat.isEmpty(url)){
                if(viewRef != null && viewRef.get() != null){
                    viewRef.get().handleResult(key, 1001, "");
                }
                return;
            }

            // Hashing the key gives a stable file name, so the same key always maps to the same
            // cache file.
            String md5Key = Md5Utils.md5String(key);
            final String localPath =  cacheDir + md5Key;
            File file = new File(localPath);
            // An existing file is treated as a complete download and reported with code 0 straight
            // away.
            if(file.exists()){
                if(viewRef != null && viewRef.get() != null){
                    viewRef.get().handleResult(key, 0, localPath);
                }
            }
            else{
                if(NetworkUtils.getNetworkType(AppCore.getInstance().getContext()) == NetworkUtils.NetworkType.NET_TYPE_NO){
                    if(viewRef != null && viewRef.get() != null){
                        viewRef.get().handleResult(key, 1000, "");
                    }
                }
                else {
                    Request.Builder builder = new Request.Builder().url(url);
                    // If register was never called, httpClient is null here; the resulting
                    // exception is caught by the outer catch and reported as 1001. The callbacks
                    // run on OkHttp's threads, not the caller's.
                    httpClient.newCall(builder.build()).enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            if(viewRef != null && viewRef.get() != null){
                                viewRef.get().handleResult(key, 1001, "");
                            }
                        }

                        @Override
                        public void onResponse(Response response) {
                            InputStream is = null;
                            FileOutputStream fos = null;
                            try {
                                if (!response.isSuccessful()) {
                                    // An unsuccessful response still has a body, which is closed
                                    // before reporting 1001.
                                    FileUtils.closeQuietly(response.body());
                                    if(viewRef != null  && viewRef.get() != null){
                                        viewRef.get().handleResult(key, 1001, "");
                                    }
                                    return;
                                }
                                is = response.body().byteStream();
                                fos = new FileOutputStream(localPath);
                                byte[] buf = new byte[1024];
                                int ch;
                                while ((ch = is.read(buf)) != -1) {
                                    fos.write(buf, 0, ch);
                                }
                                is.close();
                                fos.flush();
                                fos.close();
                                if(viewRef != null  && viewRef.get() != null){
                                    viewRef.get().handleResult(key, 0, localPath);
                                }
                            } catch (Exception e) {
                                FileUtils.closeQuietly(is);
                                FileUtils.closeQuietly(fos);
                                // The partial file is deleted so that a later request does not
                                // take it for a cached, complete download.
                                new File(localPath).delete();
                                if(viewRef != null  && viewRef.get() != null){
                                    viewRef.get().handleResult(key, 1002, "");
                                }
                                logger.warn(e);
                            }
                        }
                    });
                }
            }
        }
        catch(Exception e){
            // Catches failures thrown while preparing or enqueuing the request, not those thrown
            // later in the asynchronous callbacks.
            if(viewRef != null && viewRef.get() != null){
                viewRef.get().handleResult(key, 1001, "");
            }
            logger.warn(e);
        }
    }

    /**
     * Replaces any earlier listener, and takes the shared client only the first time.
     */
    @Override
    public void register(GiftAnimView listener)
    {
        viewRef = new WeakReference<GiftAnimView>(listener);
        if(httpClient == null){
            httpClient = OkHttpHolder.client;
        }
    }
    /**
     * After this, results for downloads still in flight are dropped because the viewRef checks
     * fail.
     */
    @Override
    public void unRegister(){

        if(viewRef != null){
            viewRef.clear();
            viewRef = null;
        }
    }

}
