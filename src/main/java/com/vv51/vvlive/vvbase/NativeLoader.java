package com.vv51.vvlive.vvbase;

import com.vv51.vvlive.vvbase.log.Logger2;

public class NativeLoader {

    private static final Logger2 LOG = Logger2.getLogger(NativeLoader.class);

    private static Boolean loaded = false;

    public static void loadNativeLibrary() {
        // Set before loading and cleared if loading throws, so a later call can retry.
        if (!loaded) {
            loaded = true;
            try {
                System.loadLibrary("vvbase");
            } catch (Error error) {
                error.printStackTrace();
                loaded = false;
                return;
            }
            LOG.info((Object) "libvvbase initialization success.");
        }
    }
}
