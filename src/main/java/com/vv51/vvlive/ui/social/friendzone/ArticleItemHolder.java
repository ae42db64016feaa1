/*
 * Shows one article as a list row: its title, its cover image at the big size, its creation date,
 * and its read, praise and comment counts formatted by DisplayHelper.formatCountWan. The display
 * mode is fixed when the holder is built and decides whether a status icon appears. Tapping the
 * row opens the article's page in BoxWebViewActivity by its extended id.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.DateFormatUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;

public class ArticleItemHolder extends BaseArticleHolder {


    private TextView titleText;
    private VVDraweeView coverView;
    private ImageView privateIcon;
    private TextView dateText;
    private TextView watchText;
    private TextView praiseText;
    private TextView commentText;

    private Context context;
    private View rootView;

    private final int MODE_NORMAL = 0;
    private final int MODE_PREVIEW = 1;
    private final int MODE_MANAGE = 2;
    private final int MODE_MANAGE_ALT = 2;
    /**
     * Set once per holder; every bind compares it with MODE_MANAGE, so only mode 2 ever shows the
     * status icon.
     */
    private int displayMode;

    public ArticleItemHolder(Context context, View itemView, int displayMode) {
        super(itemView);
        this.context = context;
        this.displayMode = displayMode;
        rootView = itemView;

        titleText = (TextView) itemView.findViewById(R.id.tv_article_title);
        coverView = (VVDraweeView) itemView.findViewById(R.id.sd_article_cover);
        privateIcon = (ImageView) itemView.findViewById(R.id.iv_article_private);
        dateText = (TextView) itemView.findViewById(R.id.tv_article_date);
        watchText = (TextView) itemView.findViewById(R.id.tv_article_watch);
        praiseText = (TextView) itemView.findViewById(R.id.tv_article_praise);
        commentText = (TextView) itemView.findViewById(R.id.tv_article_comment);
    }


    public void bind(final ArticleInfo article) {
        titleText.setText(article.getArticleTitle());
        coverView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getCoverPic(), ImageUrlUtils.ImageSize.BIG_IMG)));
        // The checks run in order, so a state of 2 shows the draft icon whatever the auth status
        // is. Otherwise auth status 0 gives the private icon, 2 the public icon, and any other
        // value, such as 1, the no-public icon.
        if (displayMode == MODE_MANAGE) {
            privateIcon.setVisibility(View.VISIBLE);
            if (article.getState() == 2) {
                privateIcon.setImageResource(R.drawable.draft_article);
            } else if (article.getAuthStatus() == 0) {
                privateIcon.setImageResource(R.drawable.private_article);
            } else if (article.getAuthStatus() == 2) {
                privateIcon.setImageResource(R.drawable.public_article);
            } else {
                privateIcon.setImageResource(R.drawable.no_public_article);
            }
        } else {
            // GONE rather than INVISIBLE, so the icon takes no layout space outside manage mode.
            privateIcon.setVisibility(View.GONE);
        }
        dateText.setText(DateFormatUtil.formatDate(article.getCreateTime()));
        watchText.setText(DisplayHelper.formatCountWan(article.getReadCount()));
        praiseText.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
        commentText.setText(DisplayHelper.formatCountWan(article.getCommentCount()));
        // Setting the listener again on each bind makes a recycled row open the article it shows
        // now, not the one it was first bound to.
        bindClick(article);
    }

    private void bindClick(final ArticleInfo article) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxWebViewActivity.launchToVPArticle(context, article.getArticleIdExt());
            }
        });
    }


}
