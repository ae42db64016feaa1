package com.vv51.vvlive.roomproto;

import com.vv51.vvlive.vvbase.log.Logger2;

public class LibraryLoader {
    private static Boolean sInitialized = false;
    private static final Logger2 log=Logger2.getLogger(LibraryLoader.class);
    public static void ensureInitialized() {
        if (!sInitialized) {
        	// The flag is set before the load, so the native library is loaded at most once per
        	// process; it is cleared again if loading throws, so a later call can retry.
        	sInitialized = true;
        	try
        	{
            	System.loadLibrary("vvroom");
            } catch (Error e) {
                e.printStackTrace();
                sInitialized = false;
                return;
            }
            log.info("libvvroom initialization success.");
        }
    }
    
}
