/*
 * Maps the room protocol's integer command ids to protobuf message types in both directions, and
 * routes decoded inbound messages to listeners for each type. Outbound, each Send overload
 * serializes one request type and hands the bytes to the JRoomSession under that type's fixed odd
 * id. Inbound, a caller first turns a raw (cmd, bytes) pair into a typed message with the static
 * GenerateMessage, then passes the same cmd and that message to OnMessage, which casts it and
 * calls the one listener registered through the matching setter. Each reply id is its request's id
 * plus one, and notifications use 10001 to 10015. Adding or renumbering a command therefore means
 * keeping the Send id, both switch tables, the listener interface and its slot in step.
 */
package com.vv51.vvlive.roomproto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vv51.vvlive.roomproto.MessageClientMessages.*;
import com.vv51.vvlive.roomproto.MessageClientNotifys.*;

/**
 * Each instance holds one session and one listener slot per inbound type. The session is read only
 * by the Send overloads, and the slots are read only by OnMessage. A slot holds a single listener,
 * so two parts of the program that both want, for example, ClientChatRsp must share one listener
 * or pass the message on themselves.
 */
public class RoomCommandCenter {

    /**
     * 生成消息接口
     */
    public static interface GenerateMessageCallBack {
        /**
         * Called from GenerateMessage's catch block with the id whose body failed to decode.
         * GenerateMessage still returns null after this call, so any decision to log, drop or
         * reconnect has to be made here or by the caller that checks the null.
         */
        public void OnParseException(int cmd, InvalidProtocolBufferException e);

        /**
         * Called from GenerateMessage's default branch for any id it has no decoder for. This
         * includes the odd request ids: an inbound frame tagged 5 is reported here, not decoded as
         * a login.
         */
        public void OnUnKnowCmd(int cmd);
    }

    /**
     * The 39 reply listener types start here, one for each reply message, each with a single
     * Message method. They are registered through the Set methods further down and invoked only
     * from OnMessage, on whatever thread calls OnMessage.
     */
    public interface IMessageClientOpenRoomRsp {
        public void Message(final MessageClientMessages.ClientOpenRoomRsp message);
    }

    public interface IMessageClientCloseRoomRsp {
        public void Message(final MessageClientMessages.ClientCloseRoomRsp message);
    }

    /**
     * Receives replies under command 6. OnMessage matches this as 5 + 1, against the id 5 that
     * Send(ClientLoginReq) uses.
     */
    public interface IMessageClientLoginRsp {
        public void Message(final MessageClientMessages.ClientLoginRsp message);
    }

    /**
     * Reached under 8 (7 + 1). The paired Send(ClientHeartBeatReq) goes out as 7.
     */
    public interface IMessageClientHeartBeatRsp {
        public void Message(final MessageClientMessages.ClientHeartBeatRsp message);
    }

    /**
     * Chat replies arrive as 10, one above the 9 used by Send(ClientChatReq).
     */
    public interface IMessageClientChatRsp {
        public void Message(final MessageClientMessages.ClientChatRsp message);
    }

    /**
     * Gift replies use 12 (11 + 1). A gift request sent as 11 gets no matching reply routed unless
     * this listener is registered.
     */
    public interface IMessageClientGiftRsp {
        public void Message(final MessageClientMessages.ClientGiftRsp message);
    }

    public interface IMessageClientBulletScreenRsp {
        public void Message(final MessageClientMessages.ClientBulletScreenRsp message);
    }

    public interface IMessageClientShutUpRsp {
        public void Message(final MessageClientMessages.ClientShutUpRsp message);
    }

    public interface IMessageClientAddAdminRsp {
        public void Message(final MessageClientMessages.ClientAddAdminRsp message);
    }

    public interface IMessageClientDeleteAdminRsp {
        public void Message(final MessageClientMessages.ClientDeleteAdminRsp message);
    }

    public interface IMessageClientLightUpRsp {
        public void Message(final MessageClientMessages.ClientLightUpRsp message);
    }

    /**
     * Reply id 24, paired with Send(ClientSendRedPacketReq) at 23. The receiving counterpart below
     * uses 25 and 26, so the two red packet flows never share an id.
     */
    public interface IMessageClientSendRedPacketRsp {
        public void Message(final MessageClientMessages.ClientSendRedPacketRsp message);
    }

    /**
     * Reply id 26 (25 + 1), used for ClientRecvRedPacketRsp in both switch tables.
     */
    public interface IMessageClientRecvRedPacketRsp {
        public void Message(final MessageClientMessages.ClientRecvRedPacketRsp message);
    }

    public interface IMessageClientFollowRsp {
        public void Message(final MessageClientMessages.ClientFollowRsp message);
    }

    public interface IMessageClientShareRsp {
        public void Message(final MessageClientMessages.ClientShareRsp message);
    }

    public interface IMessageClientKickoutRsp {
        public void Message(final MessageClientMessages.ClientKickoutRsp message);
    }

    /**
     * The Line listeners run from here to ClientLineHideLittleWindowRsp. Their reply ids are 34 to
     * 42 and 54 to 66, in even steps, and the FreeGift and PK replies at 44 to 52 sit between the
     * two runs.
     */
    public interface IMessageClientLineRsp {
        public void Message(final MessageClientMessages.ClientLineRsp message);
    }

    public interface IMessageClientLineCancelCallRsp {
        public void Message(final MessageClientMessages.ClientLineCancelCallRsp message);
    }

    public interface IMessageClientLineAgreementRsp {
        public void Message(final MessageClientMessages.ClientLineAgreementRsp message);
    }

    public interface IMessageClientLineCancelRsp {
        public void Message(final MessageClientMessages.ClientLineCancelRsp message);
    }

    public interface IMessageClientLinePosExchangeRsp {
        public void Message(final MessageClientMessages.ClientLinePosExchangeRsp message);
    }

    public interface IMessageClientFreeGiftAddRsp {
        public void Message(final MessageClientMessages.ClientFreeGiftAddRsp message);
    }

    public interface IMessageClientFreeGiftSendRsp {
        public void Message(final MessageClientMessages.ClientFreeGiftSendRsp message);
    }

    /**
     * Reply id 48, paired with Send(ClientPKPrepareReq) at 47. PKStart and PKStop follow at 50 and
     * 52.
     */
    public interface IMessageClientPKPrepareRsp {
        public void Message(final MessageClientMessages.ClientPKPrepareRsp message);
    }

    public interface IMessageClientPKStartRsp {
        public void Message(final MessageClientMessages.ClientPKStartRsp message);
    }

    public interface IMessageClientPKStopRsp {
        public void Message(final MessageClientMessages.ClientPKStopRsp message);
    }

    public interface IMessageClientLineListUseRsp {
        public void Message(final MessageClientMessages.ClientLineListUseRsp message);
    }

    public interface IMessageClientLineListOpenRsp {
        public void Message(final MessageClientMessages.ClientLineListOpenRsp message);
    }

    public interface IMessageClientLineListAppendRsp {
        public void Message(final MessageClientMessages.ClientLineListAppendRsp message);
    }

    public interface IMessageClientLineListDeleteRsp {
        public void Message(final MessageClientMessages.ClientLineListDeleteRsp message);
    }

    public interface IMessageClientLineListResetRsp {
        public void Message(final MessageClientMessages.ClientLineListResetRsp message);
    }

    public interface IMessageClientLineShowTypeRsp {
        public void Message(final MessageClientMessages.ClientLineShowTypeRsp message);
    }

    public interface IMessageClientLineHideLittleWindowRsp {
        public void Message(final MessageClientMessages.ClientLineHideLittleWindowRsp message);
    }

    /**
     * Reply id 68 (67 + 1).
     */
    public interface IMessageClientPackGiftRsp {
        public void Message(final MessageClientMessages.ClientPackGiftRsp message);
    }

    public interface IMessageClientShutdownRoomChatRsp {
        public void Message(final MessageClientMessages.ClientShutdownRoomChatRsp message);
    }

    public interface IMessageClientShutdownRoomBulletScreenRsp {
        public void Message(final MessageClientMessages.ClientShutdownRoomBulletScreenRsp message);
    }

    /**
     * Reply id 74, paired with the 73 used by Send(ClientChangkongReq).
     */
    public interface IMessageClientChangkongRsp {
        public void Message(final MessageClientMessages.ClientChangkongRsp message);
    }

    /**
     * Reply id 76 (75 + 1).
     */
    public interface IMessageClientJiabinRsp {
        public void Message(final MessageClientMessages.ClientJiabinRsp message);
    }

    /**
     * Last reply listener, reached under 78 (77 + 1). Ids from 79 up to 10000 have no case in
     * either switch, so frames with them are reported as unknown and never dispatched.
     */
    public interface IMessageClientLetInRsp {
        public void Message(final MessageClientMessages.ClientLetInRsp message);
    }

    /**
     * The notification listener types start here. Their ids 10001 to 10015 are decoded by
     * GenerateMessage and dispatched by OnMessage, but no Send overload uses them, so this class
     * only receives these types.
     */
    public interface IMessageClientNotifyRoomClosed {
        public void Message(final MessageClientNotifys.ClientNotifyRoomClosed message);
    }

    /**
     * Dispatched under 10002, the second notification id.
     */
    public interface IMessageClientNotifyRoomBroadCast {
        public void Message(final MessageClientNotifys.ClientNotifyRoomBroadCast message);
    }

    public interface IMessageClientNotifyAnchorState {
        public void Message(final MessageClientNotifys.ClientNotifyAnchorState message);
    }

    public interface IMessageClientNotifyRoomState {
        public void Message(final MessageClientNotifys.ClientNotifyRoomState message);
    }

    /**
     * Dispatched under 10005. Like every notification, it is dropped by OnMessage if no listener
     * has been set, even though GenerateMessage has already decoded it.
     */
    public interface IMessageClientNotifyLogout {
        public void Message(final MessageClientNotifys.ClientNotifyLogout message);
    }

    public interface IMessageClientNotifyLineReq {
        public void Message(final MessageClientNotifys.ClientNotifyLineReq message);
    }

    public interface IMessageClientNotifyLineCallCancel {
        public void Message(final MessageClientNotifys.ClientNotifyLineCallCancel message);
    }

    public interface IMessageClientNotifyLineAgreement {
        public void Message(final MessageClientNotifys.ClientNotifyLineAgreement message);
    }

    public interface IMessageClientNotifyLineCancel {
        public void Message(final MessageClientNotifys.ClientNotifyLineCancel message);
    }

    public interface IMessageClientNotifyLineUserOffline {
        public void Message(final MessageClientNotifys.ClientNotifyLineUserOffline message);
    }

    public interface IMessageClientNotifyAction {
        public void Message(final MessageClientNotifys.ClientNotifyAction message);
    }

    public interface IMessageClientNotifyLevelUp {
        public void Message(final MessageClientNotifys.ClientNotifyLevelUp message);
    }

    public interface IMessageClientNotifyWEB {
        public void Message(final MessageClientNotifys.ClientNotifyWEB message);
    }

    public interface IMessageClientNotifyUpdateInfo {
        public void Message(final MessageClientNotifys.ClientNotifyUpdateInfo message);
    }

    /**
     * Highest notification id, 10015. 10016 and above reach the unknown-command callback in
     * GenerateMessage.
     */
    public interface IMessageClientNotifyBanner {
        public void Message(final MessageClientNotifys.ClientNotifyBanner message);
    }

    /**
     * Package-private and not final, so code in the same package can read or replace the session
     * after construction. Only the Send overloads use it, so a null session shows up as a
     * NullPointerException on the first Send, not at construction.
     */
    JRoomSession _session;

    /**
     * Stores the session without checking it and registers no listeners. Every slot therefore
     * starts null, and OnMessage skips every inbound type until its setter has been called.
     */
    public RoomCommandCenter(JRoomSession session) {
        _session = session;
    }

    /**
     * Slot for replies under 2 (1 + 1); null means OnMessage skips them. Every slot below follows
     * the same pattern: one field and one setter, read only by its own case in OnMessage.
     */
    private IMessageClientOpenRoomRsp _imessageclientopenroomrsp;

    /**
     * Replaces any listener set earlier instead of adding to it. Passing null unregisters, since
     * OnMessage tests the slot for null before it casts or calls. The argument is not otherwise
     * checked.
     */
    public void SetIMessageClientOpenRoomRsp(IMessageClientOpenRoomRsp rsp) {
        _imessageclientopenroomrsp = rsp;
    }

    private IMessageClientCloseRoomRsp _imessageclientcloseroomrsp;

    public void SetIMessageClientCloseRoomRsp(IMessageClientCloseRoomRsp rsp) {
        _imessageclientcloseroomrsp = rsp;
    }

    /**
     * Login replies (6) reach only this slot. If two callers set it in turn, only the later
     * listener remains.
     */
    private IMessageClientLoginRsp _imessageclientloginrsp;

    public void SetIMessageClientLoginRsp(IMessageClientLoginRsp rsp) {
        _imessageclientloginrsp = rsp;
    }

    /**
     * Heartbeat replies (8) go here. Setting this slot does not start or schedule heartbeats;
     * sending them is left to callers of Send(ClientHeartBeatReq).
     */
    private IMessageClientHeartBeatRsp _imessageclientheartbeatrsp;

    public void SetIMessageClientHeartBeatRsp(IMessageClientHeartBeatRsp rsp) {
        _imessageclientheartbeatrsp = rsp;
    }

    private IMessageClientChatRsp _imessageclientchatrsp;

    public void SetIMessageClientChatRsp(IMessageClientChatRsp rsp) {
        _imessageclientchatrsp = rsp;
    }

    private IMessageClientGiftRsp _imessageclientgiftrsp;

    public void SetIMessageClientGiftRsp(IMessageClientGiftRsp rsp) {
        _imessageclientgiftrsp = rsp;
    }

    private IMessageClientBulletScreenRsp _imessageclientbulletscreenrsp;

    public void SetIMessageClientBulletScreenRsp(IMessageClientBulletScreenRsp rsp) {
        _imessageclientbulletscreenrsp = rsp;
    }

    private IMessageClientShutUpRsp _imessageclientshutuprsp;

    public void SetIMessageClientShutUpRsp(IMessageClientShutUpRsp rsp) {
        _imessageclientshutuprsp = rsp;
    }

    private IMessageClientAddAdminRsp _imessageclientaddadminrsp;

    public void SetIMessageClientAddAdminRsp(IMessageClientAddAdminRsp rsp) {
        _imessageclientaddadminrsp = rsp;
    }

    private IMessageClientDeleteAdminRsp _imessageclientdeleteadminrsp;

    public void SetIMessageClientDeleteAdminRsp(IMessageClientDeleteAdminRsp rsp) {
        _imessageclientdeleteadminrsp = rsp;
    }

    /**
     * Slot for id 22 (21 + 1).
     */
    private IMessageClientLightUpRsp _imessageclientlightuprsp;

    public void SetIMessageClientLightUpRsp(IMessageClientLightUpRsp rsp) {
        _imessageclientlightuprsp = rsp;
    }

    private IMessageClientSendRedPacketRsp _imessageclientsendredpacketrsp;

    public void SetIMessageClientSendRedPacketRsp(IMessageClientSendRedPacketRsp rsp) {
        _imessageclientsendredpacketrsp = rsp;
    }

    private IMessageClientRecvRedPacketRsp _imessageclientrecvredpacketrsp;

    public void SetIMessageClientRecvRedPacketRsp(IMessageClientRecvRedPacketRsp rsp) {
        _imessageclientrecvredpacketrsp = rsp;
    }

    private IMessageClientFollowRsp _imessageclientfollowrsp;

    public void SetIMessageClientFollowRsp(IMessageClientFollowRsp rsp) {
        _imessageclientfollowrsp = rsp;
    }

    private IMessageClientShareRsp _imessageclientsharersp;

    public void SetIMessageClientShareRsp(IMessageClientShareRsp rsp) {
        _imessageclientsharersp = rsp;
    }

    private IMessageClientKickoutRsp _imessageclientkickoutrsp;

    public void SetIMessageClientKickoutRsp(IMessageClientKickoutRsp rsp) {
        _imessageclientkickoutrsp = rsp;
    }

    private IMessageClientLineRsp _imessageclientlinersp;

    public void SetIMessageClientLineRsp(IMessageClientLineRsp rsp) {
        _imessageclientlinersp = rsp;
    }

    private IMessageClientLineCancelCallRsp _imessageclientlinecancelcallrsp;

    public void SetIMessageClientLineCancelCallRsp(IMessageClientLineCancelCallRsp rsp) {
        _imessageclientlinecancelcallrsp = rsp;
    }

    private IMessageClientLineAgreementRsp _imessageclientlineagreementrsp;

    public void SetIMessageClientLineAgreementRsp(IMessageClientLineAgreementRsp rsp) {
        _imessageclientlineagreementrsp = rsp;
    }

    private IMessageClientLineCancelRsp _imessageclientlinecancelrsp;

    public void SetIMessageClientLineCancelRsp(IMessageClientLineCancelRsp rsp) {
        _imessageclientlinecancelrsp = rsp;
    }

    private IMessageClientLinePosExchangeRsp _imessageclientlineposexchangersp;

    public void SetIMessageClientLinePosExchangeRsp(IMessageClientLinePosExchangeRsp rsp) {
        _imessageclientlineposexchangersp = rsp;
    }

    private IMessageClientFreeGiftAddRsp _imessageclientfreegiftaddrsp;

    public void SetIMessageClientFreeGiftAddRsp(IMessageClientFreeGiftAddRsp rsp) {
        _imessageclientfreegiftaddrsp = rsp;
    }

    private IMessageClientFreeGiftSendRsp _imessageclientfreegiftsendrsp;

    public void SetIMessageClientFreeGiftSendRsp(IMessageClientFreeGiftSendRsp rsp) {
        _imessageclientfreegiftsendrsp = rsp;
    }

    /**
     * Slot for id 48. The PK replies use three separate slots, so a listener for PK start does not
     * see prepare or stop replies.
     */
    private IMessageClientPKPrepareRsp _imessageclientpkpreparersp;

    public void SetIMessageClientPKPrepareRsp(IMessageClientPKPrepareRsp rsp) {
        _imessageclientpkpreparersp = rsp;
    }

    private IMessageClientPKStartRsp _imessageclientpkstartrsp;

    public void SetIMessageClientPKStartRsp(IMessageClientPKStartRsp rsp) {
        _imessageclientpkstartrsp = rsp;
    }

    private IMessageClientPKStopRsp _imessageclientpkstoprsp;

    public void SetIMessageClientPKStopRsp(IMessageClientPKStopRsp rsp) {
        _imessageclientpkstoprsp = rsp;
    }

    private IMessageClientLineListUseRsp _imessageclientlinelistusersp;

    public void SetIMessageClientLineListUseRsp(IMessageClientLineListUseRsp rsp) {
        _imessageclientlinelistusersp = rsp;
    }

    private IMessageClientLineListOpenRsp _imessageclientlinelistopenrsp;

    public void SetIMessageClientLineListOpenRsp(IMessageClientLineListOpenRsp rsp) {
        _imessageclientlinelistopenrsp = rsp;
    }

    private IMessageClientLineListAppendRsp _imessageclientlinelistappendrsp;

    public void SetIMessageClientLineListAppendRsp(IMessageClientLineListAppendRsp rsp) {
        _imessageclientlinelistappendrsp = rsp;
    }

    private IMessageClientLineListDeleteRsp _imessageclientlinelistdeletersp;

    public void SetIMessageClientLineListDeleteRsp(IMessageClientLineListDeleteRsp rsp) {
        _imessageclientlinelistdeletersp = rsp;
    }

    private IMessageClientLineListResetRsp _imessageclientlinelistresetrsp;

    public void SetIMessageClientLineListResetRsp(IMessageClientLineListResetRsp rsp) {
        _imessageclientlinelistresetrsp = rsp;
    }

    private IMessageClientLineShowTypeRsp _imessageclientlineshowtypersp;

    public void SetIMessageClientLineShowTypeRsp(IMessageClientLineShowTypeRsp rsp) {
        _imessageclientlineshowtypersp = rsp;
    }

    private IMessageClientLineHideLittleWindowRsp _imessageclientlinehidelittlewindowrsp;

    public void SetIMessageClientLineHideLittleWindowRsp(IMessageClientLineHideLittleWindowRsp rsp) {
        _imessageclientlinehidelittlewindowrsp = rsp;
    }

    private IMessageClientPackGiftRsp _imessageclientpackgiftrsp;

    public void SetIMessageClientPackGiftRsp(IMessageClientPackGiftRsp rsp) {
        _imessageclientpackgiftrsp = rsp;
    }

    /**
     * Slot for id 70 (69 + 1). The bullet screen counterpart below uses 72.
     */
    private IMessageClientShutdownRoomChatRsp _imessageclientshutdownroomchatrsp;

    public void SetIMessageClientShutdownRoomChatRsp(IMessageClientShutdownRoomChatRsp rsp) {
        _imessageclientshutdownroomchatrsp = rsp;
    }

    private IMessageClientShutdownRoomBulletScreenRsp _imessageclientshutdownroombulletscreenrsp;

    public void SetIMessageClientShutdownRoomBulletScreenRsp(IMessageClientShutdownRoomBulletScreenRsp rsp) {
        _imessageclientshutdownroombulletscreenrsp = rsp;
    }

    /**
     * Slot for id 74.
     */
    private IMessageClientChangkongRsp _imessageclientchangkongrsp;

    public void SetIMessageClientChangkongRsp(IMessageClientChangkongRsp rsp) {
        _imessageclientchangkongrsp = rsp;
    }

    private IMessageClientJiabinRsp _imessageclientjiabinrsp;

    public void SetIMessageClientJiabinRsp(IMessageClientJiabinRsp rsp) {
        _imessageclientjiabinrsp = rsp;
    }

    /**
     * Slot for id 78, the last reply slot.
     */
    private IMessageClientLetInRsp _imessageclientletinrsp;

    public void SetIMessageClientLetInRsp(IMessageClientLetInRsp rsp) {
        _imessageclientletinrsp = rsp;
    }

    /**
     * The notification slots start here. They mirror the reply slots but are keyed by the fixed
     * ids 10001 to 10015 rather than by a request id plus one.
     */
    private IMessageClientNotifyRoomClosed _imessageclientnotifyroomclosed;

    public void SetIMessageClientNotifyRoomClosed(IMessageClientNotifyRoomClosed rsp) {
        _imessageclientnotifyroomclosed = rsp;
    }

    private IMessageClientNotifyRoomBroadCast _imessageclientnotifyroombroadcast;

    public void SetIMessageClientNotifyRoomBroadCast(IMessageClientNotifyRoomBroadCast rsp) {
        _imessageclientnotifyroombroadcast = rsp;
    }

    private IMessageClientNotifyAnchorState _imessageclientnotifyanchorstate;

    public void SetIMessageClientNotifyAnchorState(IMessageClientNotifyAnchorState rsp) {
        _imessageclientnotifyanchorstate = rsp;
    }

    private IMessageClientNotifyRoomState _imessageclientnotifyroomstate;

    public void SetIMessageClientNotifyRoomState(IMessageClientNotifyRoomState rsp) {
        _imessageclientnotifyroomstate = rsp;
    }

    private IMessageClientNotifyLogout _imessageclientnotifylogout;

    /**
     * Same replace-not-add rule as the reply setters. A ClientNotifyLogout (10005) that arrives
     * while this slot is null is decoded by GenerateMessage and then skipped by OnMessage.
     */
    public void SetIMessageClientNotifyLogout(IMessageClientNotifyLogout rsp) {
        _imessageclientnotifylogout = rsp;
    }

    private IMessageClientNotifyLineReq _imessageclientnotifylinereq;

    public void SetIMessageClientNotifyLineReq(IMessageClientNotifyLineReq rsp) {
        _imessageclientnotifylinereq = rsp;
    }

    private IMessageClientNotifyLineCallCancel _imessageclientnotifylinecallcancel;

    public void SetIMessageClientNotifyLineCallCancel(IMessageClientNotifyLineCallCancel rsp) {
        _imessageclientnotifylinecallcancel = rsp;
    }

    private IMessageClientNotifyLineAgreement _imessageclientnotifylineagreement;

    public void SetIMessageClientNotifyLineAgreement(IMessageClientNotifyLineAgreement rsp) {
        _imessageclientnotifylineagreement = rsp;
    }

    private IMessageClientNotifyLineCancel _imessageclientnotifylinecancel;

    public void SetIMessageClientNotifyLineCancel(IMessageClientNotifyLineCancel rsp) {
        _imessageclientnotifylinecancel = rsp;
    }

    /**
     * Slot for 10010.
     */
    private IMessageClientNotifyLineUserOffline _imessageclientnotifylineuseroffline;

    public void SetIMessageClientNotifyLineUserOffline(IMessageClientNotifyLineUserOffline rsp) {
        _imessageclientnotifylineuseroffline = rsp;
    }

    private IMessageClientNotifyAction _imessageclientnotifyaction;

    public void SetIMessageClientNotifyAction(IMessageClientNotifyAction rsp) {
        _imessageclientnotifyaction = rsp;
    }

    private IMessageClientNotifyLevelUp _imessageclientnotifylevelup;

    public void SetIMessageClientNotifyLevelUp(IMessageClientNotifyLevelUp rsp) {
        _imessageclientnotifylevelup = rsp;
    }

    private IMessageClientNotifyWEB _imessageclientnotifyweb;

    public void SetIMessageClientNotifyWEB(IMessageClientNotifyWEB rsp) {
        _imessageclientnotifyweb = rsp;
    }

    private IMessageClientNotifyUpdateInfo _imessageclientnotifyupdateinfo;

    public void SetIMessageClientNotifyUpdateInfo(IMessageClientNotifyUpdateInfo rsp) {
        _imessageclientnotifyupdateinfo = rsp;
    }

    private IMessageClientNotifyBanner _imessageclientnotifybanner;

    /**
     * Last setter. A new inbound type needs its own field and setter here, plus a case with the
     * same id in both OnMessage and GenerateMessage.
     */
    public void SetIMessageClientNotifyBanner(IMessageClientNotifyBanner rsp) {
        _imessageclientnotifybanner = rsp;
    }

    /**
     * Dispatches a message that GenerateMessage built to the handler registered for its command.
     * The message must have been produced for this same cmd, because each case casts without
     * checking. A message of another type throws ClassCastException, but only when a handler
     * is set, since the cast sits inside the null check. A null message reaches the handler as
     * null, so a null result from GenerateMessage should not be passed in. Commands with no case,
     * and commands whose handler is unset, are dropped with no report; this method has no callback
     * for them.
     */
    public void OnMessage(int cmd, GeneratedMessageLite message) {
        // Dispatch is keyed on the int alone; the runtime type of the message is never inspected.
        // This switch is therefore the only place that ties an id to a listener slot.
        switch (cmd) {
            // Case labels are constant expressions, so 1 + 1 is the label 2. Each reply label is
            // written as the id of the matching Send overload plus one; ClientOpenRoomReq goes out
            // as 1.
            case 1 + 1:
                // Because the slot is tested first, an unregistered reply costs nothing beyond the
                // decode already done; the cast and the call are both skipped.
                if (_imessageclientopenroomrsp != null) {
                    // Each case declares its own temp_rsp. This compiles because every if body is
                    // its own scope, and the variable never outlives its block.
                    ClientOpenRoomRsp temp_rsp = (ClientOpenRoomRsp) message;
                    // The listener runs synchronously on the caller's thread. Any exception it
                    // throws leaves OnMessage, because no case wraps the call.
                    _imessageclientopenroomrsp.Message(temp_rsp);
                }
                // Every case ends in break. Without it, control would fall into the next case and,
                // if that slot were set, cast this message to the next case's type.
                break;
            case 3 + 1:
                if (_imessageclientcloseroomrsp != null) {
                    ClientCloseRoomRsp temp_rsp = (ClientCloseRoomRsp) message;
                    _imessageclientcloseroomrsp.Message(temp_rsp);
                }
                break;
            // Example: a frame with cmd 6 is decoded by GenerateMessage as ClientLoginRsp and
            // lands here, reaching the listener passed to SetIMessageClientLoginRsp.
            case 5 + 1:
                if (_imessageclientloginrsp != null) {
                    ClientLoginRsp temp_rsp = (ClientLoginRsp) message;
                    _imessageclientloginrsp.Message(temp_rsp);
                }
                break;
            case 7 + 1:
                if (_imessageclientheartbeatrsp != null) {
                    ClientHeartBeatRsp temp_rsp = (ClientHeartBeatRsp) message;
                    _imessageclientheartbeatrsp.Message(temp_rsp);
                }
                break;
            case 9 + 1:
                if (_imessageclientchatrsp != null) {
                    ClientChatRsp temp_rsp = (ClientChatRsp) message;
                    _imessageclientchatrsp.Message(temp_rsp);
                }
                break;
            // Id 12, matching the ClientGiftRsp case in GenerateMessage.
            case 11 + 1:
                if (_imessageclientgiftrsp != null) {
                    ClientGiftRsp temp_rsp = (ClientGiftRsp) message;
                    _imessageclientgiftrsp.Message(temp_rsp);
                }
                break;
            case 13 + 1:
                if (_imessageclientbulletscreenrsp != null) {
                    ClientBulletScreenRsp temp_rsp = (ClientBulletScreenRsp) message;
                    _imessageclientbulletscreenrsp.Message(temp_rsp);
                }
                break;
            case 15 + 1:
                if (_imessageclientshutuprsp != null) {
                    ClientShutUpRsp temp_rsp = (ClientShutUpRsp) message;
                    _imessageclientshutuprsp.Message(temp_rsp);
                }
                break;
            case 17 + 1:
                if (_imessageclientaddadminrsp != null) {
                    ClientAddAdminRsp temp_rsp = (ClientAddAdminRsp) message;
                    _imessageclientaddadminrsp.Message(temp_rsp);
                }
                break;
            case 19 + 1:
                if (_imessageclientdeleteadminrsp != null) {
                    ClientDeleteAdminRsp temp_rsp = (ClientDeleteAdminRsp) message;
                    _imessageclientdeleteadminrsp.Message(temp_rsp);
                }
                break;
            case 21 + 1:
                if (_imessageclientlightuprsp != null) {
                    ClientLightUpRsp temp_rsp = (ClientLightUpRsp) message;
                    _imessageclientlightuprsp.Message(temp_rsp);
                }
                break;
            case 23 + 1:
                if (_imessageclientsendredpacketrsp != null) {
                    ClientSendRedPacketRsp temp_rsp = (ClientSendRedPacketRsp) message;
                    _imessageclientsendredpacketrsp.Message(temp_rsp);
                }
                break;
            case 25 + 1:
                if (_imessageclientrecvredpacketrsp != null) {
                    ClientRecvRedPacketRsp temp_rsp = (ClientRecvRedPacketRsp) message;
                    _imessageclientrecvredpacketrsp.Message(temp_rsp);
                }
                break;
            // Id 28 (27 + 1).
            case 27 + 1:
                if (_imessageclientfollowrsp != null) {
                    ClientFollowRsp temp_rsp = (ClientFollowRsp) message;
                    _imessageclientfollowrsp.Message(temp_rsp);
                }
                break;
            case 29 + 1:
                if (_imessageclientsharersp != null) {
                    ClientShareRsp temp_rsp = (ClientShareRsp) message;
                    _imessageclientsharersp.Message(temp_rsp);
                }
                break;
            case 31 + 1:
                if (_imessageclientkickoutrsp != null) {
                    ClientKickoutRsp temp_rsp = (ClientKickoutRsp) message;
                    _imessageclientkickoutrsp.Message(temp_rsp);
                }
                break;
            // Id 34, the first of the Line reply cases.
            case 33 + 1:
                if (_imessageclientlinersp != null) {
                    ClientLineRsp temp_rsp = (ClientLineRsp) message;
                    _imessageclientlinersp.Message(temp_rsp);
                }
                break;
            case 35 + 1:
                if (_imessageclientlinecancelcallrsp != null) {
                    ClientLineCancelCallRsp temp_rsp = (ClientLineCancelCallRsp) message;
                    _imessageclientlinecancelcallrsp.Message(temp_rsp);
                }
                break;
            case 37 + 1:
                if (_imessageclientlineagreementrsp != null) {
                    ClientLineAgreementRsp temp_rsp = (ClientLineAgreementRsp) message;
                    _imessageclientlineagreementrsp.Message(temp_rsp);
                }
                break;
            case 39 + 1:
                if (_imessageclientlinecancelrsp != null) {
                    ClientLineCancelRsp temp_rsp = (ClientLineCancelRsp) message;
                    _imessageclientlinecancelrsp.Message(temp_rsp);
                }
                break;
            case 41 + 1:
                if (_imessageclientlineposexchangersp != null) {
                    ClientLinePosExchangeRsp temp_rsp = (ClientLinePosExchangeRsp) message;
                    _imessageclientlineposexchangersp.Message(temp_rsp);
                }
                break;
            case 43 + 1:
                if (_imessageclientfreegiftaddrsp != null) {
                    ClientFreeGiftAddRsp temp_rsp = (ClientFreeGiftAddRsp) message;
                    _imessageclientfreegiftaddrsp.Message(temp_rsp);
                }
                break;
            case 45 + 1:
                if (_imessageclientfreegiftsendrsp != null) {
                    ClientFreeGiftSendRsp temp_rsp = (ClientFreeGiftSendRsp) message;
                    _imessageclientfreegiftsendrsp.Message(temp_rsp);
                }
                break;
            // Id 48. The PK cases at 48, 50 and 52 sit between the FreeGift and LineList reply
            // cases.
            case 47 + 1:
                if (_imessageclientpkpreparersp != null) {
                    ClientPKPrepareRsp temp_rsp = (ClientPKPrepareRsp) message;
                    _imessageclientpkpreparersp.Message(temp_rsp);
                }
                break;
            case 49 + 1:
                if (_imessageclientpkstartrsp != null) {
                    ClientPKStartRsp temp_rsp = (ClientPKStartRsp) message;
                    _imessageclientpkstartrsp.Message(temp_rsp);
                }
                break;
            case 51 + 1:
                if (_imessageclientpkstoprsp != null) {
                    ClientPKStopRsp temp_rsp = (ClientPKStopRsp) message;
                    _imessageclientpkstoprsp.Message(temp_rsp);
                }
                break;
            case 53 + 1:
                if (_imessageclientlinelistusersp != null) {
                    ClientLineListUseRsp temp_rsp = (ClientLineListUseRsp) message;
                    _imessageclientlinelistusersp.Message(temp_rsp);
                }
                break;
            case 55 + 1:
                if (_imessageclientlinelistopenrsp != null) {
                    ClientLineListOpenRsp temp_rsp = (ClientLineListOpenRsp) message;
                    _imessageclientlinelistopenrsp.Message(temp_rsp);
                }
                break;
            case 57 + 1:
                if (_imessageclientlinelistappendrsp != null) {
                    ClientLineListAppendRsp temp_rsp = (ClientLineListAppendRsp) message;
                    _imessageclientlinelistappendrsp.Message(temp_rsp);
                }
                break;
            case 59 + 1:
                if (_imessageclientlinelistdeletersp != null) {
                    ClientLineListDeleteRsp temp_rsp = (ClientLineListDeleteRsp) message;
                    _imessageclientlinelistdeletersp.Message(temp_rsp);
                }
                break;
            case 61 + 1:
                if (_imessageclientlinelistresetrsp != null) {
                    ClientLineListResetRsp temp_rsp = (ClientLineListResetRsp) message;
                    _imessageclientlinelistresetrsp.Message(temp_rsp);
                }
                break;
            case 63 + 1:
                if (_imessageclientlineshowtypersp != null) {
                    ClientLineShowTypeRsp temp_rsp = (ClientLineShowTypeRsp) message;
                    _imessageclientlineshowtypersp.Message(temp_rsp);
                }
                break;
            // Id 66, the last Line case before the PackGift reply at 68.
            case 65 + 1:
                if (_imessageclientlinehidelittlewindowrsp != null) {
                    ClientLineHideLittleWindowRsp temp_rsp = (ClientLineHideLittleWindowRsp) message;
                    _imessageclientlinehidelittlewindowrsp.Message(temp_rsp);
                }
                break;
            case 67 + 1:
                if (_imessageclientpackgiftrsp != null) {
                    ClientPackGiftRsp temp_rsp = (ClientPackGiftRsp) message;
                    _imessageclientpackgiftrsp.Message(temp_rsp);
                }
                break;
            case 69 + 1:
                if (_imessageclientshutdownroomchatrsp != null) {
                    ClientShutdownRoomChatRsp temp_rsp = (ClientShutdownRoomChatRsp) message;
                    _imessageclientshutdownroomchatrsp.Message(temp_rsp);
                }
                break;
            case 71 + 1:
                if (_imessageclientshutdownroombulletscreenrsp != null) {
                    ClientShutdownRoomBulletScreenRsp temp_rsp = (ClientShutdownRoomBulletScreenRsp) message;
                    _imessageclientshutdownroombulletscreenrsp.Message(temp_rsp);
                }
                break;
            // Id 74.
            case 73 + 1:
                if (_imessageclientchangkongrsp != null) {
                    ClientChangkongRsp temp_rsp = (ClientChangkongRsp) message;
                    _imessageclientchangkongrsp.Message(temp_rsp);
                }
                break;
            case 75 + 1:
                if (_imessageclientjiabinrsp != null) {
                    ClientJiabinRsp temp_rsp = (ClientJiabinRsp) message;
                    _imessageclientjiabinrsp.Message(temp_rsp);
                }
                break;
            // Id 78, the highest reply id. Nothing between 79 and 10000 has a case.
            case 77 + 1:
                if (_imessageclientletinrsp != null) {
                    ClientLetInRsp temp_rsp = (ClientLetInRsp) message;
                    _imessageclientletinrsp.Message(temp_rsp);
                }
                break;
            // Notification labels are plain literals, not sums, because they do not pair with any
            // Send id. 10001 through 10015 are contiguous, and each has exactly one case here and
            // one in GenerateMessage.
            case 10001:
                if (_imessageclientnotifyroomclosed != null) {
                    ClientNotifyRoomClosed temp_rsp = (ClientNotifyRoomClosed) message;
                    _imessageclientnotifyroomclosed.Message(temp_rsp);
                }
                break;
            case 10002:
                if (_imessageclientnotifyroombroadcast != null) {
                    ClientNotifyRoomBroadCast temp_rsp = (ClientNotifyRoomBroadCast) message;
                    _imessageclientnotifyroombroadcast.Message(temp_rsp);
                }
                break;
            case 10003:
                if (_imessageclientnotifyanchorstate != null) {
                    ClientNotifyAnchorState temp_rsp = (ClientNotifyAnchorState) message;
                    _imessageclientnotifyanchorstate.Message(temp_rsp);
                }
                break;
            case 10004:
                if (_imessageclientnotifyroomstate != null) {
                    ClientNotifyRoomState temp_rsp = (ClientNotifyRoomState) message;
                    _imessageclientnotifyroomstate.Message(temp_rsp);
                }
                break;
            // Id 10005. OnMessage gives this case no special handling; as with every other case,
            // the listener alone decides what a logout means.
            case 10005:
                if (_imessageclientnotifylogout != null) {
                    ClientNotifyLogout temp_rsp = (ClientNotifyLogout) message;
                    _imessageclientnotifylogout.Message(temp_rsp);
                }
                break;
            // Id 10006.
            case 10006:
                if (_imessageclientnotifylinereq != null) {
                    ClientNotifyLineReq temp_rsp = (ClientNotifyLineReq) message;
                    _imessageclientnotifylinereq.Message(temp_rsp);
                }
                break;
            case 10007:
                if (_imessageclientnotifylinecallcancel != null) {
                    ClientNotifyLineCallCancel temp_rsp = (ClientNotifyLineCallCancel) message;
                    _imessageclientnotifylinecallcancel.Message(temp_rsp);
                }
                break;
            case 10008:
                if (_imessageclientnotifylineagreement != null) {
                    ClientNotifyLineAgreement temp_rsp = (ClientNotifyLineAgreement) message;
                    _imessageclientnotifylineagreement.Message(temp_rsp);
                }
                break;
            case 10009:
                if (_imessageclientnotifylinecancel != null) {
                    ClientNotifyLineCancel temp_rsp = (ClientNotifyLineCancel) message;
                    _imessageclientnotifylinecancel.Message(temp_rsp);
                }
                break;
            case 10010:
                if (_imessageclientnotifylineuseroffline != null) {
                    ClientNotifyLineUserOffline temp_rsp = (ClientNotifyLineUserOffline) message;
                    _imessageclientnotifylineuseroffline.Message(temp_rsp);
                }
                break;
            // Id 10011.
            case 10011:
                if (_imessageclientnotifyaction != null) {
                    ClientNotifyAction temp_rsp = (ClientNotifyAction) message;
                    _imessageclientnotifyaction.Message(temp_rsp);
                }
                break;
            case 10012:
                if (_imessageclientnotifylevelup != null) {
                    ClientNotifyLevelUp temp_rsp = (ClientNotifyLevelUp) message;
                    _imessageclientnotifylevelup.Message(temp_rsp);
                }
                break;
            case 10013:
                if (_imessageclientnotifyweb != null) {
                    ClientNotifyWEB temp_rsp = (ClientNotifyWEB) message;
                    _imessageclientnotifyweb.Message(temp_rsp);
                }
                break;
            case 10014:
                if (_imessageclientnotifyupdateinfo != null) {
                    ClientNotifyUpdateInfo temp_rsp = (ClientNotifyUpdateInfo) message;
                    _imessageclientnotifyupdateinfo.Message(temp_rsp);
                }
                break;
            // Id 10015, the last case with a listener.
            case 10015:
                if (_imessageclientnotifybanner != null) {
                    ClientNotifyBanner temp_rsp = (ClientNotifyBanner) message;
                    _imessageclientnotifybanner.Message(temp_rsp);
                }
                break;
            // Any id not listed ends here with nothing done. That covers odd request ids, 79 to
            // 10000 and anything above 10015.
            default:
                break;
        }
    }

    /**
     * Builds the typed message for an incoming command from its raw body. Returns null when cmd
     * has no case or when parseFrom throws InvalidProtocolBufferException, and in both cases the callback is
     * told first. The callback is touched only on those two paths, but it must be non-null for
     * them, or the failure becomes a NullPointerException. Only InvalidProtocolBufferException is caught;
     * anything else parseFrom throws leaves this method. It is static and uses no session, so it
     * can run without a RoomCommandCenter.
     */
    public static GeneratedMessageLite GenerateMessage(int cmd, byte[] data, final GenerateMessageCallBack callback) {
        // Starts null, and only a successful parseFrom assigns it. Both the unknown-id path and
        // the parse-failure path therefore return this initial null.
        GeneratedMessageLite message = null;
        // The try covers the whole switch, so a decode failure in any case goes to the single
        // catch below with the cmd that was being decoded.
        try {
            // These labels must match OnMessage's exactly. If an id decoded here into one type
            // were dispatched there under a case expecting another type, the cast would fail.
            switch (cmd) {
                // parseFrom is the generated static decoder for each message type. It reads the
                // whole array as one message of that type, so data must contain exactly this
                // command's body and nothing else.
                case 1 + 1:
                    message = ClientOpenRoomRsp.parseFrom(data);
                    break;
                case 3 + 1:
                    message = ClientCloseRoomRsp.parseFrom(data);
                    break;
                case 5 + 1:
                    // Example: cmd 6 with a valid body yields a ClientLoginRsp. The same bytes
                    // under cmd 8 would be decoded as ClientHeartBeatRsp, because protobuf bytes
                    // carry no type of their own.
                    message = ClientLoginRsp.parseFrom(data);
                    break;
                case 7 + 1:
                    message = ClientHeartBeatRsp.parseFrom(data);
                    break;
                case 9 + 1:
                    message = ClientChatRsp.parseFrom(data);
                    break;
                case 11 + 1:
                    message = ClientGiftRsp.parseFrom(data);
                    break;
                case 13 + 1:
                    message = ClientBulletScreenRsp.parseFrom(data);
                    break;
                case 15 + 1:
                    message = ClientShutUpRsp.parseFrom(data);
                    break;
                case 17 + 1:
                    message = ClientAddAdminRsp.parseFrom(data);
                    break;
                case 19 + 1:
                    message = ClientDeleteAdminRsp.parseFrom(data);
                    break;
                case 21 + 1:
                    message = ClientLightUpRsp.parseFrom(data);
                    break;
                case 23 + 1:
                    // Id 24. The receiving red packet reply follows at 26.
                    message = ClientSendRedPacketRsp.parseFrom(data);
                    break;
                case 25 + 1:
                    message = ClientRecvRedPacketRsp.parseFrom(data);
                    break;
                case 27 + 1:
                    message = ClientFollowRsp.parseFrom(data);
                    break;
                case 29 + 1:
                    message = ClientShareRsp.parseFrom(data);
                    break;
                case 31 + 1:
                    message = ClientKickoutRsp.parseFrom(data);
                    break;
                case 33 + 1:
                    message = ClientLineRsp.parseFrom(data);
                    break;
                case 35 + 1:
                    message = ClientLineCancelCallRsp.parseFrom(data);
                    break;
                case 37 + 1:
                    message = ClientLineAgreementRsp.parseFrom(data);
                    break;
                case 39 + 1:
                    message = ClientLineCancelRsp.parseFrom(data);
                    break;
                case 41 + 1:
                    message = ClientLinePosExchangeRsp.parseFrom(data);
                    break;
                case 43 + 1:
                    message = ClientFreeGiftAddRsp.parseFrom(data);
                    break;
                case 45 + 1:
                    message = ClientFreeGiftSendRsp.parseFrom(data);
                    break;
                case 47 + 1:
                    // Id 48, the same value OnMessage uses for ClientPKPrepareRsp.
                    message = ClientPKPrepareRsp.parseFrom(data);
                    break;
                case 49 + 1:
                    message = ClientPKStartRsp.parseFrom(data);
                    break;
                case 51 + 1:
                    message = ClientPKStopRsp.parseFrom(data);
                    break;
                case 53 + 1:
                    message = ClientLineListUseRsp.parseFrom(data);
                    break;
                case 55 + 1:
                    message = ClientLineListOpenRsp.parseFrom(data);
                    break;
                case 57 + 1:
                    message = ClientLineListAppendRsp.parseFrom(data);
                    break;
                case 59 + 1:
                    message = ClientLineListDeleteRsp.parseFrom(data);
                    break;
                case 61 + 1:
                    message = ClientLineListResetRsp.parseFrom(data);
                    break;
                case 63 + 1:
                    message = ClientLineShowTypeRsp.parseFrom(data);
                    break;
                case 65 + 1:
                    message = ClientLineHideLittleWindowRsp.parseFrom(data);
                    break;
                case 67 + 1:
                    message = ClientPackGiftRsp.parseFrom(data);
                    break;
                case 69 + 1:
                    message = ClientShutdownRoomChatRsp.parseFrom(data);
                    break;
                case 71 + 1:
                    message = ClientShutdownRoomBulletScreenRsp.parseFrom(data);
                    break;
                case 73 + 1:
                    // Id 74.
                    message = ClientChangkongRsp.parseFrom(data);
                    break;
                case 75 + 1:
                    message = ClientJiabinRsp.parseFrom(data);
                    break;
                case 77 + 1:
                    message = ClientLetInRsp.parseFrom(data);
                    break;
                // First notification case. From here on the ids run 10001 to 10015, with no Send
                // counterpart.
                case 10001:
                    message = ClientNotifyRoomClosed.parseFrom(data);
                    break;
                case 10002:
                    message = ClientNotifyRoomBroadCast.parseFrom(data);
                    break;
                case 10003:
                    message = ClientNotifyAnchorState.parseFrom(data);
                    break;
                case 10004:
                    message = ClientNotifyRoomState.parseFrom(data);
                    break;
                case 10005:
                    // Id 10005.
                    message = ClientNotifyLogout.parseFrom(data);
                    break;
                case 10006:
                    message = ClientNotifyLineReq.parseFrom(data);
                    break;
                case 10007:
                    message = ClientNotifyLineCallCancel.parseFrom(data);
                    break;
                case 10008:
                    message = ClientNotifyLineAgreement.parseFrom(data);
                    break;
                case 10009:
                    message = ClientNotifyLineCancel.parseFrom(data);
                    break;
                case 10010:
                    message = ClientNotifyLineUserOffline.parseFrom(data);
                    break;
                case 10011:
                    message = ClientNotifyAction.parseFrom(data);
                    break;
                case 10012:
                    message = ClientNotifyLevelUp.parseFrom(data);
                    break;
                case 10013:
                    message = ClientNotifyWEB.parseFrom(data);
                    break;
                case 10014:
                    message = ClientNotifyUpdateInfo.parseFrom(data);
                    break;
                case 10015:
                    // Id 10015, the last decodable id.
                    message = ClientNotifyBanner.parseFrom(data);
                    break;
                // Reached for any id with no decoder, for example 5, 79 or 10016.
                default:
                    // OnUnKnowCmd declares no checked exception, so anything it throws is
                    // unchecked and passes straight out of this method, since the catch here takes
                    // only InvalidProtocolBufferException.
                    callback.OnUnKnowCmd(cmd);
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // Runs after the switch has been abandoned. message keeps its initial null because the
            // failing assignment never completed, and an exception thrown by OnParseException
            // itself propagates to the caller.
            callback.OnParseException(cmd, e);
        }
        // Returns either null or an instance of the type tied to cmd in the switch above. A
        // non-null result can only come from that case's parseFrom.
        return message;
    }

    /**
     * Each Send overload serializes one request type and passes it to the session under a fixed
     * odd id. Java picks the overload from the argument's static type, so a bare Send(null) does
     * not compile because the call is ambiguous.
     */
    public boolean Send(ClientOpenRoomReq req) {
        // toByteArray serializes the request as it stands. A null req throws NullPointerException
        // here, before the session is touched.
        byte[] data = req.toByteArray();
        // Id 1 pairs with the 1 + 1 reply case. The boolean is whatever JRoomSession.Send returns,
        // passed through unchanged. Sending neither checks nor registers a reply listener.
        return _session.Send(1, data);
    }

    public boolean Send(ClientCloseRoomReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(3, data);
    }

    /**
     * Login goes out as 5, and its reply is expected under 6 in both GenerateMessage and
     * OnMessage.
     */
    public boolean Send(ClientLoginReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(5, data);
    }

    /**
     * Heartbeat uses 7. Nothing here repeats or times it, so any schedule is up to the caller.
     */
    public boolean Send(ClientHeartBeatReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(7, data);
    }

    public boolean Send(ClientChatReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(9, data);
    }

    /**
     * Gift requests use 11; the reply slot is read under 12.
     */
    public boolean Send(ClientGiftReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(11, data);
    }

    public boolean Send(ClientBulletScreenReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(13, data);
    }

    public boolean Send(ClientShutUpReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(15, data);
    }

    public boolean Send(ClientAddAdminReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(17, data);
    }

    public boolean Send(ClientDeleteAdminReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(19, data);
    }

    public boolean Send(ClientLightUpReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(21, data);
    }

    /**
     * Uses 23, with the reply under 24. The receiving red packet request uses 25.
     */
    public boolean Send(ClientSendRedPacketReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(23, data);
    }

    public boolean Send(ClientRecvRedPacketReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(25, data);
    }

    public boolean Send(ClientFollowReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(27, data);
    }

    public boolean Send(ClientShareReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(29, data);
    }

    public boolean Send(ClientKickoutReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(31, data);
    }

    /**
     * The Line request uses 33, with its reply at 34. Line requests take odd ids 33 to 41 and 53
     * to 65, with FreeGift (43, 45) and PK (47 to 51) between them.
     */
    public boolean Send(ClientLineReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(33, data);
    }

    public boolean Send(ClientLineCancelCallReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(35, data);
    }

    public boolean Send(ClientLineAgreementReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(37, data);
    }

    public boolean Send(ClientLineCancelReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(39, data);
    }

    public boolean Send(ClientLinePosExchangeReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(41, data);
    }

    public boolean Send(ClientFreeGiftAddReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(43, data);
    }

    public boolean Send(ClientFreeGiftSendReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(45, data);
    }

    /**
     * Uses 47, with the reply under 48.
     */
    public boolean Send(ClientPKPrepareReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(47, data);
    }

    public boolean Send(ClientPKStartReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(49, data);
    }

    public boolean Send(ClientPKStopReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(51, data);
    }

    public boolean Send(ClientLineListUseReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(53, data);
    }

    public boolean Send(ClientLineListOpenReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(55, data);
    }

    public boolean Send(ClientLineListAppendReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(57, data);
    }

    public boolean Send(ClientLineListDeleteReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(59, data);
    }

    public boolean Send(ClientLineListResetReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(61, data);
    }

    public boolean Send(ClientLineShowTypeReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(63, data);
    }

    public boolean Send(ClientLineHideLittleWindowReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(65, data);
    }

    /**
     * Uses 67, with the reply under 68.
     */
    public boolean Send(ClientPackGiftReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(67, data);
    }

    public boolean Send(ClientShutdownRoomChatReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(69, data);
    }

    public boolean Send(ClientShutdownRoomBulletScreenReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(71, data);
    }

    /**
     * Uses 73, with the reply under 74.
     */
    public boolean Send(ClientChangkongReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(73, data);
    }

    /**
     * Uses 75, with the reply under 76.
     */
    public boolean Send(ClientJiabinReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(75, data);
    }

    /**
     * Highest request id, 77, with its reply at 78. Ids 79 and 80 have no Send overload and no
     * case in either switch.
     */
    public boolean Send(ClientLetInReq req) {
        byte[] data = req.toByteArray();
        return _session.Send(77, data);
    }

}
