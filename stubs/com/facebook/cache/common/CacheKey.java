// Stand-in for Fresco (com.facebook), which needs native libraries: the key of a cached image,
// its loader URI.
package com.facebook.cache.common;

public class CacheKey {
    public final String uri;

    public CacheKey(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
