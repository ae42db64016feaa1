/*
 * Binds UserComment records into list rows showing the commenter's avatar, badge, name, identity
 * and time, plus a delete action shown only for the logged-in user's own comments. Replies get a
 * quoted parent line and a reply prefix, built as spannables whose receiver name opens
 * FriendZoneActivity when tapped; other comments get clickable @mentions. Deletion runs
 * confirmDelete, then deleteComment, then the context's OnCommentDeleteListener on success, so the
 * context must be an Activity, a FragmentActivityRoot and that listener. VIP badges go through
 * setVipSpan, which may finish later and uses each TextView's tag to find the row still showing
 * that text.
 */
package com.vv51.vvlive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.ActionCallback;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.pay.ResourceUtils;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.chat.CenteredImageSpan;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.EmojiDrawableLoader;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.draravio.common.logging.Logger2;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Used only to report a badge download that returned no span.
     */
    private Logger2 log = Logger2.getSecondaryLogger(getClass());


    /**
     * Implemented by the adapter's context: deleteComment casts the context to this type and calls
     * it once the server reports a successful deletion.
     */
    public interface OnCommentDeleteListener{
        void onDeleteRequested(UserComment comment);
    }
    private Context context;
    private List<UserComment> comments;
    /**
     * Supplies the logged-in user's ID, which bindView compares with each commenter's ID to decide
     * whether the delete action is shown.
     */
    private LoginManager accountManager;

    public CommentAdapter(Context context , List<UserComment> comments) {
        this.context = context;
        this.comments = comments;
        accountManager = AppCore.getInstance().getAppComponent().getLoginManager();
    }

    @Override
    public int getCount() {
        // No null check here, so the comment list must be non-null whenever the adapter is
        // attached.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder commentViewHolder ;
        if (convertView == null){
            // Child views are found once per inflated row and kept in the holder, which is stored
            // as the row's tag for recycling.
            convertView = View.inflate(context , R.layout.item_comment_layout , null);
            commentViewHolder = new CommentViewHolder();
            commentViewHolder.creatorIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_creator_icon);
            commentViewHolder.userTypeImage = (SimpleDraweeView) convertView.findViewById(R.id.img_user_type);
            commentViewHolder.nickName = (NickNameTextView) convertView.findViewById(R.id.tv_nick_name);
            commentViewHolder.userIdentity = (UserIdentityTextView) convertView.findViewById(R.id.tv_user_identity);
            commentViewHolder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete_comment);
            commentViewHolder.commentContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            commentViewHolder.replyContent = (TextView) convertView.findViewById(R.id.tv_reply_comment_content);
            commentViewHolder.publishTime = (TextView) convertView.findViewById(R.id.tv_pb_time);
            convertView.setTag(commentViewHolder);

        }else{
            commentViewHolder = (CommentViewHolder) convertView.getTag();
        }
        // The cast is safe because getItem returns entries straight from the UserComment list; all
        // binding is then done in bindView.
        final UserComment comment = (UserComment) getItem(position);
        bindView(commentViewHolder ,comment);
        return convertView;
    }

    private void bindView(CommentViewHolder commentViewHolder , final UserComment comment){
        // Loads the TINY_IMG size of the commenter's avatar URL into the icon.
        commentViewHolder.creatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(comment.getCommentUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
        DisplayHelper.loadImageWithIds(commentViewHolder.userTypeImage, comment.getCommentUserSimpleInfo().getLevelImgUrl(),
                comment.getCommentUserSimpleInfo().getVipImgUrl(),comment.getCommentUserSimpleInfo().getVip());
        commentViewHolder.nickName.setText(comment.getCommentUserSimpleInfo().getNickName());
        // Colour and size are set on every bind; setTextSize with a bare float takes scaled
        // pixels, so 13 means 13sp.
        commentViewHolder.nickName.setTextColor(context.getResources().getColor(R.color.gray_5072a1));
        commentViewHolder.nickName.setTextSize(13);
        commentViewHolder.userIdentity.showIdentity((short) 2, comment.getCommentUserSimpleInfo().createUserInfo());
        commentViewHolder.publishTime.setText(DisplayHelper.getTimeAgo(comment.getCreateTime()));
        // Clearing both tags detaches any earlier builder from this recycled row, so a badge
        // download started for a previous comment finds no matching view in setVipSpan and cannot
        // overwrite the new content. Only the VIP branches below set a tag again.
        commentViewHolder.commentContent.setTag(R.id.tv_comment_content, null);
        commentViewHolder.replyContent.setTag(R.id.tv_comment_content, null);


        // Visibility is set in both cases because rows are recycled; a button left VISIBLE by
        // another comment would otherwise stay shown.
        if(accountManager.getUserInfo().getUserID().equals(comment.getCommentUserSimpleInfo().getUserId())) {
            commentViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            commentViewHolder.deleteButton.setVisibility(View.GONE);
        }

        // One listener serves both the avatar and the delete text, told apart by view ID. The
        // avatar opens the commenter's friend zone, which needs the context to be an Activity;
        // delete goes through the confirmation dialog first.
        View.OnClickListener oncl = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.iv_creator_icon:
                        FriendZoneActivity.start((Activity) context,comment.getCommentUserSimpleInfo().getUserId() + "");
                        break;
                    case R.id.tv_delete_comment:
                        confirmDelete(comment);
                        break;
                }
            }
        };

        commentViewHolder.creatorIcon.setOnClickListener(oncl);
        commentViewHolder.deleteButton.setOnClickListener(oncl);
        // A non-empty parent comment ID marks a reply: the quoted parent goes into replyContent
        // and the reply prefix is built into commentContent further down.
        if (!TextFormat.isEmpty(comment.getParentCommentId())){
            // A parent deletion state of 1 replaces the quote with the comment_deleted text,
            // centred, instead of quoting the parent.
            if (comment.getParentCommentDelState() == 1){
                commentViewHolder.replyContent.setVisibility(View.VISIBLE);
                commentViewHolder.replyContent.setText(context.getResources().getString(R.string.comment_deleted));
                commentViewHolder.replyContent.setGravity(Gravity.CENTER);
            }else {
                // Restores left alignment, since a recycled row may still carry the centred
                // gravity set for a deleted parent.
                commentViewHolder.replyContent.setGravity(Gravity.LEFT);

                // The receiver's VIP state picks the layout: without VIP the colon follows the
                // name directly, with VIP a space before the colon becomes the badge slot.
                if(!hasReceiveVip(comment)) {
                    // The layout is nick, ":", two '\b', then the parent text. With nick "Ann"
                    // (length 3) the colour span 0..5 covers "Ann:" and the first '\b', and the
                    // clickable span is 0..3.
                    String content = comment.getReceiveCommentUserSimpleInfo().getNickName() + ":" + "\b\b"+ comment.getParentComment();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                    SpannableString spannableString = new SpannableString(content);
                    // showSpannable gets the builder, a SpannableString copy and a size of the
                    // view's text size plus 1dp in pixels, e.g. 42px text at 3x density gives 45;
                    // the name spans are added to the builder after this call.
                    DisplayHelper.showSpannable(context, commentViewHolder.replyContent, spannable, spannableString, (int) (commentViewHolder.replyContent.getTextSize() + DisplayUtil.dpToPx(context, 1)));

                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 0, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);
                    // The clickable span covers only the name and overrides the draw state to drop
                    // the underline and use the same colour as the colour span.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FriendZoneActivity.start((Activity) context, comment.getReceiveCommentUserSimpleInfo().getUserId() + "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                        }
                    }, 0, comment.getReceiveCommentUserSimpleInfo().getNickName().length(), 0);


                    commentViewHolder.replyContent.setVisibility(View.VISIBLE);
                    // Without LinkMovementMethod the ClickableSpan on the name would not receive
                    // taps.
                    commentViewHolder.replyContent.setMovementMethod(LinkMovementMethod.getInstance());
                    commentViewHolder.replyContent.setText(spannable);
                }else {
                    // With nick "Ann" the text is "Ann :" then two '\b': colour 0..5 covers "Ann
                    // :", the click span 0..3 covers "Ann", setVipSpan puts the badge over
                    // position 3 (the space), and the extra colour span 6..7 covers the second
                    // '\b'.
                    String content = comment.getReceiveCommentUserSimpleInfo().getNickName() + " :" + "\b\b"+ comment.getParentComment();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                    SpannableString spannableString = new SpannableString(content);
                    DisplayHelper.showSpannable(context, commentViewHolder.replyContent, spannable, spannableString, (int) (commentViewHolder.replyContent.getTextSize() + DisplayUtil.dpToPx(context, 1)));

                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 0, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FriendZoneActivity.start((Activity) context, comment.getReceiveCommentUserSimpleInfo().getUserId() + "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                        }
                    }, 0, comment.getReceiveCommentUserSimpleInfo().getNickName().length(), 0);

                    // Records this exact builder on the view before setVipSpan runs, so an
                    // asynchronous badge download can check that the row still shows it.
                    commentViewHolder.replyContent.setTag(R.id.tv_comment_content, spannable);
                    setVipSpan(comment, spannable, commentViewHolder, comment.getReceiveCommentUserSimpleInfo().getNickName().length());
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), comment.getReceiveCommentUserSimpleInfo().getNickName().length()+3, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+4, 0);


                    commentViewHolder.replyContent.setVisibility(View.VISIBLE);
                    commentViewHolder.replyContent.setMovementMethod(LinkMovementMethod.getInstance());
                    commentViewHolder.replyContent.setText(spannable);
                }
            }
            // This part runs for every reply, whether or not the parent was deleted, and both
            // branches rewrite commentContent with a reply prefix naming the receiver.
            UserSimpleInfo receiveInfo ;
            receiveInfo = comment.getReceiveCommentUserSimpleInfo();


            if(!hasReceiveVip(comment)) {
                // The spans run from 2 to the name length plus 2, so they mark the name only where
                // the reply_comment format puts it after two leading characters; with "Ann" they
                // cover 2..5.
                String content = String.format(context.getString(R.string.reply_comment), receiveInfo.getNickName()) + "\b\b"+ comment.getComment();
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                SpannableString spannableString = new SpannableString(content);
                DisplayHelper.showSpannable(context, commentViewHolder.commentContent, spannable, spannableString, (int) (commentViewHolder.commentContent.getTextSize() + DisplayUtil.dpToPx(context, 1)));

                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 2, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FriendZoneActivity.start((Activity) context, receiveInfo.getUserId() + "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                    }
                }, 2, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);


                // Needed for the clickable receiver name to respond to taps inside the TextView.
                commentViewHolder.commentContent.setMovementMethod(LinkMovementMethod.getInstance());
                commentViewHolder.commentContent.setText(spannable);
            }else {
                // A space appended to the name makes the badge slot: with "Ann", the colour and
                // click spans cover 2..5, setVipSpan puts the badge over 5..6, and one more colour
                // span is set on 8..9.
                String content = String.format(context.getString(R.string.reply_comment), receiveInfo.getNickName() + " ") + "\b\b"+ comment.getComment();
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                SpannableString spannableString = new SpannableString(content);
                DisplayHelper.showSpannable(context, commentViewHolder.commentContent, spannable, spannableString, (int) (commentViewHolder.commentContent.getTextSize() + DisplayUtil.dpToPx(context, 1)));

                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 2, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FriendZoneActivity.start((Activity) context, receiveInfo.getUserId() + "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                    }
                }, 2, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2, 0);

                // Tagging happens before setVipSpan so a later download can tell whether this view
                // still shows this builder.
                commentViewHolder.commentContent.setTag(R.id.tv_comment_content, spannable);
                setVipSpan(comment, spannable, commentViewHolder, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+2);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), comment.getReceiveCommentUserSimpleInfo().getNickName().length()+5, comment.getReceiveCommentUserSimpleInfo().getNickName().length()+6, 0);

                commentViewHolder.commentContent.setMovementMethod(LinkMovementMethod.getInstance());
                commentViewHolder.commentContent.setText(spannable);
            }


        }else {
            // Non-replies hide the quote line; the body gets @mention spans when the comment lists
            // mentioned users, otherwise only the showSpannable pass.
            commentViewHolder.replyContent.setVisibility(View.GONE);
            if (comment.getAtUserSimpleInfos() != null && comment.getAtUserSimpleInfos().size() > 0){
                setAtUserSpans(comment, commentViewHolder.commentContent, comment.getAtUserSimpleInfos());
            }else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(comment.getComment());
                SpannableString spannableString = new SpannableString(comment.getComment());
                DisplayHelper.showSpannable(context, commentViewHolder.commentContent, spannable, spannableString, (int) (commentViewHolder.commentContent.getTextSize() + DisplayUtil.dpToPx(context, 1)));
                commentViewHolder.commentContent.setText(spannable);
            }
        }
    }

    private void deleteComment(final UserComment comment){
        // Asks the master API client to delete by content ID and comment ID. A result of 0 hands
        // the comment to the context's OnCommentDeleteListener; any other result goes to
        // NetErrorHandler's default error display.
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestDeleteComment(comment.getContentId(), comment.getId(), new ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp vvProtoRsp) {
                if(vvProtoRsp.result == 0) {
                    ((OnCommentDeleteListener)context).onDeleteRequested(comment);
                } else {
                    NetErrorHandler.showRequestErrorDefault(vvProtoRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int type, int code, Throwable throwable) {
                // Returns false from OnError and true from IsCallable; how the client treats these
                // values is decided in the API client.
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    /**
     * Builds a confirmation NormalDialog; both buttons dismiss it, and only confirm goes on to
     * send the delete request.
     */
    private void confirmDelete(final UserComment comment){
        NormalDialog normalDialog = NormalDialog.newInstance(context.getString(R.string.global_tip), context.getString(R.string.sure_delete_comment), 3);
        normalDialog.setConfirmText(context.getString(R.string.global_confirm));
        normalDialog.setCancelText(context.getString(R.string.global_cancel));
        normalDialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancel(Object dialog) {
                cancel((NormalDialog)dialog);
            }

            @Override
            public void onConfirm(Object dialog) {
                confirm((NormalDialog)dialog);
            }

            public void confirm(NormalDialog dialog) {
                dialog.dismissAllowingStateLoss();
                deleteComment(comment);
            }

            public void cancel(NormalDialog dialog) {
                dialog.dismissAllowingStateLoss();
            }


        });
        // The context must be a FragmentActivityRoot to supply the fragment manager that hosts the
        // dialog.
        normalDialog.show(((FragmentActivityRoot) context).getSupportFragmentManager(), "DeleteCommentDIlaog");

    }


    private void setAtUserSpans(UserComment comment, TextView textView, List<UserSimpleInfo> atInfos){
        String content = comment.getComment();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        SpannableString spannableString = new SpannableString(content);
        DisplayHelper.showSpannable(context, textView, builder, spannableString, (int)textView.getTextSize() + DisplayUtil.dpToPx(context, 1));
        if (atInfos==null) {
            textView.setText(builder);
        } else {

            int index = 0;
            for (final UserSimpleInfo info : atInfos) {

                String atUserName = "@" + info.getNickName();
                int start = content.indexOf(atUserName, index);
                // A name that is not found leaves index unchanged and gets no span, so the next
                // name is still searched from the last match.
                if (start >= 0) {
                    index = atUserName.length() + start;
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FriendZoneActivity.start((Activity) context, info.getUserId() + "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                        }
                    }, start, index, 0);
                    // The colour span repeats the click span's colour over the same start..index
                    // range.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), start, index, 0);


                }
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
        }
    }

    class CommentViewHolder {
        SimpleDraweeView creatorIcon;
        SimpleDraweeView userTypeImage;
        NickNameTextView nickName;
        UserIdentityTextView userIdentity;
        TextView deleteButton;
        TextView commentContent;
        TextView replyContent;
        TextView publishTime;
    }

    /**
     * True only when the receiver's VIP array exists, is non-empty and its first entry is
     * non-zero: {0} gives false, {2} gives true. bindView calls setVipSpan only after this returns
     * true.
     */
    private boolean hasReceiveVip(UserComment comment) {
        boolean haveVip = comment != null && comment.getReceiveCommentUserSimpleInfo().getVip() != null
                && comment.getReceiveCommentUserSimpleInfo().getVip().length > 0 && comment.getReceiveCommentUserSimpleInfo().getVip()[0] != 0;
        return haveVip;
    }


    // Puts the receiver's VIP badge at position; if it is not cached yet, it is loaded and set later.
    private boolean setVipSpan(UserComment comment, SpannableStringBuilder builder, CommentViewHolder commentViewHolder, int position) {

        int[] vipTypes = comment.getReceiveCommentUserSimpleInfo().getVip();
        // Here a zero first entry would still count, but bindView reaches this only after
        // hasReceiveVip, so vipType is non-zero there. The return value reports VIP data, not
        // whether a span was placed.
        boolean haveVip = vipTypes!=null && vipTypes.length>0;
        if (haveVip) {
            int vipType = vipTypes[0];
            // A badge span already available for this user and VIP type is set right away over the
            // single character at position.
            CenteredImageSpan imageSpan = EmojiDrawableLoader.getInstance().createEmojiDrawable(context, comment.getReceiveCommentUserSimpleInfo().getUserId(), vipType, true);
            String url = CfgInfoUtil.getFamilyVipImgUrlById(vipType);
            if (imageSpan != null) {
                builder.setSpan(imageSpan, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Otherwise the badge is downloaded from the configured family VIP URL. When it
                // arrives the span is set and the builder is compared by identity with both views'
                // tags, so only a view still showing this builder is refreshed and a recycled row
                // is left alone.
                EmojiDrawableLoader.getInstance().downloadSizedDrawable(context, comment.getReceiveCommentUserSimpleInfo().getUserId(), url, ResourceUtils.getFileName(url), 1, BeautyFilters.SortOrder.FIRST, 0, new EmojiDrawableLoader.DrawableCallback() {
                    @Override
                    public void onDrawable(CenteredImageSpan span) {
                        if (span != null) {
                            builder.setSpan(span, position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView target = builder == commentViewHolder.commentContent.getTag(R.id.tv_comment_content) ? commentViewHolder.commentContent
                                    : builder == commentViewHolder.replyContent.getTag(R.id.tv_comment_content) ? commentViewHolder.replyContent : null;
                            if (target != null) {
                                target.setText(builder);
                            }
                        } else {
                            log.error("vip span null! url: " + url);
                        }
                    }
                });
            }
        }
        return haveVip;
    }
}
