package com.vv51.vvlive.ui.show.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.ui.show.music.search.SearchSongActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The music box: from the personal centre the user opens his music, which lists the seed library,
 * with each song's singer and file size, and searches it; the hits are the songs whose name or
 * singer holds the words typed.
 */
@RunWith(RobolectricTestRunner.class)
public class SongSearchJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aSearchFromTheMusicBoxListsTheMatchingSeedSongs() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13911110002");
        phone.tap("rl_personal_center").tap("rl_musicbox");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Evening Breeze") != null));
        assertNotNull(phone.find("Bea-15.7K")); // its row: the singer and the size of its accompaniment (16044 bytes)

        phone.tap("acco_search_edit_container");
        assertEquals(SearchSongActivity.class, phone.current().getClass());
        phone.type("edit", "moon");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Moonlight Road") != null));
        assertNull(phone.find("Evening Breeze"));

        phone.type("edit", "bea");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Evening Breeze") != null));
        assertNull(phone.find("Moonlight Road"));
    }
}
