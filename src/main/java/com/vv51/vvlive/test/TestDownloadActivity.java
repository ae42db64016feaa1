/*
 * Searches songs by a typed keyword and starts a download when a result is tapped, with each row
 * showing its download state. The search callback rebuilds the shared result list and sends a
 * message, and the handler then copies that list into the adapter on the main thread.
 * Download-change events from the event bus refresh the adapter with the manager's current
 * download info. The listener is registered in onResume and removed in onStop.
 */
package com.vv51.vvlive.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.download.song.SongDownloadRequester;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.SearchSong;
import com.vv51.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.music.search.view.SearchSongAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestDownloadActivity extends FragmentActivityRoot implements ListEventListener {

    private EditText searchInput;
    private Button searchButton;
    private ListView resultList;

    private DownloadEventBus downloadManager;

    private MasterApiClient searchService;
    private SongDownloadManager songDownloadManager;

    private SearchSongAdapter searchAdapter;
    /**
     * The search callback writes this list, while the handler and item clicks read it; adapter
     * positions index into it.
     */
    private List<SongSearchDecorator> searchResults = new ArrayList<>();

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_download);

        searchInput = (EditText) findViewById(R.id.et_test_search);
        searchButton = (Button) findViewById(R.id.btn_test_start_search);
        resultList = (ListView) findViewById(R.id.lv_test_search_song);

        downloadManager = DownloadEventBus.getInstance();

        MasterManager master = AppCore.getInstance().getAppComponent();

        searchService = master.getMasterApiClient();
        songDownloadManager = master.getSongDownloadManager();

        searchButton.setOnClickListener(searchClickListener);
        searchAdapter = new SearchSongAdapter(this, "videoMusic");
        resultList.setAdapter(searchAdapter);
        resultList.setOnItemClickListener(itemClickListener);

        // The handler is created in onCreate on the main thread, so handleMessage runs on the UI
        // thread whichever thread calls sendEmptyMessage.
        handler = new Handler(handlerCallback);
    }


    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The adapter gets a copy, so a later clear of searchResults does not change the items
            // it holds.
            searchAdapter.setItems(new ArrayList<SongSearchDecorator>(searchResults));
            return false;
        }
    };


    private final MasterApiClient.SearchSongCallback searchCallback = new MasterApiClient.SearchSongCallback() {
        @Override
        public void onResult(SearchSongRsp rsp) {
            // Replaces the earlier results. An empty response leaves the list empty, and each song
            // is converted with a null argument.
            searchResults.clear();
            for (SearchSong song : rsp.getSongs()) {
                searchResults.add(song.toSongSearchDecorator(null));
            }
            handler.sendEmptyMessage(0);
        }

        @Override
        public boolean OnError(int appResult, int httpCode, Throwable throwable) {
            log.error("OnError: " + appResult + ", " + httpCode);
            return false;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    };

    private final View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap sends a new search with the text as typed; the results arrive in
            // searchCallback.
            searchService.searchSong(searchInput.getText().toString(), 0, 20, searchCallback);
        }
    };


    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A new requester is built for each tap around the shared download manager. The
            // position matches searchResults only once the handler has copied the latest list into
            // the adapter.
            SongDownloadRequester requestor = new SongDownloadRequester(songDownloadManager);
            requestor.startDownload(searchResults.get(position));
        }
    };

    @Override
    public void onEventMainThread(DownloadChangedEvent event) {
        // The event's contents are ignored; the adapter is refreshed with all download info read
        // again from the manager.
        searchAdapter.updateDownloadInfos(songDownloadManager.listAllInfomations());
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadManager.registerListListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        downloadManager.unregisterListListener(this);
    }
}
