/*
 * Wraps a native room connection through vvroomJNI, keeping the native pointer in cPtr and, in
 * swigCMemOwn, whether Java owns that native memory. The public constructor creates the native
 * object and then registers this Java object as a director, so native code can call OnMessage back
 * into Java, where subclasses may override it. Each operation passes cPtr and this to the matching
 * native function.
 */
package com.vv51.vvlive.roomproto;

public class RoomConnection {
  private long cPtr;
  protected boolean swigCMemOwn;

  protected RoomConnection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(RoomConnection obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete, so a later call or finalize cannot free the memory
   * twice. Afterwards cPtr is 0, and any further calls pass 0 to native code.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
        if (swigCMemOwn) {
        swigCMemOwn = false;
        vvroomJNI.delete_RoomConnection(cPtr);
      }
      cPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete here only zeroes cPtr and leaves the native object
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    vvroomJNI.RoomConnection_change_ownership(this, cPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    vvroomJNI.RoomConnection_change_ownership(this, cPtr, true);
  }

  public RoomConnection(String Server, int Port, int AppID, String Url) {
    this(vvroomJNI.new_RoomConnection(Server, Port, AppID, Url), true);
    // Runs after this() has set cPtr, because registering the director needs the new native
    // pointer.
    vvroomJNI.RoomConnection_director_connect(this, cPtr, swigCMemOwn, true);
  }

  public boolean Init() {
    return vvroomJNI.RoomConnection_Init(cPtr, this);
  }

  public boolean StartRun() {
    return vvroomJNI.RoomConnection_StartRun(cPtr, this);
  }

  public boolean Run() {
    return vvroomJNI.RoomConnection_Run(cPtr, this);
  }

  public void Awake() {
    vvroomJNI.RoomConnection_Awake(cPtr, this);
  }

  public void Stop() {
    vvroomJNI.RoomConnection_Stop(cPtr, this);
  }

  public void Clear() {
    vvroomJNI.RoomConnection_Clear(cPtr, this);
  }

  public boolean IsRunning() {
    return vvroomJNI.RoomConnection_IsRunning(cPtr, this);
  }

  public boolean Send(int Comand, byte[] Content) {
    return vvroomJNI.RoomConnection_Send(cPtr, this, Comand, Content);
  }

  public boolean OnMessage(int Comand, byte[] Content) {
    return vvroomJNI.RoomConnection_OnMessage(cPtr, this, Comand, Content);
  }

}
