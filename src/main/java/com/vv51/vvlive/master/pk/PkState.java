/*
 * Holds the state of one PK round: start, end and remaining times, both sides' scores and names,
 * the status, the end reason and a stored GetPkGiftRsp with its gift and duration lists. It is an
 * Observable, but only status changes reach observers, each passing the new PkStatus as the
 * argument. setPkGiftRsp fills in price and image for each listed gift from the app's gift
 * catalog. The index and list getters then read that stored response and fall back to defaults
 * when it is absent.
 */
package com.vv51.vvlive.master.pk;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GetPkGiftRsp.PKGiftInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Observable;

public class PkState extends Observable {
    private static final Logger2 logger = Logger2.getLogger(PkState.class);

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public enum PkStatus {
        IDLE,
        PREPARE,
        DOING,
        ENDING,
    }

    public enum EndReason {
        IDLE, NORMAL_FINISH, ANCHOR_FINISH
    }

    private long startTime;
    private long endTime;
    private long leftTime;
    private long anchorScore;
    private long guestScore;
    private long remainingTime;
    private PkStatus status = PkStatus.IDLE;
    private EndReason endReason = EndReason.IDLE;
    private GetPkGiftRsp pkGiftRsp;
    private String anchorName;
    private String guestName;
    private long elapsed;
    private boolean finished;
    private String guestUserImg;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Goes through setStatus so that observers hear about a return to IDLE. Names, guest image,
     * remaining time and the stored gift response are left as they were.
     */
    public void reset() {
        startTime = 0;
        endTime = 0;
        leftTime = 0;
        setElapsed(0);
        anchorScore = 0;
        guestScore = 0;
        setStatus(PkStatus.IDLE);
        endReason = EndReason.IDLE;
        finished = false;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public long getAnchorScore() {
        return anchorScore;
    }

    public void setAnchorScore(long anchorScore) {
        this.anchorScore = anchorScore;
    }

    public long getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(long guestScore) {
        this.guestScore = guestScore;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public PkStatus getStatus() {
        return status;
    }

    public void setStatus(PkStatus status) {
        // Observers are notified only on a real change, and before the field is assigned, so an
        // observer that calls getStatus during its update still reads the previous status.
        if (status != this.status) {
            notifyStatus(status);
        }

        this.status = status;
    }

    private void notifyStatus(PkStatus status) {
        // setChanged must come first; without it notifyObservers does nothing.
        setChanged();
        notifyObservers(status);
    }

    /**
     * Keeps rsp itself and then edits its gift entries in place. A null rsp clears the stored
     * response, so the getters below fall back to 0, an empty string or null.
     */
    public void setPkGiftRsp(GetPkGiftRsp rsp) {
        pkGiftRsp = rsp;

        logger.debug("setPkGiftRsp");
        if (rsp != null) {
            if (rsp.duration != null) {
                logger.debug("duration size: " + rsp.duration.length);
            }

            if (rsp.anchorGift != null) {
                logger.debug("anchorGifts size: " + rsp.anchorGift.length);
            }

            if (rsp.guestGift != null) {
                logger.debug("guestGifts size: " + rsp.guestGift.length);
            }

            if (rsp.anchorGift != null) {
                for (PKGiftInfo info : rsp.anchorGift) {
                    // A gift whose giftID is missing from the catalog keeps the price and image it
                    // arrived with. A gift that is found takes diamondPrice and viewImage from its
                    // catalog entry.
                    if (getGiftCatalog().findGiftInfo(info.giftID) != null) {
                        info.diamondPrice = getGiftCatalog().findGiftInfo(info.giftID).diamondPrice;
                        info.smallImage = getGiftCatalog().findGiftInfo(info.giftID).viewImage;
                    }
                }
            }

            if (rsp.guestGift != null) {
                for (PKGiftInfo info : rsp.guestGift) {
                    if (getGiftCatalog().findGiftInfo(info.giftID) != null) {
                        info.diamondPrice = getGiftCatalog().findGiftInfo(info.giftID).diamondPrice;
                        info.smallImage = getGiftCatalog().findGiftInfo(info.giftID).viewImage;
                    }
                }
            }
        }
    }

    private GiftManager getGiftCatalog() {
        return AppCore.getInstance().getAppComponent().getGiftManager();
    }

    /**
     * Returns 0 when no response is stored, when it has no duration array, or when index is
     * outside 0..length-1; with three durations, index 3 gives 0.
     */
    public int getDurationAt(int index){
        return pkGiftRsp != null && pkGiftRsp.duration != null && (index < pkGiftRsp.duration.length) && index >= 0 ? pkGiftRsp.duration[index].pkTimeDuration : 0;
    }

    /**
     * Uses the same bounds as getDurationAt, with an empty string as the fallback.
     */
    public String getDescriptionAt(int index){
        return pkGiftRsp != null && pkGiftRsp.duration != null && (index < pkGiftRsp.duration.length) && index >= 0 ? pkGiftRsp.duration[index].description : "";
    }

    /**
     * Returns the stored array itself, so it reflects the catalog values filled in by
     * setPkGiftRsp; null when no response is stored.
     */
    public PKGiftInfo[] getAnchorGifts() {
        return pkGiftRsp != null ? pkGiftRsp.anchorGift : null;
    }

    public PKGiftInfo[] getGuestGifts() {
        return pkGiftRsp != null ? pkGiftRsp.guestGift : null;
    }


    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getGuestUserImg() {
        return guestUserImg;
    }

    public void setGuestUserImg(String guestUserImg) {
        this.guestUserImg = guestUserImg;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
}
