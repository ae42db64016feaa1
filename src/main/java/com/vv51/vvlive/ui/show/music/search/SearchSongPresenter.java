/*
 * Runs a song-search screen: it stores search history in a global database, sends paged song
 * searches through the API client, and lets the user download results or play songs that are
 * already downloaded. Each non-empty query creates a SearchRequest, which both counts pages and
 * receives the network callback. Its callbacks post the request to a Handler, and the Handler
 * renders results only for the request still held in currentRequest, so late replies from older
 * queries are dropped. Download changes arrive between onStart and onStop through the
 * DownloadEventBus registration, and each one refreshes the downloaded marks on the list.
 */
package com.vv51.vvlive.ui.show.music.search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SearchHistory;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.download.song.SongDownloadRequester;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.SearchSong;
import com.vv51.vvlive.master.proto.rsp.SearchSongRsp;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.search.SearchContract.SearchView;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SearchSongPresenter implements ListEventListener, SearchContract.Presenter {
    private final FragmentActivityRoot activity;
    private final SearchContract.View2 searchView;
    private String source;
    private GlobalDatabaseApi historyStore;
    private Logger2 logger = Logger2.getLogger(SearchSongPresenter.class);
    private SongDownloadManager songDownloader;
    private MasterApiClient protoClient;
    private DownloadEventBus downloadManager;

    /**
     * Starts empty and is reset to empty in onDestroy, so the equality test in onQueryChanged
     * never sees null. loadMore also reuses this value as the query text for later pages.
     */
    private String keyword = "";

    /**
     * True from the moment a request is sent until the Handler processes its reply. Together with
     * keyword, it lets a repeat of the same text be skipped while that request is still open.
     */
    private boolean searching = false;

    protected final SearchView view;

    /**
     * Registers this object as presenter on both views and takes its collaborators from the app
     * component. source is passed along with each search report.
     */
    public SearchSongPresenter(FragmentActivityRoot activity, SearchView view,
                               SearchContract.View2 searchView, String source) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
        this.searchView = searchView;
        searchView.setPresenter(this);
        downloadManager = DownloadEventBus.getInstance();

        MasterManager manager = AppCore.getInstance().getAppComponent();
        songDownloader = manager.getSongDownloadManager();
        protoClient = manager.getMasterApiClient();
        historyStore = manager.getGlobalDatabaseApi();
        this.source = source;
    }

    @Override
    public void start() {
        // Before any query is typed, the screen shows saved history and marks the songs that are
        // already downloaded.
        view.applyTheme(1);
        view.setHintResId(R.string.acco_main_search_hint);
        searchView.showHistory(historyStore.getSearchHistories());
        searchView.markDownloaded(songDownloader.listAllInfomations());
    }

    @Override
    public void onStart() {
        downloadManager.registerListListener(this);
    }

    @Override
    public void onStop() {
        downloadManager.unregisterListListener(this);
    }

    @Override
    public void onDestroy() {
        keyword = "";
        // Unregistering again here also covers the case where destroy happens without a matching
        // onStop.
        downloadManager.unregisterListListener(this);
        historyStore.closeDatabase();
        // Removes result messages that have not been handled yet, so no pending reply reaches the
        // views after destroy.
        handler.removeMessages(0);
    }

    @Override
    public void onBack() {
        view.hideKeyboard();
        activity.finish();
    }

    @Override
    public void search(String text) {
        // Only non-empty text is saved to history. Both cases then follow the same path as typing,
        // so empty text brings the history list back.
        if (!TextUtils.isEmpty(text)) {
            historyStore.addSearchHistory(new SearchHistory(
                    null,
                    "",
                    text,
                    System.currentTimeMillis()
            ));
        }
        onQueryChanged(text);
    }

    @Override
    public void onQueryChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            searchView.showHistory(historyStore.getSearchHistories());
            searchView.setListVisibility(View.VISIBLE);
            searchView.onFailure();
        } else if (!keyword.equals(text) || !searching) {
            EventReporter.reportSearchMusic(text,source);
            keyword = text;
            if (currentRequest != null) {
                // The old request will now report IsCallable as false. The identity check in the
                // Handler also ignores its reply.
                currentRequest.setCallable(false);
            }
            searchView.onSuccess();
            currentRequest = new SearchRequest(text);
            logger.info("request beginIndex: --->> "+(currentRequest.getPageIndex()-1)*currentRequest.getPageTotal() + "rows: --->> "+currentRequest.getPageTotal());
            // The offset is (pageIndex - 1) * pageTotal. On the first page with 15 rows this gives
            // offset 0 and 15 rows.
            protoClient.searchSong(text, (currentRequest.getPageIndex()-1)*currentRequest.getPageTotal(),
                    currentRequest.getPageTotal(), currentRequest);
            // The text watcher stays off and the list stays hidden until onSearchDone turns the
            // watcher back on.
            view.setTextWatcherEnabled(false);
            searchView.setListVisibility(View.GONE);
            searching = true;
        }
    }


    /**
     * The only request whose replies are shown. It is null until the first non-empty query is
     * sent.
     */
    private SearchRequest currentRequest;

    /**
     * Message 0 carries a SearchRequest in obj. After an error, arg1 holds the errno; a successful
     * reply leaves arg1 at 0.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SearchRequest request = (SearchRequest) msg.obj;
                    // A reply from a request that has been replaced fails this identity test and
                    // is ignored.
                    if (request == currentRequest) {
                        logger.info("request page: --->> "+request.getPageIndex());
                        boolean hasMore = false;
                        // A full page means more pages may follow. With 15 results hasMore is
                        // true, with 9 it is false, and null results after an error also give
                        // false.
                        if(request.getResults() != null && request.getResults().size() >= request.getPageTotal()){
                            hasMore = true;
                        } else{
                            hasMore = false;
                        }
                        // Later pages are added below the current list, while page 1 replaces the
                        // whole list.
                        if(request.getPageIndex() > 1){
                            searchView.appendSearchResult(request.getResults(),hasMore);
                        } else {
                            searchView.showSearchResult(request.getResults(),hasMore);
                        }
                        onSearchDone();
                        // For errno 4 the view shows a load error for the request's keyword, after
                        // the results have already been shown.
                        if (msg.arg1 == 4) {
                            searchView.showLoadError(request.getKeyword());
                        }
                    }
                    break;

                default:
                    break;
            }

            return false;
        }
    });

    @Override
    public void loadMore(){
        logger.info("nexPage");
        currentRequest.nextPage();
        logger.info("request beginIndex: --->> "+(currentRequest.getPageIndex()-1)*currentRequest.getPageTotal() + "rows: --->> "+currentRequest.getPageTotal());
        protoClient.searchSong(keyword, (currentRequest.getPageIndex()-1)*currentRequest.getPageTotal(),
                currentRequest.getPageTotal(), currentRequest);
    }

    /**
     * One instance serves every page of a query. Each reply overwrites results, so the Handler
     * receives only the newest page.
     */
    private class SearchRequest extends PageCounter implements MasterApiClient.SearchSongCallback {
        private final String keyword;
        private List<SongSearchDecorator> results;
        private boolean callable = true;

        public SearchRequest(String text) {
            keyword = text;
            // Pages hold 15 rows, and numbering starts at 1.
            setPageTotal(15);
            setPageIndex(1);
        }

        public void setCallable(boolean callable) {
            this.callable = callable;
        }

        public String getKeyword() {
            return keyword;
        }

        public List<SongSearchDecorator> getResults() {
            return results;
        }

        @Override
        public void onResult(SearchSongRsp response) {
            List<SearchSong> searchSongs = response.getSongs();
            // A null or empty song list becomes an empty list, so the view shows no rows and
            // hasMore is false.
            if (searchSongs != null && searchSongs.size() != 0) {
                results = new ArrayList<>(searchSongs.size());
                for (SearchSong searchSong : searchSongs) {
                    results.add(searchSong.toSongSearchDecorator(null));
                }
            } else {
                results = new ArrayList<>();
            }
            handler.sendMessage(handler.obtainMessage(0, this));
        }

        @Override
        public boolean OnError(int errno, int exception, Throwable cause) {
            // Setting results to null lets the Handler show an empty page with hasMore false. The
            // errno is passed in arg1 for the load-error check.
            results = null;
            NetErrorHandler.showRequestErrorDefault(errno, exception);
            handler.sendMessage(handler.obtainMessage(0, errno, 0, this));
            return true;
        }

        @Override
        public boolean IsCallable() {
            return callable;
        }
    }

    /**
     * Posts event code 71 on the app event bus once the chosen song has been put in place.
     */
    private void notifyPlayerRefresh() {
        EventHolder eventHolder1 = new EventHolder();
        eventHolder1.code = 71;
        EventBusManager.getInstance().postEvent(eventHolder1);
    }

    private void reportDownload(long songId, String songName, int e, String error) {
        long userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        // The play is reported as a guest play only when the logged-in user is the VcManager user
        // and its state is ALREADY_CONNECTED. Every other case is reported as a normal play.
        if (userId == VcManager.getInstance().getUserId() && VcManager.getInstance().getState() ==
                VcManager.VcState.ALREADY_CONNECTED) {
            EventReporter.reportGuestPlayMusic(songId, songName, userId, e, error);
        } else {
            EventReporter.reportPlayMusic(songId, songName, e, error);
        }
    }

    @Override
    public void selectDownloaded(SongDownloadInfomation info) {
        // The action depends on the progress value. Values -2, -1 and 2 remove the task, 0 plays
        // the downloaded file, and 1 and 3 queue the download again when the network is available.
        switch (info.getProgress()) {
            case -2:
            case -1:
            case 2:
                songDownloader.removeTask(info.getState(), true);
                break;

            case 0:
                // play the downloaded file
                List<Song> selectedSongs = AppCore.getInstance().getAppComponent().getAvSongContext().getSongs();
                // The shared song list of the AV song context is emptied, so the chosen song
                // becomes its only entry.
                selectedSongs.clear();

                Song song = null;
                try {
                    // A clone is used so that setting the local path does not change the cached
                    // song. If cloning throws, song stays null and nothing is played or reported.
                    song = ((SongFileCacheDecorator)info.getPayload()).getSong().clone();
                } catch (CloneNotSupportedException e) {
                }
                if (song != null) {
                    song.setSongPath(((SongFileCacheDecorator) info.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
                    selectedSongs.add(song);
                    EventHolder eventHolder = new EventHolder();
                    eventHolder.code = 20;
                    EventBusManager.getInstance().postEvent(eventHolder);

                    // The network song model for reporting is taken from the payload through
                    // hasA(2).
                    SongNetModel netSong = (SongNetModel) ((SongDecorator) info.getPayload()).hasA(2);
                    reportDownload(netSong.getSongID(), netSong.getSongName(), 0, "");

                    // The screen closes first, and then the player is told to refresh.
                    onBack();
                    notifyPlayerRefresh();
                }
                break;

            case 1:
            case 3:
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    songDownloader.addTask(info);
                    break;
                }
                // With no network the task is not added, and the default error for errno 4 is
                // shown.
                NetErrorHandler.showRequestErrorDefault(4, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void selectSong(SongSearchDecorator song) {
        // Downloads start only when the network is available; otherwise a toast is shown.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            SongDownloadRequester downloadRequester = new SongDownloadRequester(songDownloader);
            downloadRequester.startDownload(song);
        } else {
            ToastHelper.getInstance().showToastRes(R.string.net_not_available);
        }
    }

    @Override
    public void deleteHistory(SearchHistory history) {
        historyStore.deleteSearchHistory(history);
        // After deleting, history is read again from the database rather than patched in place.
        searchView.showHistory(historyStore.getSearchHistories());
    }

    @Override
    public void deleteAllHistory() {
        // All history is cleared only after the user confirms. Confirming empties the database and
        // shows an empty list without reading it again.
        NormalDialog normalDialog = NormalDialog.newInstance(activity.getString(R.string.hint),
                activity.getString(R.string.acco_search_deleteall_hist),3);
        normalDialog.setCancelText(activity.getString(R.string.cancel));
        normalDialog.setConfirmText(activity.getString(R.string.confirm));
        normalDialog.setListener(new NormalDialog.NormalDialogListener(){
            public void onCancelButtonClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }

            public void onConfirmButtonClick(NormalDialog normalDialog) {
                historyStore.clearSearchHistories();
                searchView.showHistory(new ArrayList<SearchHistory>());
                normalDialog.dismiss();
            }

            @Override
            public void onCancel(Object data) {
                onCancelButtonClick((NormalDialog) data);
            }

            @Override
            public void onConfirm(Object data) {
                onConfirmButtonClick((NormalDialog) data);
            }
        });
        normalDialog.show(activity.getSupportFragmentManager(),"NormalDialogFragment");
    }

    @Override
    public void onEventMainThread(DownloadChangedEvent downloadEvent) {
        // Every download change triggers a full reload of download records, which re-marks the
        // whole list.
        searchView.markDownloaded(songDownloader.listAllInfomations());
    }

    @Override
    public void searchKeyword(String keyword) {
        // This only fills the search box; no request is sent from here.
        view.setSearchText(keyword);
    }

    @Override
    public void onScrollIdle() {
        view.hideKeyboard();
    }

    /**
     * Ends the open-search state that onQueryChanged started, so the same keyword can be searched
     * again.
     */
    private void onSearchDone() {
        searching = false;
        view.setTextWatcherEnabled(true);
    }
}
