package org.cocos2dx.lib;

/**
 * Fetches the files a GiftAnimView asks for by key and reports each result back through the
 * registered view's handleResult.
 */
public interface IDownloadRequestClient {
    void register(GiftAnimView listener);

    void request(String key, String url);

    void unRegister();
}
