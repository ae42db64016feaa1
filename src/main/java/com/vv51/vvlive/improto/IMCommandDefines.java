/*
 * Command numbers for messages between client and server. Client requests (CS_) take odd offsets
 * and their responses (SC_) the next even one, grouped by block: session and social actions from
 * 1, chat from 1001, broadcasts and common messages from 1101, and acknowledgements from 1201.
 * Server-pushed notifications start at CLIENT_SERVER_NOTIFY_BEGIN, 10000 above the base.
 */
package com.vv51.vvlive.improto;

public class IMCommandDefines {

    /**
     * Every value is an offset from this base of 0, so each offset is also the final number;
     * changing the base shifts all commands.
     */
    public static final int CLIENT_SERVER_MESSAGE_BEGIN   = 0;
    public static final int CS_LOGIN_BY_TOKEN_REQ         = CLIENT_SERVER_MESSAGE_BEGIN + 1;
    public static final int SC_LOGIN_BY_TOKEN_RSP         = CLIENT_SERVER_MESSAGE_BEGIN + 2;
    public static final int CS_HEARTBEAT_REQ              = CLIENT_SERVER_MESSAGE_BEGIN + 3;
    public static final int SC_HEARTBEAT_RSP              = CLIENT_SERVER_MESSAGE_BEGIN + 4;
    public static final int CS_FOLLOW_REQ                 = CLIENT_SERVER_MESSAGE_BEGIN + 5;
    public static final int SC_FOLLOW_RSP                 = CLIENT_SERVER_MESSAGE_BEGIN + 6;
    public static final int CS_GIFT_REQ                   = CLIENT_SERVER_MESSAGE_BEGIN + 7;
    public static final int SC_GIFT_RSP                   = CLIENT_SERVER_MESSAGE_BEGIN + 8;

    /**
     * Chat block: CS_USERCHAT_REQ is 0 + 1001 = 1001 and its response is 1002.
     */
    public static final int CS_USERCHAT_REQ               = CLIENT_SERVER_MESSAGE_BEGIN + 1001;
    public static final int SC_USERCHAT_RSP               = CLIENT_SERVER_MESSAGE_BEGIN + 1002;
    public static final int CS_ENTER_STATUS_REQ           = CLIENT_SERVER_MESSAGE_BEGIN + 1003;
    public static final int SC_ENTER_STATUS_RSP           = CLIENT_SERVER_MESSAGE_BEGIN + 1004;
    public static final int CS_CHATMSG_RECV_ACK_REQ       = CLIENT_SERVER_MESSAGE_BEGIN + 1005;
    public static final int SC_CHATMSG_RECV_ACK_RSP       = CLIENT_SERVER_MESSAGE_BEGIN + 1006;
    public static final int CS_UNRECV_CHATMSGINFO_REQ     = CLIENT_SERVER_MESSAGE_BEGIN + 1007;
    public static final int SC_UNRECV_CHATMSGINFO_RSP     = CLIENT_SERVER_MESSAGE_BEGIN + 1008;
    public static final int CS_UNRECV_CHATMSG_REQ         = CLIENT_SERVER_MESSAGE_BEGIN + 1009;
    public static final int SC_UNRECV_CHATMSG_RSP         = CLIENT_SERVER_MESSAGE_BEGIN + 1010;

    public static final int CS_SYSTEM_BROADCAST_REQ       = CLIENT_SERVER_MESSAGE_BEGIN + 1101;
    public static final int SC_SYSTEM_BROADCAST_RSP       = CLIENT_SERVER_MESSAGE_BEGIN + 1102;
    public static final int CS_LIVE_BROADCAST_REQ         = CLIENT_SERVER_MESSAGE_BEGIN + 1103;
    public static final int SC_LIVE_BROADCAST_RSP         = CLIENT_SERVER_MESSAGE_BEGIN + 1104;
    public static final int CS_NOPUSH_COMMONMSG_REQ       = CLIENT_SERVER_MESSAGE_BEGIN + 1105;
    public static final int SC_NOPUSH_COMMONMSG_RSP       = CLIENT_SERVER_MESSAGE_BEGIN + 1106;
    public static final int CS_COMMONMSG_REQ              = CLIENT_SERVER_MESSAGE_BEGIN + 1107;
    public static final int SC_COMMONMSG_RSP              = CLIENT_SERVER_MESSAGE_BEGIN + 1108;
    /**
     * Acknowledgements sit in their own 1200 block: 1201/1202 for the no-push kind and 1203/1204
     * for the common kind.
     */
    public static final int CS_NOPUSH_COMMONMSG_ACK_REQ   = CLIENT_SERVER_MESSAGE_BEGIN + 1201;
    public static final int SC_NOPUSH_COMMONMSG_ACK_RSP   = CLIENT_SERVER_MESSAGE_BEGIN + 1202;
    public static final int CS_COMMONMSG_ACK_REQ          = CLIENT_SERVER_MESSAGE_BEGIN + 1203;
    public static final int SC_COMMONMSG_ACK_RSP          = CLIENT_SERVER_MESSAGE_BEGIN + 1204;

    /**
     * Notifications have no request partner and count up by one from 10000, so SC_LOGIN_NOTIFY is
     * 10001.
     */
    public static final int CLIENT_SERVER_NOTIFY_BEGIN    = CLIENT_SERVER_MESSAGE_BEGIN + 10000;
    public static final int SC_LOGIN_NOTIFY               = CLIENT_SERVER_NOTIFY_BEGIN + 1;
    public static final int SC_FOLLOW_NOTIFY              = CLIENT_SERVER_NOTIFY_BEGIN + 2;

    /**
     * SC_USERCHAT_NOTIFY is 11001. The next two are listed out of numeric order: unreceived-chat
     * is 11003 and enter-status is 11002.
     */
    public static final int SC_USERCHAT_NOTIFY            = CLIENT_SERVER_NOTIFY_BEGIN + 1001;
    public static final int SC_UNRECV_CHATMSG_NOTIFY      = CLIENT_SERVER_NOTIFY_BEGIN + 1003;
    public static final int SC_ENTER_STATUS_NOTIFY        = CLIENT_SERVER_NOTIFY_BEGIN + 1002;

    /**
     * Broadcast and common-message notifications run from 11101 to 11104, one apart, unlike the
     * odd/even request blocks.
     */
    public static final int SC_SYSTEM_BROADCAST_NOTIFY    = CLIENT_SERVER_NOTIFY_BEGIN + 1101;
    public static final int SC_LIVE_BROADCAST_NOTIFY      = CLIENT_SERVER_NOTIFY_BEGIN + 1102;
    public static final int SC_NOPUSH_COMMONMSG_NOTIFY    = CLIENT_SERVER_NOTIFY_BEGIN + 1103;
    public static final int SC_COMMONMSG_NOTIFY           = CLIENT_SERVER_NOTIFY_BEGIN + 1104;

}
