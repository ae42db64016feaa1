/*
 * Each test binds DownloadService through Robolectric, loads category list 2 from the local API,
 * opens ChooseSongActivity from a plain activity and taps songs in the first category's list.
 * Downloads run on the song download manager's own loop. The tests therefore idle the main looper
 * past its 100 ms wake-up, then poll until the manager and the global database show the file. The
 * bytes in each cache file are compared with the body the local server served.
 */
package com.vv51.vvlive.ui.show.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.ListView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.SongDownloadInfomation2;
import com.vv51.vvlive.master.download.serivce.DownloadService;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.utils.CategoryListUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Choosing an accompaniment: the category's songs come from getMusicList; tapping one downloads
 * its file through the download service into the song folder, records it in the global database
 * and lists it on the downloaded page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ChooseSongActivityTest {
    /**
     * Served as every song file. Its length also goes into fileSize, so the announced size matches
     * the body.
     */
    private static final String SONG = "ID3 accompaniment bytes";

    /**
     * Answers shared by every test: category 7, named Pop, and the body of moon.mp3.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/api/music/categoryList.htm", "{\"result\":0,\"categorys\":[{\"categoryID\":7,\"name\":\"Pop\"}]}")
            .answer("/files/moon.mp3", SONG);

    @Test
    public void aTappedSongIsDownloadedRecordedAndListed() throws Exception {
        // The accompanyLink is made absolute with the vvlive.api.server property, so the download
        // also reaches the local server.
        api.answer("/api/music/musicList.htm?categoryID=7&curPage=", "{\"result\":0,\"songs\":[{\"songID\":11,"
                + "\"name\":\"Moon\",\"singerName\":\"Ann\",\"fileSize\":" + SONG.length() + ",\"accompanyLink\":\""
                + System.getProperty("vvlive.api.server") + "/files/moon.mp3\"}]}");
        ChooseSongActivity screen = openChooser();
        // Waits until the list shows at least one song row after its headers.
        ListView songs = categorySongs(screen, 1);

        Thread.sleep(1100); // ViewUtils.isFastClickSlow drops taps within a second of the last
        // Position getHeaderViewsCount() is the first song row; with one header, for example, that
        // is position 1.
        songs.performItemClick(songs.getChildAt(songs.getHeaderViewsCount()), songs.getHeaderViewsCount(), 0);

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the manager wakes its download loop 100 ms later
        // Polls the global database until one stored record, converted through toInfomation, reads
        // progress 0.
        LocalApiServer.await(() -> records().stream().anyMatch(r -> r.toInfomation((SongDownloadInfomation) null).getProgress() == 0));
        // One tap must give exactly one entry in the download manager.
        assertEquals(1, downloaded().size());
        File file = ((SongFileCacheDecorator) downloaded().get(0).getPayload()).getFileCacheModel().getCacheFile();
        // The cached file must hold the served body byte for byte.
        assertArrayEquals(SONG.getBytes(), Files.readAllBytes(file.toPath()));
        ListView downloadedList = screen.findViewById(R.id.listview);
        // The downloaded page fills its list asynchronously, so the test waits until the adapter
        // exists and has rows.
        LocalApiServer.await(() -> downloadedList.getAdapter() != null && downloadedList.getAdapter().getCount() > 0);
        // Footer rows are not songs, so after removing them exactly one song row must remain.
        assertEquals(1, downloadedList.getAdapter().getCount() - downloadedList.getFooterViewsCount());
    }

    @Test
    public void aSongTappedOnceTheServiceIsBoundIsSeenToFinish() throws Exception {
        // A second file for the second song, next to the shared moon.mp3 answer.
        api.answer("/files/sun.mp3", SONG);
        api.answer("/api/music/musicList.htm?categoryID=7&curPage=", "{\"result\":0,\"songs\":[{\"songID\":12,"
                + "\"name\":\"Sun\",\"singerName\":\"Bo\",\"fileSize\":" + SONG.length() + ",\"accompanyLink\":\""
                + System.getProperty("vvlive.api.server") + "/files/sun.mp3\"},{\"songID\":11,"
                + "\"name\":\"Moon\",\"singerName\":\"Ann\",\"fileSize\":" + SONG.length() + ",\"accompanyLink\":\""
                + System.getProperty("vvlive.api.server") + "/files/moon.mp3\"}]}");
        // Waits for both songs: Sun in the first row and Moon in the second.
        ListView songs = categorySongs(openChooser(), 2);

        Thread.sleep(1100); // ViewUtils.isFastClickSlow drops taps within a second of the last
        songs.performItemClick(songs.getChildAt(songs.getHeaderViewsCount()), songs.getHeaderViewsCount(), 0);
        // The service connects; the download loop sleeps until its wake-up 100 ms later, so Moon,
        // tapped now, finds the service bound and nothing running and goes to the service at once.
        ShadowLooper.idleMainLooper();
        // The second tap also has to clear the one-second fast-click guard.
        Thread.sleep(1100);
        songs.performItemClick(songs.getChildAt(songs.getHeaderViewsCount() + 1), songs.getHeaderViewsCount() + 1, 0);

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Both downloads must be listed and both must read progress 0 before the files are
        // checked.
        LocalApiServer.await(() -> downloaded().size() == 2 && downloaded().stream().allMatch(d -> d.getProgress() == 0));
        for (SongDownloadInfomation song : downloaded()) {
            File file = ((SongFileCacheDecorator) song.getPayload()).getFileCacheModel().getCacheFile();
            assertArrayEquals(SONG.getBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * Binds the download service, loads the categories and opens the chooser from a room.
     */
    private static ChooseSongActivity openChooser() {
        // Robolectric hands the binder of a set-up DownloadService to any bindService call for
        // that component, so the screen binds without a running service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // Category list 2 is fetched and awaited before the screen opens.
        CategoryListUtil.requestCategoryList(2);
        LocalApiServer.await(() -> CategoryListUtil.getCategoryList(2) != null);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start builds the intent from the caller; the shadow returns it, and the chooser is built
        // from it.
        ChooseSongActivity.start(caller, "room", 0);
        return Robolectric.buildActivity(ChooseSongActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * The first category's song list, once it lists that many songs.
     */
    private static ListView categorySongs(ChooseSongActivity screen, int count) {
        // The chooser fragment sits in fl_search_content, and its child fragments include the
        // category pages. The first CategorySongListFragment is taken, and get() throws if there
        // is none.
        CategorySongListFragment pop = (CategorySongListFragment) ((ChooseSongFragment) screen
                .getSupportFragmentManager().findFragmentById(R.id.fl_search_content))
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategorySongListFragment).findFirst().get();
        ListView songs = pop.getView().findViewById(android.R.id.list);
        // Header rows count in the adapter, so count songs need the header count plus count rows.
        LocalApiServer.await(() -> songs.getAdapter().getCount() >= songs.getHeaderViewsCount() + count);
        return songs;
    }

    private static List<SongDownloadInfomation2> records() {
        // The download records stored in the global database.
        return AppCore.getInstance().getAppComponent().getGlobalDatabaseApi().getNotices();
    }

    private static List<SongDownloadInfomation> downloaded() {
        // Every download entry the song download manager lists.
        return AppCore.getInstance().getAppComponent().getSongDownloadManager().listAllInfomations();
    }
}
