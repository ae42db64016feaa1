/*
 * Plain JUnit with no Android runtime. The tests split chat text into plain and link segments and
 * read the link's type and parameters. A link with an empty parameter value is not taken as a
 * link.
 */
package com.vv51.vvlive.db.data.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class MessageParserTest {
    @Test
    public void splitsRoomLinkOutOfChatText() {
        List<MessageParser.MessageSegment> s =
                new MessageParser("come to vv://room/[id=42&name=A] now").getSegments();
        assertEquals(3, s.size());
        assertEquals("come to ", s.get(0).raw);
        assertTrue(s.get(1).link);
        assertEquals("room", s.get(1).type);
        assertEquals("42", s.get(1).params.get("id"));
        assertEquals(" now", s.get(2).raw);
    }

    @Test
    public void linkAfterATurkishWordIsCutWhereItStands() {
        List<MessageParser.MessageSegment> s =
                new MessageParser("İzmir vv://room/[id=42] now").getSegments();
        assertEquals(3, s.size());
        assertEquals("İzmir ", s.get(0).raw);
        assertEquals("vv://room/[id=42]", s.get(1).raw);
        assertEquals("42", s.get(1).params.get("id"));
        assertEquals(" now", s.get(2).raw);
    }

    @Test
    public void badLinkStaysPlainText() {
        List<MessageParser.MessageSegment> s =
                new MessageParser("see vv://room/[id=&x=1] ok").getSegments();
        // An empty id value makes the whole text a single non-link segment.
        assertEquals(1, s.size());
        assertFalse(s.get(0).link);
    }
}
