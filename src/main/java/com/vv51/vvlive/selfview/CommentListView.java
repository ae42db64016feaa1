/*
 * Renders a vertical list of comment rows from UserComment data. Colors, text size, formats and
 * spacing come from XML attributes. setComments copies the list and rebuilds every row through
 * addCommentView. Each row is a MsgMixTextView whose spannable text marks the author's nickname,
 * and for replies the target's nickname, as colored clickable spans. Clicking a span opens
 * FriendZoneActivity for that user. linkAtUsers adds the same kind of span for each @-mentioned
 * user. When fewer comments are shown than the total, a "more" row with the total count and an
 * arrow follows the last comment.
 */
package com.vv51.vvlive.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {

    /**
     * Each color is read only when its attribute is present and otherwise stays 0.
     */
    private int highlightColor;
    private int textColor;

    private String targetId;

    private List<UserComment> comments;


    private LinearLayout moreLayout;

    private float textSize;

    /**
     * 点评布局距离其他控件的距离
     */
    private int contentMargin;

    private int maxLines;

    private int lineSpace;


    /**
     * Both formats stay null unless set in XML, and String.format needs a format. Reply rows
     * therefore need replyFormat, which receives the source then the target nickname. A partial
     * list needs commentCountFormat, which receives allSize.
     */
    private String commentCountFormat;
    private String replyFormat;


    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Keeps the generated text views from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentListView);
        if (typedArray.hasValue(0)) {
            highlightColor = typedArray.getColor(0, Color.rgb(0x28, 0x8c, 0x95));
        }
        if (typedArray.hasValue(1)) {
            textColor = typedArray.getColor(1, Color.rgb(0x3e, 0x47, 0x46));
        }
        if (typedArray.hasValue(4)) {
            commentCountFormat = typedArray.getString(4);
        }
        if (typedArray.hasValue(5)) {
            replyFormat = typedArray.getString(5);
        }
        if (typedArray.hasValue(2)) {
            textSize = typedArray.getDimension(2, 13);
        }
        if (typedArray.hasValue(3)) {
            contentMargin = typedArray.getDimensionPixelOffset(3, context.getResources().getDimensionPixelOffset(R.dimen.comment_default_dis_to_content));
        }
        if (typedArray.hasValue(6)) {
            maxLines = typedArray.getInteger(6, 2);
        }
        if (typedArray.hasValue(7)) {
            lineSpace = typedArray.getDimensionPixelOffset(7, context.getResources().getDimensionPixelOffset(R.dimen.comment_default_lineSpace));
        }
        typedArray.recycle();
    }

    /**
     * Resets targetId to "" and empties both the stored list and the child views; the list object
     * itself is kept for reuse.
     */
    public void clear() {
        targetId = "";
        if (null != comments) comments.clear();
        removeAllViews();
    }

    /**
     * Copies the caller's list into this view's own list, so later changes to the argument do not
     * alter the stored rows. It then rebuilds every row. A null list changes only targetId.
     * allSize is the total comment count and decides whether the "more" row appears.
     */
    public void setComments(String targetId, List<UserComment> comments, long allSize) {
        this.targetId = targetId;
        if (null != comments && comments.size() >= 0) {
            if (this.comments == null) this.comments = new ArrayList<>();
            this.comments.clear();
            this.comments.addAll(comments);
            removeAllViews();
            addCommentViews(allSize);
        }
    }

    private void addCommentViews(long allSize) {

        // One row per comment, in list order, with the index used for margins and the "more"
        // check.
        for (int i = 0; i < comments.size(); ++i) {
            addCommentView(comments.get(i), i, allSize);
        }
    }


    /**
     * 高亮并链接评论中@的用户
     */
    private void linkAtUsers(String comment, TextView textView, List<UserSimpleInfo> topics, SpannableStringBuilder sb) {
        // atindex is where the next search starts, so several entries with the same nickname map
        // to successive occurrences. Example: with "@Bo" appearing twice and two Bo entries, the
        // first match moves atindex past the first "@Bo", and the second search finds the later
        // one. A name that is not found is skipped and atindex stays.
        int atindex = 0;
        for (final UserSimpleInfo simpleInfo : topics) {
            String topic = "@" + simpleInfo.getNickName();
            int start = comment.indexOf(topic, atindex);
            if (start < 0) continue;
            atindex = start + topic.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FriendZoneActivity.start((Activity) getContext(), simpleInfo.getUserId() + "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.gray_285c95));
                }
            };
            // The offsets come from the comment string but are applied to sb, so callers must pass
            // the same text that sb was built from.
            sb.setSpan(clickableSpan, start, atindex, 0);
            sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.gray_285c95)), start, atindex, 0);
        }
        // This method sets the text itself, so callers pass sb here instead of calling setText.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(sb);
    }

    private void addCommentView(final UserComment comment, int index, long allSize) {

        // Example: with 3 comments and allSize 10, only index 2 gets the "more" row.
        boolean isShowMore = index == comments.size() - 1 && comments.size() < allSize;

        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams Lineparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The first row sits flush; later rows are pushed down by lineSpace.
        if (index == 0) {
            Lineparams.setMargins(0, 0, 0, 0);
        } else {
            Lineparams.setMargins(0, lineSpace, 0, 0);
        }

        /*评论内容,  后面要放到 linearLayout当中*/
        final MsgMixTextView content = new MsgMixTextView(this.getContext());
        LinearLayout.LayoutParams contentparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        content.setTextColor(textColor);
        content.setLineSpacing(getContext().getResources().getDimensionPixelOffset(R.dimen.slideview_interval), 1.0f);
        content.getPaint().setTextSize(textSize);
        content.setLayoutParams(contentparams);

        if (comment.getCommentUserSimpleInfo() != null) {
            // An empty parent id marks a top-level comment, shown as the nickname, a colon, two \b
            // characters and the comment text.
            if (TextUtils.isEmpty(comment.getParentCommentId())) {
                final String nickName = comment.getCommentUserSimpleInfo().getNickName() + ":";
                final String comTemp = comment.getCommentUserSimpleInfo().getNickName() + ":\b\b" + comment.getComment();
                final String comText = comment.getCommentUserSimpleInfo().getNickName() + ":\b\b" + comment.getComment();
                // end covers the nickname, the colon and the first \b. For "Ann", nickName is
                // "Ann:", of length 4, so end is 5.
                int end = nickName.length() + 1;

                SpannableStringBuilder sb = new SpannableStringBuilder(comTemp);
                SpannableString spanString = new SpannableString(comText);
                // showSpannable gets the builder before the nickname spans are added; those spans
                // go onto the same builder afterwards.
                DisplayHelper.showSpannable(getContext(), content, sb, spanString, (int) content.getTextSize() + DisplayUtil.dpToPx(getContext(), 1));
                sb.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        // The context is cast to Activity, so this view must be created with an
                        // Activity context for the click to work.
                        FriendZoneActivity.start((Activity) getContext(), comment.getCommentUserId() + "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(highlightColor);
                    }
                }, 0, end, 0);
                sb.setSpan(new ForegroundColorSpan(highlightColor), 0, end, 0);
                content.setMovementMethod(LinkMovementMethod.getInstance());
                if (comment.getAtUserSimpleInfos() != null && comment.getAtUserSimpleInfos().size() > 0) {
                    linkAtUsers(comText, content, comment.getAtUserSimpleInfos(), sb);
                } else {
                    content.setText(sb);
                }

            } else {
                // Reply rows read the receiver's info as well, so it must be non-null when a
                // parent comment id is set.
                final String targetNickName = comment.getReceiveCommentUserSimpleInfo().getNickName();
                final String sourceNickName = comment.getCommentUserSimpleInfo().getNickName();
                final String replyText = String.format(replyFormat, sourceNickName, targetNickName);
                final String comTemp = replyText + ":\b\b" + comment.getComment();
                final String comment_ = replyText + ":\b\b" + comment.getComment();
                int end1 = sourceNickName.length() + 1;
                SpannableStringBuilder sb = new SpannableStringBuilder(comTemp);
                SpannableString spanString = new SpannableString(comment_);
                DisplayHelper.showSpannable(getContext(), content, sb, spanString, (int) content.getTextSize() + DisplayUtil.dpToPx(getContext(), 1));
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The colored span runs one character
                // past the nickname, while the clickable span below stops at its end.
                sb.setSpan(new ForegroundColorSpan(highlightColor), 0, end1, 33);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FriendZoneActivity.start((Activity) getContext(), comment.getCommentUserSimpleInfo().getUserId() + "");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(highlightColor);
                    }
                }, 0, sourceNickName.length(), 33);
                // The target span is taken as the last targetNickName.length() characters of
                // replyText, which matches only when replyFormat ends with the target nickname.
                // Example: replyText "Ann reply Bo" (length 12) with target "Bo" gives the span 10
                // to 12.
                sb.setSpan(new ForegroundColorSpan(highlightColor), replyText.length() - targetNickName.length(), replyText.length(), 33);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        FriendZoneActivity.start((Activity) getContext(), comment.getReceiveCommentUserSimpleInfo().getUserId() + "");
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(highlightColor);
                    }
                }, replyText.length() - targetNickName.length(), replyText.length(), 33);


                if (comment.getAtUserSimpleInfos() != null && comment.getAtUserSimpleInfos().size() > 0) {
                    linkAtUsers(comment_, content, comment.getAtUserSimpleInfos(), sb);
                } else {
                    // Set here only in this branch, because linkAtUsers sets the movement method
                    // itself.
                    content.setMovementMethod(LinkMovementMethod.getInstance());
                    content.setText(sb);
                }

            }
            linearLayout.addView(content);
            addView(linearLayout, Lineparams);
        /* 查看更多评论 */
            if (isShowMore) {
                // A new layout is made on each call, and the field keeps only the last one built.
                moreLayout = new LinearLayout(this.getContext());
                moreLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams Lineparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                Lineparams2.setMargins(0, lineSpace, 0, 0);
                moreLayout.setLayoutParams(Lineparams2);

                /* 查看更多评论的文字 */
                TextView content2 = new TextView(getContext());
                LinearLayout.LayoutParams contentparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                content2.setTextColor(highlightColor);
                content2.getPaint().setTextSize(textSize);
                contentparams2.setMargins(0, 0, 0, 0);
                contentparams2.gravity = Gravity.CENTER_VERTICAL;
                content2.setLayoutParams(contentparams2);
                // Shows allSize, the total comment count, not the number of rows shown.
                content2.setText(String.format(commentCountFormat, allSize));
                moreLayout.addView(content2);

                ImageView arrowImgView = new ImageView(getContext());
                LinearLayout.LayoutParams contentparams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                contentparams3.setMargins(ViewUtils.dpToPx(getContext(), 3), ViewUtils.dpToPx(getContext(), 1), 0, 0);
                contentparams3.gravity = Gravity.CENTER_VERTICAL;
                arrowImgView.setLayoutParams(contentparams3);
                arrowImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dynamic_comment_arrow));
                moreLayout.addView(arrowImgView);

                addView(moreLayout, moreLayout.getLayoutParams());
            }
        }
    }
}
