/*
 * Backs a chat list with a mixed sequence of time separators, a new-message marker row and message
 * entities, picking one of fourteen row layouts per item from the message's statement type and
 * from whether the message counts as the local user's. getView reuses a recycled row only when its
 * view id equals the computed type; otherwise a create method inflates the layout, wires the
 * listeners once and stores a holder as the tag. Bind methods then refresh the content and tag
 * child views with the current entity, so the shared listeners know which message they act on.
 * Voice playback state in playingMessage and voiceDirection is shared by the click handlers,
 * playNextVoice and the bind methods that draw the playing animation.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.DatabaseManager;
import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;
import com.vv51.vvlive.db.data.ChatMsgKeys;
import com.vv51.vvlive.db.data.MessageStatus;
import com.vv51.vvlive.db.data.message.BaseMessage;
import com.vv51.vvlive.db.data.message.FlagMessage;
import com.vv51.vvlive.db.data.message.LinkMessage;
import com.vv51.vvlive.db.data.message.MessageList;
import com.vv51.vvlive.db.data.message.ReadMessage;
import com.vv51.vvlive.db.data.message.TransferMessage;
import com.vv51.vvlive.db.data.message.VoiceMessage;
import com.vv51.vvlive.db.entity.ChatSessionInfo;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.ChatSessionEvent;
import com.vv51.vvlive.event.UnreadSession;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.MsgMixTextView;
import com.vv51.vvlive.selfview.ProcessView;
import com.vv51.vvlive.selfview.ScrollTextView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.audio.IMAudioPlayer;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.photo.ImageDetailActivity;
import com.vv51.vvlive.utils.ChatTextHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.util.DateFormatter;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {

    /**
     * viewType is written at creation and again by getView on every bind, so it always matches the
     * row type the holder is currently showing.
     */
    class BaseViewHolder {
        public int viewType;
    }

    class TimeViewHolder extends BaseViewHolder {
        public TextView timeText;
    }

    class NewMessageViewHolder extends BaseViewHolder {
        public TextView tipText;
    }

    class TextLeftViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public TextView tip;
    }

    class TextRightViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public TextView tip;
    }

    class MixLeftViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public MsgMixTextView content;
    }

    class MixRightViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public MsgMixTextView content;
        public View progress;
        public ImageView failIcon;
    }

    class EmotionLeftViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public SimpleDraweeView emotionImage;
    }

    class EmotionRightViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public SimpleDraweeView emotionImage;
        public View progress;
        public ImageView failIcon;
    }

    class ImageLeftViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public ImageView customImage;
        public View progress;
    }

    class ImageRightViewHolder extends BaseViewHolder {
        public SimpleDraweeView headImage;
        public ImageView customImage;
        public View progress;
        public ProcessView progressView;
        public ImageView failIcon;
    }

    class VoiceLeftViewHolder extends BaseViewHolder {
        TextView durationText;
        SimpleDraweeView headImage;
        ImageView unreadPoint;
        ImageView animView;
        ImageView failIcon;
        View contentView;
    }

    class VoiceRightViewHolder extends BaseViewHolder {
        TextView durationText;
        SimpleDraweeView headImage;
        ImageView animView;
        ImageView failIcon;
        ProgressBar progress;
        View contentView;
    }

    class GiftReceiveViewHolder extends BaseViewHolder {
        SimpleDraweeView headImage;
        SimpleDraweeView giftIcon;
        TextView giftContent;
        View giftInfoContainer;
    }

    class GiftSendViewHolder extends BaseViewHolder {
        SimpleDraweeView headImage;
        SimpleDraweeView giftIcon;
        TextView giftContent;
        TextView giftExp;
        ProgressBar progress;
        ImageView failIcon;
        View giftInfoContainer;
    }

    /**
     * displayTime is formatted once in the constructor, so the relative text stays fixed until a
     * new TimeItem replaces this one; date is kept for the minute-gap checks in appendMessages and
     * getLastTimeItemDate.
     */
    class TimeItem {
        Date date;
        String displayTime;

        public TimeItem(Date date) {
            this.date = date;
            this.displayTime = DateFormatter.formatRelativeDateTime(this.date);
        }
    }

    /**
     * Inner, non-static class that reads its label from the adapter's context, so it can only be
     * built through an adapter instance, as createFollowingNewMessageItem and prependMessages do.
     */
    class FollowingNewMessageItem {
        String text;

        public FollowingNewMessageItem() {
            text = context.getString(R.string.chat_local_following_new_message);
        }

    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds TimeItem, FollowingNewMessageItem and MessageEntity objects in display order;
     * getItemViewType treats anything that is neither a message nor a marker as type 12 and
     * bindTimeHolder casts it to TimeItem, so only these three kinds belong here.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    /**
     * Pixel widths derived from the screen by computeBubbleWidths; only the voice bind methods
     * read them to size the voice bubble.
     */
    private int maxBubbleWidth;
    private int minBubbleWidth;
    private ChatTextHelper chatTextHelper;
    private ChatMaster chatMessageManager;
    private GiftManager giftInfoProvider;
    private PrivateChatCallback listener;
    private PrivateChatContract.Presenter chatView;
    private String myHeadUrl;
    private String peerHeadUrl;
    /**
     * Entity currently playing or being prepared, or null when nothing plays; the voice bind
     * methods compare each row with isSameAs to choose the animated or static icon, and
     * playNextVoice resumes its scan from this entity.
     */
    private MessageEntity playingMessage;
    /**
     * Last entity created by addPendingImage, kept so removePendingImage and replacePendingImage
     * can find it in items again.
     */
    private MessageEntity pendingMessage = null;
    /**
     * Stays -1 until a voice bubble is tapped; the tap copies the row's direction tag (0 for left
     * rows, 1 for right rows), and playNextVoice only keeps playing when it is 0.
     */
    private int voiceDirection = -1;
    /**
     * The three ids stay -1 until their setters run; isMineMessage, loadHeadImage, the profile
     * clicks and the voice scan all read them, so the setters should be called before data is
     * shown.
     */
    private long myUserId = -1;
    private long peerUserId = -1;
    private int sessionType = -1;

    /**
     * The context is later cast to FragmentActivityRoot in showResendDialog and used to start
     * ImageDetailActivity, so it has to be such an activity rather than an application context.
     */
    public PrivateChatAdapter(LayoutInflater inflater, PrivateChatContract.Presenter chatView, Context context) {
        /**
         * 传入的context是activity的context
         */
        this.context = context;
        this.inflater = inflater;
        this.chatView = chatView;
        this.chatTextHelper = new ChatTextHelper(this.context);
        // ChatMaster and GiftManager are looked up once here from the app component and reused for
        // deletes, downloads, image sessions and gift icons.
        this.chatMessageManager = AppCore.getInstance().getAppComponent().getChatMaster();
        this.giftInfoProvider = AppCore.getInstance().getAppComponent().getGiftManager();

        // 计算消息气泡的最大宽度和最小宽度
        computeBubbleWidths(this.context);

    }

    /**
     * Uses the default display's full width; for example a 1080 px wide screen gives
     * maxBubbleWidth 648 and minBubbleWidth 216 (60% and 20%, truncated to int).
     */
    private void computeBubbleWidths(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        this.maxBubbleWidth = (int) (metrics.widthPixels * 0.6f);
        this.minBubbleWidth = (int) (metrics.widthPixels * 0.2f);
    }

    public void setMyUserId(long value) {
        this.myUserId = value;
    }

    public void setPeerUserId(long value) {
        this.peerUserId = value;
    }

    public void setSessionType(int value) {
        this.sessionType = value;
    }

    public void setMyHeadUrl(String value) {
        this.myHeadUrl = value;
    }

    public void setPeerHeadUrl(String value) {
        this.peerHeadUrl = value;
    }

    public void setListener(PrivateChatCallback value) {
        this.listener = value;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Messages take a type from resolveMessageViewType; the marker row is 13 and every other
     * object, in practice a TimeItem, is 12.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof MessageEntity) {
            MessageEntity entity = (MessageEntity) item;
            return resolveMessageViewType(entity);
        } else if (item instanceof FollowingNewMessageItem) {
            return 13;
        } else {
            return 12;
        }
    }

    /**
     * Covers types 0 to 13; Android requires every value returned by getItemViewType to be below
     * this count, so a new row type must raise it.
     */
    @Override
    public int getViewTypeCount() {
        return 14;
    }

    /**
     * An index at or past the end yields null instead of throwing, and the bind methods guard
     * against a null entity; a negative index still throws from ArrayList.get.
     */
    @Override
    public Object getItem(int position) {
        if (position < this.items.size()) {
            return this.items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Every known statement type maps to a pair of view types, odd for the local user's rows and
     * even for the other side: 0 gives 1/0, 1 gives 3/2, 2 gives 5/4, 3 gives 7/6, 16 gives 9/8
     * and 20 gives 11/10; any other value is drawn like type 0. For example, statement type 3 from
     * the peer gives 6.
     */
    private int resolveMessageViewType(MessageEntity entity) {
        int result = 1;
        boolean isMyMessage = isMineMessage(entity);

        int stateType = entity.getStatementType();

        switch (stateType) {
            case 16:
                if (isMyMessage)
                    result = 9;
                else
                    result = 8;
                break;

            case 0:
                if (isMyMessage)
                    result = 1;
                else
                    result = 0;
                break;

            case 3:
                if (isMyMessage)
                    result = 7;
                else
                    result = 6;
                break;

            case 1: {
                if (isMyMessage)
                    result = 3;
                else
                    result = 2;
                break;
            }

            case 20:
                if (isMyMessage)
                    result = 11;
                else {
                    result = 10;
                }
                break;

            case 2: {
                if (isMyMessage)
                    result = 5;
                else
                    result = 4;
                break;
            }

            default:
                if (isMyMessage)
                    result = 1;
                else
                    result = 0;
                break;
        }

        return result;
    }

    /**
     * Only the peer id is consulted: a message is someone else's only when it comes from the peer
     * and is not addressed to the peer. With peer 42, from 42 to 7 gives false, from 7 to 42 gives
     * true and from 42 to 42 gives true.
     */
    private boolean isMineMessage(MessageEntity entity) {
        long fromId = entity.getFromId();
        long toId = entity.getToId();
        if (fromId == toId && toId == this.peerUserId)
            return true;
        else {
            return (fromId == this.peerUserId) ? false : true;
        }
    }

    /**
     * The id is just the position, so it shifts whenever rows are prepended, appended or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Each create method sets the row view's id to its view type, so a recycled view whose id
        // differs holds the wrong holder class and must be inflated again instead of rebound.
        if (convertView == null || convertView.getId() != viewType) {
            convertView = inflateItemView(position, viewType);
        }

        BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
        // Refreshing the holder's type keeps it in step with the row even when the recycled view
        // is reused as is.
        holder.viewType = viewType;

        bindViewHolder(position, viewType, holder);

        return convertView;
    }

    /**
     * Layouts are inflated without a parent, so the list supplies the row's layout params; each
     * case hands the view to a create method that sets the id and tag getView relies on, and
     * position is not consulted.
     */
    private View inflateItemView(int position, int viewType) {
        View itemView = null;

        switch (viewType) {
            case 12:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_time, null);
                createTimeHolder(itemView);
                break;

            case 13:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_following_new_message, null);
                createNewMessageHolder(itemView);
                break;

            case 0:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_upgrade_left, null);
                createTextLeftHolder(itemView, viewType);
                break;

            case 1:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_upgrade_right, null);
                createTextRightHolder(itemView, viewType);
                break;

            case 2:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_mix_left, null);
                createMixLeftHolder(itemView);
                break;

            case 3:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_mix_right, null);
                createMixRightHolder(itemView);
                break;

            case 4:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_bigemotion_left, null);
                createEmotionLeftHolder(itemView);
                break;

            case 5:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_bigemotion_right, null);
                createEmotionRightHolder(itemView);
                break;

            case 6:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_customimage_left, null);
                createImageLeftHolder(itemView);
                break;

            case 7:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_customimage_right, null);
                createImageRightHolder(itemView);
                break;
            case 8:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_voice_left, null);
                createVoiceLeftHolder(itemView);
                break;

            case 9:
                itemView = this.inflater.inflate(R.layout.priavte_chatmsg_listitem_voice_right, null);
                createVoiceRightHolder(itemView);
                break;
            case 10:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_gift_left, null);
                createGiftReceiveHolder(itemView);
                break;
            case 11:
                itemView = this.inflater.inflate(R.layout.private_chatmsg_listitem_gift_right, null);
                createGiftSendHolder(itemView);
                break;
        }

        return itemView;
    }

    /**
     * Id 12 marks the view so getView can recognise it as a time row when it is recycled.
     */
    private TimeViewHolder createTimeHolder(View itemView) {
        TimeViewHolder holder = new TimeViewHolder();
        holder.viewType = 12;
        holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    private NewMessageViewHolder createNewMessageHolder(View itemView) {
        NewMessageViewHolder holder = new NewMessageViewHolder();
        holder.viewType = 13;
        holder.tipText = (TextView) itemView.findViewById(R.id.tv_following_new_msg);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * The head tap opens the peer profile and a long press on the tip opens the message menu for
     * whichever entity bind last tagged on it.
     */
    private TextLeftViewHolder createTextLeftHolder(View itemView, int viewType) {
        TextLeftViewHolder holder = new TextLeftViewHolder();
        holder.viewType = viewType;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.tip = (TextView) itemView.findViewById(R.id.tip);
        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPeerProfile();
            }
        });

        // Char position 0 is stored on the view and passed back to showMessageMenu on a long
        // press.
        registerLongClick(holder.tip, 0);
        itemView.setId(viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Same wiring as the left text row, except the head tap opens the local user's profile.
     */
    private TextRightViewHolder createTextRightHolder(View itemView, int viewType) {
        TextRightViewHolder holder = new TextRightViewHolder();
        holder.viewType = viewType;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.tip = (TextView) itemView.findViewById(R.id.tip);
        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        registerLongClick(holder.tip, 0);
        itemView.setId(viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * A double tap on the mixed text shows the detail dialog for the entity tagged by
     * bindMixLeftHolder.
     */
    private MixLeftViewHolder createMixLeftHolder(View itemView) {
        MixLeftViewHolder holder = new MixLeftViewHolder();
        holder.viewType = 2;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.content = (MsgMixTextView) itemView.findViewById(R.id.content);
        holder.content.setMsgMixOnListener(new MsgMixTextView.OnMsgMixListener() {
            @Override
            public void onDoubleClick(MsgMixTextView view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                showMessageDetail(entity);
            }
        });

        // The head click is attached only if sessionType is already 0 when the row is inflated;
        // recycled rows keep whatever was wired then, so setSessionType has to run before the
        // first rows are created.
        if (this.sessionType == 0) {
            holder.headImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openPeerProfile();
                }
            });
        }

        registerLongClick(holder.content, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Adds a progress view and a fail icon to the mixed layout; the fail icon offers a resend only
     * when bind has tagged it with a non-null entity.
     */
    private MixRightViewHolder createMixRightHolder(View itemView) {
        MixRightViewHolder holder = new MixRightViewHolder();
        holder.viewType = 3;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.content = (MsgMixTextView) itemView.findViewById(R.id.content);
        holder.progress = (View) itemView.findViewById(R.id.progress);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);
        holder.content.setMsgMixOnListener(new MsgMixTextView.OnMsgMixListener() {
            @Override
            public void onDoubleClick(MsgMixTextView view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                showMessageDetail(entity);
            }
        });

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (message != null)
                    showResendDialog(message);
            }
        });

        registerLongClick(holder.content, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Unlike mixed text, a single tap on the big emotion opens the detail dialog.
     */
    private EmotionLeftViewHolder createEmotionLeftHolder(View itemView) {
        EmotionLeftViewHolder holder = new EmotionLeftViewHolder();
        holder.viewType = 4;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.emotionImage = (SimpleDraweeView) itemView.findViewById(R.id.emotionImg);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPeerProfile();
            }
        });

        holder.emotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                showMessageDetail(entity);
            }
        });
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        registerLongClick(holder.emotionImage, 0);

        return holder;
    }

    /**
     * Mirrors the left emotion row and adds progress and fail views; tapping the fail icon asks to
     * resend the tagged message.
     */
    private EmotionRightViewHolder createEmotionRightHolder(View itemView) {
        EmotionRightViewHolder holder = new EmotionRightViewHolder();
        holder.viewType = 5;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.emotionImage = (SimpleDraweeView) itemView.findViewById(R.id.emotionImg);
        holder.progress = (View) itemView.findViewById(R.id.progress);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        holder.emotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                showMessageDetail(entity);
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (message != null)
                    showResendDialog(message);
            }
        });

        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        registerLongClick(holder.emotionImage, 0);

        return holder;
    }

    /**
     * Tapping the image opens the viewer with position -1, which lets openImageDetail match the
     * tapped message only when it is a single-image statement.
     */
    private ImageLeftViewHolder createImageLeftHolder(View itemView) {
        ImageLeftViewHolder holder = new ImageLeftViewHolder();
        holder.viewType = 6;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.customImage = (ImageView) itemView.findViewById(R.id.customImg);
        holder.progress = (View) itemView.findViewById(R.id.progress);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPeerProfile();
            }
        });

        holder.customImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                openImageDetail(entity, -1);
            }
        });

        registerLongClick(holder.customImage, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Adds an upload progress view on top of the plain progress and a fail icon that offers a
     * resend of the tagged message.
     */
    private ImageRightViewHolder createImageRightHolder(View itemView) {
        ImageRightViewHolder holder = new ImageRightViewHolder();
        holder.viewType = 7;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.customImage = (ImageView) itemView.findViewById(R.id.customImg);
        holder.progress = (View) itemView.findViewById(R.id.progress);
        holder.progressView = (ProcessView) itemView.findViewById(R.id.progressValue);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        holder.customImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEntity entity = (MessageEntity) view.getTag(R.id.tag_message_entity);
                openImageDetail(entity, -1);
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (message != null)
                    showResendDialog(message);
            }
        });

        registerLongClick(holder.customImage, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * The fail icon here does not resend; it wraps the tagged entity in a one-item list and asks
     * ChatMaster to prepare the voice download again.
     */
    private VoiceLeftViewHolder createVoiceLeftHolder(View itemView) {
        VoiceLeftViewHolder holder = new VoiceLeftViewHolder();
        holder.viewType = 8;
        holder.durationText = (TextView) itemView.findViewById(R.id.tv_voice_left_recorder_time);
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.unreadPoint = (ImageView) itemView.findViewById(R.id.iv_voice_left_unread_point);
        holder.animView = (ImageView) itemView.findViewById(R.id.iv_voice_left_recorder_anim);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);
        holder.contentView = (View) itemView.findViewById(R.id.chat_content_tv);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPeerProfile();
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                ArrayList<MessageEntity> entityList = new ArrayList<>(1);
                entityList.add(message);
                chatMessageManager.prepareVoiceDownloads(entityList);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback is refused with a toast while PairHistory reports a match or VcManager
                // is in any state other than IDLE.
                if (PairHistory.getInstance().hasMatch()) {
                    ToastHelper.getInstance().showToastRes(R.string.no_listen_voice);
                } else if (VcManager.getInstance().getState() != VcManager.VcState.IDLE) {
                    ToastHelper.getInstance().showToastRes(R.string.no_listen_voice);
                } else {
                    // The direction is recorded before playing so that playNextVoice, reached
                    // after this voice ends or when its file is missing, knows whether to keep
                    // going.
                    PrivateChatAdapter.this.voiceDirection = (Integer) v.getTag(R.id.tag_voice_direction);
                    MessageEntity entity = (MessageEntity) v.getTag(R.id.tag_message_entity);
                    // An unread message whose chat message type is 3 is marked read and saved
                    // before playback, so the unread dot disappears on the next bind.
                    if (!entity.isRead() && 3 == entity.getChatMsgType()) {
                        entity.setReadStatus(true);
                        DatabaseManager.getInstance().saveMessage(entity);
                    }
                    toggleVoicePlay(v);
                }
            }
        });

        registerLongClick(holder.contentView, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * Mirrors the left voice row, but the fail icon offers a resend and a tap is blocked only by a
     * PairHistory match, not by VcManager.
     */
    private VoiceRightViewHolder createVoiceRightHolder(View itemView) {
        VoiceRightViewHolder holder = new VoiceRightViewHolder();
        holder.viewType = 9;
        holder.durationText = (TextView) itemView.findViewById(R.id.tv_voice_right_recorder_time);
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.animView = (ImageView) itemView.findViewById(R.id.iv_voice_right_recorder_anim);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);
        holder.progress = (ProgressBar) itemView.findViewById(R.id.progress);
        holder.contentView = (View) itemView.findViewById(R.id.chat_content_tv);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (message != null)
                    showResendDialog(message);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The direction is recorded even when the match check then blocks playback.
                PrivateChatAdapter.this.voiceDirection = (Integer) v.getTag(R.id.tag_voice_direction);
                if (PairHistory.getInstance().hasMatch()) {
                    ToastHelper.getInstance().showToastRes(R.string.no_listen_voice);
                } else {
                    toggleRightVoicePlay(v);
                }
            }
        });

        registerLongClick(holder.contentView, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);
        return holder;
    }

    /**
     * The long press is attached to the gift info container, which bindGiftReceiveHolder tags with
     * the entity.
     */
    private GiftReceiveViewHolder createGiftReceiveHolder(View itemView) {
        GiftReceiveViewHolder holder = new GiftReceiveViewHolder();
        holder.viewType = 10;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.giftIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_gift_icon);
        holder.giftContent = (TextView) itemView.findViewById(R.id.txt_gift_content);
        holder.giftInfoContainer = itemView.findViewById(R.id.gift_info_container);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPeerProfile();
            }
        });

        registerLongClick(holder.giftInfoContainer, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    private GiftSendViewHolder createGiftSendHolder(View itemView) {
        GiftSendViewHolder holder = new GiftSendViewHolder();
        holder.viewType = 11;
        holder.headImage = (SimpleDraweeView) itemView.findViewById(R.id.headImg);
        holder.giftIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_gift_icon);
        holder.giftContent = (TextView) itemView.findViewById(R.id.txt_gift_content);
        holder.giftExp = (TextView) itemView.findViewById(R.id.txt_gift_exp);
        holder.progress = (ProgressBar) itemView.findViewById(R.id.progress);
        holder.failIcon = (ImageView) itemView.findViewById(R.id.fail);
        holder.giftInfoContainer = itemView.findViewById(R.id.gift_info_container);

        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMyProfile();
            }
        });

        holder.failIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageEntity message = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (message != null)
                    showResendDialog(message);
            }
        });

        registerLongClick(holder.giftInfoContainer, 0);
        itemView.setId(holder.viewType);
        itemView.setTag(holder);

        return holder;
    }

    /**
     * Opens the peer's friend zone only when PairHistory has no one-zero pair and VcManager does
     * not list the logged-in user's id; otherwise the tap is ignored.
     */
    private void openPeerProfile() {
        if (!PairHistory.getInstance().hasOneZeroPair()) {
            if (!VcManager.getInstance().hasUserId(
                    AppCore.getInstance().getAppComponent().getLoginManager().getUserId2())) {
                chatView.openFriendZone(peerUserId);
            }
        }
    }

    /**
     * Same guards as openPeerProfile, but opens the local user's own friend zone.
     */
    private void openMyProfile() {
        if (!PairHistory.getInstance().hasOneZeroPair()) {
            if (!VcManager.getInstance().hasUserId(
                    AppCore.getInstance().getAppComponent().getLoginManager().getUserId2())) {
                chatView.openFriendZone(myUserId);
            }
        }
    }

    /**
     * The char position is stored as a tag so the shared listener can read it back; the listener
     * returns true even when no entity is tagged, so the long press is always consumed.
     */
    private void registerLongClick(final View target, final int charPos) {
        target.setTag(R.id.tag_char_pos, charPos);
        target.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                MessageEntity entity = (MessageEntity) v.getTag(R.id.tag_message_entity);
                if (entity != null)
                    showMessageMenu(entity, (Integer) target.getTag(R.id.tag_char_pos));
                return true;
            }
        });
    }

    /**
     * Builds a bottom-anchored, full-width menu dialog whose rows depend on
     * entity.getStatement().getCount() rather than on the statement type used for view types.
     */
    private void showMessageMenu(final MessageEntity entity, int charPos) {
        int[] ids = new int[]{R.id.tv_play_mode, R.id.tv_copy, R.id.tv_delete};

        final Dialog dialog = new ThemedDialog(this.context, R.style.Theme_Light_Dialog);
        dialog.setContentView(R.layout.dialog_chatmsg_oper);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        final TextView playModeView = (TextView) dialog.findViewById(R.id.tv_play_mode);
        final TextView copyView = (TextView) dialog.findViewById(R.id.tv_copy);
        TextView deleteView = (TextView) dialog.findViewById(R.id.tv_delete);

        int messageType = entity.getStatement().getCount();
        // Counts 3, 2, 16 and 20 hide the copy row; any other count shows it, labelled as
        // copy-text when ChatTextHelper sees mixed or rich content and as plain copy otherwise.
        if (messageType == 3 || messageType == 2 || messageType == 16 || messageType == 20) {
            copyView.setVisibility(View.GONE);
        } else {
            if (chatTextHelper.isMixedContent(entity) || chatTextHelper.isRichContent(entity)) {
                copyView.setText(this.context.getResources().getString(R.string.global_copy_text));
            } else {
                copyView.setText(this.context.getResources().getString(R.string.global_copy));
            }
            copyView.setVisibility(View.VISIBLE);
        }

        // Only count 16 shows the play-mode row; while the audio route is 2 it offers the speaker
        // mode label, otherwise the earpiece mode label.
        if (messageType == 16) {
            playModeView.setVisibility(View.VISIBLE);
            if (2 == this.getAudioPlayer().getAudioRoute()) {
                playModeView.setText(this.context.getString(R.string.speaker_mode));
            } else {
                playModeView.setText(this.context.getString(R.string.earpiece_mode));
            }
        } else {
            playModeView.setVisibility(View.GONE);
        }

        // The dialog is dismissed first; a null or empty content is not copied.
        copyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String text = entity.getContent();
                if (text != null && text.length() > 0)
                    chatTextHelper.copyToClipboard(entity, text);
            }
        });

        // Whether the entity was the last message is checked before removal, because removing it
        // changes the last item.
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 删除消息
                boolean isSameAs = isSameAsLastMessage(entity);
                chatMessageManager.deleteMessageEntity(entity);
                removeMessage(entity);
                // getLastMessage can return null here, for example when the list is now empty or
                // ends in a marker row; the UnreadSession carries sessionType in its count and
                // peerUserId in its timestamp field.
                if (isSameAs) {
                    MessageEntity messageEntity = getLastMessage();
                    UnreadSession session = new UnreadSession();
                    session.setCount(PrivateChatAdapter.this.sessionType);
                    session.setTimestamp(PrivateChatAdapter.this.peerUserId);
                    session.setSession(messageEntity);
                    EventBus.getDefault().post(session);
                }
            }
        });

        // Flips the audio route between 2 and 1, so any route other than 2 becomes 2.
        playModeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (2 == PrivateChatAdapter.this.getAudioPlayer().getAudioRoute()) {
                    PrivateChatAdapter.this.getAudioPlayer().setAudioRoute(1);
                } else {
                    PrivateChatAdapter.this.getAudioPlayer().setAudioRoute(2);
                }
            }
        });

        dialog.show();
    }

    /**
     * Confirming dismisses the dialog and hands the entity to the presenter's resendMessage; the
     * dialog is shown through the activity's support fragment manager under the tag
     * showResendDialog.
     */
    private void showResendDialog(final MessageEntity entity) {
        NormalDialog.newInstance(this.context.getString(R.string.global_tip), this.context.getString(R.string.chat_message_resend), 3).setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
            @Override
            public void onCancel(final NormalDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(final NormalDialog dialog) {
                dialog.dismiss();
                chatView.resendMessage(entity);
            }
        }).show(((FragmentActivityRoot) this.context).getSupportFragmentManager(), "showResendDialog");
    }

    /**
     * Each cast is safe because getView only reaches here with a holder that inflateItemView
     * created for the same view type.
     */
    private void bindViewHolder(int position, int viewType, BaseViewHolder holder) {
        switch (viewType) {
            case 0:
                bindTextLeftHolder(position, (TextLeftViewHolder) holder);
                break;

            case 1:
                bindTextRightHolder(position, (TextRightViewHolder) holder);
                break;

            case 2:
                bindMixLeftHolder(position, (MixLeftViewHolder) holder);
                break;

            case 3:
                bindMixRightHolder(position, (MixRightViewHolder) holder);
                break;

            case 4:
                bindEmotionLeftHolder(position, (EmotionLeftViewHolder) holder);
                break;

            case 5:
                bindEmotionRightHolder(position, (EmotionRightViewHolder) holder);
                break;

            case 6:
                bindImageLeftHolder(position, (ImageLeftViewHolder) holder);
                break;

            case 7:
                bindImageRightHolder(position, (ImageRightViewHolder) holder);
                break;

            case 8:
                bindVoiceLeftHolder(position, (VoiceLeftViewHolder) holder);
                break;

            case 9:
                bindVoiceRightHolder(position, (VoiceRightViewHolder) holder);
                break;
            case 10:
                bindGiftReceiveHolder(position, (GiftReceiveViewHolder) holder);
                break;
            case 11:
                bindGiftSendHolder(position, (GiftSendViewHolder) holder);
                break;
            case 12:
                bindTimeHolder(position, (TimeViewHolder) holder);
                break;
            case 13:
                bindNewMessageHolder(position, (NewMessageViewHolder) holder);
                break;
        }
    }

    /**
     * An empty or null URL falls back to the launcher icon when sessionType is 1 and to the
     * default head otherwise; the local user's URL is requested at small size through
     * ImageUrlUtils, while the peer's URL is used as given.
     */
    private void loadHeadImage(SimpleDraweeView headImg, boolean isMyMessage) {
        if (isMyMessage) {
            if (this.myHeadUrl == null || this.myHeadUrl.isEmpty()) {
                if (1 == this.sessionType)
                    headImg.setImageResource(R.drawable.ic_launcher);
                else
                    headImg.setImageResource(R.drawable.default_head);
            } else {
                String url = ImageUrlUtils.getImageUrlBySize(this.myHeadUrl, ImageUrlUtils.ImageSize.SMALL_IMG);

                headImg.setImageURI(Uri.parse(url));
            }
        } else if (this.peerHeadUrl == null || this.peerHeadUrl.isEmpty()) {
            if (1 == this.sessionType)
                headImg.setImageResource(R.drawable.ic_launcher);
            else
                headImg.setImageResource(R.drawable.default_head);
        } else {
            headImg.setImageURI(Uri.parse(this.peerHeadUrl));
        }
    }

    private void bindTimeHolder(int position, TimeViewHolder holder) {
        TimeItem item = (TimeItem) getItem(position);
        holder.timeText.setText(item.displayTime);
    }

    private void bindNewMessageHolder(int position, NewMessageViewHolder holder) {
        FollowingNewMessageItem item = (FollowingNewMessageItem) getItem(position);
        holder.tipText.setText(item.text);
    }

    /**
     * Tags the tip view with the entity so its long-press menu acts on this message, then loads
     * the avatar for whichever side isMineMessage reports.
     */
    private void bindTextLeftHolder(int position, TextLeftViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.tip.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);

            loadHeadImage(holder.headImage, isMyMessage);
        }
    }

    private void bindTextRightHolder(int position, TextRightViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.tip.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);

            loadHeadImage(holder.headImage, isMyMessage);
        }
    }

    private void bindMixLeftHolder(int position, MixLeftViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        // The tag is set before the null check, so a row bound with no entity clears the entity
        // left over from its previous use.
        holder.content.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);

            loadHeadImage(holder.headImage, isMyMessage);

            ChatMessageFormatter.buildMessageText(entity, holder.content, this.context);
        }
    }

    private void bindMixRightHolder(int position, MixRightViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.content.setTag(R.id.tag_message_entity, entity);
        holder.failIcon.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            // Sending shows the spinner, failed shows the fail icon, and sent hides both; any
            // other status leaves whatever visibility the recycled row had.
            if (MessageStatus.isSending(entity.getMsgStatus())) {
                holder.progress.setVisibility(View.VISIBLE);
                holder.failIcon.setVisibility(View.INVISIBLE);
            } else if (MessageStatus.isFailed(entity.getMsgStatus())) {
                holder.progress.setVisibility(View.INVISIBLE);
                holder.failIcon.setVisibility(View.VISIBLE);
            } else if (MessageStatus.isSent(entity.getMsgStatus())) {
                holder.progress.setVisibility(View.INVISIBLE);
                holder.failIcon.setVisibility(View.INVISIBLE);
            }

            ChatMessageFormatter.buildMessageText(entity, holder.content, this.context);
        }
    }

    private void bindEmotionLeftHolder(int position, EmotionLeftViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.emotionImage.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);

            loadHeadImage(holder.headImage, isMyMessage);

            // The emoticon name comes from the first sub-message only: type 2 is read as
            // ReadMessage and type 7 as FlagMessage; other types leave the image as it was.
            if (entity.getStatement() != null && entity.getStatement().getMessages() != null && entity.getStatement().getMessages().size() > 0) {

                String emoticonText = null;

                if (entity.getStatement().getMessages().get(0).getType() == 2) {

                    emoticonText = ((ReadMessage) entity.getStatement().getMessages().get(0)).getText();

                } else if (entity.getStatement().getMessages().get(0).getType() == 7) {
                    emoticonText = ((FlagMessage) entity.getStatement().getMessages().get(0)).getText();
                }

                if (emoticonText != null) {
                    // Names known to EmojiMapper use the bundled resource; anything else is loaded
                    // through ChatMessageFormatter.
                    Emojicon item = EmojiMapper.getEmojiItemByFileName(emoticonText);
                    if (item != null) {
                        holder.emotionImage.setImageResource(item.getResId());
                    } else {
                        ChatMessageFormatter.loadEmoticon(emoticonText, holder.emotionImage);
                    }
                }
            }
        }
    }

    private void bindEmotionRightHolder(int position, EmotionRightViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.emotionImage.setTag(R.id.tag_message_entity, entity);
        holder.failIcon.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            if (entity.getStatement() != null && entity.getStatement().getMessages() != null && entity.getStatement().getMessages().size() > 0) {

                String emoticonText = null;

                if (entity.getStatement().getMessages().get(0).getType() == 2) {
                    emoticonText = ((ReadMessage) entity.getStatement().getMessages().get(0)).getText();
                } else if (entity.getStatement().getMessages().get(0).getType() == 7) {
                    emoticonText = ((FlagMessage) entity.getStatement().getMessages().get(0)).getText();
                }

                if (emoticonText != null) {
                    Emojicon item = EmojiMapper.getEmojiItemByFileName(emoticonText);
                    if (item != null) {
                        holder.emotionImage.setImageResource(item.getResId());
                    } else {
                        ChatMessageFormatter.loadEmoticon(emoticonText, holder.emotionImage);
                    }
                }

                // The send status is only refreshed when the statement has at least one
                // sub-message, since this block sits inside that check.
                if (MessageStatus.isSending(entity.getMsgStatus())) {
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.failIcon.setVisibility(View.INVISIBLE);
                } else if (MessageStatus.isFailed(entity.getMsgStatus())) {
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.failIcon.setVisibility(View.VISIBLE);
                } else if (MessageStatus.isSent(entity.getMsgStatus())) {
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.failIcon.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    private void bindImageLeftHolder(int position, ImageLeftViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.customImage.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            // Only a first sub-message of type 3 is treated as an image link; its text is the key
            // used to look up the entity's custom image info.
            if (entity.getStatement() != null && entity.getStatement().getMessages() != null && entity.getStatement().getMessages().size() > 0) {
                BaseMessage baseMessage = entity.getStatement().getMessages().get(0);
                if (baseMessage.getType() == 3) {
                    String text = ((LinkMessage) entity.getStatement().getMessages().get(0)).getText();
                    ChatMsgCustomImageInfo imageInfo = entity.getCustomImageInfo(text);
                    if (imageInfo != null) {
                        // Downloading shows the placeholder with a spinner, failure shows the
                        // failed picture, and success prefers the local small image, then the
                        // small fuzzy one.
                        if (imageInfo.isDownloading()) {
                            holder.progress.setVisibility(View.VISIBLE);
                            holder.customImage.setImageResource(R.drawable.default_pic);
                        } else if (imageInfo.isDownloadFailure()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            holder.customImage.setImageResource(R.drawable.image_send_failed);
                        } else if (imageInfo.isDownloadSuccess()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            if (imageInfo.isExistLocalSmallImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallImagePath(), holder.customImage, this.context);
                            else if (imageInfo.isExistLocalSmallFuzzyImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallFuzzyImagePath(), holder.customImage, this.context);
                            else
                                ChatMessageFormatter.loadSizedImage("", holder.customImage, this.context);
                        }
                    }
                }
            }
        }
    }

    private void bindImageRightHolder(int position, ImageRightViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);
        holder.customImage.setTag(R.id.tag_message_entity, entity);
        holder.failIcon.setTag(R.id.tag_message_entity, entity);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            if (entity.getStatement() != null && entity.getStatement().getMessages() != null && entity.getStatement().getMessages().size() > 0) {

                BaseMessage baseMessage = entity.getStatement().getMessages().get(0);
                if (baseMessage.getType() == 3) {
                    String text = ((LinkMessage) entity.getStatement().getMessages().get(0)).getText();
                    ChatMsgCustomImageInfo imageInfo = entity.getCustomImageInfo(text);
                    if (imageInfo != null) {
                        // Each download or upload state sets the spinner, percentage and fail icon
                        // explicitly, so recycled rows never keep stale indicators.
                        if (imageInfo.isDownloading()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            holder.progressView.setVisibility(View.INVISIBLE);
                            holder.failIcon.setVisibility(View.INVISIBLE);
                            holder.customImage.setImageResource(R.drawable.default_pic);

                            // The placeholder gets a 141 by 141 dp box, while the failed picture
                            // below gets 38 by 28 dp; both change the existing layout params
                            // object in place.
                            ViewGroup.LayoutParams gLayoutParams = holder.customImage.getLayoutParams();
                            gLayoutParams.width = DisplayUtil.dpToPx(this.context, 141f);
                            gLayoutParams.height = DisplayUtil.dpToPx(this.context, 141f);
                        } else if (imageInfo.isDownloadFailure()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            holder.progressView.setVisibility(View.INVISIBLE);
                            holder.failIcon.setVisibility(View.INVISIBLE);
                            holder.customImage.setImageResource(R.drawable.image_send_failed);

                            ViewGroup.LayoutParams gLayoutParams = holder.customImage.getLayoutParams();
                            gLayoutParams.width = DisplayUtil.dpToPx(this.context, 38f);
                            gLayoutParams.height = DisplayUtil.dpToPx(this.context, 28f);
                        } else if (imageInfo.isDownloadSuccess()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            holder.progressView.setVisibility(View.INVISIBLE);
                            holder.failIcon.setVisibility(View.INVISIBLE);
                            if (imageInfo.isExistLocalSmallImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallImagePath(), holder.customImage, this.context);
                            else if (imageInfo.isExistLocalSmallFuzzyImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallFuzzyImagePath(), holder.customImage, this.context);
                        } else if (imageInfo.isUploading()) {
                            holder.progress.setVisibility(View.VISIBLE);
                            holder.progressView.setVisibility(View.VISIBLE);
                            holder.failIcon.setVisibility(View.INVISIBLE);
                            // A reported 100 percent upload is shown as 99, and the upload-success
                            // branch also shows 99 while the message is still sending, so this
                            // method never draws a full bar.
                            if (imageInfo.getUploadProgress() == 100)
                                holder.progressView.setProgress(99);
                            else
                                holder.progressView.setProgress(imageInfo.getUploadProgress());

                            if (imageInfo.isExistLocalSmallImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallImagePath(), holder.customImage, this.context);
                        } else if (imageInfo.isUploadFailure()) {
                            holder.progress.setVisibility(View.INVISIBLE);
                            holder.progressView.setVisibility(View.INVISIBLE);
                            holder.failIcon.setVisibility(View.VISIBLE);
                            if (imageInfo.isExistLocalSmallImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallImagePath(), holder.customImage, this.context);
                        } else if (imageInfo.isUploadSuccess()) {
                            // Once the upload succeeds, the indicators follow the message status:
                            // sending keeps progress at 99, failed shows the fail icon, and sent
                            // hides everything.
                            if (entity.getMsgStatus() == MessageStatus.SENDING) {
                                holder.progress.setVisibility(View.VISIBLE);
                                holder.progressView.setVisibility(View.VISIBLE);
                                holder.failIcon.setVisibility(View.INVISIBLE);
                                holder.progressView.setProgress(99);
                            } else if (entity.getMsgStatus() == MessageStatus.FAILED) {
                                holder.progress.setVisibility(View.INVISIBLE);
                                holder.progressView.setVisibility(View.INVISIBLE);
                                holder.failIcon.setVisibility(View.VISIBLE);
                            } else if (entity.getMsgStatus() == MessageStatus.SENT) {
                                holder.progress.setVisibility(View.INVISIBLE);
                                holder.progressView.setVisibility(View.INVISIBLE);
                                holder.failIcon.setVisibility(View.INVISIBLE);
                            }
                            if (imageInfo.isExistLocalSmallImage())
                                ChatMessageFormatter.loadSizedImage("file://" + imageInfo.getLocalSmallImagePath(), holder.customImage, this.context);
                        }

                    }
                }
            }
        }
    }

    private void bindVoiceLeftHolder(int position, VoiceLeftViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            // Only a first sub-message of type 4 is drawn as voice; its duration, URL and playable
            // path feed both the display and the click tags.
            List<BaseMessage> messageList = entity.getStatement().getMessages();
            if (messageList != null && messageList.size() > 0) {
                BaseMessage baseMessage = messageList.get(0);
                if (4 == baseMessage.getType()) {
                    VoiceMessage message = (VoiceMessage) baseMessage;
                    // The duration is printed with a trailing double quote and space, for example
                    // 7 becomes 7" .
                    holder.durationText.setText(String.format("%d\" ", message.getDuration()));

                    // The animated drawable is started only for the row matching playingMessage,
                    // which is why playback changes call notifyDataSetChanged.
                    if (this.playingMessage != null && this.playingMessage.isSameAs(entity)) {
                        holder.animView.setBackgroundResource(R.drawable.left_voice_play_anim);
                        ((AnimationDrawable) holder.animView.getBackground()).start();
                    } else {
                        holder.animView.setBackgroundResource(R.drawable.left_voice_play);
                    }
                    ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                    // Width grows by maxBubbleWidth/40 per unit of duration and is clamped; with
                    // min 216 and max 648, duration 10 gives 216 + 16.2 × 10 = 378, while duration
                    // 40 gives 864 and is cut to 648.
                    int width = (int) (this.minBubbleWidth + (this.maxBubbleWidth / 40f) * message.getDuration());
                    if (this.minBubbleWidth > width)
                        width = this.minBubbleWidth;
                    else if (width > this.maxBubbleWidth)
                        width = this.maxBubbleWidth;
                    layoutParams.width = width;

                    holder.headImage.setTag(this.peerUserId);
                    holder.failIcon.setTag(R.id.tag_message_entity, entity);
                    // These tags carry everything toggleVoicePlay needs, so the click handler
                    // needs no lookup in items; direction 0 marks a left row.
                    holder.contentView.setTag(R.id.tag_message_entity, entity);
                    holder.contentView.setTag(R.id.tag_voice_url, message.getVoiceUrl());
                    holder.contentView.setTag(R.id.tag_voice_path, message.getPlayableUrl());
                    holder.contentView.setTag(R.id.tag_voice_anim, holder.animView);
                    holder.contentView.setTag(R.id.tag_voice_direction, 0);
                    holder.contentView
                            .setTag(R.id.tag_voice_recorder_anim, AnimationUtils.loadAnimation(this.context, R.anim.alpha_gradient_anim));

                    // Chat message type 1 hides the fail icon and unread dot and pulses the bubble
                    // with the alpha animation, type 2 shows the fail icon, and type 3 shows the
                    // unread dot until the entity is read.
                    if (1 == entity.getChatMsgType()) {
                        holder.failIcon.setVisibility(View.GONE);
                        holder.unreadPoint.setVisibility(View.GONE);
                        Animation anim = (Animation) holder.contentView.getTag(R.id.tag_voice_recorder_anim);
                        holder.contentView.setAnimation(anim);
                        anim.start();
                    } else if (2 == entity.getChatMsgType()) {
                        holder.failIcon.setVisibility(View.VISIBLE);
                        holder.unreadPoint.setVisibility(View.GONE);
                        holder.contentView.clearAnimation();
                    } else if (3 == entity.getChatMsgType()) {
                        holder.failIcon.setVisibility(View.GONE);
                        if (entity.isRead())
                            holder.unreadPoint.setVisibility(View.GONE);
                        else
                            holder.unreadPoint.setVisibility(View.VISIBLE);
                        holder.contentView.clearAnimation();
                    }
                }
            }
        }

    }

    private void bindVoiceRightHolder(int position, VoiceRightViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            List<BaseMessage> messageList = entity.getStatement().getMessages();
            if (messageList != null && messageList.size() > 0) {
                BaseMessage baseMessage = messageList.get(0);
                if (4 == baseMessage.getType()) {
                    VoiceMessage message = (VoiceMessage) baseMessage;
                    holder.durationText.setText(String.format("%d\" ", message.getDuration()));
                    if (this.playingMessage != null && this.playingMessage.isSameAs(entity)) {
                        holder.animView.setBackgroundResource(R.drawable.right_voice_play_anim);
                        ((AnimationDrawable) holder.animView.getBackground()).start();
                    } else {
                        holder.animView.setBackgroundResource(R.drawable.right_voice_play);
                    }
                    ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                    // The right side grows more slowly, by maxBubbleWidth/60 per unit; with min
                    // 216 and max 648, duration 10 gives 216 + 10.8 × 10 = 324.
                    int width = (int) (this.minBubbleWidth + (this.maxBubbleWidth / 60f) * message.getDuration());
                    if (this.minBubbleWidth > width)
                        width = this.minBubbleWidth;
                    else if (width > this.maxBubbleWidth)
                        width = this.maxBubbleWidth;

                    holder.headImage.setTag(this.peerUserId);
                    holder.failIcon.setTag(R.id.tag_message_entity, entity);
                    holder.contentView.setTag(R.id.tag_message_entity, entity);
                    holder.contentView.setTag(R.id.tag_voice_url, message.getVoiceUrl());
                    holder.contentView.setTag(R.id.tag_voice_path, message.getPlayableUrl());
                    holder.contentView.setTag(R.id.tag_voice_anim, holder.animView);
                    // Direction 1 marks a right row, which makes playNextVoice stop instead of
                    // moving on after this voice.
                    holder.contentView.setTag(R.id.tag_voice_direction, 1);
                    holder.contentView
                            .setTag(R.id.tag_voice_recorder_anim, AnimationUtils.loadAnimation(this.context, R.anim.alpha_gradient_anim));

                    // Chat message type 4 hides duration, icon, fail and progress, pulses the
                    // bubble and forces the minimum width; otherwise the send status decides the
                    // indicators and the computed width is applied.
                    if (4 == entity.getChatMsgType()) {
                        holder.durationText.setVisibility(View.GONE);
                        holder.animView.setVisibility(View.GONE);
                        holder.failIcon.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.GONE);
                        Animation anim = (Animation) holder.contentView.getTag(R.id.tag_voice_recorder_anim);
                        holder.contentView.setAnimation(anim);
                        anim.start();
                        layoutParams.width = this.minBubbleWidth;
                    } else if (MessageStatus.isSending(entity.getMsgStatus())) {
                        holder.progress.setVisibility(View.VISIBLE);
                        holder.failIcon.setVisibility(View.GONE);

                        holder.durationText.setVisibility(View.VISIBLE);
                        holder.animView.setVisibility(View.GONE);

                        holder.contentView.clearAnimation();
                        layoutParams.width = width;
                    } else if (MessageStatus.isFailed(entity.getMsgStatus())) {
                        holder.failIcon.setVisibility(View.VISIBLE);
                        holder.animView.setVisibility(View.VISIBLE);

                        holder.progress.setVisibility(View.GONE);
                        holder.durationText.setVisibility(View.VISIBLE);

                        holder.contentView.clearAnimation();
                        layoutParams.width = width;
                    } else if (MessageStatus.isSent(entity.getMsgStatus())) {
                        holder.durationText.setVisibility(View.VISIBLE);
                        holder.animView.setVisibility(View.VISIBLE);

                        holder.failIcon.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.GONE);

                        holder.contentView.clearAnimation();
                        layoutParams.width = width;
                    }
                }
            }
        }

    }

    /**
     * The gift id is parsed from the message name with Integer.parseInt, so a non-numeric name
     * throws NumberFormatException; the text is formatted with the message's extra and size
     * values.
     */
    private void bindGiftReceiveHolder(int position, GiftReceiveViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            List<BaseMessage> messageList = entity.getStatement().getMessages();

            if (messageList != null && messageList.size() > 0) {
                BaseMessage baseMessage = messageList.get(0);
                if (10 == baseMessage.getType()) {
                    TransferMessage message = (TransferMessage) baseMessage;

                    holder.headImage.setTag(this.peerUserId);
                    holder.giftInfoContainer.setTag(R.id.tag_message_entity, entity);

                    holder.giftIcon.setImageURI(Uri.parse(giftInfoProvider.getGiftPath(Integer.parseInt(message.getName()))));
                    holder.giftContent.setText(String.format(this.context.getString(R.string.chat_gift_receive_gift), message.getExtra(), message.getSize()));
                }
            }
        }
    }

    /**
     * Shows the gift name from the extra value and the experience from the offset, then sets the
     * spinner or fail icon from the send status, leaving both as they were for any other status.
     */
    private void bindGiftSendHolder(int position, GiftSendViewHolder holder) {
        MessageEntity entity = (MessageEntity) getItem(position);

        if (entity != null) {
            boolean isMyMessage = isMineMessage(entity);
            loadHeadImage(holder.headImage, isMyMessage);

            List<BaseMessage> messageList = entity.getStatement().getMessages();

            if (messageList != null && messageList.size() > 0) {
                BaseMessage baseMessage = messageList.get(0);
                if (10 == baseMessage.getType()) {
                    TransferMessage message = (TransferMessage) baseMessage;

                    holder.headImage.setTag(this.peerUserId);
                    holder.giftInfoContainer.setTag(R.id.tag_message_entity, entity);
                    holder.failIcon.setTag(R.id.tag_message_entity, entity);

                    holder.giftIcon.setImageURI(Uri.parse(giftInfoProvider.getGiftPath(Integer.parseInt(message.getName()))));
                    holder.giftContent.setText(String.format(this.context.getString(R.string.chat_gift_send_gift_name), message.getExtra()));
                    holder.giftExp.setText(String.format(this.context.getString(R.string.chat_gift_send_exp), message.getOffset()));

                    if (MessageStatus.isSending(entity.getMsgStatus())) {
                        holder.failIcon.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.VISIBLE);
                    } else if (MessageStatus.isFailed(entity.getMsgStatus())) {
                        holder.failIcon.setVisibility(View.VISIBLE);
                        holder.progress.setVisibility(View.GONE);
                    } else if (MessageStatus.isSent(entity.getMsgStatus())) {
                        holder.failIcon.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * 创建新消息提示条目
     */
    public FollowingNewMessageItem createFollowingNewMessageItem() {
        // The returned marker is not added to the list; prependMessages adds a new marker of its
        // own wherever one appears in its input.
        return new FollowingNewMessageItem();
    }

    /**
     * 从头部插入消息列表
     */
    public void prependMessages(List<Object> list) {

        int pos = 0;

        ArrayList<Object> tmpDataList = new ArrayList<Object>();
        Date lastDate = null;
        // The input is walked from its last element to its first, so tmpDataList holds it in
        // reverse; because a separator is added only when a message is at least 60 000 ms after
        // the last stamped one, separators appear when the input runs newest-first.
        for (int i = list.size() - 1; i >= 0; i--) {
            Object obj = list.get(i);
            if (obj instanceof MessageEntity) {
                MessageEntity msgEntity = (MessageEntity) obj;

                // 先从列表中搜索原先已存在的,并替换列表中原有的
                pos = indexOfMessage(msgEntity);
                // An entity already in items is replaced at its current index and not added again;
                // only new entities reach tmpDataList. For example, new messages reached at
                // 10:00:00, 10:00:30 and 10:02:00 get separators before the first and third.
                if (-1 == pos) {
                    if (lastDate == null) {
                        lastDate = msgEntity.getMsgDateTime();
                        tmpDataList.add(new TimeItem(lastDate));
                    } else {
                        long diff = msgEntity.getMsgDateTime().getTime() - lastDate.getTime();
                        if (diff >= 60 * 1000) {
                            lastDate = msgEntity.getMsgDateTime();
                            tmpDataList.add(new TimeItem(lastDate));
                        }
                    }
                    tmpDataList.add(msgEntity);
                } else {
                    items.remove(pos);
                    items.add(pos, msgEntity);
                }
            }

            if (obj instanceof FollowingNewMessageItem) {
                tmpDataList.add(new FollowingNewMessageItem());
            }

        }

        // The whole batch is inserted before the existing rows in one call, then one notify
        // redraws the list.
        items.addAll(0, tmpDataList);

        notifyDataSetChanged();
    }

    /**
     * 尾部追加消息
     */
    public boolean appendMessages(List<MessageEntity> list) {

        boolean newAppended = false;

        int pos = 0;
        // The gap is measured from the last separator, not from the last message: with a separator
        // at 10:00:00, a message at 10:00:50 gets none, but one at 10:01:10 is 70 s later and gets
        // a new separator.
        Date lastDate = getLastTimeItemDate();
        for (MessageEntity message : list) {
            // 先从列表中搜索原先已存在的,并替换列表中原有的
            pos = indexOfMessage(message);
            if (-1 == pos) {
                if (lastDate == null) {
                    lastDate = message.getMsgDateTime();
                    items.add(new TimeItem(lastDate));
                } else {
                    long diff = message.getMsgDateTime().getTime() - lastDate.getTime();
                    if (diff >= 60 * 1000) {
                        lastDate = message.getMsgDateTime();
                        items.add(new TimeItem(lastDate));
                    }
                }
                items.add(message);
                newAppended = true;
            } else {
                items.remove(pos);
                items.add(pos, message);
            }
        }

        notifyDataSetChanged();

        // True only if at least one entity was new; a batch that only replaced existing entries
        // returns false.
        return newAppended;
    }

    /**
     * Skips leading separator and marker rows; returns null when items holds no message at all.
     */
    public MessageEntity getFirstMessage() {
        for (Object item : items) {
            if (item instanceof MessageEntity)
                return (MessageEntity) item;
        }

        return null;
    }

    /**
     * 获取最后一条消息
     */
    private MessageEntity getLastMessage() {
        if (items.size() > 0) {
            Object lastItem = items.get(items.size() - 1);
            if (lastItem instanceof MessageEntity) {
                return (MessageEntity) lastItem;
            }
        }
        return null;
    }

    /**
     * Scans backwards for the newest separator; null when the list is empty or has none, which
     * makes appendMessages start with a fresh separator.
     */
    private Date getLastTimeItemDate() {
        if (items.size() == 0)
            return null;

        TimeItem time = null;

        for (int i = items.size() - 1; i >= 0; i--) {
            Object obj = items.get(i);
            if (obj instanceof TimeItem) {
                time = (TimeItem) obj;
                break;
            }
        }

        return (time != null) ? time.date : null;
    }

    /**
     * msgId和localMsgId都跟消息列表的最后一条消息一致，则说明此判断的消息是最后一条消息
     */
    public boolean isSameAsLastMessage(MessageEntity message) {
        // False for a null message, an empty list or a list whose final item is not a message.
        if (message == null || items.size() <= 0)
            return false;

        Object lastItem = items.get(items.size() - 1);
        if (!(lastItem instanceof MessageEntity))
            return false;

        MessageEntity temp = (MessageEntity) lastItem;
        return temp.getMsgId() == message.getMsgId() && temp.getLocalMsgId() == message.getLocalMsgId();
    }

    /**
     * Linear scan returning the first index whose entity isSameAs the argument, or -1;
     * appendMessages runs it once per incoming message.
     */
    private int indexOfMessage(MessageEntity entity) {

        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof MessageEntity) {
                if (((MessageEntity) obj).isSameAs(entity)) {
                    pos = i;
                    break;
                }
            }
        }

        return pos;
    }

    /**
     * 显示消息详情
     */
    public void showMessageDetail(final MessageEntity entity) {
        if (entity == null)
            return;

        final Dialog dialog = new ThemedDialog(this.context, R.style.tipdialog_double);
        dialog.setContentView(R.layout.fragment_chat_double_click);
        final ScrollTextView detailText = (ScrollTextView) dialog.findViewById(R.id.chat_tv_content_detail);
        final ImageView detailImage = (ImageView) dialog.findViewById(R.id.chat_iv_image_detail);
        View imageContainer = dialog.findViewById(R.id.chat_fl_image_detail);
        View detailContainer = dialog.findViewById(R.id.chat_fl_detail);

        // Count 2 shows the statement as an image; everything else shows scrollable text that
        // dismisses on tap only while it is clickable, and a tap on the outer container always
        // dismisses.
        if (entity.getStatement().getCount() == 2) {
            detailText.setVisibility(View.GONE);
            this.chatTextHelper.showStatementImage(entity.getStatement(), detailImage, imageContainer);
            detailImage.setVisibility(View.VISIBLE);
        } else {
            this.chatTextHelper.showMessageText(entity, detailText);
            detailText.setVisibility(View.VISIBLE);
            detailImage.setVisibility(View.GONE);
            detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailText.isClickable())
                        dialog.dismiss();
                }
            });
        }

        detailContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 查看图片详情
     */
    private void openImageDetail(MessageEntity entity, int position) {
        // Collects every displayable image in list order into one session list for the viewer;
        // imageIndex stays -1 when the tapped message is not matched.
        if (entity == null || getCount() <= 0)
            return;
        ArrayList<ChatSessionInfo> sessionList = new ArrayList<>();
        int imageIndex = -1;

        for (Object item : items) {
            if (item instanceof MessageEntity) {
                MessageEntity msgEntity = (MessageEntity) item;
                ChatSessionInfo session = new ChatSessionInfo();
                // The local message id and message id are carried in the sendTime and ackTime
                // fields of each entry.
                session.setSendTime(msgEntity.getLocalMsgId());
                session.setAckTime(msgEntity.getMsgId());
                MessageList messages = msgEntity.getStatement();
                // A count-3 statement with exactly one part gives one entry, and the tapped
                // message is matched by isSameAs alone.
                if (messages.getCount() == 3 && messages.getMessages().size() == 1) {
                    String text = ((LinkMessage) messages.getMessages().get(0)).getText();
                    ChatMsgCustomImageInfo imageInfo = msgEntity.getCustomImageInfo(text);
                    // A single-part image (count 3) with neither a local small copy nor a
                    // fuzzy copy is skipped and left out of the viewer.
                    if (imageInfo.isExistLocalSmallImage() || imageInfo.isExistLocalSmallFuzzyImage()) {
                        session.setImage(imageInfo);
                        sessionList.add(session);

                        if (imageIndex == -1 && msgEntity.isSameAs(entity))
                            imageIndex = sessionList.size() - 1;
                    } else {
                        continue;
                    }

                }
                // For count 1, each type-3 part gives its own entry and the tapped one is matched
                // by its index among image parts, so the -1 position the image rows pass never
                // matches here.
                if (messages.getCount() == 1) {
                    int i = 0;
                    for (BaseMessage message : messages.getMessages()) {
                        if (message.getType() == 3) {
                            ChatMsgCustomImageInfo imageInfo = msgEntity.getCustomImageInfo(((LinkMessage) message).getText());
                            ChatSessionInfo partSession = new ChatSessionInfo();
                            partSession.setSendTime(msgEntity.getLocalMsgId());
                            partSession.setAckTime(msgEntity.getMsgId());
                            partSession.setImage(imageInfo);
                            sessionList.add(partSession);

                            if (imageIndex == -1 && msgEntity.isSameAs(entity) && position == i)
                                imageIndex = sessionList.size() - 1;

                            i++;
                        }
                    }
                }

            }
        }

        // The intent carries only the index and session key, so the list has to be stored in
        // ChatMaster before the activity starts.
        this.chatMessageManager.setSessionList(sessionList);

        Intent intent = new Intent(this.context, ImageDetailActivity.class);
        intent.putExtra("image_index", imageIndex);

        String key = ChatMsgKeys.buildKey(this.peerUserId, this.sessionType);
        intent.putExtra("session_key", key);
        this.context.startActivity(intent);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Only clears the playing marker and redraws rows so animations stop; it does not stop the
     * audio player itself.
     */
    public void stopPlayingVoice() {
        this.playingMessage = null;
        notifyDataSetChanged();
    }

    /**
     * Continues from the current playingMessage and only plays when the last tapped bubble set
     * voiceDirection to 0.
     */
    public void startAutoPlay() {
        playNextVoice();
    }

    /**
     * The entity created by ChatMaster goes through appendMessages, so it can bring a new
     * separator row; note the parameter order is target, session type, file, user id.
     */
    public void addPendingImage(long targetId, int sessionType, File file, int myUserId) {
        this.pendingMessage = this.chatMessageManager.createFileEntity(targetId, sessionType, file, myUserId);
        ArrayList<MessageEntity> list = new ArrayList<>();
        list.add(this.pendingMessage);

        appendMessages(list);
    }

    /**
     * Does nothing when no pending image was created; otherwise removes it from the list but keeps
     * the reference.
     */
    public void removePendingImage() {
        if (this.pendingMessage == null)
            return;

        removeMessage(this.pendingMessage);
    }

    public void replacePendingImage(long targetId, File file, int sessionType) {
        if (this.pendingMessage != null)
            removeMessage(this.pendingMessage);

        // Takes the file before the session type, unlike addPendingImage, and narrows myUserId
        // from long to int.
        addPendingImage(targetId, sessionType, file, (int) this.myUserId);
    }

    /**
     * The list is redrawn even when the entity is not found.
     */
    public void removeMessage(MessageEntity entity) {
        int position = indexOfMessage(entity);
        if (-1 != position) {
            this.items.remove(position);
            removeTimeItemBefore(position);
        }

        notifyDataSetChanged();
    }

    // 删除消息后，若其前面的时间条目已不再跟随消息，则一并删除
    private void removeTimeItemBefore(int position) {
        // With [T, M], removing M leaves position 1 equal to the size, so T goes too; with [T, M,
        // T, M2], removing M leaves a separator at position 1, so the first T goes; a separator
        // still followed by a message stays.
        if (position <= 0)
            return;

        Object obj = items.get(position - 1);
        if (!(obj instanceof TimeItem))
            return;

        if (position == items.size()) {
            items.remove(position - 1);
        } else if (position < items.size()) {
            obj = items.get(position);
            if (obj instanceof TimeItem) {
                items.remove(position - 1);
            }
        }
    }

    private void toggleVoicePlay(View view) {
        int direction = (Integer) view.getTag(R.id.tag_voice_direction);
        String playPath = (String) view.getTag(R.id.tag_voice_path);
        String loadUrl = (String) view.getTag(R.id.tag_voice_url);
        MessageEntity message = (MessageEntity) view.getTag(R.id.tag_message_entity);

        // 对方的最后消息是语音消息，点击后发出已读通知
        if (direction == 0 && isSameAsLastMessage(message)) {
            postVoiceReadEvent(message);
        }

        // Tapping the playing message stops it only while the player reports playing; if it is not
        // playing, the tap does nothing.
        if (this.playingMessage != null && this.playingMessage.isSameAs(message)) {
            if (getAudioPlayer().isPlaying()) {
                getAudioPlayer().stop();
                this.playingMessage = null;
                notifyDataSetChanged();
            }
        } else {
            this.playingMessage = message;
            // A missing or unplayable file does not fail; playback moves on to the next eligible
            // message through playNextVoice.
            if (isVoiceFileExists(playPath) && message.isPlayableVoice()) {
                getAudioPlayer().prepare(playPath);
            } else {
                playNextVoice();
            }
        }
    }

    private void toggleRightVoicePlay(View view) {
        String playPath = (String) view.getTag(R.id.tag_voice_path);
        String loadUrl = (String) view.getTag(R.id.tag_voice_url);
        MessageEntity message = (MessageEntity) view.getTag(R.id.tag_message_entity);

        // Same stop toggle as the left side, but a missing or unplayable file just clears
        // playingMessage without redrawing or moving on.
        if (this.playingMessage != null && this.playingMessage.isSameAs(message)) {
            if (getAudioPlayer().isPlaying()) {
                getAudioPlayer().stop();
                this.playingMessage = null;
                notifyDataSetChanged();
            }
        } else {
            this.playingMessage = message;
            if (isVoiceFileExists(playPath) && message.isPlayableVoice()) {
                getAudioPlayer().prepare(playPath);
            } else {
                this.playingMessage = null;
            }
        }
    }

    public void playNextVoice() {
        // Auto-continuation only follows left rows; any other direction clears playback and
        // redraws.
        if (0 != this.voiceDirection) {
            this.playingMessage = null;
            notifyDataSetChanged();
            return;
        }

        boolean isEndOfMessages = false;

        // 如果当前最后一条，并播放了最后一条
        MessageEntity lastMessage = getLastMessage();
        // Reaching the last message ends the chain and posts its read event instead of scanning.
        if (this.playingMessage != null && lastMessage != null && lastMessage.isSameAs(this.playingMessage)) {
            isEndOfMessages = true;
        }

        if (isEndOfMessages) {
            // 发送读取语音消息通知
            this.playingMessage = null;
            postVoiceReadEvent(lastMessage);
            notifyDataSetChanged();
            return;
        }

        boolean isPlayedPos = true;
        boolean isFindPosition = false;

        // The scan starts after the entity matching playingMessage; with no current message
        // nothing is ever found, so playback is cleared. Non-voice messages and voices already
        // read or sent by the local user are stepped over, and the first unread voice is marked
        // read, saved and played.
        for (int i = 0; i < this.items.size(); i++) {
            Object obj = this.items.get(i);
            if (obj instanceof MessageEntity) {
                MessageEntity entity = (MessageEntity) obj;

                if (this.playingMessage != null && this.playingMessage.isSameAs(entity)) {
                    isFindPosition = true;
                    continue;
                }

                if (isFindPosition) {
                    long from = entity.getFromId();

                    if (!entity.isVoice()) {
                        this.playingMessage = entity;
                    }
                    //对方的语音消息
                    else if (entity.isVoice() && entity.isRead() && from == this.peerUserId) {
                        this.playingMessage = entity;
                    }
                    //我自己的语音消息
                    else if (entity.isVoice() && 3 != entity.getChatMsgType() && from == this.myUserId) {
                        this.playingMessage = entity;
                    }
                    //我自己的语音消息
                    else if (entity.isVoice() && 3 == entity.getChatMsgType() && entity.isRead() && from == this.myUserId) {
                        this.playingMessage = entity;
                    }
                    //对方的未读语音消息才需要修改未读状态
                    else if (entity.isVoice() && !entity.isRead()) {
                        entity.setReadStatus(true);
                        DatabaseManager.getInstance().saveMessage(entity);

                        // The read event is posted only when this newly read voice is also the
                        // last message.
                        if (isSameAsLastMessage(entity)) {
                            postVoiceReadEvent(lastMessage);
                        }

                        String localVoicePath = entity.getVoiceText();
                        String httpVoiceUrl = entity.getVoiceUrl();
                        this.playingMessage = entity;
                        // If this voice cannot be played, playVoiceOrNext calls playNextVoice
                        // again, which resumes scanning after this entity.
                        playVoiceOrNext(this.playingMessage, localVoicePath, httpVoiceUrl);
                        isPlayedPos = false;
                        break;
                    }
                }
            }
        }

        // Nothing playable was found after the current message, so the marker is cleared and rows
        // redrawn.
        if (isPlayedPos) {
            this.playingMessage = null;
            notifyDataSetChanged();
        }

    }

    private void playVoiceOrNext(MessageEntity entity, String playPath, String loadUrl) {
        // Prepares the local file when it exists and the entity is playable; otherwise skips ahead
        // recursively through playNextVoice.
        if (isVoiceFileExists(playPath) && entity.isPlayableVoice()) {
            getAudioPlayer().prepare(playPath);
        } else {
            playNextVoice();
        }
    }

    private boolean isVoiceFileExists(String playPath) {

        return FileUtils.fileExists(playPath);
    }

    /**
     * 发送语音消息已读通知
     */
    private void postVoiceReadEvent(MessageEntity entity) {
        // Posts nothing unless the entity is a voice that is already read; the event carries
        // peerUserId in its time field and sessionType in its count.
        if (entity.isVoice() && entity.isRead()) {
            ChatSessionEvent event = new ChatSessionEvent();
            event.setSession(entity);
            event.setTime(this.peerUserId);
            event.setCount(this.sessionType);
            EventBus.getDefault().post(event);
        }
    }

    private IMAudioPlayer getAudioPlayer() {
        // The player comes from IMAudioPlayer.getInstance on every call, so the route toggle and
        // playback all go through the instance it returns.
        return IMAudioPlayer.getInstance(this.context);
    }
}
