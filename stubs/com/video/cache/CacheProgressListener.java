// Stand-in for a vendor video cache library (com.video.cache), which cannot be had: told how much
// of a URL the local proxy has cached in a file.
package com.video.cache;

import java.io.File;

public interface CacheProgressListener {
    void onProgress(File file, String url, int progress);
}
