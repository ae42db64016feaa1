/*
 * Keeps a rotating list of message servers fetched over HTTP. The constructor sets 10-second
 * timeouts and starts a fetch. Each response body is decrypted with RC4Encrypt, keyed by the VVIM
 * header plus a fixed suffix, then parsed as an ImserverList and stored. Background fetches then
 * reschedule themselves on _handler. GetServer hands out servers round-robin, fetching first when
 * the list is empty, and delivers the result on the handler's thread.
 */
package com.vv51.vvlive.improto;

import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class IMServersManager {

    /**
     * Base address for the server-list request; a system property overrides the default.
     */
    public  static String url = System.getProperty("vvlive.api.server", "http://im-config.example");

    public IMServersManager() {
        _http_client.setConnectTimeout(10, TimeUnit.SECONDS);
        _http_client.setReadTimeout(10, TimeUnit.SECONDS);
        _http_client.setWriteTimeout(10, TimeUnit.SECONDS);

        // A null callback marks this as a background fetch, so its result starts the periodic
        // refresh loop.
        SendGetServerList(null);
    }

    public int GetKeepAliveTimeOut() {
        return _keep_alive_time_out;
    }

    public interface GetServerCallBack {
        void Server(MessageServerList.Imserver server);
    }

    public void GetServer(GetServerCallBack callBack) {
        // A cached server is used when one exists; otherwise the callback waits for a fresh fetch,
        // and if that fails it receives null when no list is held.
        final MessageServerList.Imserver server = GetServer();
        if (server != null) {
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.Server(server);
                }
            });
        }
        else {
            SendGetServerList(callBack);
        }
    }

    public synchronized int GetServerCount(){
        return _server_list.size();
    }

    private void DelayGetServerList(){
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendGetServerList(null);
            }
        }, _refresh_server_info_next);
    }

    private void SendGetServerList(final GetServerCallBack callBack) {

        Request.Builder builder = new Request.Builder();
        _http_client.newCall(builder.url(url + "/GetServerList").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (callBack != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.Server(GetServer());
                        }
                    });
                }
                else {
                    // Background failures double the delay before the next try: 600000 ms becomes
                    // 1200000, then 2400000; a success resets it to the server's interval.
                    _refresh_server_info_next = _refresh_server_info_next * 2;
                    DelayGetServerList();
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                MessageServerList.ImserverList serverList;
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed before throwing; the catch below routes this to
                        // onFailure.
                        response.body().close();
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    String vvim = response.header("VVIM");
                    // The decryption key is the VVIM response header followed by a fixed suffix,
                    // so the client and server must agree on both.
                    String key = vvim + "RC4_KEY_SUFFIX_PLACEHOLDER";

                    RC4Encrypt rc4Encrypt = new RC4Encrypt();
                    rc4Encrypt.setKey(key);
                    byte[] data = response.body().bytes();
                    data = rc4Encrypt.decrypt(data);

                    serverList = MessageServerList.ImserverList.parseFrom(data);
                } catch (Exception e) {
                    // Any decrypt or parse error takes the same path as a network failure, wrapped
                    // as an IOException when it is not one already.
                    onFailure(response.request(), e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }

                // The list is stored before the callback runs, so GetServer() on the handler sees
                // the new list.
                UpdateServerInfo(serverList);

                if (callBack != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.Server(GetServer());
                        }
                    });
                }
                else {
                    _refresh_server_info_next = _refresh_server_info_interval;
                    DelayGetServerList();
                }
            }
        });
    }

    private synchronized void UpdateServerInfo(MessageServerList.ImserverList serverList) {
        // The server gives seconds; a getinterval of 600 becomes 600000 ms.
        _refresh_server_info_interval = serverList.getGetinterval() * 1000;
        _keep_alive_time_out = serverList.getLiveTimeout() * 1000;
        LinkedList list = new LinkedList();
        for (MessageServerList.Imserver line : serverList.getListList()) {
            list.add(line);
        }
        _server_list = list;
    }

    private synchronized MessageServerList.Imserver GetServer(){
        MessageServerList.Imserver server = null;
        if (_server_list.size() == 0) {
            server = null;
        }
        else {
            // Round-robin: with [A, B, C] this returns A and leaves [B, C, A].
            server = (MessageServerList.Imserver)_server_list.getFirst();
            _server_list.pop();
            _server_list.addLast(server);
        }
        return server;
    }

    /**
     * Built with no Looper argument, the handler binds to the looper of the thread that creates
     * this manager, so callbacks and delayed fetches run there.
     */
    private Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private final OkHttpClient _http_client = new OkHttpClient();
    private int                _keep_alive_time_out = 30 * 1000;
    private int                _refresh_server_info_interval = 10 * 60 * 1000;
    /**
     * Delay before the next background fetch; it is doubled on failure and reset to the interval
     * on success.
     */
    private int                _refresh_server_info_next = _refresh_server_info_interval;

    private LinkedList         _server_list = new LinkedList();

    /**
     * RC4 stream cipher: setKey runs the key schedule into box, and make() generates the keystream
     * and XORs it with the data, so encrypt and decrypt are the same operation.
     */
    static class RC4Encrypt {
        private int box[] = new int[256];;
        private String key = null;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            byte[] keyBytes = key.getBytes();
            int keyLen = keyBytes.length;
            for (int i = 0; i < 256; i++) {
                box[i] = i;
            }
            int j = 0;
            for (int i = 0; i < 256; i++) {
                j = (j + box[i] + keyBytes[i % keyLen]) % 256;
                int dataTmp = box[j];
                box[j] = box[i];
                box[i] = dataTmp;
            }
            this.key = key;
        }
        private byte[] make(byte[] dataBytes){
            int dataLen = dataBytes.length;
            byte[] mBox = new byte[dataLen];
            int[] box = new int[256];
            // Each call works on a copy of the scheduled box, so every message starts the
            // keystream from the same state and the key need not be set again.
            System.arraycopy(this.box, 0, box, 0, 256);
            int x = 0;
            int y = 0;
            for (int i = 0; i < dataLen; i++) {
                y = (y + 1) % 256;
                x = (x + box[y]) % 256;
                int  tmp = box[y];
                box[y]=box[x];
                box[x]=tmp;
                int mChar = dataBytes[i];
                mBox[i]= (byte) (mChar ^ box[(box[x]+box[y]) % 256]);
            }
            return mBox;
        }

        public byte[] encrypt(byte[] data){
            return make(data);
        }

        public byte[] decrypt(byte[] data){
            return make(data);
        }
    }
}
