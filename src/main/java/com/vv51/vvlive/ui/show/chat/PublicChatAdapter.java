/*
 * Feeds the public chat list of a live show. Each BaseChatMessage renders into one shared row
 * layout through its own bind, while the adapter adds per-type icons and listeners. Taps on a user
 * message go to ShowView.setFollowStateWithUser, long presses hand a ReplyInfo to the
 * ReplyCallback, and the red packet icon opens RedpacketActivity. The adapter never adds to its
 * public items list, so that list is filled from outside. One instance lives in a static field,
 * and clearInstance must run before getInstance can build one with a new Context or callbacks.
 */
package com.vv51.vvlive.ui.show.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.vvlive.master.proto.rsp.SendRedPacketInfo;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.ui.show.ShowView;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.chat.message.GiftChatMessage;
import com.vv51.vvlive.ui.show.chat.message.GiftMessage;
import com.vv51.vvlive.ui.show.chat.message.UserTitleSpanMessage;
import com.vv51.vvlive.ui.show.redpacket.RedpacketActivity;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 公聊弹幕adapter
 */
public class PublicChatAdapter extends BaseAdapter {
    private static final Logger2 log = Logger2.getLogger(PublicChatAdapter.class);
    public List<BaseChatMessage> items;
    private Context context;

    /**
     * Shared adapter. It keeps the Context and callbacks it was built with until clearInstance
     * drops it.
     */
    private static PublicChatAdapter instance;

    private ShowView showController;
    private ReplyCallback replyHandler;

    private PublicChatAdapter(Context context, ShowView showController, ReplyCallback replyHandler) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
        this.showController = showController;
        this.replyHandler = replyHandler;
    }

    /**
     * Builds the adapter only when none exists. Later calls return the existing one and ignore
     * their arguments.
     */
    public static PublicChatAdapter getInstance(Context context, ShowView showController, ReplyCallback replyHandler) {
        if (instance == null) {
            synchronized (PublicChatAdapter.class) {
                instance = new PublicChatAdapter(context, showController, replyHandler);
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Message types up to 14 fit in 15 view types, which Android requires to lie between 0 and
        // this count minus one.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals Android's ignore view type, so such rows are never recycled into other rows.
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        BaseChatMessage msg = items.get(position);
        return msg == null ? -1 : msg.type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        int type = getItemViewType(position);
        // A recycled row may still be clickable and may still show the gift or red packet icon
        // from its last message. These are reset before rebinding.
        if (convertView != null) {
            holder = (MessageViewHolder) convertView.getTag();
            // The content view's tag carries the position, which is read back below as
            // targetPosition.
            holder.contentView.setTag(position);
            holder.contentView.setClickable(false);
            holder.giftImage.setVisibility(View.GONE);
            setRedPacketVisibility(type, holder.imageView);
        } else {
            convertView = View.inflate(context, R.layout.item_show_public_chat_redpacket_message, null);
            holder = new MessageViewHolder(convertView);
            setRedPacketVisibility(type, holder.imageView);
            convertView.setTag(holder);
            holder.contentView.setTag(position);
        }

        int targetPosition = (Integer) holder.contentView.getTag();

        if (targetPosition >= 0 && targetPosition < items.size()) {
            BaseChatMessage targetMsg = items.get(targetPosition);
            switch (type) {
                // 点击可查看用户、长按可回复的消息
                case 1:
                case 2:
                case 3:
                case 5:
                case 14:
                    holder.contentView.setClickable(true);
                    // Types 1, 2, 3, 5 and 14 must hold a UserTitleSpanMessage, or these casts
                    // throw ClassCastException. Type 3 must also be a GiftMessage so its gift id
                    // can be looked up.
                    long userId = ((UserTitleSpanMessage) items.get(targetPosition)).targetUserId;
                    String nickName = ((UserTitleSpanMessage) items.get(targetPosition)).userName;
                    holder.contentView.setOnClickListener(new ClickListener(userId));
                    holder.contentView.setOnLongClickListener(new ReplyLongClickListener(nickName, userId));
                    if (type==3) {
                        holder.giftImage.setImageURI(AppCore.getInstance().getAppComponent().getGiftManager().getGiftPath(((GiftMessage) items.get(targetPosition)).giftId));
                        holder.giftImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8: // 红包消息
                    // Type 8 must be a GiftChatMessage. Its sender image, user id, name, packet id
                    // and packet count are captured into the SendRedPacketInfo given to the icon's
                    // listener.
                    holder.imageView.setOnClickListener(new RedPacketClickListener(new SendRedPacketInfo(((GiftChatMessage) targetMsg).userImg, ((GiftChatMessage) targetMsg).targetUserId, ((GiftChatMessage) targetMsg).userName, ((GiftChatMessage) targetMsg).redPacketId, ((GiftChatMessage) targetMsg).redPacketCount)));
                    long userId0 = ((GiftChatMessage) items.get(position)).targetUserId;
                    // setOnClickListener also makes the content view clickable again after the
                    // reset above.
                    holder.contentView.setOnClickListener(new ClickListener(userId0));
                    String nickName0 = ((GiftChatMessage) items.get(position)).userName;
                    holder.contentView.setOnLongClickListener(new ReplyLongClickListener(nickName0, userId0));
                    break;
                default:
                    break;
            }
            if (targetMsg != null) {
                // Each message writes its own text into the content view. The switch above only
                // adds listeners and icons.
                targetMsg.bind(holder.contentView);
            } else {
                log.warn("targetMsg null! targetPosition = " + targetPosition);
            }
        }
        return convertView;
    }

    private class ClickListener implements View.OnClickListener {
        private long userId;

        public ClickListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when ViewUtils.isFastClick returns true. Otherwise it passes the stored
            // user id to the show controller, with false and null.
            if (!ViewUtils.isFastClick()) {
                showController.setFollowStateWithUser(userId, false, null);
            }
        }
    }

    private class ReplyLongClickListener implements View.OnLongClickListener {
        private long userId;
        private String nickname;

        public ReplyLongClickListener(String nickname, long userId) {
            this.userId = userId;
            this.nickname = nickname;
        }

        @Override
        public boolean onLongClick(View v) {
            replyHandler.onReplyReceived(new ReplyInfo(nickname, userId));
            // Returning true consumes the long press, so the click listener does not also fire
            // when the finger lifts.
            return true;
        }
    }

    private void setRedPacketVisibility(int type, View view) {
        // Only type 8 shows the red packet icon. Every other type hides it, which also clears it
        // from recycled rows.
        if (8 == type) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    class MessageViewHolder {
        TextView contentView;
        ImageView imageView;
        SimpleDraweeView giftImage;

        MessageViewHolder(View view) {
            contentView = (TextView) view.findViewById(R.id.tv_show_publicchat_msg_content);
            imageView = (ImageView) view.findViewById(R.id.iv_show_publicchat_msg_img);
            giftImage = (SimpleDraweeView) view.findViewById(R.id.dv_show_public_chat_msg_gift_small_image);

            applyTextShadow();
        }

        private void applyTextShadow() {
            // Shadow radius and downward offset are both 0.7dp converted to pixels, with no
            // horizontal offset.
            float radius = DisplayUtil.dpToPx(context, 0.7f);
            float offsetY = DisplayUtil.dpToPx(context, 0.7f);
            contentView.setShadowLayer(radius, 0, offsetY, context.getResources().getColor(R.color.show_public_shadow));
        }
    }

    private class RedPacketClickListener implements View.OnClickListener {
        SendRedPacketInfo packetInfo;

        /**
         * @param sendInfo 红包信息
         */
        public RedPacketClickListener(SendRedPacketInfo sendInfo) {
            packetInfo = sendInfo;
        }

        @Override
        public void onClick(View v) {
            if (!ViewUtils.isFastClick()) {
                Intent intent = new Intent(context, RedpacketActivity.class);
                // NEW_TASK lets the start succeed even when the stored Context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putSerializable("red_packet_info", packetInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
