/*
 * The test binds DownloadService through Robolectric, opens SearchSongActivity from a plain
 * activity and types into its edit box. Each keyword becomes a searchSong request answered by the
 * local API. An empty answer must show the no-song text. A one-song answer must fill the list, and
 * tapping that row must fetch the song file and add one entry to the download manager.
 */
package com.vv51.vvlive.ui.show.music.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.download.serivce.DownloadService;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Song search: a keyword with no hits shows the empty state; another lists searchSong's hits, and
 * tapping one starts downloading its accompaniment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class SearchSongActivityTest {
    /**
     * Prefix of every search request; the keyword follows wd=.
     */
    private static final String SEARCH = "/api/music/searchSong.htm?wd=";

    /**
     * The answer for keyword zed lists no songs, which drives the empty state.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer(SEARCH + "zed&", "{\"result\":0,\"songs\":[]}")
            .answer("/files/moon.mp3", "ID3 accompaniment bytes");

    @Test
    public void aSearchedSongIsListedAndATapDownloadsIt() throws Exception {
        // The first page of a search asks for beginIndex 0 and 15 rows. fileSize 23 is the length
        // of the served body.
        api.answer(SEARCH + "moon&beginIndex=0&rows=15", "{\"result\":0,\"songs\":[{\"songID\":11,\"name\":\"Moon\","
                + "\"singerName\":\"Ann\",\"fileSize\":23,\"accompanyLink\":\""
                + System.getProperty("vvlive.api.server") + "/files/moon.mp3\"}]}");
        // Robolectric hands the binder of a set-up DownloadService to any bindService for that
        // component, so the tap can reach the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchSongActivity.startSearch(caller, "room");
        SearchSongActivity screen = Robolectric.buildActivity(SearchSongActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        EditText edit = screen.findViewById(R.id.edit);

        // Setting the text alone triggers the search; nothing is submitted.
        edit.setText("zed");
        // tv_nocontent is checked for null before isShown, so the poll does not throw while the
        // view cannot be found.
        LocalApiServer.await(() -> screen.findViewById(R.id.tv_nocontent) != null
                && screen.findViewById(R.id.tv_nocontent).isShown());
        assertEquals(screen.getString(R.string.acco_search_nosong),
                ((TextView) screen.findViewById(R.id.tv_nocontent)).getText().toString());

        edit.setText("moon");
        ListView songs = ((PullToRefreshForListView) screen.findViewById(R.id.listview_accos)).getRefreshableView();
        // Waits until the adapter holds more than its header and footer rows, that is, at least
        // one song.
        LocalApiServer.await(() -> songs.getAdapter().getCount() > songs.getHeaderViewsCount() + songs.getFooterViewsCount());
        assertEquals(View.VISIBLE, songs.getVisibility());
        int first = songs.getHeaderViewsCount();
        // The row view comes straight from the adapter, so the click does not depend on the list
        // having laid out.
        songs.performItemClick(songs.getAdapter().getView(first, null, songs), first, 0);

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the manager wakes its download loop 100 ms later
        // A request for the file reaching the server shows the tap started the download.
        LocalApiServer.await(() -> api.request("/files/moon.mp3") != null);
        assertEquals(1, AppCore.getInstance().getAppComponent().getSongDownloadManager().listAllInfomations().size());
    }
}
