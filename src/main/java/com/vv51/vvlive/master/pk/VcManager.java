/*
 * Process-wide singleton that tracks the line session of the current room: its VcState, channel
 * name and id, the users on lines with their line sequence and show position, and the users still
 * preparing. updateLineStatus rebuilds both lists from a RoomLineStatus message, picks userId and
 * notifies observers with VC_LINE_STATUE. setState notifies with VC_STATE on each change.
 * Observers are SafeObservable registrations, so clearVcInfo keeps any that decline removal. The
 * lookups scan lineStatuses in order and return 0 or -1 when nothing matches.
 */
package com.vv51.vvlive.master.pk;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.roomproto.MessageCommonMessages;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.SoundPlayer;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;

public class VcManager extends SafeObservable {
    private static final Logger2 logger = Logger2.getLogger(VcManager.class);

    private static VcManager instance;
    private VcState state = VcState.IDLE;
    private String channelName;
    private String channelId;
    private boolean linkEnabled = false;
    private long mainUserId;
    private long subUserId;
    /**
     * linePosition and lineSeq start at -1 and change only through their setters; clearVcInfo
     * leaves them, and linkEnabled, as they are.
     */
    private long linePosition = -1;
    private long lineSeq = -1;
    private ArrayList<LinePrepare> preparingLines;
    private ArrayList<LineStatus> lineStatuses;
    private long userId;
    /**
     * Both flags start true, and clearVcInfo sets them back to true.
     */
    private boolean screenFlag = true;
    private boolean canSwitchScreen = true;

    private VcManager() {
        state = VcState.IDLE;
        preparingLines = new ArrayList<LinePrepare>();
        lineStatuses = new ArrayList<LineStatus>();
    }

    /**
     * Creates the single instance on the first call; the lock is taken only while instance is
     * still null.
     */
    public static VcManager getInstance() {
        if (instance == null) {

            synchronized (VcManager.class) {
                if (instance == null) {
                    instance = new VcManager();
                }
            }
        }

        return instance;
    }

    public boolean isCanSwitchScreen() {
        return canSwitchScreen;
    }

    public void setCanSwitchScreen(boolean b) {
        logger.debug("setCanSwitchScreen: " + b);
        this.canSwitchScreen = b;
    }

    public boolean isScreenFlag() {
        return screenFlag;
    }

    public void toggleScreenFlag() {
        if (screenFlag) {
            screenFlag = false;
        } else {
            screenFlag = true;
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
        logger.debug("setUserId, userId: " + userId + Log.getStackTraceString(new Exception()));
    }


    public enum VcState {
        IDLE,
        CONNECTING,
        RECOVERY,
        ALREADY_CONNECTED,
        IN_THE_END,
    }


    /**
     * Returns the userId of the first line whose sequence equals lineSeq. It returns 0 for a
     * lineSeq of 0, an empty list or no match.
     */
    public long findUserIdByLineSeq(int lineSeq) {
        long userId = 0;

        if (lineSeq == 0 || lineStatuses.size() == 0) {
            return 0;
        }

        for (LineStatus status : lineStatuses) {
            if (status.getLineSeq() == lineSeq) {
                userId = status.getUserId();
                break;
            }
        }

        return userId;
    }

    /**
     * Returns the userId of the first preparing entry, or 0 when no entry is preparing.
     */
    public long getFirstPreparingUserId() {
        long userId = 0;

        if (preparingLines.size() == 0) {
            return userId;
        }

        for (LinePrepare linePrepare : preparingLines) {
            userId = linePrepare.getUserId();
            break;
        }

        return userId;
    }


    public VcState getState() {
        return state;
    }

    /**
     * Does nothing when the state is unchanged. On a change the field is set before VC_STATE is
     * sent, so observers read the new state. If the new state is ALREADY_CONNECTED and the room
     * controller's user is on a line, a sound plays, and a toast is shown when no wired headset is
     * plugged in.
     */
    public void setState(VcState state) {
        if (state != this.state) {
            logger.debug("state: " + state + " " + Log.getStackTraceString(new Throwable()));
            logMessage("state: " + state);
            this.state = state;
            notifyEvent(VcEvent.VC_STATE);
            if (state == VcState.ALREADY_CONNECTED && hasUserId(getVcSession().getUserId())) {
                SoundPlayer.getInstance().playSound("vcaudio.wav");

                if (!isWiredHeadsetOn()) {
                    ToastHelper.getInstance().showToastRes(R.string.wired_head_set_on_in_link);
                }
            }
        }
    }

    private boolean isWiredHeadsetOn() {
        return ((AudioManager) AppCore.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }


    public void logMessage(String str) {
    }



    /**
     * Returns false for userId 0, so an unset id never matches a line.
     */
    public boolean hasUserId(long userId) {
        if (lineStatuses == null || userId == 0) {
            return false;
        }

        for (LineStatus status : lineStatuses) {
            if (status.getUserId() == userId) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns true as soon as any line holds a user other than the room controller's anchor user
     * id; an empty list gives false.
     */
    public boolean hasOtherLineUser() {
        if (lineStatuses != null) {
            for (LineStatus status : lineStatuses) {
                if (status.getUserId() != getVcSession().getAnchorUserId()) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean hasPreparingLines() {
        return preparingLines != null && preparingLines.size() > 0;
    }


    public boolean hasPreparingUser(long userId) {
        if (preparingLines != null && preparingLines.size() > 0) {
            for (LinePrepare prepare : preparingLines) {
                if (prepare.getUserId() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    private RoomController getVcSession() {

        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    /**
     * Acts only when the room controller's user has no show position (-1). In that case any other
     * line user sets ALREADY_CONNECTED; otherwise the state drops to IDLE, unless it is CONNECTING
     * or RECOVERY, which are left unchanged.
     */
    public void refreshConnectionState() {
        int showPos = findShowPosByUserId(AppCore.getInstance().getAppComponent().getRoomController().getUserId());

        if (showPos == -1) {
            if (hasOtherLineUser()) {
                VcManager.getInstance().setState(VcState.ALREADY_CONNECTED);
            } else if (VcManager.getInstance().getState() != VcState.CONNECTING && VcManager.getInstance().getState() != VcState.RECOVERY) {
                VcManager.getInstance().setState(VcState.IDLE);
            }
        }
    }

    /**
     * Runs the same scan as findUserIdByLineSeq, but it rejects only negative values, so index 0
     * can match a line whose sequence is 0.
     */
    public long findUserIdByLineIndex(int lineIndex) {
        long userId = 0;

        if (lineStatuses == null || lineIndex < 0) {
            return 0;
        }

        for (LineStatus status : lineStatuses) {
            if (status.getLineSeq() == lineIndex) {
                userId = status.getUserId();
                break;
            }
        }

        return userId;
    }


    /**
     * Returns the showPos of the first line held by userId, or -1 for userId 0 or no match.
     */
    public int findShowPosByUserId(long userId) {
        int showPos = -1;

        if (lineStatuses == null || userId == 0) {
            return -1;
        }

        for (LineStatus status : lineStatuses) {
            if (status.getUserId() == userId) {
                showPos = status.getShowPos();
                break;
            }
        }

        return showPos;
    }


    /**
     * Clears the session data first. deleteObservers then removes only the observers that ask to
     * be removed, and setState(IDLE) runs last so the remaining observers hear the reset. If the
     * state was already IDLE, no event is sent.
     */
    public void clearVcInfo() {
        channelId = "";
        channelName = "";
        userId = 0;
        lineStatuses.clear();
        preparingLines.clear();
        deleteObservers();
        screenFlag = true;
        canSwitchScreen = true;
        logger.info("clearVCInfo");
        setState(VcState.IDLE);
    }

    public enum VcEvent {
        VC_STATE,
        VC_LINE_STATUE,
    }

    private void notifyEvent(VcEvent vcEvent) {
        setChanged();
        notifyObservers(vcEvent);
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Scans every line and keeps the last one with showPos 0, so with duplicates the later entry
     * wins; the result is 0 when there is none and is also stored in mainUserId.
     */
    public long findMainUserId() {
        mainUserId = 0;
        for (LineStatus status : lineStatuses) {
            if (status != null) {
                if (status.showPos == 0) {
                    mainUserId = status.getUserId();
                }
            }
        }
        return mainUserId;
    }

    /**
     * Works like findMainUserId but for showPos 1, storing the result in subUserId.
     */
    public long findSubUserId() {
        subUserId = 0;
        for (LineStatus status : lineStatuses) {
            if (status != null) {
                if (status.showPos == 1) {
                    subUserId = status.getUserId();
                }
            }
        }

        return subUserId;
    }

    /**
     * A null message is ignored. Otherwise both lists are replaced rather than merged, and null
     * entries are skipped.
     */
    public void updateLineStatus(MessageCommonMessages.RoomLineStatus lineStatus) {
        if(lineStatus == null) {
            return;
        }

        lineStatuses.clear();
        preparingLines.clear();
        // line status
        for (MessageCommonMessages.LineStatus status : lineStatus.getLinestatusList()) {
            if (status != null) {
                lineStatuses.add(new LineStatus(status.getUserid(), status.getLineseq(), status.getShowpos()));
            }
        }

        // prepare status
        for (MessageCommonMessages.LinePrepareStatus status : lineStatus.getPreparestatusList()) {
            if (status != null) {
                preparingLines.add(new LinePrepare(status.getUserid(), status.getPos(), status.getLefttime()));
            }
        }

        logger.info("lineStatuses size: " + lineStatuses.size());
        for (LineStatus status : lineStatuses) {
            logger.info("lineStatuses id: " + status.getUserId() + " lineSeq:" + status.getLineSeq() + " showPos:" + status.getShowPos());
        }

        logger.info("linePrepareStatus size: " + preparingLines.size());
        for (LinePrepare status : preparingLines) {
            logger.info("linePrepareStatus id: " + status.getUserId() + " leftTime:" + status.getLeftTime() + " showPos:" + status.getPos());
        }

        // userId becomes the first preparing user when any exist, or else the user on line
        // sequence 1, or 0. For example, an empty prepare list and a line {seq 1, user 42} set
        // userId to 42.
        if (preparingLines.size() == 0) {
            setUserId(findUserIdByLineSeq(1));
        } else {
            setUserId(getFirstPreparingUserId());
        }

        // Sent only after both lists and userId are updated, so observers see the whole update.
        notifyEvent(VcEvent.VC_LINE_STATUE);
    }

    public boolean isLinkEnabled() {
        return linkEnabled;
    }

    public void setLinkEnabled(boolean linkEnabled) {
        this.linkEnabled = linkEnabled;
    }

    public long getLinePosition() {
        return linePosition;
    }

    public void setLinePosition(long linePosition) {
        this.linePosition = linePosition;
    }

    public long getLineSeq() {
        return lineSeq;
    }

    public void setLineSeq(long lineSeq) {
        this.lineSeq = lineSeq;
    }

    /**
     * Returns the lineSeq of the first line held by userId, or 0 when there is none; null entries
     * are skipped.
     */
    public int getLineSeqByUserId(long userId) {
        int lineSeq = 0;
        for (LineStatus status : lineStatuses) {
            if (status != null && status.getUserId() == userId) {
                lineSeq = status.getLineSeq();
                break;
            }
        }

        return lineSeq;
    }
}
