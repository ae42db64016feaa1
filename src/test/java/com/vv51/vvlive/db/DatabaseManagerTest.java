/*
 * Each test opens the singleton database for user "42" before it runs and releases it afterwards.
 * Messages are built by the helpers at the end of the class, all in chat 8 unless another key is
 * given. The tests cover four things: one blacklist row per user, paging backwards from a given
 * message, reading a status that was saved again, and a SENDING message read as failed once it is
 * old. Each query's results come back newest first.
 */
package com.vv51.vvlive.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.entity.Black;
import com.vv51.vvlive.db.entity.MessageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseManagerTest {

    private final DatabaseManager db = DatabaseManager.getInstance();

    @Before
    public void openUserDatabase() {
        assertTrue(db.init(RuntimeEnvironment.getApplication(), "42"));
    }

    @After
    public void release() {
        db.release();
    }

    @Test
    public void blacklistEntryIsStoredOncePerUser() {
        // Saving the same user twice must still leave one row.
        db.saveBlacklistEntry(Black.ofUserId(7L));
        db.saveBlacklistEntry(Black.ofUserId(7L));

        List<Black> blacks = db.getBlacklist();
        assertEquals(1, blacks.size());
        assertEquals(Long.valueOf(7L), blacks.get(0).getUserId());

        db.deleteBlacklistEntry(7L);
        assertTrue(db.getBlacklist().isEmpty());
    }

    @Test
    public void olderMessagesAreReadBeforeTheGivenOneNewestFirst() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 5; i++) {
            db.saveMessage(message(100L + i, i, now, MessageStatus.SENT));
        }
        // The row under key "9_0" also has local id 1, but it belongs to another chat.
        db.saveMessage(message(200L, 1, now, MessageStatus.SENT, "9_0"));

        // Three rows, local ids 1 to 3, come before local id 4 (msg id 104); the page holds two of
        // them, 3 then 2, newest first.
        List<MessageEntity> page = db.queryMessagesInRange(0, 8L, 2, 4L, 104L);
        assertEquals(2, page.size());
        assertEquals(3L, page.get(0).getLocalMsgId());
        assertEquals(2L, page.get(1).getLocalMsgId());
        assertTrue(db.hasMessage(message(105L, 5, now, MessageStatus.SENT)));
        // The same msg id with a different local id is not found, so the match uses the local id
        // as well.
        assertFalse(db.hasMessage(message(105L, 6, now, MessageStatus.SENT)));
    }

    @Test
    public void pagingOlderMessagesShowsAStatusSavedAfterTheFirstPage() {
        long now = System.currentTimeMillis();
        MessageEntity sent = message(101L, 1, now, MessageStatus.SENDING);
        db.saveMessage(sent);
        // The first read happens while the message is still SENDING.
        assertEquals(MessageStatus.SENDING, db.queryMessagesInRange(0, 8L, 10, 5L, 0L).get(0).getMsgStatus());

        sent.setMsgStatus(MessageStatus.SENT);
        db.saveMessage(sent);

        // The second read must show the status saved after the first page was read, not the value
        // that page returned.
        assertEquals(MessageStatus.SENT, db.queryMessagesInRange(0, 8L, 10, 5L, 0L).get(0).getMsgStatus());
    }

    @Test
    public void sendingMessageOlderThanTenMinutesReadsAsFailed() {
        long now = System.currentTimeMillis();
        // This message is 11 minutes old, past the ten-minute limit, while the next one is brand
        // new.
        db.saveMessage(message(101L, 1, now - 11 * 60 * 1000, MessageStatus.SENDING));
        db.saveMessage(message(102L, 2, now, MessageStatus.SENDING));

        List<MessageEntity> messages = db.queryMessages(0, 8L, 10);
        assertEquals(MessageStatus.SENDING, messages.get(0).getMsgStatus());
        // Newest first: the brand-new message stays SENDING at index 0, and the old one reads as
        // SEND_FAILED at index 1.
        assertEquals(MessageStatus.SEND_FAILED, messages.get(1).getMsgStatus());
    }

    private static MessageEntity message(long msgId, long localMsgId, long time, int status) {
        // The default key, built from 8L and 0, is the chat that the queries above ask for.
        return message(msgId, localMsgId, time, status, ChatMsgKeys.buildKey(8L, 0));
    }

    private static MessageEntity message(long msgId, long localMsgId, long time, int status, String key) {
        return new MessageEntity(null, key, 0, msgId, localMsgId, 42L, 8L, "", new Date(time),
                (short) 0, 0, "", status, 0, null, null);
    }
}
