/*
 * Java handle for a native packet with a sequence number, wrapped the same way as IMConnection.
 * The constructor creates and owns the native object, delete() frees it once, and Send passes the
 * given connection's native pointer alongside the Java object.
 */
package com.vv51.vvlive.improto;

public class IMPacket {

    public IMPacket(String address, int port, long sequenceNumber) {
        this(vvprotoJNI.new_IMPacket(address, port, sequenceNumber), true);
        vvprotoJNI.IMPacket_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    protected IMPacket(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IMPacket obj) {
        // Returns 0 for null so a missing packet reaches native code as a null pointer.
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                vvprotoJNI.delete_IMPacket(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        vvprotoJNI.IMPacket_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        vvprotoJNI.IMPacket_change_ownership(this, this.swigCPtr, true);
    }

    public long SeqNum() {
        return vvprotoJNI.IMPacket_SeqNum(this.swigCPtr, this);
    }

    public boolean Send(IMConnection connection) {
        // IMConnection.getCPtr turns a null connection into a 0 pointer rather than throwing; the
        // packet goes out over that connection's native object.
        return vvprotoJNI.IMPacket_Send(this.swigCPtr, this, IMConnection.getCPtr(connection), connection);
    }

    public boolean IsSendOver() {
        return vvprotoJNI.IMPacket_IsSendOver(this.swigCPtr, this);
    }

    public long SendTime() {
        return vvprotoJNI.IMPacket_SendTime(this.swigCPtr, this);
    }

    private long swigCPtr;
    protected boolean swigCMemOwn;
}
