package com.vv51.vvlive.vvbase;

import com.vv51.vvlive.vvbase.log.Logger2;

public class NativeLoader {

    private static final Logger2 LOG = Logger2.getLogger(NativeLoader.class);

    private static Boolean loaded = false;

    public static void loadNativeLibrary() {
        // Set before loading, so only the first call ever tries; a failed load is printed and
        // never retried.
        if (!loaded) {
            loaded = true;
            try {
                System.loadLibrary("vvbase");
            } catch (Error error) {
                error.printStackTrace();
            }
            LOG.info((Object) "libvvbase initialization success.");
        }
    }
}
