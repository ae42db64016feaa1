/*
 * Row holder for a plain article in ArticleAdapter: bind fills in the title, cover, author and
 * three counts from an ArticleInfo, and bindClickListeners makes a tap open the article page and
 * an avatar tap open the author's friend zone. Views are looked up once in the constructor and
 * reused as the row is recycled, so bind sets every field again, including clearing the author
 * fields when the article has no user info. A presenter can be attached through setPresenter or
 * attachPresenter.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class VVArticleHolder extends BaseArticleHolder implements ArticleHolderContract.ArticleHolderView
{
    private View itemView;
    private TextView titleText;
    private VVDraweeView coverView;
    private VVDraweeView avatarView;
    private TextView nameText;
    private TextView watchText;
    private TextView praiseText;
    private TextView commentText;

    private Context context;
    private ArticleAdapter adapter;
    private ArticleHolderContract.ArticleHolderPresenter presenter;

    /**
     * The argument is cast, so anything that is not an ArticleHolderPresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter)
    {
        this.attachPresenter((ArticleHolderContract.ArticleHolderPresenter) presenter);
    }

    public VVArticleHolder(Context context, View itemView, ArticleAdapter adapter)
    {
        super(itemView);

        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        titleText = (TextView) itemView.findViewById(R.id.tv_article_title);
        coverView = (VVDraweeView) itemView.findViewById(R.id.sd_article_cover);
        avatarView = (VVDraweeView) itemView.findViewById(R.id.sd_article_icon);
        nameText = (TextView) itemView.findViewById(R.id.tv_article_name);
        watchText = (TextView) itemView.findViewById(R.id.tv_article_watch);
        praiseText = (TextView) itemView.findViewById(R.id.tv_article_praise);
        commentText = (TextView) itemView.findViewById(R.id.tv_article_comment);
    }

    /**
     * Called from ArticleAdapter.onBindViewHolder for each VVARTICLE_TYPE position.
     */
    public void bind(final ArticleInfo article)
    {
        titleText.setText(article.getArticleTitle());
        // The cover uses the BIG_IMG size of the image URL and the avatar below uses TINY_IMG.
        coverView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getCoverPic(), ImageUrlUtils.ImageSize.BIG_IMG)));
        // The author's avatar and name are set from user info when present, and cleared otherwise.
        if (article.getUserInfo() != null)
        {
            avatarView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getUserInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
            nameText.setText(article.getUserInfo().getNickName());
        }
        else
        {
            avatarView.setImageURI((Uri) null);
            nameText.setText("");
        }

        // Read, praise and comment counts all go through formatCountWan before they are shown.
        watchText.setText(DisplayHelper.formatCountWan(article.getReadCount()));
        praiseText.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
        commentText.setText(DisplayHelper.formatCountWan(article.getCommentCount()));

        bindClickListeners(article);
    }

    /**
     * Both listeners are replaced on each bind and capture the current article, so a recycled row
     * opens the item it now shows.
     */
    private void bindClickListeners(final ArticleInfo article)
    {
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isFastClick filters rapid repeated taps on the row; the avatar tap below has no
                // such filter.
                if (!ViewUtils.isFastClick())
                {
                    BoxWebViewActivity.launchToVPArticle(context, article.getArticleIdExt());
                }
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Requires the context given to the adapter to be an Activity, or the cast throws;
                // the user id is passed on as a string.
                FriendZoneActivity.start((Activity)context, String.valueOf(article.getUserId()));
            }
        });
    }

    public void attachPresenter(ArticleHolderContract.ArticleHolderPresenter presenter)
    {
        this.presenter = presenter;
    }
}
