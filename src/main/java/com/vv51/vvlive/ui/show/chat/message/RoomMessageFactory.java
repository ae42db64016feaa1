/*
 * Builds the chat-list entries a live room shows from room protocol responses and notifications.
 * Each public static create method takes one decoded message plus an Android Context, picks a
 * message subclass (system line, notice, gift, reply, room entry and so on), and fills its public
 * fields such as actionText, userName, level and badge lists. Most builders return null for a null
 * input, and some also return null when the input says nothing should be shown. Sender details
 * come from the payload, except that when the sender is the logged-in user several builders use
 * the local login data instead. Shared state is read through AppCore's component (the login
 * manager, room controller and gift manager), and the PK stop builder also writes the PK status
 * back to the room controller's command holder.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientAddAdminRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientBulletScreenRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChangkongRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientDeleteAdminRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientFollowRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientFreeGiftSendRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientJiabinRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientKickoutRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLetInRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLightUpRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineAgreementRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLineCancelRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientLoginRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKStartRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPKStopRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientPackGiftRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientSendRedPacketRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShareRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutUpRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutdownRoomBulletScreenRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutdownRoomChatRsp;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyAnchorState;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLevelUp;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineAgreement;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineCancel;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyLineUserOffline;
import com.vv51.vvlive.roomproto.MessageClientNotifys.ClientNotifyRoomBroadCast;
import com.vv51.vvlive.roomproto.MessageCommonMessages.RoomBroadCast;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state, so every call reads AppCore's singletons afresh; results reflect whoever
 * is logged in and whichever room is current at call time.
 */
public class RoomMessageFactory {
    /**
     * Used only for debug traces in the level-up, gift, pack-gift and PK builders.
     */
    private static final Logger2 LOG = Logger2.getLogger(RoomMessageFactory.class);

    /**
     * Fills the line-start string resource with the nickname carried in the notification's
     * userinfo. It returns null only for a null notification; a missing userinfo is not checked
     * here.
     */
    public static BaseChatMessage createLineAgreementMessage(ClientNotifyLineAgreement ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage chatMessage = new SystemChatMessage(context);

        chatMessage.actionText = String.format(context.getResources().getString(R.string.vc_line_vc_show_line), ntf.getUserinfo().getNickname());
        return chatMessage;
    }

    /**
     * Re-read on every call rather than cached. The family code it supplies decides the wording in
     * the line-cancel and shut-up builders.
     */
    private static UserInfo getCurrentUserInfo(){
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
    }
    /**
     * Viewers whose family code is one of the five listed values see the sender's nickname before
     * a fixed closed-the-line text. Every other viewer gets the end-line resource formatted with
     * the userinfo nickname instead.
     */
    public static BaseChatMessage createLineCancelMessage(ClientNotifyLineCancel ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage chatMessage = new SystemChatMessage(context);
        int family = getCurrentUserInfo().getFamily();
        // these family types are told who closed the line
        if (family == 1007||family == 1006||family == 9001||family==1004||family==1003){
            chatMessage.actionText = ntf.getSenderinfo().getNickname()+"关闭了连线";
        }else{
            chatMessage.actionText = String.format(context.getResources().getString(R.string.vc_line_vc_end_line), ntf.getUserinfo().getNickname());
        }

        return chatMessage;
    }

    /**
     * Same split on family code as createLineCancelMessage, but for the response form. In the
     * privileged branch the sender name is resolved locally rather than taken from a sender field.
     */
    public static BaseChatMessage createLineCancelRspMessage(ClientLineCancelRsp ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage chatMessage = new SystemChatMessage(context);
        int family = getCurrentUserInfo().getFamily();
        if (family == 1007||family == 1006||family == 9001||family==1004||family==1003){
            // Sender name resolution is checked in order: if senderid equals the local user id,
            // the login nickname is used. Otherwise, if it equals the anchor id, the push-live
            // info nickname is used. Otherwise the payload userinfo nickname is used. For example,
            // senderid 42 with local id 42 yields the viewer's own name.
            String senderName  = ntf.getSenderid()==getRoomController().getUserId()? getUserInfoManager().getUserInfo().getNickName():
                    (ntf.getSenderid()==getRoomController().getAnchorUserId()?getRoomController().getPushLiveInfo().getNickName():ntf.getUserinfo().getNickname());
            chatMessage.actionText = senderName+"关闭了连线";
        }else{
            chatMessage.actionText = String.format(context.getResources().getString(R.string.vc_line_vc_end_line), ntf.getUserinfo().getNickname());
        }

        return chatMessage;
    }

    /**
     * Unlike the notification form, the name shown comes from VcManager's current channel name,
     * not from any field of the response.
     */
    public static BaseChatMessage createLineAgreementRspMessage(ClientLineAgreementRsp ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage chatMessage = new SystemChatMessage(context);
        chatMessage.actionText = String.format(context.getResources().getString(R.string.vc_line_vc_show_line), VcManager.getInstance().getChannelName());

        return chatMessage;
    }


    /**
     * Only the null check uses the notification; the text is a fixed string resource.
     */
    public static BaseChatMessage createLineUserOfflineMessage(ClientNotifyLineUserOffline ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage chatMessage = new SystemChatMessage(context);
        chatMessage.actionText = context.getResources().getString(R.string.vc_line_vc_user_logout);

        return chatMessage;
    }

    /**
     * Text joins a fixed congratulation with the nickname and numeric level from the notification,
     * e.g. a nickname and level 15 give one line naming both. The same pair is logged at debug
     * level.
     */
    public static BaseChatMessage createLevelUpMessage(ClientNotifyLevelUp ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        message.actionText = "恭喜" + ntf.getNickname() + "升级到" + ntf.getLevel() + "级";
        LOG.debug("ClientNotifyLevelUp, name: " + ntf.getNickname() + " level: " + ntf.getLevel());

        return message;
    }

    /**
     * Produces a SystemNoticeMessage, not a chat line. The only input that matters is the online
     * flag: false selects the anchor-stepped-away text, true the anchor-is-back text.
     */
    public static BaseChatMessage createAnchorStateMessage(ClientNotifyAnchorState ntf, Context context) {
        if (ntf == null) {
            return null;
        }

        SystemNoticeMessage message = new SystemNoticeMessage(context);
        if (!ntf.getOnline()) {
            message.actionText = "主播离开一小下，精彩稍后继续";
        }else{
            message.actionText = "主播驾到，精彩继续";
        }

        return message;
    }

    /**
     * A PromotionMessage announcing a follow of the anchor. When the follower id matches the
     * logged-in user id, the local nickname is used in place of the payload nickname.
     */
    public static BaseChatMessage createFollowMessage(ClientFollowRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        PromotionMessage message = new PromotionMessage(context);
        if(rsp.getFollowerinfo().getUserid()==AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID())
        {
            message.actionText=AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName()+"关注了主播，不错过下一次直播！";
        }else {
            message.actionText=rsp.getFollowerinfo().getNickname()+"关注了主播，不错过下一次直播！";
        }


        return message;
    }

    /**
     * GiftChatMessage for a red packet. Only the name and avatar switch to local login data when
     * the sender is the current user.
     */
    public static BaseChatMessage createRedPacketMessage(ClientSendRedPacketRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }
        GiftChatMessage message = new GiftChatMessage(context);
        if(rsp.getSenderUid()==AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID())
        {
            message.userName=AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
            message.userImg=AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserImg();
        }else {
            message.userName = rsp.getSenderinfo().getNickname();
            message.userImg=rsp.getSenderinfo().getUserimg();
        }
        // Level, title images, family, VIP and medals always come from the payload sender info,
        // even in the self branch above.
        message.level = rsp.getSenderinfo().getLevel();
        // Count, sender id and packet id are copied as-is; targetUserId is the sender, so the
        // entry points at who sent the packet.
        message.redPacketCount = rsp.getRedPacketCount();
        message.targetUserId = rsp.getSenderUid();
        message.redPacketId = rsp.getRedPacketId();
        message.actionText = "我送给大家一个红包";
        message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
        message.familyType = rsp.getSenderinfo().getFamily();
        // Only the first VIP entry is used. With an empty list, vipType keeps the message class's
        // default.
        if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
            message.vipType = rsp.getSenderinfo().getVip(0);
        }

        // medalIds is assigned only for a non-empty list, so an empty payload leaves the field at
        // its default instead of an empty list.
        if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
            message.medalIds = rsp.getSenderinfo().getMedalsList();
        }
        return message;
    }

    /**
     * Parameter order is Context first, unlike the other builders. It returns null both for a null
     * response and for one without a message, so callers must expect null on valid input too.
     */
    public static BaseChatMessage createShareMessage(Context context,
                                                     ClientShareRsp rsp) {
        if (rsp == null) {
            return null;
        }

        if (!rsp.hasMessage()) {
            return null;
        }

        BroadcastChatMessage message = new BroadcastChatMessage(context);
        message.actionText = rsp.getMessage();

        // A color present in the response is made opaque through toArgb. Otherwise the theme's
        // public-chat system color resource is used.
        if(rsp.hasColor()){
            message.contentColor = toArgb(rsp.getColor());
        }else{
            message.contentColor = context.getResources().getColor(R.color.show_public_chat_system);
        }

        return message;
    }

    /**
     * Adds a fully opaque alpha byte to a packed RGB value. For example, u = 0x3366CC gives
     * 0xFF3366CC, which as a signed int is negative. u is expected to hold only the low 24 RGB
     * bits; anything above them would be added into the alpha byte.
     */
    private static  int toArgb(int u) {
        /**
         * 255
         * 11111111       4278190080
         * 即0xFF000000=4278190080
         */

        return 0xFF000000 + u;
    }

    /**
     * Returns null for a null response or context, and also when getFirst is false, so only the
     * first light-up of a sender produces a chat line.
     */
    public static BaseChatMessage createLightUpMessage(ClientLightUpRsp rsp, Context context) {
        if (rsp == null
                || context == null) {
            return null;
        }

        if (!rsp.getFirst()) {
            return null;
        }
        GiftIconMessage message = new GiftIconMessage(context);
        message.targetUserId = rsp.getSenderid();
        message.actionText = context.getResources().getString(R.string.light_up_heart);
        // Picks one of eight icons from the live id plus sender id. For example, live id 100 and
        // sender 5 give 105 % 8 = 1. For non-negative ids the result is 0 to 7, and the same
        // sender in the same live always gets the same icon.
        message.giftId = (int)((AppCore.getInstance().getAppComponent().getRoomController().getLiveId()+rsp.getSenderid())%8);
        // Title images come from the payload in both branches below; only name, level, family, VIP
        // and medals switch to local data for the current user.
        message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
        // For the current user, level comes from a boxed value narrowed with shortValue, and VIP
        // is an array here rather than the payload's list.
        if(rsp.getSenderid()==getRoomController().getUserId()){
            UserInfo userInfo = getCurrentUserInfo();
            message.userName = userInfo.getNickName();
            message.level = userInfo.getLevel().shortValue();
            message.familyType = userInfo.getFamily();
            if(userInfo.getVip()!=null&&userInfo.getVip().length>0){
                message.vipType = userInfo.getVip()[0];
            }
            if(userInfo.getMedals()!=null&&userInfo.getMedals().size()>0){
                message.medalIds = userInfo.getMedals();
            }
        }else {
            // Other senders take every field from the payload sender info, using the same
            // first-VIP and non-empty-medals rules as the other builders.
            message.userName = rsp.getSenderinfo().getNickname();
            message.level = rsp.getSenderinfo().getLevel();
            message.familyType = rsp.getSenderinfo().getFamily();
            if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
                message.vipType = rsp.getSenderinfo().getVip(0);
            }

            if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
                message.medalIds = rsp.getSenderinfo().getMedalsList();
            }
        }
        return message;
    }

    /**
     * Text reads as the admin's nickname having been granted room admin by the sender's nickname.
     */
    public static BaseChatMessage createAddAdminMessage(ClientAddAdminRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        message.actionText = rsp.getAdmininfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "授权为直播间管理员";

        return message;
    }

    /**
     * Mirror of createAddAdminMessage with the revoke wording; the same admin and sender fields
     * supply the two names.
     */
    public static BaseChatMessage createDeleteAdminMessage(ClientDeleteAdminRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        message.actionText = rsp.getAdmininfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "解除直播间管理员身份";

        return message;
    }

    /**
     * The add flag chooses between the granted and revoked wording; the nickname order is target
     * first, then sender.
     */
    public static BaseChatMessage createChangkongMessage(ClientChangkongRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        if(rsp.getAdd()){
            message.actionText = rsp.getChangkonginfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "授权为直播间场控";
        }else{
            message.actionText = rsp.getChangkonginfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "解除直播间场控身份";
        }
        return message;
    }

    /**
     * Same shape as createChangkongMessage, using the jiabininfo nickname as the target.
     */
    public static BaseChatMessage createJiabinMessage(ClientJiabinRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        if(rsp.getAdd()){
            message.actionText = rsp.getJiabininfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "授权为直播间嘉宾";
        }else{
            message.actionText = rsp.getJiabininfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "解除直播间嘉宾身份";
        }
        return message;
    }

    /**
     * The flag selects whether the line says the sender turned public chat off or on.
     */
    public static BaseChatMessage createShutdownRoomChatMessage(ClientShutdownRoomChatRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        if (rsp.getShutdownChat()) {
            message.actionText =  rsp.getSenderinfo().getNickname() + "已设置禁止发公聊消息";
        } else {
            message.actionText =  rsp.getSenderinfo().getNickname() + "已设置允许发公聊消息";
        }

        return message;
    }

    /**
     * Same pattern as the room-chat builder, but for the bullet-screen flag and wording.
     */
    public static BaseChatMessage createShutdownBulletScreenMessage(ClientShutdownRoomBulletScreenRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        if (rsp.getShutdownBulletscreen()) {
            message.actionText = rsp.getSenderinfo().getNickname() + "已设置禁止发弹幕";
        } else {
            message.actionText = rsp.getSenderinfo().getNickname() + "已设置允许发弹幕";
        }

        return message;
    }

    /**
     * Produces a NotifyChatMessage whose text depends on who is viewing. When none of the
     * visibility conditions below hold, actionText stays at its default and the message is still
     * returned.
     */
    public static BaseChatMessage createShutUpMessage(ClientShutUpRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }
        // Local user id and family code are read once here and compared with the target and sender
        // ids in every branch.
        long userId = getRoomController().getUserId();
        int family = getCurrentUserInfo().getFamily();
        NotifyChatMessage message = new NotifyChatMessage(context);
        // Both names are stored on the message as well as used in the text, so the view can style
        // them separately.
        message.targetName = rsp.getShutupinfo().getNickname();
        message.senderName = rsp.getSenderinfo().getNickname();
        if (rsp.getShutup()) {
            // The muted user always sees a fixed you-were-muted text, whatever their family code.
            if (rsp.getShutupid() == userId) {
                message.actionText = "您已被管理员禁言";
            }else{
                // Other viewers see the named mute line only if their family code is in the listed
                // set or they are the sender who issued it.
                if(family == 1007||family == 1006||family == 9001
                        ||family==1004||family==1003||userId==rsp.getSenderid()){
                    message.actionText = message.targetName + "被" + message.senderName + "禁言";
                }
            }
        } else {
            // Unmute visibility adds the target to the mute audience: listed family codes, the
            // sender, or the unmuted user.
            if(family == 1007||family == 1006||family == 9001
                    ||family==1004||family==1003||userId==rsp.getSenderid()
                    || rsp.getShutupid() == userId){
                message.actionText = message.senderName+"解除了对"+message.targetName + "的禁言";
            }


        }

        return message;
    }

    /**
     * The forever flag chooses between the permanent and ordinary kick-out wording; the kicked
     * user is named first, then the sender.
     */
    public static BaseChatMessage createKickoutMessage(ClientKickoutRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);
        if (rsp.getForeverKickout()) {
            message.actionText =  rsp.getKickoutinfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "永久踢出直播间";
        } else {
            message.actionText =  rsp.getKickoutinfo().getNickname() + "被" + rsp.getSenderinfo().getNickname() + "踢出直播间";
        }

        return message;
    }

    /**
     * Reverses a kick-out. The sender is named first here, and the forever flag picks between
     * lifting a permanent or an ordinary kick.
     */
    public static BaseChatMessage createLetInMessage(ClientLetInRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        SystemChatMessage message = new SystemChatMessage(context);

        if (rsp.getForeverKickout()) {
            message.actionText =  rsp.getSenderinfo().getNickname() + "解除了对" + rsp.getKickoutinfo().getNickname() + "的永久踢出";
        } else {
            message.actionText = rsp.getSenderinfo().getNickname() + "解除了对" + rsp.getKickoutinfo().getNickname() + "的踢出";
        }

        return message;
    }

    /**
     * GiftMessage for a paid gift. Only userName switches to the login nickname for the current
     * user; all other sender fields come from the payload.
     */
    public static BaseChatMessage createGiftMessage(ClientGiftRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        GiftMessage message = new GiftMessage(context);
        if(rsp.getSenderid()== AppCore.getInstance().getAppComponent().getRoomController().getUserId()){
            message.userName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
        }else{
            message.userName = rsp.getSenderinfo().getNickname();
        }

        message.level = rsp.getSenderinfo().getLevel();
        message.giftId = rsp.getGiftid();
        // A pack count is used only when present and above 1; a count of 0 or 1 falls through to
        // the unit alone. The unit comes from the gift manager by gift id.
        if(rsp.hasGiftPackCount()&&rsp.getGiftPackCount()>1){
            message.giftCount = rsp.getGiftPackCount()+AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(message.giftId);
        }else{
            message.giftCount = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(message.giftId);
        }



        message.targetUserId = rsp.getSenderid();
        message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
        // The loop only logs each title image id; it does not change the message.
        if(message.userTitleIds!=null){
            for(int index:rsp.getSenderinfo().getUserTitleImageList()){
                LOG.debug("TitleImageList index : " + index);
            }
        }
        LOG.debug("TitleImageList size : " + rsp.getSenderinfo().getUserTitleImageCount());
        // When the anchor is the sender, the name gets an anchor prefix and the text says the gift
        // went to the guest. Because this runs after userName is set above, the prefix applies in
        // both name branches.
        if (rsp.getSenderid() == AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId()) {
            message.userName = "主播" + message.userName;
            message.actionText = "我送了嘉宾" + message.giftCount + rsp.getGiftName();
        } else {
            message.actionText = "我送了" + message.giftCount + rsp.getGiftName();
        }
        // Family, first VIP and non-empty medals follow the same rules as the other sender-based
        // builders.
        message.familyType = rsp.getSenderinfo().getFamily();
        if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
            message.vipType = rsp.getSenderinfo().getVip(0);
        }

        if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
            message.medalIds = rsp.getSenderinfo().getMedalsList();
        }

        return message;
    }

    /**
     * Same as createGiftMessage except that no pack count is read. giftCount is always just the
     * gift manager's unit for the gift id.
     */
    public static BaseChatMessage createPackGiftMessage(ClientPackGiftRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        GiftMessage message = new GiftMessage(context);
        if(rsp.getSenderid()== AppCore.getInstance().getAppComponent().getRoomController().getUserId()){
            message.userName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
        }else{
            message.userName = rsp.getSenderinfo().getNickname();
        }
        message.level = rsp.getSenderinfo().getLevel();
        message.giftId = rsp.getGiftid();
        message.giftCount = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(message.giftId);
        message.targetUserId = rsp.getSenderid();

        message.familyType = rsp.getSenderinfo().getFamily();
        if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
            message.vipType = rsp.getSenderinfo().getVip(0);
        }

        if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
            message.medalIds = rsp.getSenderinfo().getMedalsList();
        }

        // As in createGiftMessage, the title loop and size line only log.
        message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
        if(message.userTitleIds!=null){
            for(int index:rsp.getSenderinfo().getUserTitleImageList()){
                LOG.debug("TitleImageList index packgift : " + index);
            }
        }
        LOG.debug("TitleImageList size packgift : " + rsp.getSenderinfo().getUserTitleImageCount());
        // The anchor prefix and guest wording match createGiftMessage and depend on the anchor id
        // at call time.
        if (rsp.getSenderid() == AppCore.getInstance().getAppComponent().getRoomController().getAnchorUserId()) {
            message.userName = "主播" + message.userName;
            message.actionText = "我送了嘉宾" + message.giftCount + rsp.getGiftName();
        } else {
            message.actionText = "我送了" + message.giftCount + rsp.getGiftName();
        }
        return message;
    }

    /**
     * Free-gift variant. It keeps the pack-count rule from createGiftMessage but has no anchor
     * prefix or guest wording, and it writes no debug logs.
     */
    public static BaseChatMessage createFreeGiftMessage(ClientFreeGiftSendRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        GiftMessage message = new GiftMessage(context);
        if (rsp.getSenderid() == AppCore.getInstance().getAppComponent().getRoomController().getUserId()) {
            message.userName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
        } else {
            message.userName = rsp.getSenderinfo().getNickname();
        }
        message.level = rsp.getSenderinfo().getLevel();
        message.giftId = rsp.getGiftid();
        if (rsp.hasGiftPackCount() && rsp.getGiftPackCount() > 1) {
            message.giftCount = rsp.getGiftPackCount() + AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(message.giftId);
        } else {
            message.giftCount = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(message.giftId);
        }

        message.actionText = "我送了" + message.giftCount + rsp.getGiftName();
        message.targetUserId = rsp.getSenderid();

        message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();

        message.familyType = rsp.getSenderinfo().getFamily();
        if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
            message.vipType = rsp.getSenderinfo().getVip(0);
        }

        if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
            message.medalIds = rsp.getSenderinfo().getMedalsList();
        }
        return message;
    }

    /**
     * Returns null when the server marks the entry as not to be shown, so a valid response can
     * still yield no chat line.
     */
    public static BaseChatMessage createLoginMessage(ClientLoginRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        if (!rsp.getShowLogin()) {
            return null;
        }

        EnterRoomMessage message = new EnterRoomMessage(context);
        // All fields come from the payload userinfo, even when the entrant is the current user.
        message.targetUserId = rsp.getUserinfo().getUserid();
        message.userName = rsp.getUserinfo().getNickname();
        message.familyType = rsp.getUserinfo().getFamily();
        if(rsp.getUserinfo().getVipList()!=null&&rsp.getUserinfo().getVipList().size()>0){
            message.vipType = rsp.getUserinfo().getVip(0);
        }

        if(rsp.getUserinfo().getMedalsList()!=null&&rsp.getUserinfo().getMedalsList().size()>0){
            message.medalIds = rsp.getUserinfo().getMedalsList();
        }
        // Without a login message, actionText keeps EnterRoomMessage's default.
        if (rsp.hasLoginMessage()) {
            message.actionText = rsp.getLoginMessage();
        }
        message.level = rsp.getUserinfo().getLevel();
        return message;
    }

    /**
     * The message is a reply if the response names a receiver, otherwise a plain titled chat line.
     * In both forms the current user's own lines use local nickname and level.
     */
    public static BaseChatMessage createBulletScreenMessage(ClientBulletScreenRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        UserTitleSpanMessage message;

        // Both a non-null receiver name and a non-zero receiver id are needed. A zero receiver id
        // falls back to a plain message even when a name is present.
        if (rsp.getReceiverName() != null && 0 != rsp.getReceiverid()) {
            ReplyChatMessage replyChatMessage = new ReplyChatMessage(context);
            message = replyChatMessage;

            replyChatMessage.targetUserId = rsp.getSenderid();
            // Own bullet lines take nickname and level from the login manager, narrowing the boxed
            // level with shortValue.
            if(getUserInfoManager().getUserInfo().getUserID() == replyChatMessage.targetUserId){
                replyChatMessage.userName = getUserInfoManager().getUserInfo().getNickName();
                replyChatMessage.level = getUserInfoManager().getUserInfo().getLevel().shortValue();
            } else {
                replyChatMessage.userName = rsp.getSenderinfo().getNickname();
                replyChatMessage.level = rsp.getSenderinfo().getLevel();
            }

            replyChatMessage.actionText = rsp.getMessage();
            replyChatMessage.receiverId = rsp.getReceiverid();
            replyChatMessage.receiverName = rsp.getReceiverName();
            replyChatMessage.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
            replyChatMessage.familyType = rsp.getSenderinfo().getFamily();
            if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
                replyChatMessage.vipType = rsp.getSenderinfo().getVip(0);
            }

            if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
                replyChatMessage.medalIds = rsp.getSenderinfo().getMedalsList();
            }
        } else {
        	// The plain branch fills the same sender fields as the reply branch, just without
        	// receiver id and name.
        	message = new UserTitleSpanMessage(context);
            message.targetUserId = rsp.getSenderid();
            if(getUserInfoManager().getUserInfo().getUserID() == message.targetUserId){
                message.userName = getUserInfoManager().getUserInfo().getNickName();
                message.level = getUserInfoManager().getUserInfo().getLevel().shortValue();
            } else {
                message.userName = rsp.getSenderinfo().getNickname();
                message.level = rsp.getSenderinfo().getLevel();
            }
            message.actionText = rsp.getMessage();
            message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
            message.familyType = rsp.getSenderinfo().getFamily();
            if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
                message.vipType = rsp.getSenderinfo().getVip(0);
            }

            if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
                message.medalIds = rsp.getSenderinfo().getMedalsList();
            }

        }

        return message;
    }

    /**
     * Same reply detection as createBulletScreenMessage. Unlike it, every sender field, including
     * the current user's own, comes from the payload sender info.
     */
    public static BaseChatMessage createChatMessage(ClientChatRsp rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        UserTitleSpanMessage message;

        if (rsp.getReceiverName() != null && 0 != rsp.getReceiverid()) {
            ReplyChatMessage replyChatMessage = new ReplyChatMessage(context);
            message = replyChatMessage;

            replyChatMessage.level = rsp.getSenderinfo().getLevel();
            replyChatMessage.userName = rsp.getSenderinfo().getNickname();
            // The user id is taken from the sender info here, whereas the bullet-screen builder
            // uses the response's senderid.
            replyChatMessage.targetUserId = rsp.getSenderinfo().getUserid();
            replyChatMessage.actionText = rsp.getMessage();
            replyChatMessage.receiverId = rsp.getReceiverid();
            replyChatMessage.receiverName = rsp.getReceiverName();
            replyChatMessage.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
            replyChatMessage.familyType = rsp.getSenderinfo().getFamily();
            if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
                replyChatMessage.vipType = rsp.getSenderinfo().getVip(0);
            }

            if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
                replyChatMessage.medalIds = rsp.getSenderinfo().getMedalsList();
            }
        } else {
            message = new UserTitleSpanMessage(context);
            message.level = rsp.getSenderinfo().getLevel();
            message.userName = rsp.getSenderinfo().getNickname();
            message.targetUserId = rsp.getSenderinfo().getUserid();
            message.actionText = rsp.getMessage();
            message.userTitleIds = rsp.getSenderinfo().getUserTitleImageList();
            message.familyType = rsp.getSenderinfo().getFamily();
            if(rsp.getSenderinfo().getVipList()!=null&&rsp.getSenderinfo().getVipList().size()>0){
                message.vipType = rsp.getSenderinfo().getVip(0);
            }

            if(rsp.getSenderinfo().getMedalsList()!=null&&rsp.getSenderinfo().getMedalsList().size()>0){
                message.medalIds = rsp.getSenderinfo().getMedalsList();
            }
        }

        return message;
    }

    /**
     * Turns one broadcast into a SystemNoticeMessage2. The color always goes through toArgb, with
     * no fallback resource as in createShareMessage.
     */
    public static BaseChatMessage createRoomBroadcastMessage(RoomBroadCast rsp, Context context) {
        SystemNoticeMessage2 message = new SystemNoticeMessage2(context);
        message.actionText = rsp.getMessage();
        message.contentColor = toArgb(rsp.getColor());


        return message;
    }

    /**
     * Builds one SystemNoticeMessage2 per broadcast in payload order. It gives an empty list for
     * zero broadcasts and null only for a null notification.
     */
    public static List<BaseChatMessage> createRoomBroadcastMessages(ClientNotifyRoomBroadCast rsp, Context context) {
        if (rsp == null) {
            return null;
        }

        List<BaseChatMessage> messageList = new ArrayList<>();
        for (int i = 0; i < rsp.getBroadcastsCount(); i++) {
            SystemNoticeMessage2 message = new SystemNoticeMessage2(context);
            message.actionText = rsp.getBroadcasts(i).getMessage();
            message.contentColor = toArgb(rsp.getBroadcasts(i).getColor());
            messageList.add(message);
        }

        return messageList;
    }

    /**
     * The notice names the guest from the response's user info; the anchor side is implied by the
     * fixed wording.
     */
    public static BaseChatMessage createPkStartMessage(ClientPKStartRsp rsp, Context context) {
        SystemChatMessage message = new SystemNoticeMessage(context);
        message.actionText = String.format("主播与嘉宾%s开始礼物大PK~", rsp.getUserInfo().getNickname());

        LOG.debug("ClientPKStartRsp, content: " + message.actionText);

        return message;
    }

    /**
     * Reads both PK scores from the room controller's command holder, builds the result notice,
     * and then marks the PK as ENDING.
     */
    public static BaseChatMessage createPkStopMessage(ClientPKStopRsp rsp, Context context) {
        LOG.debug("ClientPKStopRsp data");

        SystemChatMessage message = new SystemNoticeMessage(context);

        // Scores are read before the status change at the end, so the text reflects the holder's
        // values at the moment the stop arrives.
        long anchorGiftCount = getRoomController().getCommandHolder().getAnchorScore();
        long guestGiftCount = getRoomController().getCommandHolder().getGuestScore();
        String name;
        // Without user info in the response, the guest name falls back to VcManager's current
        // channel name.
        if (rsp.hasUserInfo()) {
            name = rsp.getUserInfo().getNickname();
        } else {
            name = VcManager.getInstance().getChannelName();
        }
        String content = "";
        // a non-zero sender means the PK was stopped by hand rather than by timeout
        if(rsp.hasSenderid() && rsp.getSenderid()!=0){
            // Manual stop: both totals are reported with no winner, e.g. 12 and 9 with guest name
            // G give a line stating 12 for the anchor and 9 for G.
            message.actionText = String.format("主播结束了礼物PK。支持主播的礼物共%d个，支持嘉宾%s的礼物共%d个~",anchorGiftCount,name,guestGiftCount);
        }else {
            // Otherwise the scores decide the suffix: anchor 12 and guest 9 give the anchor-wins
            // text, equal scores the draw text, and anchor 5 and guest 9 the guest-wins text.
            if (anchorGiftCount > guestGiftCount) {
                content = "恭喜主播获胜！";
            } else if (anchorGiftCount == guestGiftCount) {
                content = "双方势均力敌不分胜负！";
            } else if (anchorGiftCount < guestGiftCount) {
                content = "恭喜嘉宾获胜！";
            }

            message.actionText = String.format("主播与嘉宾%s结束了礼物PK~", name) + content;
        }
        LOG.debug("ClientPKStopRsp, content: " + message.actionText);
        // Runs on both branches, so every stop message built here also moves the shared PK status
        // to ENDING.
        getRoomController().getCommandHolder().setStatus(PkState.PkStatus.ENDING);



        return message;
    }

    /**
     * Public shortcut to the login manager, which the line-cancel and bullet-screen builders use
     * for the current user's name and level.
     */
    public static LoginManager getUserInfoManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /**
     * Public shortcut to the room controller, which supplies local and anchor ids, push-live info
     * and the PK command holder.
     */
    public static RoomController getRoomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }
}
