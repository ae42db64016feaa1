/*
 * Lays out a user's chat line in one TextView as padding, user name, colon and action text, with
 * icon image spans drawn over the padding. prefix exists only after initColors: buildPrefixPadding
 * reserves two spaces per icon (the level always, plus each configured title, a VIP type, a family
 * type other than 0 and 101, and each medal with a URL), and initColors derives the title and
 * content colour ranges from that count. bind then builds the text, and appendSpans places the
 * icons slot by slot, tracked by spanIndex. Icons that are not ready at once are loaded
 * asynchronously and set later on the same SpannableString, and the text is then set on the view
 * again.
 */
package com.vv51.vvlive.ui.show.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.rsp.ConfigTitle;
import com.vv51.vvlive.master.proto.rsp.GetConfigUserTitleRsp;
import com.vv51.vvlive.master.pay.ResourceUtils;
import com.vv51.vvlive.ui.show.chat.CenteredImageSpan;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EmojiDrawableLoader;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class UserTitleSpanMessage extends BaseChatMessage {

    protected final Logger2 log = Logger2.getLogger(getClass());
    /**
     * Characters per icon slot: one holds the image span and one stays a spacer; medal positions
     * are computed with it.
     */
    public final int itemSpacing = 2;


    public long targetUserId;
    public String userName;
    public int level; // 等级
    public int vipType; //vip
    public int familyType; //家族类型
    /**
     * Set by initColors to userNameOffset + 2, which equals the prefix length + 1.
     */
    public int contentOffset = 0;
    /**
     * Reset by buildPrefixPadding to 1 plus 2 per reserved icon, so it points at the last padding
     * space, where the title colour begins.
     */
    public int userNameOffset = 1; //level 占一个字符

    public List<Integer> medalIds; //勋章
    public List<Integer> userTitleIds; //称号
    /**
     * Only set by initColors, so buildText must not run before it; a null prefix would be
     * concatenated as the text "null".
     */
    protected String prefix;
    /**
     * Reset to 0 by buildSpannable; each placed icon advances it by 2, and its value is passed as
     * the start index to the next append call, so the call order in appendSpans decides which icon
     * gets which slot.
     */
    protected int spanIndex = 0; //spannable 在emoji 以后添加的span 计数
    /**
     * Set just before appendUserTitleSpans so the title download callbacks can re-set the text on
     * this view.
     */
    private TextView titleTextView;

    /**
     * Reads the level icon size and emoji size from dimension resources once per message.
     */
    public UserTitleSpanMessage(Context context) {
        super(1, context);
        levelHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.level_height);
        levelWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.level_width);
        this.emojiSize = this.context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
    }


    public UserTitleSpanMessage(int type, Context context) {
        super(type, context);
        levelHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.level_height);
        levelWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.level_width);
        this.emojiSize = this.context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
    }

    private int levelWidth;
    private int levelHeight;
    protected int emojiSize;

    /**
     * Width count of the last ConfigTitle found by getTitleImageUrl; appendMedalSpans reads it
     * right after that call to scale the same medal.
     */
    protected float titleWidth = 1f;

    /**
     * Builds a new span on each call from RankIconManager's icon for the current level, sized
     * levelWidth by levelHeight.
     */
    protected CenteredImageSpan createLevelSpan() {
        Drawable drawable = context.getResources().getDrawable(RankIconManager.getInstance().getRankIcon(level));
        drawable.setBounds(0, 0, levelWidth, levelHeight);
        return new CenteredImageSpan(drawable);
    }

    /**
     * Bounds come from the user-title config for id; without a config, width and height are both
     * 0.
     */
    protected CenteredImageSpan createBitmapSpan(Bitmap bitmap, int id) {
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0,
                getTitleImageWidth(id), getTitleImageHeight(id));
        return new CenteredImageSpan(drawable);
    }

    /**
     * Requires userName and actionText to be non-null and the icon fields to be set already, since
     * the padding and ranges derive from them. Example: only vipType set, userName "Ann",
     * actionText "hi": prefix is four spaces and userNameOffset 3, so contentOffset 5, titleStart
     * 3, titleEnd 8 (last padding space, name and colon), contentStart 8 and contentEnd 10.
     */
    @Override
    protected void initColors() {
        contentColor = context.getResources().getColor(R.color.white);
        if (vipType != 0)
            titleColor = context.getResources().getColor(R.color.ffef4141);
        else
            titleColor = context.getResources().getColor(R.color.show_public_chat_title);

        // Must come before the offset math, because buildPrefixPadding recomputes userNameOffset.
        prefix = buildPrefixPadding();

        contentOffset = userNameOffset + 2; //上面计算所有的icon 为userNameOffset ,然后为userName,最后为title的位置
        log.debug("CONTENT_OFFSET = " + contentOffset + " USERNAME_OFFSET: " + userNameOffset);

        int end = contentOffset + userName.length();

        titleStart = userNameOffset;
        titleEnd = end;
        contentStart = end;
        contentEnd = contentStart + actionText.length();
    }


    /**
     * Builds the spanned text against this view, so the download callbacks started here update the
     * same view later.
     */
    @Override
    public void bind(TextView content) {
        super.bind(content);

        SpannableString text = buildSpannable(content);

        content.setText(text);
    }


    /**
     * Resetting spanIndex lets a rebind place icons from the first slot again instead of after the
     * previous run's slots.
     */
    protected SpannableString buildSpannable(TextView textView) {
        SpannableString builder = buildText();
        spanIndex = 0;
        appendSpans(builder, textView);
        return builder;
    }

    /**
     * Emojis go first, then icons in the order VIP, level, family, titles, medals, each taking the
     * slot at the current spanIndex, and the colours come last. The conditions here must match
     * buildPrefixPadding, or an icon lands on text that has no padding for it.
     */
    protected void appendSpans(SpannableString text, TextView textView) {
        loadEmojis(context, text, emojiSize, textView);

        if (vipType != 0) {
            appendVipSpan(text, vipType, spanIndex, textView);
        }
        // The level icon is placed every time, matching the two spaces that buildPrefixPadding
        // always starts with.
        appendLevelSpan(text, spanIndex, textView);

        if (familyType != 0 && familyType != 101) {
            appendFamilySpan(text, familyType, spanIndex, textView);
        }

        if (userTitleIds != null && userTitleIds.size() > 0) {
            titleTextView = textView;
            this.appendUserTitleSpans(text, spanIndex);
        }
        if (medalIds != null && medalIds.size() > 0) {
            this.appendMedalSpans(text, spanIndex, medalIds, textView);
        }

        applyTitleColor(text);
        applyContentColor(text);
    }


    /**
     * span is the slot start; spanIndex is advanced before setSpan, and the view receives the text
     * right away.
     */
    protected void appendLevelSpan(SpannableString builder, int span, TextView text) {
        log.info("level " + " INDEX: " + spanIndex);
        spanIndex += 2;
        builder.setSpan(createLevelSpan(), span, span + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(builder);
    }


    private RoomController getTitleConfigRepo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Returns null when the title has no user-title config; that null makes both
     * buildPrefixPadding and appendUserTitleSpans skip the title, which keeps their slot counts
     * equal.
     */
    protected Uri getTitleImageUri(int id) {
        GetConfigUserTitleRsp.Config config = getTitleConfigRepo().findUserTitleConfig(id);

        if (config != null)
            return Uri.parse(config.imgUrl);
        else return null;
    }

    /**
     * Looks medals up through findConfigTitle rather than the user-title config, and on a hit also
     * stores the title's width count in titleWidth; returns null when no ConfigTitle exists.
     */
    protected String getTitleImageUrl(int id) {
        ConfigTitle title = getTitleConfigRepo().findConfigTitle(id);

        if (title != null) {
            titleWidth = title.getWidthCount();
            return title.getTitleImgUrl();
        }
        return null;
    }

    /**
     * Passes half of the configured imgWidth to DisplayUtil.dpToPx; returns 0 when there is no
     * config.
     */
    private int getTitleImageWidth(int id) {
        GetConfigUserTitleRsp.Config config = getTitleConfigRepo().findUserTitleConfig(id);

        if (config != null)
            return DisplayUtil.dpToPx(context, config.imgWidth / 2);
        else return 0;
    }

    /**
     * Same rule as getTitleImageWidth, applied to imgHeight.
     */
    private int getTitleImageHeight(int id) {
        GetConfigUserTitleRsp.Config config = getTitleConfigRepo().findUserTitleConfig(id);

        if (config != null)
            return DisplayUtil.dpToPx(context, config.imgHeight / 2);
        else return 0;
    }

    /**
     * Example: start 6 and medals a, b and c, where b has no URL: a takes 6..7, b is skipped and c
     * takes 8..9, which leaves spanIndex at 10. A span that is available at once is set directly;
     * otherwise the image is downloaded and set in the same slot later.
     */
    public void appendMedalSpans(final SpannableString builder, final int start, final List<Integer> medalIds, final TextView view) {
        final int size = medalIds.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                log.debug("setTitleImageForSpannableString");
                final String medalUrl = getTitleImageUrl(medalIds.get(i));
                if (medalUrl == null) continue;

                // Only medals with a URL take a slot. A missing one is skipped.
                final int slotStart = spanIndex;
                spanIndex += 2;

                // Scaled by the titleWidth that getTitleImageUrl has just stored for this medal; a
                // null result sends the medal to the download branch.
                CenteredImageSpan resource = EmojiDrawableLoader.getInstance().createScaledDrawable(context, targetUserId, medalUrl,
                        titleWidth);

                // Captured so a late download callback still targets this medal's slot: start +
                // 2 times the number of medals placed before it.
                final int finalIndex = (slotStart - start) / itemSpacing;

                if (resource != null) {
                    builder.setSpan(resource, start + finalIndex * itemSpacing, start + 1 + finalIndex * itemSpacing, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    EmojiDrawableLoader.getInstance().downloadSizedDrawable(context, targetUserId, medalUrl,
                            ResourceUtils.getFileName(medalUrl), 1, BeautyFilters.SortOrder.THIRD, titleWidth, new EmojiDrawableLoader.DrawableCallback() {
                                @Override
                                public void onDrawable(CenteredImageSpan resource) {
                                    if (resource != null) {
                                        builder.setSpan(resource, start + finalIndex * itemSpacing, start + 1 + finalIndex * itemSpacing, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        view.setText(builder);
                                    } else
                                        log.warn("family span null! url: " + medalUrl);
                                }
                              }
                    );
                }
            }
        }
    }

    /**
     * Each title with a config takes the slot at spanIndex, fixed in slotStart before the fetch
     * starts, so a late bitmap lands where its padding was reserved even if more icons were placed
     * meanwhile.
     */
    public void appendUserTitleSpans(final SpannableString builder, final int start) {
        if (userTitleIds != null) {
            final int size = userTitleIds.size();
            if (size > 0) {
                for (int i = 0; i < this.userTitleIds.size(); i++) {
                    log.debug("setTitleImageForSpannableString");

                    final Uri drawableUri = getTitleImageUri(userTitleIds.get(i));

                    if (drawableUri == null) { //配置没有下来uri 为空
                        log.warn("uri null, index: " + userTitleIds.get(i));

                        // Skips a title without a config, matching buildPrefixPadding, which
                        // reserves no space for it.
                        continue;
                    }

                    final int slotStart = spanIndex;
                    spanIndex += 2;
                    // finalIndex is the list position, used only to look up the title id for
                    // sizing; the position in the text is slotStart.
                    final int finalIndex = i;
                    final TextView view = titleTextView;
                    // Like the medal, VIP and family callbacks, this callback re-sets the text.
                    FrescoImageUtils.prefetchImage(context, drawableUri, new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(final Bitmap originBitmap) {
                            if (originBitmap != null) {

                                // Keeps an ARGB_8888 copy because the pipeline's bitmap is only
                                // guaranteed to be valid during this callback.
                                builder.setSpan(createBitmapSpan(originBitmap.copy(Bitmap.Config.ARGB_8888, false), userTitleIds.get(finalIndex)), slotStart, slotStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (view != null) {
                                    // The result may come on a pipeline thread, so the text is
                                    // set on the view's thread.
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.setText(builder);
                                        }
                                    });
                                }

                                log.info("activeimage " + " INDEX: " + spanIndex);

                            } else {
                                log.warn("bitmap null! uri: " + drawableUri);
                            }

                        }


                        // A failed download only logs, so the slot stays as blank padding.
                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            log.warn("load bitmap error");
                        }
                    });
                }
            }
        }
    }


    /**
     * Uses a span from EmojiDrawableLoader when it can make one at once; otherwise it downloads
     * the image from a URL built from the VIP/family prefix, the id and the suffix, and the
     * callback sets the span at start and re-sets the text.
     */
    public void appendVipSpan(SpannableString builder, int id, int start, final TextView text) {
        log.info("vip " + " INDEX: " + spanIndex);
        if (id == 0)
            return;

        // The slot is counted even if the later download yields null, so the icons that follow
        // keep the positions buildPrefixPadding reserved.
        spanIndex += 2;

        String url = CfgInfoUtil.getFamilyVipImgPrefix() + id + CfgInfoUtil.getMobileImgSuffix();

        CenteredImageSpan resource = EmojiDrawableLoader.getInstance().createEmojiDrawable(context, targetUserId, id, true);

        if (resource != null) {
            builder.setSpan(resource, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            EmojiDrawableLoader.getInstance().downloadSizedDrawable(context, targetUserId, url,
                    ResourceUtils.getFileName(url), 1, BeautyFilters.SortOrder.FIRST, 0, new EmojiDrawableLoader.DrawableCallback() {
                        @Override
                        public void onDrawable(CenteredImageSpan resource) {
                            if (resource != null) {
                                builder.setSpan(resource, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                text.setText(builder);
                            } else
                                log.warn("vip span null! url: " + url);
                        }
                    }
            );
        }
    }

    /**
     * Same flow as appendVipSpan, with the family type as the id; it does not skip type 101
     * itself, so callers must do so, as appendSpans does.
     */
    public void appendFamilySpan(SpannableString builder, int familyType, int start, final TextView text) {
        log.info("family " + " INDEX: " + spanIndex);
        if (familyType == 0)
            return;

        spanIndex += 2;
        String url = CfgInfoUtil.getFamilyVipImgPrefix() + familyType + CfgInfoUtil.getMobileImgSuffix();

        CenteredImageSpan resource = EmojiDrawableLoader.getInstance().createEmojiDrawable(context, targetUserId, familyType, false);
        if (resource != null) {
            builder.setSpan(resource, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            EmojiDrawableLoader.getInstance().downloadSizedDrawable(context, targetUserId, url,
                    ResourceUtils.getFileName(url), 1, BeautyFilters.SortOrder.SECOND, 0, new EmojiDrawableLoader.DrawableCallback() {
                        @Override
                        public void onDrawable(CenteredImageSpan resource) {
                            if (resource != null) {
                                builder.setSpan(resource, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                text.setText(builder);
                            } else
                                log.warn("family span null! url: " + url);
                        }
                    }
            );
        }
    }

    // Reserves two padding characters per icon span shown before the user name
    protected String buildPrefixPadding() {
        // Example: vipType 5, familyType 101, one title with a config and one without, and no
        // medals: prefix is six spaces and userNameOffset is 5. Only the number of reserved slots
        // matters here, not the order of the checks.
        userNameOffset = 1; //空出来位置给, 1个为level
        String prefix = "  ";

        if (userTitleIds != null && userTitleIds.size() > 0) {
            for (int i = 0; i < userTitleIds.size(); i++) {
                Uri drawableUri = getTitleImageUri(userTitleIds.get(i));

                if (drawableUri != null) { //如果这个icon可以加载
                    prefix += "  ";
                    userNameOffset += 2; //1张图为2个char
                    log.debug("userTitleImage id: " + userTitleIds.get(i));
                }
            }
            log.debug(userTitleIds.size() + " " + actionText);
        }


        if (vipType != 0) {
            prefix += "  ";
            userNameOffset += 2; //一个图
        }

        if (familyType != 101 && familyType != 0) { //101 为空家族 0
            prefix += "  ";
            userNameOffset += 2; //一个图
        }

        if (medalIds != null && medalIds.size() > 0) {
            for (int i = 0; i < medalIds.size(); i++) {

                // This lookup also sets titleWidth, as a side effect of getTitleImageUrl.
                String url = getTitleImageUrl(medalIds.get(i));
                if (url != null) { //如果这个icon可以加载
                    prefix += "  ";
                    userNameOffset += 2; //1张图为2个char
                    log.debug("medals id: " + medalIds.get(i));
                }
            }
            log.debug(medalIds.size() + " " + actionText);
        }

        return prefix;
    }

    /**
     * The text is prefix, name, colon, actionText and two trailing spaces; a four-space prefix
     * with "Ann" and "hi" gives 12 characters.
     */
    @Override
    protected SpannableString buildText() {
        String text = prefix + userName + ":" + actionText + "  ";
        return new SpannableString(text);
    }
}
