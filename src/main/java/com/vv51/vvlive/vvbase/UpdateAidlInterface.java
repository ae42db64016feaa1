/*
 * Declares a two-call Binder contract for update notices and version queries, plus a service-side
 * stub. The stub attaches itself under its descriptor string and dispatches each incoming
 * transaction to the abstract methods. A caller must send code 1 with an int and a string for
 * notifyUpdate, and code 2 for getVersion.
 */
package com.vv51.vvlive.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UpdateAidlInterface extends IInterface {

    void notifyUpdate(int mode, String version);

    int getVersion();

    public static abstract class UpdateAidlStub extends Binder implements UpdateAidlInterface {
        public UpdateAidlStub() {
            this.attachInterface(this, "com.vv51.vvlive.vvbase.IUpdateAidlInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    // Mode is read before version, so the sender must write the int first, then
                    // the string.
                    data.enforceInterface("com.vv51.vvlive.vvbase.IUpdateAidlInterface");
                    int mode = data.readInt();
                    String version = data.readString();
                    notifyUpdate(mode, version);
                    reply.writeNoException();
                    return true;
                }

                case 2: {
                    data.enforceInterface("com.vv51.vvlive.vvbase.IUpdateAidlInterface");
                    int result = getVersion();
                    reply.writeNoException();
                    // The version goes back as a single int after writeNoException, so a reader
                    // must call readException before readInt.
                    reply.writeInt(result);
                    return true;
                }

                // Replies with the descriptor string without checking a token or reading any
                // arguments.
                case 1598968902: {
                    reply.writeString("com.vv51.vvlive.vvbase.IUpdateAidlInterface");
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }
    }
}
