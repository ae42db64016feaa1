/*
 * Declares the JNI entry points into the native library behind the IM classes. These are
 * constructors that return a native pointer as a long, instance calls that take that pointer
 * alongside the Java wrapper, destructors, ownership switches and getters for the message type
 * constants. The static initializer prepares the library before any of these can run. The few
 * non-native static methods work the other way: native code calls them to reach overridable Java
 * methods on an IMConnection.
 */
package com.vv51.vvlive.improto;

public class vvprotoJNI {
  static {
    // Runs before swig_module_init, which is itself native and cannot be called until a library
    // providing it is available.
    LibraryLoader.ensureInitialized();
    swig_module_init();
  }

  /**
   * Returns the address of a new native object as a long. The wrapper passes it back as cPtr in
   * later calls until delete_IMPacket releases it.
   */
  public final static native long new_IMPacket(String text, int code, long value);
  /**
   * ownMemory and weakGlobal tell the native side whether it owns the object and whether it holds
   * the Java object through a weak global reference.
   */
  public final static native void IMPacket_director_connect(IMPacket self, long cPtr, boolean ownMemory, boolean weakGlobal);
  public final static native long IMPacket_SeqNum(long cPtr, IMPacket self);
  public final static native long IMPacket_SendTime(long cPtr, IMPacket self);
  /**
   * The connection is passed as its native pointer together with its Java object, the same pairing
   * used for self.
   */
  public final static native boolean IMPacket_Send(long cPtr, IMPacket self, long connectionPtr, IMConnection connection);
  public final static native boolean IMPacket_IsSendOver(long cPtr, IMPacket self);
  public final static native void delete_IMPacket(long cPtr);
  /**
   * take moves ownership of the native object between the Java wrapper and native code.
   */
  public final static native void IMPacket_change_ownership(IMPacket self, long cPtr, boolean take);
  public final static native long new_IMConnection(String host, int port, int code, String text);
  public final static native void IMConnection_director_connect(IMConnection self, long cPtr, boolean ownMemory, boolean weakGlobal);
  public final static native boolean IMConnection_OnWrite(long cPtr, IMConnection self);

  // Called from native code to reach the Java-side implementation.
  public static boolean SwigDirector_IMConnection_OnWrite(IMConnection self) {
    // Dispatches to whatever override the IMConnection subclass provides and hands the result back
    // to native code unchanged.
    return self.OnWrite();
  }

  public final static native boolean IMConnection_HasMessageToSend(long cPtr, IMConnection self);

  public static boolean SwigDirector_IMConnection_HasMessageToSend(IMConnection self) {
    // Same pattern as OnWrite: the Java answer decides the boolean the native caller receives.
    return self.HasMessageToSend();
  }

  public final static native boolean IMConnection_OnMessage(long cPtr, IMConnection self, int code, long value, byte[] data);

  public static boolean SwigDirector_IMConnection_OnMessage(IMConnection self, int code, long value, byte[] data) {
    // code, value and data are forwarded in the same order as in the native OnMessage declaration
    // above.
    return self.OnMessage(code, value, data);
  }

  public final static native boolean IMConnection_Init(long cPtr, IMConnection self);
  public final static native void IMConnection_Clear(long cPtr, IMConnection self);
  public final static native boolean IMConnection_StartRun(long cPtr, IMConnection self);
  public final static native boolean IMConnection_Run(long cPtr, IMConnection self);
  public final static native void IMConnection_Stop(long cPtr, IMConnection self);
  public final static native void IMConnection_Awake(long cPtr, IMConnection self);
  public final static native boolean IMConnection_IsRunning(long cPtr, IMConnection self);
  public final static native void delete_IMConnection(long cPtr);
  public final static native void IMConnection_change_ownership(IMConnection self, long cPtr, boolean take);
  public final static native long new_IMSession(String text);
  public final static native void IMSession_director_connect(IMSession self, long cPtr, boolean ownMemory, boolean weakGlobal);
  /**
   * The two overloads differ by suffix: _1 also takes a long value and _0 omits it. Both return a
   * long, like new_IMPacket.
   */
  public final static native long IMSession_MakePacket__SWIG_0(long cPtr, IMSession self, long connectionPtr, IMConnection connection, int code, byte[] data);
  public final static native long IMSession_MakePacket__SWIG_1(long cPtr, IMSession self, long connectionPtr, IMConnection connection, int code, byte[] data, long value);
  /**
   * No object pointer is passed, so this call is not tied to any session instance.
   */
  public final static native long IMSession_GetTicketCount();
  public final static native void delete_IMSession(long cPtr);
  public final static native void IMSession_change_ownership(IMSession self, long cPtr, boolean take);
  /**
   * Backs the vvprotoConstants field of the same name, which calls it while that interface
   * initializes.
   */
  public final static native int CLIENT_SERVER_MESSAGE_BEGIN_get();
  public final static native int CS_LOGIN_BY_TOKEN_REQ_get();
  public final static native int SC_LOGIN_BY_TOKEN_RSP_get();
  public final static native int CS_HEARTBEAT_REQ_get();
  public final static native int SC_HEARTBEAT_RSP_get();
  public final static native int CS_FOLLOW_REQ_get();
  public final static native int SC_FOLLOW_RSP_get();
  public final static native int CS_USERCHAT_REQ_get();
  public final static native int SC_USERCHAT_RSP_get();
  public final static native int CS_ENTER_STATUS_REQ_get();
  public final static native int SC_ENTER_STATUS_RSP_get();
  public final static native int CS_OFFLINE_CHATMESSAGEINFO_REQ_get();
  public final static native int SC_OFFLINE_CHATMESSAGEINFO_RSP_get();
  public final static native int CS_UNREAD_CHATMESSAGEINFO_REQ_get();
  public final static native int SC_UNREAD_CHATMESSAGEINFO_RSP_get();
  public final static native int CS_OFFLINE_CHATMESSAGE_REQ_get();
  public final static native int SC_OFFLINE_CHATMESSAGE_RSP_get();
  public final static native int CS_CHATMESSAGE_RECV_ACK_REQ_get();
  public final static native int SC_CHATMESSAGE_RECV_ACK_RSP_get();
  public final static native int CS_CHATMESSAGE_READ_ACK_REQ_get();
  public final static native int SC_CHATMESSAGE_READ_ACK_RSP_get();
  public final static native int CS_PULL_CHATMESSAGE_REQ_get();
  public final static native int SC_PULL_CHATMESSAGE_RSP_get();
  public final static native int CS_PULL_LATEST_CHATMESSAGE_REQ_get();
  public final static native int SC_PULL_LATEST_CHATMESSAGE_RSP_get();
  public final static native int CLIENT_SERVER_NOTIFY_BEGIN_get();
  public final static native int SC_LOGIN_NOTIFY_get();
  public final static native int SC_FOLLOW_NOTIFY_get();
  public final static native int SC_USERCHAT_NOTIFY_get();
  public final static native int SC_ENTER_STATUS_NOTIFY_get();
  public final static native int SC_SYSMESSAGE_PUSH_NOTIFY_get();
  public final static native int SC_OFFLINE_CHATMESSAGE_NOTIFY_get();
  public final static native int SC_CHATMESSAGE_READ_ACK_NOTIFY_get();
  public final static native int SERVER_SERVER_MESSAGE_BEGIN_get();
  public final static native int SS_IMSVR_REG_REQ_get();
  public final static native int SS_IMSVR_REG_RSP_get();
  public final static native int SS_BUSISVR_REG_REQ_get();
  public final static native int SS_BUSISVR_REG_RSP_get();
  public final static native int SS_SYSMESSAGE_PUSH_REQ_get();
  public final static native int SS_SYSMESSAGE_PUSH_RSP_get();
  public final static native int SS_MOBILE_KICKOUT_REQ_get();
  public final static native int SS_MOBILE_KICKOUT_RSP_get();
  public final static native int SERVER_SERVER_NOTIFY_BEGIN_get();
  public final static native int SS_LOGOUT_NOTIFY_get();
  public final static native int SS_DELSESSION_NOTIFY_get();

  /**
   * Private, so the only call is the one in this class's static initializer.
   */
  private final static native void swig_module_init();
}
