/*
 * Dialog that shows the user's experience card held by the room controller: its image, item name
 * and expiry date. The views are found and filled once in onCreateDialog before the base class
 * wraps them in a dialog.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserExperienceCardRsp;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BaseDialog;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.ImageUrlUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ExperienceCardDialog extends BaseDialog {
    private VVDraweeView cardImage;
    private TextView cardText, cardDate;
    /**
     * Set to true once the card views are filled.
     */
    private boolean loaded = false;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_experiencecard_layout, null);
        cardImage = (VVDraweeView) view.findViewById(R.id.iv_card_img);
        cardText = (TextView) view.findViewById(R.id.tv_card_text);
        cardDate = (TextView) view.findViewById(R.id.tv_card_date);
        fillExperienceCard();
        loaded = true;

        return createDialog(view);
    }

    private void fillExperienceCard() {
        // Reads the card straight from the room controller; the response and its card must be
        // non-null when the dialog is created.
        UserExperienceCardRsp rsp = AppCore.getInstance().getAppComponent().getRoomController().getExperienceCard();
        String imglink = rsp.experienceCard.viewImg;
        cardImage.setImageURI(ImageUrlUtil.insertSizeSuffix(imglink, 1));
        cardText.setText(String.format("%s", rsp.experienceCard.packItemName));
        // The expiry time is formatted by TextFormat.formatDate and placed into the
        // experience_time string template.
        cardDate.setText(String.format(ViewResourceUtil.getStringById(R.string.experience_time), TextFormat.formatDate(rsp.experienceCard.packExpireTime)));
    }

}
