/*
 * Defines the two sides of the begin-live screen: a view that the presenter drives with display
 * and visibility calls, and a presenter that the view calls for GPS checks, locating, the
 * forbidden check, sharing and topic insertion.
 */
package com.vv51.vvlive.ui.beginlive;

import android.content.Context;
import android.widget.EditText;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;

public interface BeginLiveContract {
    /**
     * Implementations receive their presenter through setPresenter, which BeginLivePresenter's
     * constructor calls on the view it is given.
     */
    interface ContractView extends BaseView<ContractPresenter> {
        void showForbidden();
        void showLocation(GetLocationRsp locationRsp);
        void gotoLive();
        void setSharing(boolean sharing);
        void showLiveError();
        void showShareError();
        void setWeixinVisible(boolean visible);
        void setQqVisible(boolean visible);
        void setWeiboVisible(boolean visible);
        void setQzoneVisible(boolean visible);
        void setLocationVisible(boolean visible);
    }

    /**
     * checkLiveForbidden has to succeed before gotoShow or shareLive can start a broadcast,
     * because the sign gotoShow needs is only stored on a successful check.
     */
    interface ContractPresenter extends Presenter {
        boolean  isMustOpenGps();
        boolean  isGpsOpen(Context context);
        void  locate();
        void  shareLive(boolean checked,int shareTag,boolean isLocation);
        void  checkLiveForbidden(String liveName, String liveDesc, String liveCategory, String  liveTag);
        void  onBack();
        void  gotoShow(LiveRspInfo liveRspInfo, String liveName, boolean isLocation, String liveDesc, String liveCategory, String liveTag);
        void  jumpToLocationSettings();
        void  insertTopic(EditText editText,boolean isChecked);
        boolean  isThemeAdded();
        boolean  isSharing();
        void  setThemeAdded(boolean themeAdded);
    }
}
