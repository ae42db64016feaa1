package com.vv51.vvim.vvbase;

import org.apache.log4j.Logger;

public class LibraryLoader {
    private static final Logger log = Logger.getLogger(LibraryLoader.class);
    private static Boolean sInitialized = false;

    public static void ensureInitialized(){
        if(sInitialized == false){
            // The flag is set before loading and cleared if loading throws, so a later call can
            // retry.
            sInitialized = true;
            try {
                System.loadLibrary("vvbase");
            }catch(Error e) {
                e.printStackTrace();
                sInitialized = false;
                return;
            }
            log.info("libvvbase initialization success.");
        }
    }
}
