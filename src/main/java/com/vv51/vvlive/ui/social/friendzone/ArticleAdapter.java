/*
 * Adapter for the friend zone article list that picks one of four row layouts for each position
 * and binds the ArticleInfo at that position into the matching holder. getItemViewType chooses a
 * view type code, onCreateViewHolder inflates the layout and builds the holder for that code, and
 * onBindViewHolder casts the holder back by the same code and calls its bind method. The article
 * list is held by reference, so its owner mutates it and then calls notify. setListMode and
 * setVideoPresenter only affect rows whose view type is computed, or whose holder is created,
 * after the call.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<BaseArticleHolder>
{
    /**
     * View type codes returned by getItemViewType; CHANNEL_TYPE and ACTIVITY_TYPE share one layout
     * and holder class.
     */
    private static final int VVARTICLE_TYPE = 0;
    private static final int VVVIDEO_TYPE = 1;
    private static final int VVPICTURE_TYPE = 2;
    private static final int CHANNEL_TYPE = 3;
    private static final int ACTIVITY_TYPE = 4;
    private Context context;
    private List<ArticleInfo> articles;

    private ArticleVideoContract.ArticleVideoPresenter videoPresenter;

    /**
     * Fixed at construction: 1 makes every row ACTIVITY_TYPE, 2 makes every row CHANNEL_TYPE, and
     * any other value decides per row.
     */
    private int type;

    /**
     * Set from the category type of the latest page; the value 2 keeps every row as a video row.
     */
    private int listMode;

    public ArticleAdapter(Context context, List<ArticleInfo> articles, int type)
    {
        this.context = context;
        this.articles = articles;
        this.type = type;
    }

    @Override
    public BaseArticleHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseArticleHolder holder;
        View view;
        switch (viewType)
        {
            case VVVIDEO_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vv_video, parent, false);
                // A video holder keeps the presenter that is set at the moment it is created, so a
                // later setVideoPresenter does not reach holders that already exist.
                holder = new VideoArticleHolder(context, view, videoPresenter);
                break;

            case VVPICTURE_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vv_picture, parent, false);
                holder = new ArticleViewHolder(context, view);
                break;

            case CHANNEL_TYPE:
            case ACTIVITY_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_article, parent, false);
                holder = new ArticleItemHolder(context, view, type);
                break;

            // Any unknown view type also gets the plain article layout, and this holder is given
            // the adapter itself.
            case VVARTICLE_TYPE:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vv_article, parent, false);
                holder = new VVArticleHolder(context, view, this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseArticleHolder holder, final int position)
    {
        // The holder's own view type is used, so the cast below always matches the class built for
        // that code in onCreateViewHolder.
        int type = holder.getItemViewType();
        switch (type)
        {
            case VVVIDEO_TYPE:
                VideoArticleHolder videoHolder = (VideoArticleHolder) holder;
                videoHolder.showArticle(getArticle(position));
                break;

            case VVPICTURE_TYPE:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                articleViewHolder.bindArticle(getArticle(position));
                break;

            case CHANNEL_TYPE:
            case ACTIVITY_TYPE:
                ArticleItemHolder itemHolder = (ArticleItemHolder) holder;
                itemHolder.bind(getArticle(position));
                break;

            case VVARTICLE_TYPE:
                VVArticleHolder articleHolder = (VVArticleHolder) holder;
                articleHolder.bind(getArticle(position));
                break;

            // A view type outside the five codes is created as a VVArticleHolder but is left
            // unbound here.
            default:
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // The list must not be null; rows added by the owner show up only after it calls a notify
        // method.
        return articles.size();
    }

    public ArticleInfo getArticle(int index)
    {
        return articles.get(index);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Worked cases for type 0: listMode 2 leaves VVVIDEO_TYPE; listMode 1 with showType 1
        // gives VVARTICLE_TYPE; listMode 1 with showType 3 gives VVPICTURE_TYPE.
        int type = VVVIDEO_TYPE;
        if (this.type == 1)
        {
            type = ACTIVITY_TYPE;
        }
        else if (this.type == 2)
        {
            type = CHANNEL_TYPE;
        }
        else
        {
            ArticleInfo article = getArticle(position);

            if (2 != listMode)
            {
                type = article.getShowType() == 1 ? VVARTICLE_TYPE : VVPICTURE_TYPE;
            }
        }

        return type;
    }

    /**
     * Does not notify on its own; FriendZonePresenter2.showCategoryItems calls
     * notifyDataSetChanged right after it so every row's type is recomputed.
     */
    public void setListMode(int listMode)
    {
        this.listMode = listMode;
    }

    public void setVideoPresenter(ArticleVideoContract.ArticleVideoPresenter videoPresenter)
    {
        this.videoPresenter = videoPresenter;
    }
}
