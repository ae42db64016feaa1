/*
 * Wraps the binder of DownloadService so callers can use its ISongDownloader without handling
 * binding themselves. bind starts an asynchronous bindService, and the flag behind isBound turns
 * true only when onServiceConnected obtains a downloader; it turns false again on disconnect or
 * unbind. Each call checks that flag first. When unbound, or when the remote call throws
 * RemoteException, the call returns a default instead: -1 from addTask, null from getInfomation, 0
 * from count, and nothing from the rest.
 */
package com.vv51.vvlive.master.download.song;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.vvlive.master.download.serivce.DownloadService;
import com.vv51.vvlive.master.download.serivce.IDownloadBinder;
import com.vv51.vvlive.master.download.serivce.ISongDownloader;
import com.vv51.vvlive.vvbase.download.DownloadScheduler;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;

public class SongDownloadServiceProxy implements DownloadScheduler {

    /**
     * Written by the ServiceConnection callbacks, which Android runs on the main thread, and read
     * through isBound by other threads such as the manager's loop.
     */
    private boolean bound = false;
    private Context context;
    private ISongDownloader service;
    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The flag stays false when getDownloader throws, so a connection that yields no
            // downloader counts as unbound.
            IDownloadBinder binder = IDownloadBinder.Stub.asInterface(service);
            try {
                SongDownloadServiceProxy.this.service = binder.getDownloader();
                bound = true;
            } catch (RemoteException e) {
                bound = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            bound = false;
            SongDownloadServiceProxy.this.service = null;
        }
    };

    @Override
    public int add(AbstractDownloadInfomation info) {
        return addTask((SongDownloadInfomation)info);
    }

    @Override
    public AbstractDownloadInfomation get(int state) {
        return getInfomation(state);
    }

    /**
     * -1 is both the unbound default and the result of a failed remote call; the manager treats it
     * as "no id".
     */
    public int addTask(SongDownloadInfomation info){
        int ret = -1;
        if (isBound()){
            try {
                ret = service.addSong(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public void start2(int state) {
        if (isBound()){
            try {
                service.startSong(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause(int state) {
        if (isBound()){
            try {
                service.stopSong(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null result here makes the manager's DownloadLoop move the entry to 1.
     */
    public SongDownloadInfomation getInfomation(int state){
        SongDownloadInfomation info = null;
        if (isBound()){
            try {
                info = service.getSong(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public void stopAll() {
        if (isBound()){
            try {
                service.stopAll();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int count() {
        int count = 0;
        if (isBound()){
            try {
                count = service.getSongCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public void bind(Context context){
        if (!bound){
            try {
                // The application context is kept so that unbind later uses the same context the
                // binding was made with.
                this.context = context.getApplicationContext();
                this.context.bindService(new Intent(this.context, DownloadService.class),
                        connection,
                        Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the flag itself before unbindService, because Android does not call
     * onServiceDisconnected for an explicit unbind; on an unbound proxy nothing happens.
     */
    public void unbind(){
        if (bound){
            bound = false;
            context.unbindService(connection);
        }
    }

    public boolean isBound(){
        return bound;
    }

}
