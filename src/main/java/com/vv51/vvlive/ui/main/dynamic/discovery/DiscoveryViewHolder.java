/*
 * Holds the views of one discovery card, plus optional detail-header views, and fills them from a
 * DiscoveryItem. bind stores the item for the avatar and name click listener, which opens the
 * author's friend zone. It then fills the card through either the recommendation or the normal
 * path, and finally sizes the card. Card width is the screen width minus a 2dp gap, divided by two
 * columns, and a 27dp footer is added below the cover. The cover height comes from the content's
 * width-to-height ratio clamped to 0.75–1.5, or otherwise a 3:4 or square shape depending on the
 * dynamic type.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class DiscoveryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Width-to-height proportions for the default cover, so its height is the card width times
     * 4/3.
     */
    private final int coverRatioWidth = 3;
    private final int coverRatioHeight = 4;
    private final int footerDp = 27;
    /**
     * Total horizontal gap subtracted from the screen width before it is split into columns.
     */
    private final int gapDp = 2;
    private final int spanCount = 2;
    private int columnCount = spanCount;

    public VVDraweeView coverImage;
    public TextView nameText;
    public TextView watchCountText;
    public LinearLayout watchCountLayout;
    public VVDraweeView avatarImage;
    public TextView labelText;
    public CardView detailCover;
    public ImageView contentImage;
    public TextView titleText;
    public VVDraweeView authenticationImage;

    /**
     * Set to the same view passed to the superclass constructor.
     */
    public View itemView;
    public short dynamicType;
    private DiscoveryItemType itemType;
    private short contentType;
    private DiscoveryItem item;

    /**
     * Bounds for the content's width/height ratio used in computeScaledHeight.
     */
    private final double maxScale = 1.5;
    private final double minScale = 0.75;

    private final Logger2 logger = Logger2.getLogger(DiscoveryViewHolder.class);

    /**
     * Reads the item from the most recent bind, so the click always targets the currently shown
     * author.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.discovery_user_portrait_drawee:
                case R.id.discovery_user_name_tv:
                    FriendZoneActivity.start(AppCore.getInstance().getRootActivity(), String.valueOf(item.userId));
                    break;
            }
        }
    };

    //header
    private VVDraweeView detailHeaderBg;
    private TextView detailTitle;
    private TextView detailSubtitle;


    /**
     * Views missing from the inflated layout are looked up as null, so the header fields are
     * usable only with a layout that contains them.
     */
    public DiscoveryViewHolder(View view) {
        super(view);
        this.itemView = view;
        coverImage = (VVDraweeView) itemView.findViewById(R.id.discovery_cover_drawee);
        nameText = (TextView) itemView.findViewById(R.id.discovery_user_name_tv);
        watchCountText = (TextView) itemView.findViewById(R.id.discovery_watch_count_tv);
        watchCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_discovery_watch_count_tv);
        avatarImage = (VVDraweeView) itemView.findViewById(R.id.discovery_user_portrait_drawee);
        labelText = (TextView) itemView.findViewById(R.id.discovery_title_tag_drawee);
        detailCover = (CardView) itemView.findViewById(R.id.discovery_detail_cover_bg);
        contentImage = (ImageView) itemView.findViewById(R.id.discovery_image);
        titleText = (TextView) itemView.findViewById(R.id.discovery_title_tv);
        authenticationImage = (VVDraweeView) itemView.findViewById(R.id.discovery_user_authentication_drawee);

        //header
        detailHeaderBg = (VVDraweeView) itemView.findViewById(R.id.discovery_detail_header_view_bg);
        detailTitle = (TextView) itemView.findViewById(R.id.discovery_detail_title);
        detailSubtitle = (TextView) itemView.findViewById(R.id.discovery_detail_subtitle);

    }

    public void bindDetailHeader(String title, String subtitle, String coverUrl) {
        detailTitle.setText(title);
        detailSubtitle.setText(subtitle);
        detailHeaderBg.setImageURI(coverUrl);
    }

    /**
     * Rebinding a recycled holder depends on each branch resetting visibility, text and enabled
     * state.
     */
    public void bind(DiscoveryItem item) {
        this.item = item;
        dynamicType = item.userContentType;

        nameText.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        itemType = item.itemType;
        contentType = item.contentType;

        logger.debug("discoveryItemType: " + itemType + " contentType: " + contentType + " coverUrl: " + item.coverUrl + " dynamicType: " + dynamicType);
        // Set before the branch because bindRecommendation hides this again for content types 0, 1
        // and 3.
        if(item.hasBrowseCount()) {
            watchCountLayout.setVisibility(View.VISIBLE);
        } else {
            watchCountLayout.setVisibility(View.GONE);
        }
        if(itemType == DiscoveryItemType.OTHERS) {
            // Recommendations use the cover URL as given, while normal items request the ORG_IMG
            // size variant of theirs.
            coverImage.setImageURI(item.coverUrl);
            bindRecommendation((RecommendationItem) item);
        } else {
            labelText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

            coverImage.setImageURI(ImageUrlUtils.getImageUrlBySize(item.coverUrl, ImageUrlUtils.ImageSize.ORG_IMG));

            bindNormal(item);
        }
        updateLayoutSize(item);
    }

    private void bindRecommendation(RecommendationItem item) {
        String label = item.recommendationLabel;
        if(label == null || label.equals("")) {
            labelText.setVisibility(View.GONE);
        } else {
            // Content types outside 0 to 3 leave whatever background the label already had.
            if(item.contentType == 1 || item.contentType == 3) {
                labelText.setBackgroundResource(R.drawable.discovery_topic_label);
            } else if(item.contentType == 0) {
                labelText.setBackgroundResource(R.drawable.discovery_offical_label);
            } else if(item.contentType == 2) {
                labelText.setBackgroundResource(R.drawable.discovery_wonderful_moment_label);
            }
            labelText.setText(label);
            labelText.setVisibility(View.VISIBLE);
        }

        titleText.setText(item.title);
        titleText.setVisibility(View.VISIBLE);

        // Content types 0, 1 and 3 show the app logo and a fixed name, with clicks disabled. Any
        // other type shows the author like a normal item.
        switch (item.contentType) {
            case 0:
            case 1:
            case 3:
                FrescoImageUtils.setResourceImage(avatarImage, R.drawable.vvlive_logo);

                nameText.setText(AppCore.getInstance().getContext().getResources().getString(R.string.discovery_vv_choose));

                nameText.setEnabled(false);
                avatarImage.setEnabled(false);

                watchCountLayout.setVisibility(View.GONE);
                authenticationImage.setVisibility(View.GONE);
                break;
            default:
                bindNormal(item);
                break;
        }
    }

    private void bindNormal(DiscoveryItem item) {
        avatarImage.setImageURI(item.avatarUrl);
        nameText.setText(item.nickName);
        // Re-enabling undoes the disabled state a recommendation may have left on a recycled
        // holder.
        nameText.setEnabled(true);
        avatarImage.setEnabled(true);
        watchCountText.setText(DisplayHelper.formatCountWan(item.browseCount));
        DisplayHelper.loadImageWithIds(authenticationImage, item.levelImageUrl, item.vipImageUrl, item.vipLevels);
    }

    private void updateLayoutSize(DiscoveryItem item) {
        // Example: a 1080px screen at density 3 gives a card width of (1080 - 6) / 2 = 537. A 3:4
        // cover is then 716, and the 81px footer makes the root 797.
        ViewGroup.LayoutParams rootParam = itemView.getLayoutParams();
        if(rootParam == null) {
            // Only the height matters here, since it is overwritten below.
            rootParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The cast assumes the cover sits inside a RelativeLayout.
        RelativeLayout.LayoutParams coverParam = (RelativeLayout.LayoutParams)coverImage.getLayoutParams();
        if(itemType == DiscoveryItemType.NORMAL || (itemType == DiscoveryItemType.OTHERS && contentType == 2)) {
            switch(dynamicType) {
                case 1:
                case 2:
                case 4:
                    contentImage.setVisibility(View.VISIBLE);
                    //3:4
                    rootParam.height = (int)getCardHeight();
                    coverParam.height = (int)getCoverHeight();
                    break;
                case 5:
                case 6:
                default:
                    rootParam.height = (int)getFullHeight();
                    coverParam.height = (int)getFullCoverHeight();
                    contentImage.setVisibility(View.INVISIBLE);
                    break;
            }
            // Known content dimensions override the type-based heights. For example, 1080×1920
            // content gives 0.5625, clamped to 0.75, so a 537px card gets a 716px cover.
            if(item.contentHeight != 0 && item.contentWidth != 0) {
                coverParam.height = (int)computeScaledHeight(item.contentWidth, item.contentHeight);
                rootParam.height = (int)getHeightWithFooter(coverParam.height);
            }

        } else {
            rootParam.height = (int)getFullHeight();
            coverParam.height = (int)getFullCoverHeight();
            contentImage.setVisibility(View.INVISIBLE);
        }
        logger.debug("root height: " + rootParam.height + " cover height: " + coverParam.height);
        itemView.setLayoutParams(rootParam);
        coverImage.setLayoutParams(coverParam);
    }

    private float getCardHeight() {
        return getCoverHeight() + getFooterPadding();
    }
    private float getCoverHeight() {
        return getCardWidth() / coverRatioWidth * coverRatioHeight;
    }

    private float getFullHeight() {
        return getFullCoverHeight() + getFooterPadding();
    }
    private float getFullCoverHeight() {
        return getCardWidth();
    }

    private float getHeightWithFooter(int coverHeight) {
        return coverHeight + getFooterPadding();
    }


    /**
     * The caller guarantees a non-zero contentHeight. A 1920×1080 image gives a ratio of about
     * 1.78, which is clamped to 1.5, so a 537px card gets a 358px cover.
     */
    private float computeScaledHeight(float contentWidth, float contentHeight) {
        //长度太短太长都需要校正
        //超过1.5则按照1.5来算
        //小于0.75按照0.75来算
        float scale = contentWidth / contentHeight;
        logger.debug("scale: " + scale + " width: " + contentWidth + " height: " + contentHeight);
        scale = scale > maxScale ? (float)maxScale : scale;
        scale = scale < minScale ? (float)minScale : scale;
        logger.debug("new scale : " + scale);
        return getCardWidth() / scale;
    }

    private float getCardWidth() {
        // Screen width and density are read on every call rather than cached.
        return (DisplayUtil.getScreenWidth(AppCore.getInstance().getContext()) - DisplayUtil.dpToPx(AppCore.getInstance().getContext(), gapDp)) / columnCount;
    }

    private float getFooterPadding() {
        return DisplayUtil.dpToPx(AppCore.getInstance().getContext(), footerDp);
    }


}
