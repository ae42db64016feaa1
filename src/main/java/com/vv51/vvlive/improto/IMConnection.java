/*
 * Java handle for a native connection object reached through vvprotoJNI: swigCPtr holds the native
 * address and swigCMemOwn says whether this object must free it. The public constructor creates
 * the native object, owns it and registers this object so native code can call back into it. Every
 * other method forwards to the matching native function with the pointer. delete() frees the
 * native object at most once and also runs from finalize().
 */
package com.vv51.vvlive.improto;

public class IMConnection {

    public IMConnection(String address, int port, int connectTimeOut, String sessionId) {
        this(vvprotoJNI.new_IMConnection(address, port, connectTimeOut, sessionId), true);
        vvprotoJNI.IMConnection_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    protected IMConnection(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IMConnection obj) {
        // A null handle maps to a 0 pointer for passing into native calls.
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        // Zeroing the pointer after the first call makes later delete() calls, including the one
        // from finalize(), do nothing.
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                vvprotoJNI.delete_IMConnection(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Clearing ownership first means delete() only drops the pointer and leaves the native
        // object alone.
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        vvprotoJNI.IMConnection_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        vvprotoJNI.IMConnection_change_ownership(this, this.swigCPtr, true);
    }

    public boolean Init() {
        return vvprotoJNI.IMConnection_Init(this.swigCPtr, this);
    }

    public boolean StartRun() {
        return vvprotoJNI.IMConnection_StartRun(this.swigCPtr, this);
    }

    public boolean Run() {
        return vvprotoJNI.IMConnection_Run(this.swigCPtr, this);
    }

    public void Awake() {
        vvprotoJNI.IMConnection_Awake(this.swigCPtr, this);
    }

    public void Stop() {
        vvprotoJNI.IMConnection_Stop(this.swigCPtr, this);
    }

    public void Clear() {
        vvprotoJNI.IMConnection_Clear(this.swigCPtr, this);
    }

    public boolean IsRunning() {
        return vvprotoJNI.IMConnection_IsRunning(this.swigCPtr, this);
    }

    public boolean HasMessageToSend() {
        return vvprotoJNI.IMConnection_HasMessageToSend(this.swigCPtr, this);
    }

    public boolean OnMessage(int cmd, long seq, byte[] data) {
        return vvprotoJNI.IMConnection_OnMessage(this.swigCPtr, this, cmd, seq, data);
    }

    public boolean OnWrite() {
        return vvprotoJNI.IMConnection_OnWrite(this.swigCPtr, this);
    }

    private long swigCPtr;
    protected boolean swigCMemOwn;
}
