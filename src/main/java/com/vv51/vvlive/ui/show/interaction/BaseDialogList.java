/*
 * Drives the two-slot gift banner area of a show room. The event handlers turn gift response
 * events into ShowGiftInfo records and hand them to the shared gift presenter. onGiftSent, the
 * GiftContract.GiftPresenter entry point, posts messages to this fragment's handler, which binds
 * or extends the gift in a slot and, three seconds after the last send, slides it out. Ordinary
 * gifts go to GiftAnimator and group gifts go to GroupGiftAnimator, both attached to the inflated
 * view. showFragment attaches the presenter singleton and hideFragment detaches it, so events that
 * arrive while hidden build a record but show nothing.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.proto.rsp.ShowGiftInfo;
import com.vv51.vvlive.ui.show.event.FreeGiftSendRspHolder;
import com.vv51.vvlive.ui.show.event.GiftRspHolder;
import com.vv51.vvlive.ui.show.event.PackGiftRspHolder;
import com.vv51.vvlive.ui.show.giftanim.GiftAnimator;
import com.vv51.vvlive.ui.show.giftanim.GroupGiftAnimator;
import com.vv51.vvlive.ui.show.barrage.GiftBarragePresenter;
import com.vv51.vvlive.ui.show.presenter.GiftContract;

public class BaseDialogList extends BaseShowFragment implements GiftContract.GiftPresenter {

    /**
     * Message codes for the delayed slide-out of slot 0 and slot 1, indexed by slot; the handler's
     * cases 1 and 2 both slide out the slot carried in arg1.
     */
    public static final int[] DELAYED_WHATS = {1, 2};
    private View rootView;
    private GiftAnimator giftAnimator;
    private GroupGiftAnimator groupGiftAnimator;
    /**
     * Null outside the span from showFragment to hideFragment; the event handlers check it before
     * showing a gift.
     */
    public GiftContract.GiftView giftView;

    public BaseDialogList() {
        containerId = R.layout.fragment_show_interaction_gift;
    }

    @Override
    public void showFragment() {
        super.showFragment();
        logger.debug("showFragment");
        // The presenter must be assigned before bindPresenter, which makes it the listener of any
        // animator already built.
        giftView = GiftBarragePresenter.getInstance();

        bindPresenter();

        // The presenter is registered before refreshGifts, so the refresh can already reach this
        // fragment.
        giftView.setGiftPresenter(this);
        giftView.refreshGifts();
    }

    @Override
    public void hideFragment() {
        super.hideFragment();

        logger.debug("hideFragment");
        // For slots 0 and 1, a gift that is still available keeps its count shown, and otherwise
        // the gift panel is hidden; a null presenter returns here and skips the animator cleanup
        // below.
        for (int i = 0; i < 2; i ++) {
            if (giftView == null) {
                return;
            }

            if (giftView.isGiftAvailable(i)) {
                giftView.showGiftCount(i);
            } else {
                giftView.hideGiftPanel();
            }
        }
        giftAnimator.hideAll();
        groupGiftAnimator.hideAll();

        // Once this is dropped, later gift events still build their record but display nothing.
        giftView = null;

        logger.debug("hideFragment end");
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the shown gift
     * panel posts its workers again when the room starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (giftView != null) {
            giftView.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the root is kept because initViews attaches both animators to
        // it.
        rootView = inflater.inflate(containerId, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePresenter();
    }

    public void attachPresenter(GiftContract.GiftView contract) {
    }

    @Override
    public void setPresenter(Object presenter) {
        // Anything that is not a GiftContract.GiftView makes this cast throw ClassCastException.
        attachPresenter((GiftContract.GiftView) presenter);
    }

    /**
     * These three methods route by gift type: group gifts go to groupGiftAnimator and all others
     * go to giftAnimator, using the same slot.
     */
    public void slideOutGift(int slot, ShowGiftInfo info) {
        if (info.isGroupGiftType()) {
            groupGiftAnimator.slideOut(slot);
        } else {
            giftAnimator.slideOut(slot);
        }
    }

    public void bindGiftInfo(int slot, ShowGiftInfo info) {
        if (info.isGroupGiftType()) {
            groupGiftAnimator.showGiftIn(slot, info);
        } else {
            giftAnimator.showGiftIn(slot, info);
        }
    }

    /**
     * Synchronized on the fragment, so two callers cannot interleave while adding to a slot.
     */
    public synchronized void showOrAddGift(int slot, ShowGiftInfo info) {
        if (info.isGroupGiftType()) {
            groupGiftAnimator.showOrAddGift(slot, info);
        } else {
            giftAnimator.showOrAddGift(slot, info);
        }
    }

    public void onEvent(GiftRspHolder holder) {
        // Only a zero result builds a gift; any other result falls through and nothing is done.
        if (holder.getRsp().getResult() != 0) {

        } else {
            // A response whose animation id differs from the configured repeat-animation id is not
            // shown in the slots.
            if (holder.getRsp().getAnimatid() != getConfMaster().getRepeatAnim()){
                return;
            }

            ShowGiftInfo info = new ShowGiftInfo();
            info.count = holder.getRsp().getLoopTimes();
            info.giftId = holder.getRsp().getGiftid();
            info.unitName = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(info.giftId);
            info.giftName = holder.getRsp().getGiftName();
            info.senderId = holder.getRsp().getSenderid();
            info.timestamp = holder.getRsp().getTimestamp();

            // The count shown is loopTimes divided by the pack size using integer division: 30
            // with giftPackCount 10 gives 3, and 25 gives 2. A pack count of zero or below keeps
            // loopTimes and avoids a division by zero.
            if (holder.getRsp().hasGiftPackCount()) {
                info.giftPackCount = holder.getRsp().getGiftPackCount();
                if (info.giftPackCount > 0) {
                    info.count /= info.giftPackCount;
                }
            }

            // When the logged-in user sent the gift, the name and avatar come from the local
            // profile instead of the response's sender info.
            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue() == holder.getRsp().getSenderid()) {
                info.senderNickName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
                info.senderUserimg = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserImg();
            } else {
                info.senderNickName = holder.getRsp().getSenderinfo().getNickname();
                info.senderUserimg = holder.getRsp().getSenderinfo().getUserimg();
            }

            if (giftView != null) {
                giftView.showGift(info);
            }
        }
    }

    public void onEvent(FreeGiftSendRspHolder holder) {
        if (holder.getRsp().getResult() != 0) {

        } else {
            // Only gifts unknown to the gift manager are shown from this event; a known gift id
            // returns at once.
            if (AppCore.getInstance().getAppComponent().getGiftManager().hasGift(holder.getRsp().getGiftid())) {
                return;
            }

            ShowGiftInfo info = new ShowGiftInfo();
            info.count = holder.getRsp().getLoopTimes();
            info.giftId = holder.getRsp().getGiftid();
            info.unitName = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(info.giftId);
            info.giftName = holder.getRsp().getGiftName();
            info.senderId = holder.getRsp().getSenderid();
            info.timestamp = holder.getRsp().getTimestamp();

            if (holder.getRsp().hasGiftPackCount()) {
                info.giftPackCount = holder.getRsp().getGiftPackCount();
                if (info.giftPackCount > 0) {
                    info.count /= info.giftPackCount;
                }
            }

            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue() == holder.getRsp().getSenderid()) {
                info.senderNickName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
                info.senderUserimg = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserImg();
            } else {
                info.senderNickName = holder.getRsp().getSenderinfo().getNickname();
                info.senderUserimg = holder.getRsp().getSenderinfo().getUserimg();
            }

            if (giftView != null) {
                giftView.showGift(info);
            }
        }
    }

    /**
     * Builds the record the same way as the paid-gift event, reading from getMessage(), but
     * without the pack-count division, so count is loopTimes as sent.
     */
    public void onEvent(PackGiftRspHolder holder) {
        if (holder.getMessage().getResult() != 0) {

        } else {
            if (holder.getMessage().getAnimatid() != getConfMaster().getRepeatAnim()){
                return;
            }
            ShowGiftInfo info = new ShowGiftInfo();
            info.count = holder.getMessage().getLoopTimes();
            info.giftId = holder.getMessage().getGiftid();
            info.unitName = AppCore.getInstance().getAppComponent().getGiftManager().getGiftUnit(info.giftId);
            info.giftName = holder.getMessage().getGiftName();
            info.senderId = holder.getMessage().getSenderid();
            info.timestamp = holder.getMessage().getTimestamp();

            if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue() == holder.getMessage().getSenderid()) {
                info.senderNickName = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName();
                info.senderUserimg = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserImg();
            } else {
                info.senderNickName = holder.getMessage().getSenderinfo().getNickname();
                info.senderUserimg = holder.getMessage().getSenderinfo().getUserimg();
            }

            if (giftView != null) {
                giftView.showGift(info);
            }

        }
    }

    @Override
    public void onGiftSent(final int what, int slot, ShowGiftInfo info) {
        // slot must be 0 or 1, or this lookup throws.
        int delayedWhat = DELAYED_WHATS[slot];
        // Cancelling the pending slide-out first makes each send restart the timer: sends at 0 s
        // and 2 s slide the slot out at 5 s, not at 3 s.
        handler.removeMessages(delayedWhat);

        // The caller's code is delivered at once with the slot in arg1; the handler maps 0 to
        // bindGiftInfo and 3 to showOrAddGift.
        Message msg = handler.obtainMessage(what, info);
        msg.arg1 = slot;
        handler.sendMessage(msg);

        Message delayedMsg = handler.obtainMessage(delayedWhat, info);
        delayedMsg.arg1 = slot;
        handler.sendMessageDelayed(delayedMsg, 3000);
    }

    private void initViews() {
        // Both animators get the room callback and whatever presenter is held at this moment;
        // bindPresenter sets their listener again on each showFragment.
        giftAnimator = new GiftAnimator(getContext(), roomCallback, giftView);
        giftAnimator.attachView(rootView);

        groupGiftAnimator = new GroupGiftAnimator(getContext(), roomCallback, giftView);
        groupGiftAnimator.attachView(rootView);

        logger.debug("initView");
    }

    private ConfMaster getConfMaster () {
        return AppCore.getInstance().getAppComponent().getConfMaster();
    }

    private void bindPresenter() {

        if (giftAnimator != null) {
            giftAnimator.setListener(giftView);
        }

        if (groupGiftAnimator != null) {
            groupGiftAnimator.setListener(giftView);
        }
    }

    private void releasePresenter() {

        // Gifts are cleared and the panel restored only when the fragment is still showing with a
        // presenter attached.
        if (isShowing() && giftView != null) {
            giftView.clearGifts();
            giftView.showGiftPanel();
        }
    }

    public BaseFragmentHandler handler = new BaseFragmentHandler(this) {

        // Read from the weak reference once, when the handler is built, and reused for every
        // message.
        BaseDialogList fragment = (BaseDialogList) fragmentRef.get();

        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    ShowGiftInfo info = (ShowGiftInfo) msg.obj;
                    // A message 0 or 3 that carries no gift is ignored.
                    if (msg.obj != null) {
                        fragment.bindGiftInfo(msg.arg1, info);
                    }
                    break;
                case 3:
                    if (msg.obj != null) {
                        info = (ShowGiftInfo) msg.obj;
                        fragment.showOrAddGift(msg.arg1, info);
                    }
                    break;
                case 1:
                case 2:
                    // The gift's type decides which animator slides out the slot given in arg1.
                    fragment.slideOutGift(msg.arg1, (ShowGiftInfo) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
}
