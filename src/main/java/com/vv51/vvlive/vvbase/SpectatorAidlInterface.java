/*
 * Defines a Binder IPC contract with three calls. SpectatorAidlStub is the service side: it
 * registers itself under DESCRIPTOR, and onTransact unpacks each incoming Parcel, calls the
 * matching abstract method and writes the reply. SpectatorAidlProxy is the client side: it writes
 * the same fields in the same order, transacts and reads the reply. asInterface picks between the
 * two, so a caller in the same process skips Parcel marshalling entirely.
 */
package com.vv51.vvlive.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpectatorAidlInterface extends IInterface {

    String queryInfo(String param) throws RemoteException;

    boolean addSpectator(int room, String appKey, String token) throws RemoteException;

    boolean removeSpectator(String param) throws RemoteException;

    public static abstract class SpectatorAidlStub extends Binder implements SpectatorAidlInterface {
        /**
         * Both sides must use the same descriptor; enforceInterface rejects a Parcel whose token
         * differs, so changing the string breaks clients built against the old one.
         */
        static final String DESCRIPTOR = "com.vv51.vvlive.vvbase.ISpectatorAidlInterface";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Their numbering and the field order in
         * each Parcel form the wire format, so the service and the proxy must change together.
         */
        static final int TRANSACTION_queryInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addSpectator = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_removeSpectator = IBinder.FIRST_CALL_TRANSACTION + 2;

        public SpectatorAidlStub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface find this
            // object when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SpectatorAidlInterface asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local match is returned as is, so calls are plain method calls; otherwise the
            // binder lives in another process and gets wrapped in a proxy.
            if ((null != iInterface) && (iInterface instanceof SpectatorAidlInterface)) {
                return (SpectatorAidlInterface)iInterface;
            }
            return new SpectatorAidlProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_queryInfo: {
                    // Each case checks the interface token first, then reads the fields in exactly
                    // the order the proxy wrote them.
                    data.enforceInterface(DESCRIPTOR);
                    String param = data.readString();
                    String result = queryInfo(param);
                    // writeNoException must come before the result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_addSpectator: {
                    data.enforceInterface(DESCRIPTOR);
                    int room = data.readInt();
                    String appKey = data.readString();
                    String token = data.readString();
                    boolean result = addSpectator(room, appKey, token);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_removeSpectator: {
                    data.enforceInterface(DESCRIPTOR);
                    String input = data.readString();
                    boolean result = removeSpectator(input);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                // Answers the descriptor query without checking a token, since no arguments are
                // sent.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class SpectatorAidlProxy implements SpectatorAidlInterface {
            private IBinder remote;

            SpectatorAidlProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String queryInfo(String param) throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    // Flag 0 makes the call synchronous: this thread blocks until the remote
                    // onTransact returns.
                    remote.transact(TRANSACTION_queryInfo, data, reply, 0);
                    // readException rethrows an exception the service wrote in place of
                    // writeNoException, before any result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addSpectator(int room, String appKey, String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(room);
                    data.writeString(appKey);
                    data.writeString(token);
                    remote.transact(TRANSACTION_addSpectator, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean removeSpectator(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    remote.transact(TRANSACTION_removeSpectator, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
