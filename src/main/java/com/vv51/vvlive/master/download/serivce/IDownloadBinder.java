package com.vv51.vvlive.master.download.serivce;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What DownloadService hands to a client that binds to it. The service runs in the app's process,
 * so the binder is used directly rather than through a proxy.
 */
public interface IDownloadBinder extends IInterface {

    ISongDownloader getDownloader() throws RemoteException;

    abstract class Stub extends Binder implements IDownloadBinder {
        private static final String DESCRIPTOR = "com.vv51.vvlive.master.download.serivce.IDownloadBinder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IDownloadBinder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
