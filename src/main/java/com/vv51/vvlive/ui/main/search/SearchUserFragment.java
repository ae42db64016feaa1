/*
 * Shows user search results in a pull-to-refresh list where only the footer (load more) is
 * enabled. Pulling the footer asks the presenter for the next page, and appendResults turns
 * further loading on or off depending on whether that page brought any users. Each row shows an
 * avatar, nickname, identity, description and a follow button that reports changes to the
 * presenter. It also shows a badge, where a VIP badge wins over a level badge. Loading, empty and
 * retry overlays are drawn into the container layout, as in the topic fragment.
 */
package com.vv51.vvlive.ui.main.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.CareButton;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolderAdapter;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseFragment implements SearchContract.SearchResultView{

    private RelativeLayout container;

    private PullToRefreshForListView refreshLayout;

    private ViewHolderAdapter<UserInfo,UserViewHolder> adapter;

    /**
     * Shared with the adapter, which reads it directly, so it is changed only in place.
     */
    private List<UserInfo> users = new ArrayList<UserInfo>();

    private SearchContract.SearchView presenter;

    private ListView listView;

    public static SearchUserFragment newInstance()
    {
        return new SearchUserFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_user, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (RelativeLayout)view.findViewById(R.id.container);

        refreshLayout = (PullToRefreshForListView)view.findViewById(R.id.listview_accos);
        // Pulling down is disabled; the footer is the only way to load more rows.
        refreshLayout.setDisableHeaderRefresh(true);
        refreshLayout.setOnFooterRefreshListener(footerRefreshListener);
        listView = refreshLayout.getRefreshableView();
        adapter = new ViewHolderAdapter<UserInfo,UserViewHolder>(getContext(), R.layout.search_user_cell, users)
        {
            @Override
            protected UserViewHolder createHolder(final View itemView)
            {
                UserViewHolder holder = new UserViewHolder();
                holder.rootView = (ViewGroup)itemView;
                holder.careButton = (CareButton)itemView.findViewById(R.id.img_follow);
                holder.avatar = (SimpleDraweeView)itemView.findViewById(R.id.user_portrait);
                holder.levelBadge = (SimpleDraweeView)itemView.findViewById(R.id.img_user_type);
                holder.nickName = (NickNameTextView)itemView.findViewById(R.id.tv_nick_name);
                holder.identityView = (UserIdentityTextView)itemView.findViewById(R.id.tv_user_identity);
                holder.tipView = (TextView)itemView.findViewById(R.id.txt_tip);
                return holder;
            }

            @Override
            protected void bindHolder(final int position, final UserInfo data, final UserViewHolder vh)
            {
                // Set again on every bind because rows are reused; each listener captures the
                // UserInfo of the row's current position.
                vh.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewUtils.isFastClick()) {
                            presenter.showUserInfo(data);
                        }
                    }
                });
                logger.info("data " + data.getUserID() + " " + data.getUserIDExt() + " " + data.getNickName());
                // The button starts from the user's current follow state; its callback only
                // reports the change to the presenter.
                vh.careButton.setData(data.getFollowState(), data.getUserID(), data);
                vh.careButton.setCareButtonCallback(new CareButton.CareCallback() {
                    @Override
                    public void onStateChanged(int state) {
                        presenter.showFollowState(data);
                    }
                });
                // Asks for the small size of the avatar image.
                vh.avatar.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(data.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG)));

                vh.nickName.setNickName(data);

                vh.identityView.setUserIdentity(data);
                vh.tipView.setText(data.getDescription());
                // No badge when both names are null or both are empty. Otherwise a non-empty VIP
                // name wins: a level name "x" with an empty VIP name shows the level image, while
                // any non-empty VIP name shows the VIP image.
                if(data.getLevelName()  == null && data.getVipAuthName() ==  null){
                    vh.levelBadge.setVisibility(View.GONE);
                }else {
                    String levelname = data.getLevelName();
                    String vipname = data.getVipAuthName();

                    if ( TextFormat.isEmpty(levelname) && TextFormat.isEmpty(vipname))
                    {
                        vh.levelBadge.setVisibility(View.GONE);
                    }
                    else
                    {
                        vh.levelBadge.setVisibility(View.VISIBLE);
                        if (TextFormat.isEmpty(vipname))
                        {
                            if(data.getLevelImgUrl() != null){
                                vh.levelBadge.setImageURI(Uri.parse(data.getLevelImgUrl()));
                            }
                        }
                        else
                        {
                            if(data.getVipImgUrl() != null){
                                vh.levelBadge.setImageURI(Uri.parse(data.getVipImgUrl()));
                            }
                        }
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the list's enabled and focus state each time the fragment resumes.
        listView.setEnabled(true);
        listView.setItemsCanFocus(true);
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
    }

    @Override
    public void onSuccess() {
        LoadingViews.showLoadingSimple(getActivity(), container);
    }

    @Override
    public void onFailure() {
        LoadingViews.hideLoading(container);
    }

    @Override
    public void showError(final String keyword) {
        LoadingViews.showNoContentRetry(getActivity(), container, R.string.net_work_reloading, new LoadingViews.RetryCallback() {
            @Override
            public void onRetry() {
                presenter.search(keyword);
            }
        });
    }

    @Override
    public void showResults(List data)
    {
        // On an empty result, appendResults(users) runs on the list that was just cleared. That
        // empty call disables footer loading and redraws an empty list.
        users.clear();
        if(data == null || data.size() == 0)
        {
            LoadingViews.showEmptyRes(getActivity(), container, R.drawable.no_person_default, R.string.search_user_nocontent);
            appendResults(users);
        }else{
            LoadingViews.hideLoading(container);
            appendResults(data);
        }
    }

    @Override
    public void appendResults(final List data)
    {
        // Ends the footer spinner first. A null or empty page then disables further loading, for
        // example when the last page returned 0 users or a later page failed. Only a page with
        // users keeps the footer active.
        refreshLayout.onRefreshComplete();
            if(data == null || data.size() == 0)
            {
                refreshLayout.setDisableFootRefresh(true);
            }
            else
            {
                refreshLayout.setDisableFootRefresh(false);
                users.addAll(data);
            }
            adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(final Object presenter)
    {
        this.presenter = (SearchContract.SearchView) presenter;
    }

    private FooterRefreshListener<ListView> footerRefreshListener = new FooterRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // presenter.refresh reuses the current user request, so a footer pull only works after
            // a user search has started.
            presenter.refresh();
        }
    };

    /**
     * Caches a row's child views so bindHolder does not look them up again on each bind.
     */
    private static class UserViewHolder
    {
        ViewGroup rootView;
        SimpleDraweeView avatar;
        CareButton careButton;
        NickNameTextView nickName;
        UserIdentityTextView identityView;
        TextView tipView;
        SimpleDraweeView levelBadge;
    }
}
