package com.vv51.vvlive.improto;

import com.vv51.vvlive.vvbase.log.Logger2;

public class LibraryLoader
{
  private static final Logger2 log = Logger2.getLogger(LibraryLoader.class);
  private static Boolean sInitialized = Boolean.valueOf(false);
  
  /**
   * The flag is set before loading and cleared if the load fails, so a failed load is retried on the next call. The error is only printed.
   */
  public static void ensureInitialized()
  {
    if (!sInitialized.booleanValue())
    {
      sInitialized = Boolean.valueOf(true);
      try
      {
        System.loadLibrary("vvproto");
      }
      catch (Error e)
      {
        e.printStackTrace();
        sInitialized = Boolean.valueOf(false);
        return;
      }
      log.info((Object) "libvvproto initialization success.");
    }
  }
}
