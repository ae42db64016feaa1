/*
 * Declares the native functions behind the room library: getters for protocol constants,
 * construction and deletion of the native RoomConnection, ownership changes, and its lifecycle and
 * messaging calls. Each RoomConnection call takes the raw native pointer together with the Java
 * object. The static initializer loads the native library through LibraryLoader and then runs
 * swig_module_init. The only method implemented in Java is the callback that native code uses to
 * deliver incoming messages.
 */
package com.vv51.vvlive.roomproto;

public class vvroomJNI {
  /**
   * Each _get function returns a constant defined in native code. Those with the same names as
   * RoomCommandDefines fields, such as CLIENT_LOGIN_REQ_get, read the native value, whereas
   * RoomCommandDefines holds the numbers as literals.
   */
  public final static native int CR_LOGIN_RSP_get();
  public final static native int CR_HEARTBEAT_RSP_get();
  public final static native int CR_ROOM_MESSAGE_NOTIFY_get();
  public final static native int RC_LOGIN_REQ_get();
  public final static native int RC_HEARTBEAT_REQ_get();
  public final static native int CLIENT_OPEN_ROOM_REQ_get();
  public final static native int CLIENT_OPEN_ROOM_RSP_get();
  public final static native int CLIENT_CLOSE_ROOM_REQ_get();
  public final static native int CLIENT_CLOSE_ROOM_RSP_get();
  public final static native int CLIENT_LOGIN_REQ_get();
  public final static native int CLIENT_LOGIN_RSP_get();
  public final static native int CLIENT_HEARTBEAT_REQ_get();
  public final static native int CLIENT_HEARTBEAT_RSP_get();
  public final static native int CLIENT_CHAT_REQ_get();
  public final static native int CLIENT_CHAT_RSP_get();
  public final static native int CLIENT_NOTIFY_ROOM_CLOSED_get();
  public final static native int CLIENT_NOTIFY_BEGIN_get();
  public final static native int CLIENT_MESSAGE_BEGIN_get();
  public final static native int RC_CLIENT_LOGOUT_NOTIFY_get();
  public final static native int RC_ROOM_STATUS_NOTIFY_get();
  public final static native int ROOM_CMS_MESSAGE_BEGIN_get();
  public final static native int MEDIA_CMS_MESSAGE_BEGIN_get();
  public final static native int ROOMNOTIFY_CMS_MESSAGE_BEGIN_get();
  public final static native int ROOM_CMS_NOTIFY_BEGIN_get();
  public final static native int CM_LOGIN_RSP_get();
  public final static native int MC_LOGIN_REQ_get();
  /**
   * Returns the native object's address as a long. The RoomConnection constructor stores it as
   * cPtr and marks it as owned.
   */
  public final static native long new_RoomConnection(String Server, int Port, int AppID, String Url);
  /**
   * RoomConnection passes weak_global as true when it connects the director.
   */
  public final static native void RoomConnection_director_connect(RoomConnection obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release is true when swigTakeOwnership calls this and false when swigReleaseOwnership
   * calls it.
   */
  public final static native void RoomConnection_change_ownership(RoomConnection obj, long cptr, boolean take_or_release);
  public final static native boolean RoomConnection_Init(long jarg1, RoomConnection jarg1_);
  public final static native boolean RoomConnection_StartRun(long jarg1, RoomConnection jarg1_);
  public final static native boolean RoomConnection_Run(long jarg1, RoomConnection jarg1_);
  public final static native void RoomConnection_Awake(long jarg1, RoomConnection jarg1_);
  public final static native void RoomConnection_Stop(long jarg1, RoomConnection jarg1_);
  public final static native void RoomConnection_Clear(long jarg1, RoomConnection jarg1_);
  public final static native boolean RoomConnection_IsRunning(long jarg1, RoomConnection jarg1_);
  public final static native boolean RoomConnection_Send(long jarg1, RoomConnection jarg1_, int Comand, byte[] Content);
  public final static native boolean RoomConnection_OnMessage(long jarg1, RoomConnection jarg1_, int Comand, byte[] Content);
  /**
   * RoomConnection.delete calls this only when cPtr is nonzero and Java owns the memory, and it
   * zeroes cPtr right after.
   */
  public final static native void delete_RoomConnection(long jarg1);

  // Called from native code to dispatch an incoming message to the Java object
  public static boolean SwigDirector_RoomConnection_OnMessage(RoomConnection self, int Comand, byte[] Content) {
    // The call is virtual, so a subclass's OnMessage override runs and its boolean result goes
    // back to native code. Without an override, RoomConnection.OnMessage forwards to the native
    // RoomConnection_OnMessage.
    return self.OnMessage(Comand, Content);
  }

  static {
  	// Runs once when the class is initialized, before any other native call here. The native
  	// library is loaded first, or swig_module_init throws UnsatisfiedLinkError.
  	LibraryLoader.ensureInitialized();
  	swig_module_init();
  }
  /**
   * Private, and called only from the static block after the native library has been loaded.
   */
  private final static native void swig_module_init();
}
