/*
 * Encodes room request messages with their generated protobuf builders and parses the bytes back.
 * It then checks field values, presence flags and the order of repeated values.
 */
package com.vv51.vvlive.roomproto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientKickoutReq;

import org.junit.Test;

/** Room requests as RoomController builds them and RoomCommandCenter.Send writes them out. */
public class MessageClientMessagesTest {

    @Test
    public void chatRequestReadsBackEqualFromItsBytes() throws InvalidProtocolBufferException {
        ClientChatReq sent = ClientChatReq.newBuilder()
                .setSenderid(10086L)
                .setMessage("hello 主播")
                .setReceiverid(42L)
                .setReceiverName("小明")
                .build();

        // A round trip through the wire form, as the request would be sent and read.
        byte[] bytes = sent.toByteArray();
        ClientChatReq read = ClientChatReq.parseFrom(bytes);

        assertEquals(10086L, read.getSenderid());
        // The non-ASCII text checks that such strings survive the UTF-8 encoding protobuf uses for
        // strings.
        assertEquals("hello 主播", read.getMessage());
        assertEquals(42L, read.getReceiverid());
        assertEquals("小明", read.getReceiverName());
        // Re-encoding the parsed message gives the same bytes, so the read neither lost nor added
        // anything.
        assertArrayEquals(bytes, read.toByteArray());
    }

    /** A field never set stays absent on the wire: has* is false after the read, not a zero. */
    @Test
    public void unsetFieldsStayAbsentAndRepeatedOnesKeepTheirOrder() throws InvalidProtocolBufferException {
        ClientChatReq plain = ClientChatReq.parseFrom(
                ClientChatReq.newBuilder().setSenderid(7L).setMessage("hi").build().toByteArray());
        assertTrue(plain.hasSenderid());
        assertFalse(plain.hasReceiverid());
        assertFalse(plain.hasReceiverName());
        // An absent string still reads as the empty default.
        assertEquals("", plain.getReceiverName());

        ClientKickoutReq kick = ClientKickoutReq.parseFrom(ClientKickoutReq.newBuilder()
                .setSenderid(1L).addKickoutids(30L).addKickoutids(20L).setForeverKickout(true)
                .build().toByteArray());
        // Repeated ids come back in the order they were added, 30 before 20, not sorted.
        assertEquals(2, kick.getKickoutidsCount());
        assertEquals(30L, kick.getKickoutids(0));
        assertEquals(20L, kick.getKickoutids(1));
        assertTrue(kick.getForeverKickout());
    }
}
