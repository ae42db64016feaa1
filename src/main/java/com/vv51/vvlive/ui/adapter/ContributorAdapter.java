/*
 * Shows a contribution ranking from a list of SendTicket records. The first three positions each
 * get their own freshly inflated layout on every call and are never recycled, while later rows
 * share a reusable layout whose holder is stored as the view tag. Each row binds the portrait, a
 * level/VIP badge, the nickname and identity from a UserInfo built from the ticket, and a
 * contribution count with a colored middle span. When showClickable is set, tapping the portrait
 * opens the contributor's FriendZoneActivity.
 */
package com.vv51.vvlive.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.List;

/**
 * 贡献榜的列表适配器
 */

public class ContributorAdapter extends BaseAdapter {
    private List<SendTicket> tickets;
    private Context context;
    /**
     * When false, no portrait click listener is set, so tapping a portrait does nothing.
     */
    private boolean showClickable;

    private Logger2 logger = Logger2.getLogger(ContributorAdapter.class);


    public ContributorAdapter(Context context, List<SendTicket> tickets, boolean showClickable) {
        this.context = context;
        this.tickets = tickets;
        this.showClickable = showClickable;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        logger.info((Object) ("getView: ------>> " + position));
        View view;
        ContributorViewHolder viewHolder;
        // Top-three views are built without a tag, so if one is later offered as convertView for a
        // lower row, the tag check below rejects it and a new row is inflated.
        if (position == 0) {
            view = View.inflate(context, R.layout.item_contributor_header, null);
            viewHolder = new ContributorViewHolder();
            viewHolder.bindViews(view);
        } else if (position == 1) {
            view = View.inflate(context, R.layout.item_contributor_second, null);
            viewHolder = new ContributorViewHolder();
            viewHolder.bindViews(view);
        } else if (position == 2) {
            view = View.inflate(context, R.layout.item_contributor_third, null);
            viewHolder = new ContributorViewHolder();
            viewHolder.bindViews(view);
        } else {
            if (convertView == null || convertView.getTag() == null) {
                view = View.inflate(context, R.layout.item_contribution_info_layout, null);
                viewHolder = new ContributorViewHolder();
                viewHolder.bindViews(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ContributorViewHolder) convertView.getTag();
            }
        }

        // Only regular rows get a numeric rank, and it is one-based: position 3 shows "4".
        if (position > 2) {
            viewHolder.rankText.setText(String.valueOf(position + 1));
        }

        // The default head is set first so an empty image path leaves the placeholder rather than
        // a recycled row's old portrait.
        viewHolder.portraitView.setImageResource(R.drawable.default_head);
        if (!TextFormat.isEmpty(tickets.get(position).getUserImg())) {
            viewHolder.portraitView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(tickets.get(position).getUserImg(),
                    ImageUrlUtils.ImageSize.TINY_IMG)));
        }

        DisplayHelper.loadImageWithIds(viewHolder.userTypeIcon, tickets.get(position).getLevelImgUrl(), tickets.get(position).getVipImgUrl(), tickets.get(position).getVip());

        // On a reused row this replaces the listener from the previous bind, so each click uses
        // this row's position.
        if (showClickable) {
            viewHolder.portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtils.isFastClickSlow()) {
                        // Casts the Context to Activity, so showClickable requires the adapter to
                        // be created with an Activity.
                        FriendZoneActivity.start((Activity) context, UserProfileData.fromSendTicket(tickets.get(position)));
                        logger.debug("viewHolder.userHeadIcon");
                    }
                }
            });
        }

        // One UserInfo built from the ticket drives both the nickname view and the identity view.
        UserInfo userInfo = tickets.get(position).createUserInfo();
        viewHolder.nickNameView.setNickName(userInfo);
        viewHolder.identityView.setUserIdentity(userInfo);

        String contribution = String.format(context.getString(R.string.room_contributor_contribution), tickets.get(position).getSentTickets());
        SpannableStringBuilder ssb = new SpannableStringBuilder(contribution);
        // Colors from index 2 up to two characters before the end, leaving the first two and last
        // two characters of the formatted string in the default color; in a 12-character string,
        // characters 2 through 9 are colored.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_fa343c)), 2, contribution.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.coinCountText.setText(ssb);
        return view;
    }

    class ContributorViewHolder {
        TextView rankText;
        SimpleDraweeView portraitView;
        SimpleDraweeView userTypeIcon;
        NickNameTextView nickNameView;
        UserIdentityTextView identityView;
        TextView coinCountText;

        /**
         * The same IDs are looked up in all four layouts; rankText is only used for rows past the
         * third.
         */
        public void bindViews(View parent) {
            rankText = (TextView) parent.findViewById(R.id.tv_rank_value);
            portraitView = (SimpleDraweeView) parent.findViewById(R.id.user_portrait);
            userTypeIcon = (SimpleDraweeView) parent.findViewById(R.id.img_user_type);
            nickNameView = (NickNameTextView) parent.findViewById(R.id.tv_nick_name);
            identityView = (UserIdentityTextView) parent.findViewById(R.id.tv_user_identity);
            coinCountText = (TextView) parent.findViewById(R.id.tv_coin_count);
        }
    }

}
