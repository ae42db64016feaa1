/*
 * Wraps a native session object reached through a JNI handle. The constructor creates the native
 * session with an account id and links it back to this Java object so native code can call into
 * it. The swigCMemOwn flag decides whether delete frees the native memory. MakePacket builds
 * native packets bound to a connection.
 */
package com.vv51.vvlive.improto;

public class IMSession {
  /**
   * Native address of the session. It becomes 0 once deleted, and getCPtr also maps a null object
   * to 0.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected IMSession(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IMSession obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized, so finalize and an explicit call cannot both free the memory. Ownership is
   * cleared before the native free, so any later call frees nothing. The pointer is zeroed even
   * when this object does not own the memory.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        vvprotoJNI.delete_IMSession(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  protected void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership()
  {
    this.swigCMemOwn = false;
    vvprotoJNI.IMSession_change_ownership(this, this.swigCPtr, false);
  }
  
  public void swigTakeOwnership()
  {
    this.swigCMemOwn = true;
    vvprotoJNI.IMSession_change_ownership(this, this.swigCPtr, true);
  }
  
  public IMSession(String accountId)
  {
    this(vvprotoJNI.new_IMSession(accountId), true);
    // Registers this Java object with the native side so native code can call back into it.
    vvprotoJNI.IMSession_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
  
  public static long GetTicketCount()
  {
    return vvprotoJNI.IMSession_GetTicketCount();
  }
  
  public IMPacket MakePacket(IMConnection connection, int cmd, byte[] data)
  {
    long cPtr = vvprotoJNI.IMSession_MakePacket__SWIG_0(this.swigCPtr, this, IMConnection.getCPtr(connection), connection, cmd, data);
    
    // The wrapper does not own the returned packet. JIMConnection takes ownership itself.
    return cPtr == 0L ? null : new IMPacket(cPtr, false);
  }
  
  public IMPacket MakePacket(IMConnection connection, int cmd, byte[] data, long sequence_num)
  {
    long cPtr = vvprotoJNI.IMSession_MakePacket__SWIG_1(this.swigCPtr, this, IMConnection.getCPtr(connection), connection, cmd, data, sequence_num);
    
    return cPtr == 0L ? null : new IMPacket(cPtr, false);
  }
}
