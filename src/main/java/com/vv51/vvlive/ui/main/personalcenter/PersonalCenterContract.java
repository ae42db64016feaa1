/*
 * Declares the presenter and view roles for the personal center screen. The presenter adds nothing
 * to the base presenter. The view exposes its host activity and one display method for each piece
 * of profile data, such as user info, rank, follow and fan counts, and ticket statistics.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import android.app.Activity;

import com.vv51.vvlive.master.proto.rsp.SendTicket;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;

import java.util.List;

public class PersonalCenterContract {
    public interface Presenter extends BasePresenter {
    }

    public interface PersonalCenterView extends BaseView {
        public Activity getHostActivity();
        public void showUserInfo(UserInfo userInfo);
        public void showShortValue(Short value);
        public void showLongValue(Long value);
        public void showSendTickets(List<SendTicket> sendTickets);
        public void showRank(long rank);
        public void showFollowCount(long count);
        /**
         * Fans and friends counts arrive together in a single call.
         */
        public void showFansCount(long fansCount, long friendsCount);
        public void showTicketStat(int type, long faceValue, long playableCount);
    }
}
