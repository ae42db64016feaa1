/*
 * Fills the profile details section of a user page from a UserInfo and a medal list. The
 * constructor looks up every row and image once from the given root layout; bind then sets each
 * row's text and visibility, and showMedals fills up to five medal icons. The sale-number badge
 * and the medal row open web pages when tapped, with the badge's target chosen by whether the
 * profile belongs to the logged-in user.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class ProfileInfoPanel {

    /**
     * Used only when the medal row is tapped, to launch the medal web page.
     */
    private Context context;

    private View constellationLayout;
    private TextView constellationText;

    private View loveStateLayout;
    private TextView loveStateText;

    private View hometownLayout;
    private TextView hometownText;

    private View workLayout;
    private TextView workText;

    private View accountNumLayout;
    private TextView accountNumText;
    private VVDraweeView saleNumberImage;

    private View personalSignLayout;
    private TextView personalSignText;

    private View medalLayout;
    private VVDraweeView medalOneImage;
    private VVDraweeView medalTwoImage;
    private VVDraweeView medalThreeImage;
    private VVDraweeView medalFourImage;
    private VVDraweeView medalFiveImage;
    private TextView medalNumText;

    /**
     * The root layout must contain every id looked up here; a missing one leaves its field null
     * and fails later, when bind or showMedals first uses it.
     */
    public ProfileInfoPanel(Context context, View rootLayout) {
        this.context = context;
        constellationLayout = rootLayout.findViewById(R.id.ll_constellation_content);
        constellationText = (TextView) rootLayout.findViewById(R.id.tv_constellation_content);

        loveStateLayout = rootLayout.findViewById(R.id.ll_lovestate_content);
        loveStateText = (TextView) rootLayout.findViewById(R.id.tv_lovestate_content);

        hometownLayout = rootLayout.findViewById(R.id.ll_hometown_content);
        hometownText = (TextView) rootLayout.findViewById(R.id.tv_hometown_content);

        workLayout = rootLayout.findViewById(R.id.ll_work_content);
        workText = (TextView) rootLayout.findViewById(R.id.tv_work_content);

        accountNumLayout = rootLayout.findViewById(R.id.ll_account_num_content);
        accountNumText = (TextView) rootLayout.findViewById(R.id.tv_account_num_content);
        saleNumberImage = (VVDraweeView) rootLayout.findViewById(R.id.sdv_sale_number);

        personalSignLayout = rootLayout.findViewById(R.id.ll_personal_sign_content);
        personalSignText = (TextView) rootLayout.findViewById(R.id.tv_personal_sign_content);

        medalLayout = rootLayout.findViewById(R.id.ll_medal);
        medalOneImage = (VVDraweeView) rootLayout.findViewById(R.id.iv_medal_one);
        medalTwoImage = (VVDraweeView) rootLayout.findViewById(R.id.iv_medal_two);
        medalThreeImage = (VVDraweeView) rootLayout.findViewById(R.id.iv_medal_three);
        medalFourImage = (VVDraweeView) rootLayout.findViewById(R.id.iv_medal_four);
        medalFiveImage = (VVDraweeView) rootLayout.findViewById(R.id.iv_medal_five);
        medalNumText = (TextView) rootLayout.findViewById(R.id.tv_medal_num);
    }

    /**
     * Each call sets a new click listener on the medal row, replacing any earlier one.
     */
    public void showMedals(List<UserTitleInfo> list, long count, final String userId) {
        // A null or empty list hides the whole medal row.
        if (list != null && list.size() > 0) {
            int size = list.size();
            medalLayout.setVisibility(View.VISIBLE);
            // The number shown comes from count, not from the list size: a list of 7 with count 7
            // shows five icons and the number 7.
            medalNumText.setText(String.format(ViewResourceUtil.getStringById(R.string
                    .medal_num),count));
            for(int i = 0; i < size; ++i) {
                String medalURL = list.get(i).getTitleImgUrlApp4();
                if(i == 0) {
                    medalOneImage.setVisibility(View.VISIBLE);
                    medalOneImage.setImageURI(medalURL);
                } else if (i == 1) {
                    medalTwoImage.setVisibility(View.VISIBLE);
                    medalTwoImage.setImageURI(medalURL);
                } else if (i == 2) {
                    medalThreeImage.setVisibility(View.VISIBLE);
                    medalThreeImage.setImageURI(medalURL);
                } else if (i == 3) {
                    medalFourImage.setVisibility(View.VISIBLE);
                    medalFourImage.setImageURI(medalURL);
                } else if (i == 4) {
                    medalFiveImage.setVisibility(View.VISIBLE);
                    medalFiveImage.setImageURI(medalURL);
                } else if (i > 4) {
                    // Icons exist for only five medals, so list entries past the fifth are
                    // skipped.
                    break;
                }
            }
            medalLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // userId is parsed only when the row is tapped, so a null or non-numeric id
                    // throws then rather than here.
                    BoxWebViewActivity.launch(context,null, AppCore.getInstance().getAppComponent().getConfMaster().getMedalUrl(Long.valueOf(userId)),false,false);
                }
            });
        } else {
            medalLayout.setVisibility(View.GONE);
        }

    }

    /**
     * info must not be null. getSaleNumberState and, when the badge image URL is configured,
     * getUserID are called with equals, so both must be non-null as well.
     */
    public void bind(UserInfo info) {
        if (info.getBirthday() != null) {
            // Shows the age from DisplayHelper, followed by a comma and the constellation when one
            // is present; a missing birthday shows a fixed string instead. This row is always
            // visible.
            constellationText.setText(DisplayHelper.getAge(info.getBirthday()) + (TextFormat.isEmpty(info.getConstellation()) ? "" : "," + info.getConstellation()));
        } else {
            constellationText.setText(R.string.guess_yearold);
        }
        constellationLayout.setVisibility(View.VISIBLE);

        if (!TextFormat.isEmpty(info.getLoveState())) {
            loveStateLayout.setVisibility(View.VISIBLE);
            loveStateText.setText(info.getLoveState());
        } else {
            loveStateLayout.setVisibility(View.GONE);
        }

        if (!TextFormat.isEmpty(info.getHometown())) {
            hometownLayout.setVisibility(View.VISIBLE);
            hometownText.setText(info.getHometown());
        } else {
            hometownLayout.setVisibility(View.GONE);
        }

        if (!TextFormat.isEmpty(info.getJobs())) {
            workLayout.setVisibility(View.VISIBLE);
            workText.setText(info.getJobs());
        } else {
            // Unlike the other text rows, the work row stays visible when empty and falls back to
            // a fixed string.
            workLayout.setVisibility(View.VISIBLE);
            workText.setText(R.string.anchor);
        }

        accountNumLayout.setVisibility(View.VISIBLE);
        accountNumText.setText(String.valueOf(info.getUserIDExt()));

        // The badge is touched only when the state equals ON; in any other state its visibility,
        // enabled state and listener stay as they were.
        if (info.getSaleNumberState().equals(BeautyFilters.ShortFlag.ON)) {
            // If no badge image URL is configured, the badge is hidden and disabled.
            if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberImgUrl())) {
                saleNumberImage.setVisibility(View.GONE);
                saleNumberImage.setEnabled(false);
            } else {
                saleNumberImage.setVisibility(View.VISIBLE);
                saleNumberImage.setImageURI(CfgInfoUtil.getSaleNumberImgUrl());
                saleNumberImage.setEnabled(true);
                // Comparing with the logged-in user picks the link: the user's own profile opens
                // the description page, and any other profile opens the sale-number page. If the
                // chosen URL is empty, the badge is shown but disabled.
                if (info.getUserID().equals(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID())) {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberDescriptionUrl())) {
                        saleNumberImage.setEnabled(false);
                    } else {
                        saleNumberImage.setEnabled(true);
                        setSaleNumberClickListener(CfgInfoUtil.getSaleNumberDescriptionUrl());
                    }
                } else {
                    if (TextFormat.isEmpty(CfgInfoUtil.getSaleNumberUrl())) {
                        saleNumberImage.setEnabled(false);
                    } else {
                        saleNumberImage.setEnabled(true);
                        setSaleNumberClickListener(CfgInfoUtil.getSaleNumberUrl());
                    }
                }
            }
        }

        if (!TextFormat.isEmpty(info.getDescription())) {
            personalSignLayout.setVisibility(View.VISIBLE);
            personalSignText.setText(info.getDescription());
        } else {
            personalSignLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier badge listener. The page opens from the application context with the
     * sale_number string as its title.
     */
    private void setSaleNumberClickListener(final String url) {
        saleNumberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxWebViewActivity.launch(AppCore.getInstance().getContext(), AppCore.getInstance().getContext().getResources().getString(R.string.sale_number),url);
            }
        });
    }

}
