/*
 * Checks how GlobalDatabaseService keys, replaces and orders rows in three stores: search history,
 * unread dynamics per login user, and cannot-read users per target user. Before each test a
 * service is built on the Robolectric application and opened by onCreate, and PreQuit runs after
 * each test. The asserted row counts assume that no rows carry over from one test to the next.
 * Rows go in through the add methods and come back through the getters. Small builders at the end
 * fill only the fields that the queries look at.
 */
package com.vv51.vvlive.master.globaldb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.db_global.entity.CannotReadUsers;
import com.vv51.vvlive.db_global.entity.SearchHistory;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalDatabaseServiceTest {

    private GlobalDatabaseService db;

    @Before
    public void openDatabase() {
        db = new GlobalDatabaseService(RuntimeEnvironment.getApplication());
        db.onCreate();
    }

    @After
    public void closeDatabase() {
        db.PreQuit();
    }

    @Test
    public void searchHistoryIsStoredAndReadBack() {
        // An insert is expected to report a positive result. The third constructor argument is the
        // text read back through getCategory, and the fourth is the time read through
        // getSearchTime.
        assertTrue(db.addSearchHistory(new SearchHistory(null, "", "moon river", 100L)) > 0);

        List<SearchHistory> histories = db.getSearchHistories();
        assertEquals(1, histories.size());
        assertEquals("moon river", histories.get(0).getCategory());
        assertEquals(Long.valueOf(100L), histories.get(0).getSearchTime());
    }

    @Test
    public void searchingAgainMovesTheTextToTheTopOnce() {
        db.addSearchHistory(new SearchHistory(null, "", "a", 1L));
        db.addSearchHistory(new SearchHistory(null, "", "b", 2L));
        // Adding "a" again keeps one row for it with the later time 3. That row now sorts above
        // "b" at time 2, so the list holds two rows, newest first.
        db.addSearchHistory(new SearchHistory(null, "", "a", 3L));

        List<SearchHistory> histories = db.getSearchHistories();
        assertEquals(2, histories.size());
        assertEquals("a", histories.get(0).getCategory());
        assertEquals("b", histories.get(1).getCategory());
    }

    @Test
    public void fullUnreadPageStartsAfterTheLastShownMessage() {
        db.addUnReadDynamic(unread(7L, "m0", 5L));
        db.addUnReadDynamic(unread(7L, "m1", 10L));
        db.addUnReadDynamic(unread(7L, "m2", 20L));
        db.addUnReadDynamic(unread(7L, "m3", 30L));
        db.addUnReadDynamic(unread(7L, "m5", 35L));
        db.addUnReadDynamic(unread(8L, "m4", 25L));

        // With a cursor of 30 and a limit of 2, the page keeps user 7's rows below time 30, newest
        // first. m3 (30) and m5 (35) fall out, m2 (20) and m1 (10) fill the page, m0 (5) is cut by
        // the limit, and m4 belongs to user 8.
        List<UnReadDynamic> page = db.getUnReadDynamicsPage(7L, 30L, 2);
        assertEquals(2, page.size());
        assertEquals("m2", page.get(0).getMsgId());
        assertEquals("m1", page.get(1).getMsgId());
        // A user with no rows gets null rather than an empty list, so a caller that iterates the
        // result has to check for null first.
        assertNull(db.getUnReadDynamicsPage(9L, 30L, 25));
    }

    @Test
    public void firstUnreadPageStartsWithTheNewestMessage() {
        db.addUnReadDynamic(unread(7L, "m1", 10L));
        db.addUnReadDynamic(unread(7L, "m2", 20L));
        db.addUnReadDynamic(unread(7L, "m3", 30L));

        // Without a cursor the page starts at the newest row: times 30 and 20 fit the limit of 2,
        // and 10 does not.
        List<UnReadDynamic> page = db.getUnReadDynamicsLimit(7L, 2);
        assertEquals(2, page.size());
        assertEquals("m3", page.get(0).getMsgId());
        assertEquals("m2", page.get(1).getMsgId());
    }

    @Test
    public void anotherUsersMessageWithTheSameIdIsKept() {
        db.addUnReadDynamic(unread(7L, "m1", 10L));
        // The same message id under another login user is a separate row, so rows are told apart
        // by user and message id together.
        db.addUnReadDynamic(unread(8L, "m1", 10L));

        assertEquals(1, db.getUnReadDynamicsOf(7L).size());
        assertEquals(1, db.getUnReadDynamicsOf(8L).size());
    }

    @Test
    public void unreadMessageWithTheSameIdIsOverwritten() {
        db.addUnReadDynamic(unread(7L, "m1", 10L));
        UnReadDynamic again = unread(7L, "m1", 40L);
        again.setComment("edited");
        db.addUnReadDynamic(again);

        // The lookup is given the message id. A single row with the later comment shows that the
        // second add replaced the first instead of adding beside it.
        List<UnReadDynamic> rows = db.getUnReadDynamicsByType("m1");
        assertEquals(1, rows.size());
        assertEquals("edited", rows.get(0).getComment());
    }

    @Test
    public void cannotReadUsersKeepOneRowPerUser() {
        db.addCannotReadUser(cannotRead(7L, "[1,2]", 5L));
        db.addCannotReadUser(cannotRead(7L, "[3]", 6L));
        db.addCannotReadUser(cannotRead(8L, "[4]", 6L));

        // The second add for user 7 replaced the first, reason and time alike, while user 8's row
        // stays apart. An unknown user gives null.
        CannotReadUsers stored = db.getCannotReadUser(7L);
        assertEquals("[3]", stored.getReason());
        assertEquals(Long.valueOf(6L), stored.getCreateTime());
        assertNull(db.getCannotReadUser(9L));
    }

    private static UnReadDynamic unread(long loginUserId, String msgId, long createTime) {
        UnReadDynamic dynamic = new UnReadDynamic();
        dynamic.setLoginUserId(loginUserId);
        dynamic.setMsgId(msgId);
        dynamic.setCreateTime(createTime);
        return dynamic;
    }

    private static CannotReadUsers cannotRead(long userId, String reason, long createTime) {
        CannotReadUsers users = new CannotReadUsers();
        users.setTargetUserId(userId);
        users.setReason(reason);
        users.setCreateTime(createTime);
        return users;
    }
}
