/*
 * Fills a picture-article list row from an ArticleInfo: the title, up to three thumbnails, the
 * author's avatar and nickname, and the read, praise and comment counts. It then wires a tap on
 * the row to open the article page and a tap on the avatar to open the author's friend zone. The
 * views are looked up once in the constructor and reused on every bind.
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

import java.util.ArrayList;
import java.util.List;

public class ArticleViewHolder extends BaseArticleHolder {

    private TextView titleView;
    /**
     * Holds exactly three views in layout order; its size caps how many pictures bindArticle can
     * show.
     */
    private List<VVDraweeView> pictureViews = new ArrayList<>();
    private View itemView;
    /**
     * Must be an Activity, because the avatar click casts it to one.
     */
    private Context context;
    //图片作者
    private VVDraweeView avatarView;
    private TextView nameView;
    private TextView watchCountView;
    private TextView praiseCountView;
    private TextView commentCountView;


    public ArticleViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.tv_picture_title);
        pictureViews.add((VVDraweeView) itemView.findViewById(R.id.sd_picture_one));
        pictureViews.add((VVDraweeView)itemView.findViewById(R.id.sd_picture_two));
        pictureViews.add((VVDraweeView)itemView.findViewById(R.id.sd_picture_three));
        avatarView = (VVDraweeView)itemView.findViewById(R.id.sd_picture_icon);
        nameView = (TextView) itemView.findViewById(R.id.tv_picture_name);
        watchCountView = (TextView) itemView.findViewById(R.id.tv_picture_watch);
        praiseCountView = (TextView) itemView.findViewById(R.id.tv_picture_praise);
        commentCountView = (TextView) itemView.findViewById(R.id.tv_picture_comment);
    }


    /**
     * Thumbnails are requested at MEDIUM image size and the avatar at TINY. All three counts are
     * formatted through DisplayHelper.formatCountWan.
     */
    public void bindArticle(final ArticleInfo article) {
        titleView.setText(article.getArticleTitle());

        // Picture i goes to view i; pics beyond the third are not shown. Views beyond the pic count
        // keep whatever they showed before.
        for (int i=0; i<article.getPics().size() && i<pictureViews.size(); i++) {
            // Each picture URL is rewritten to its medium-size variant by ImageUrlUtils before
            // parsing.
            pictureViews.get(i).setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getPics().get(i).getPicUrl(), ImageUrlUtils.ImageSize.MEDIUM_IMG)));
        }
        // Without user info, the avatar and name are cleared.
        if (article.getUserInfo() != null) {
            avatarView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(article.getUserInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
            nameView.setText(article.getUserInfo().getNickName());
        } else {
            avatarView.setImageURI((Uri) null);
            nameView.setText("");
        }
        watchCountView.setText(DisplayHelper.formatCountWan(article.getReadCount()));
        praiseCountView.setText(DisplayHelper.formatCountWan(article.getPraiseCount()));
        commentCountView.setText(DisplayHelper.formatCountWan(article.getCommentCount()));

        bindClickListeners(article);
    }

    /**
     * The listeners are replaced on every bind and capture that bind's article, so a recycled
     * holder opens the most recently bound article.
     */
    private void bindClickListeners(final ArticleInfo article) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article by its external id rather than by its numeric user id.
                BoxWebViewActivity.launchToVPArticle(context, article.getArticleIdExt());
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is converted to a String before it is passed to FriendZoneActivity.
                FriendZoneActivity.start((Activity) context, String.valueOf(article.getUserId()));
            }
        });
    }


}
