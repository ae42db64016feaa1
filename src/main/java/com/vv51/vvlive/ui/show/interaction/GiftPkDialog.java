/*
 * Sets up a gift PK before it starts: the user picks one of three durations and an anchor gift and
 * a guest gift from two horizontal lists, then launches or exits. onCreateDialog inflates the
 * layout into dialogView. onCreateView then looks up views in it, wires listeners and adapters,
 * builds a PkStartPresenter and calls start, which can fill the duration labels and gift lists
 * back through showPkGiftNames and showPkGiftLists. Each choice goes to that presenter, while PK
 * state shared with other screens lives in the room controller's command holder, which both
 * onDestroy and the exit button can reset. A pick on one gift list limits the other list through
 * setMaxPosition.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.PkState;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp.PKGiftInfo;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.ui.dialog.BaseDialog;
import com.vv51.vvlive.ui.show.barrage.PkStartPresenter;
import com.vv51.vvlive.ui.show.interaction.gift.PkGiftAdapter;
import com.vv51.vvlive.ui.show.presenter.PkGiftContract;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftPkDialog extends BaseDialog implements PkGiftContract.PkGiftPresenter {
    private TextView durationOneView;
    private TextView durationTwoView;
    private TextView durationThreeView;
    private View launchView;
    private View exitView;
    private TextView ruleView;
    private ViewGroup dialogView;
    private HorizontalListView anchorGiftList;
    private HorizontalListView guestGiftList;
    /**
     * Built in createPresenter as a PkStartPresenter over this dialog and set to null by
     * clearPkGift; the duration, launch and list-item handlers all call through it.
     */
    private PkGiftContract.PkGiftView presenter;
    private PkGiftAdapter anchorAdapter;
    private PkGiftAdapter guestAdapter;
    /**
     * Backing lists, created empty in initGiftLists and appended to by showPkGiftLists; the
     * item-click handlers check positions against their sizes.
     */
    private List<PKGiftInfo> anchorGifts;
    private List<PKGiftInfo> guestGifts;

    @Override
    public void setPresenter(Object presenter) {
        // The cast is unchecked, so an argument that is not a PkGiftContract.PkGiftView throws
        // ClassCastException.
        attachPresenter((PkGiftContract.PkGiftView) presenter);
    }

    public static GiftPkDialog newInstance() {
        return new GiftPkDialog();
    }

    private void showRule() {
        // Opens the rule page in BoxWebViewActivity, titled with the gift_pk_rule string and given
        // the config master's getAnchorPKRule value.
        BoxWebViewActivity.launch(getActivity(),
                getResources().getString(R.string.gift_pk_rule),
                AppCore.getInstance().getAppComponent().getConfMaster().getAnchorPKRule());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any click for which ViewUtils.isFastClick returns true is dropped, including launch
            // and exit.
            if (!ViewUtils.isFastClick())
                switch (view.getId()) {
                    case R.id.gift_pk_duration_one:
                    case R.id.gift_pk_duration_two:
                    case R.id.gift_pk_duration_three:
                        selectDuration(view.getId());
                        break;
                    case R.id.gift_pk_rule:
                        showRule();
                        break;
                    case R.id.gift_pk_launch:
                        presenter.showPkGift();
                        break;
                    case R.id.gift_pk_exit:
                        // The holder is reset here without checking its status, unlike onDestroy,
                        // which skips the reset while the status is DOING.
                        getRoomManager().getCommandHolder().reset();
                        clearPkGift();
                        break;
                }
        }
    };

    /**
     * Marks the tapped view with the check drawable, sets the other two to transparent, and passes
     * its index to setPkGiftCount: the first view gives 0, the second 1, the third 2. Any other id
     * changes nothing.
     */
    private void selectDuration(int viewId) {
        switch (viewId) {
            case R.id.gift_pk_duration_one:
                durationTwoView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationThreeView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationOneView.setBackgroundResource(R.drawable.start_gift_pk_check);
                presenter.setPkGiftCount(0);
                break;
            case R.id.gift_pk_duration_two:
                durationOneView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationThreeView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationTwoView.setBackgroundResource(R.drawable.start_gift_pk_check);
                presenter.setPkGiftCount(1);
                break;
            case R.id.gift_pk_duration_three:
                durationTwoView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationOneView.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                durationThreeView.setBackgroundResource(R.drawable.start_gift_pk_check);
                presenter.setPkGiftCount(2);
                break;
        }
    }

    @Override
    public void clearPkGift() {
        // hidePkGift has to run before the field is cleared; after this line the dialog holds no
        // presenter.
        presenter.hidePkGift();
        presenter = null;
        this.dismiss();
        log4.debug("destroy");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a PK that has reached DOING keeps the holder's state after the dialog is destroyed;
        // closing in any other state, such as before launch, clears it.
        if (getRoomManager().getCommandHolder().getStatus() != PkState.PkStatus.DOING) {
            getRoomManager().getCommandHolder().reset();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent and handed to createDialog; findViews later reads every child
        // view from this field.
        dialogView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.gift_pk_dialog, null);
        return createDialog(dialogView);
    }

    public void attachPresenter(PkGiftContract.PkGiftView presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are found first because the next three steps use them, and lists
        // and adapters exist before presenter.start, so a callback into showPkGiftLists or
        // showPkGiftNames finds them ready. findViews also depends on onCreateDialog having
        // already set dialogView.
        findViews();
        setupRuleText();
        bindClickListeners();
        initGiftLists();
        createPresenter();
        presenter.start();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void createPresenter() {
        presenter = new PkStartPresenter(this);
    }

    private void findViews() {
        exitView = dialogView.findViewById(R.id.gift_pk_exit);
        ruleView = (TextView) dialogView.findViewById(R.id.gift_pk_rule);
        durationOneView = (TextView) dialogView.findViewById(R.id.gift_pk_duration_one);
        durationTwoView = (TextView) dialogView.findViewById(R.id.gift_pk_duration_two);
        durationThreeView = (TextView) dialogView.findViewById(R.id.gift_pk_duration_three);
        anchorGiftList = (HorizontalListView) dialogView.findViewById(R.id.gift_pk_anchor_gift_list);
        guestGiftList = (HorizontalListView) dialogView.findViewById(R.id.gift_pk_guest_gift_list);
        launchView = dialogView.findViewById(R.id.gift_pk_launch);
    }

    private void bindClickListeners() {
        durationOneView.setOnClickListener(clickListener);
        durationTwoView.setOnClickListener(clickListener);
        durationThreeView.setOnClickListener(clickListener);
        launchView.setOnClickListener(clickListener);
        exitView.setOnClickListener(clickListener);
        ruleView.setOnClickListener(clickListener);
    }

    @Override
    public void showPkGiftNames(String fiveMinName, String tenMinName, String fifteenMinName) {
        durationOneView.setText(fiveMinName);
        durationTwoView.setText(tenMinName);
        durationThreeView.setText(fifteenMinName);
    }

    private void setupRuleText() {
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on by the
        // next line; the rule text ends up underlined and anti-aliased.
        ruleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ruleView.getPaint().setAntiAlias(true);
    }

    private RoomController getRoomManager() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void showPkGiftLists(PKGiftInfo[] anchorPkGiftInfo, PKGiftInfo[] guestPkGiftInfo) {
        // The guards test the holder's gift fields, not the arrays passed in. Arrays are appended
        // to whatever the lists already hold, so a second call lists each gift twice, and a null
        // array makes Collections.addAll throw.
        if (getRoomManager().getCommandHolder().getAnchorGifts() != null) {
            Collections.addAll(anchorGifts, anchorPkGiftInfo);
            // The anchor list starts with item 0 checked and max position 1; the guest list starts
            // with item 1 checked and max position 0.
            anchorAdapter.setMaxPosition(1);
            anchorAdapter.checkItem(0);
            anchorAdapter.notifyDataSetChanged();
        }
        if (getRoomManager().getCommandHolder().getGuestGifts() != null) {
            Collections.addAll(guestGifts, guestPkGiftInfo);
            guestAdapter.setMaxPosition(0);
            guestAdapter.checkItem(1);
            guestAdapter.notifyDataSetChanged();
        }
    }

    private void initGiftLists() {
        anchorGifts = new ArrayList<>();
        guestGifts = new ArrayList<>();

        // Each adapter gets its list and a side-specific check drawable; showPkGiftLists later
        // fills these same list objects and then calls notifyDataSetChanged.
        anchorAdapter = new PkGiftAdapter(anchorGifts, getContext(), R.drawable.start_gift_pk_anchor_check_gift);
        guestAdapter = new PkGiftAdapter(guestGifts, getContext(), R.drawable.start_gift_pk_guest_check_gift);
        anchorGiftList.setAdapter(anchorAdapter);
        guestGiftList.setAdapter(guestAdapter);
        anchorAdapter.notifyDataSetChanged();
        guestAdapter.notifyDataSetChanged();

        anchorGiftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the backing list return early, before getItem can be reached.
                if (position >= anchorGifts.size() || position < 0)
                    return;
                // The selection goes on only when checkItem returns true: the guest list's max
                // position becomes the tapped index (tapping anchor item 2 sets it to 2), and the
                // gift's giftID goes to loadPkGift.
                if (anchorAdapter.checkItem(position)) {
                    guestAdapter.setMaxPosition(position);
                    guestAdapter.notifyDataSetChanged();
                    PKGiftInfo pkGiftInfo = (PKGiftInfo) anchorAdapter.getItem(position);
                    presenter.loadPkGift(pkGiftInfo.giftID);
                    anchorAdapter.notifyDataSetChanged();
                }
            }
        });
        guestGiftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= guestGifts.size() || position < 0)
                    return;
                // Mirrors the anchor handler: a guest pick caps the anchor list at the same index
                // and sends giftID to selectPkGift instead of loadPkGift.
                if (guestAdapter.checkItem(position)) {
                    anchorAdapter.setMaxPosition(position);
                    anchorAdapter.notifyDataSetChanged();
                    PKGiftInfo pkGiftInfo = (PKGiftInfo) guestAdapter.getItem(position);
                    presenter.selectPkGift(pkGiftInfo.giftID);
                    guestAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
