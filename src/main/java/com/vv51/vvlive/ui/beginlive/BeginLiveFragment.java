/*
 * Runs the screen shown before a live stream starts, where the user enters a title, turns
 * location, private mode and one share channel on or off, and then starts the stream. The fragment
 * is the view side of BeginLiveContract: it keeps the screen state in fields (shareEnabled,
 * shareChannel, privateLive, locationEnabled, province, country) and hands it to the presenter.
 * The start button leads to beginLive, which fills in fallback location values and calls
 * presenter.checkLiveForbidden; the presenter then calls back gotoLive, which passes the share and
 * private settings to presenter.shareLive. A TextWatcher reformats the title on each edit so that
 * text between pairs of '#' is colored. A shared PopupWindow shows share hints above the tapped
 * icon, and a Handler closes it after three seconds.
 */
package com.vv51.vvlive.ui.beginlive;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class BeginLiveFragment extends BaseFragment implements BeginLiveContract.ContractView {
    /**
     * Each RelativeLayout wraps one share icon or one toggle row; setPrivateMode hides the five
     * share wrappers.
     */
    private RelativeLayout sinaLayout,weixinCircleLayout, weixinLayout,qqLayout, qqZoneLayout, lockLayout, themeLayout, locationLayout;
    private TextView locationText, shareDataText, privateText;
    private LinearLayout blankLayout;
    private ImageView sinaIcon, weixinCircleIcon, weixinIcon, qqIcon, qqZoneIcon, closeButton, locationIcon, lockIcon;
    private EditText titleInput;
    private Button beginLiveButton;
    private LiveRspInfo liveInfo;
    private BeginLiveContract.ContractPresenter presenter;
    private BeginLiveActivity activity;

    /**
     * sharePopupView is inflated once in onViewCreated and reused by every showSharePopup call.
     */
    private View lineView, sharePopupView, rootView;
    private LinearLayout shareIconLayout;
    private PopupWindow sharePopup;

    private String topic;
    /**
     * shareTargetId is the view id the popup is anchored above. addedCount holds the "after" count
     * from beforeTextChanged, where 1 means a single character is being added. It starts at -1
     * before any edit.
     */
    private int shareTargetId, addedCount = -1, popupHeight, popupWidth;
    /**
     * previousText is the title before the current edit, compared by length in afterTextChanged.
     * province and country come from showLocation and are overwritten with fallback values in
     * beginLive and onResume.
     */
    private String previousText, country, province;

    private boolean locationEnabled = false;
    private boolean shareEnabled = false;
    private boolean privateLive = false;
    /**
     * Channel codes follow the code comment in onActivityCreated (2 to 6, with 1 meaning all off).
     * The default 5 stays when the stored share type is 1 or unknown, even though sharing is then
     * off.
     */
    private int shareChannel = 5;
    private int shareType;
    /**
     * Set only by showShareError. While false, onDestroy releases the AV tools created in
     * onViewCreated.
     */
    private boolean liveStarted = false;

    private Logger2 logger = Logger2.getLogger(this.getClass().getName());

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if a presenter of another type is passed in.
        attachPresenter((BeginLiveContract.ContractPresenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_begin_live, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // sharePopup is created in onViewCreated, so this relies on the view having been created
        // first. Dismissing here stops the popup from outliving the view it is anchored to.
        sharePopup.dismiss();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, which is only available while some view in
        // the activity has focus.
        if (getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These tools are released in onDestroy unless liveStarted was set.
        AppCore.getInstance().getAppComponent().getAvSongContext().createAvTools();

        activity = (BeginLiveActivity) getActivity();

        sharePopupView = View.inflate(activity, R.layout.dialog_share_open, null);
        // The popup is created focusable here, but showSharePopup switches focus and outside
        // touches off before each show.
        sharePopup = new PopupWindow(sharePopupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shareDataText = (TextView)sharePopupView.findViewById(R.id.tv_share_data);
        locationText = (TextView)view.findViewById(R.id.tv_beginlive_location);
        privateText = (TextView)view.findViewById(R.id.tv_private);
        lineView = view.findViewById(R.id.view_line);
        blankLayout = (LinearLayout)view.findViewById(R.id.ll_blank);
        shareIconLayout = (LinearLayout)view.findViewById(R.id.ll_share_icon);
        sinaLayout = (RelativeLayout)view.findViewById(R.id.rl_sina);
        weixinCircleLayout = (RelativeLayout)view.findViewById(R.id.rl_weixin_circle);
        weixinLayout = (RelativeLayout)view.findViewById(R.id.rl_weixin);
        qqLayout = (RelativeLayout)view.findViewById(R.id.rl_qq);
        qqZoneLayout = (RelativeLayout)view.findViewById(R.id.rl_qq_zone);
        lockLayout = (RelativeLayout)view.findViewById(R.id.rl_lock);
        themeLayout = (RelativeLayout)view.findViewById(R.id.rl_add_theme);
        locationLayout = (RelativeLayout)view.findViewById(R.id.sure_location);
        closeButton = (ImageView)view.findViewById(R.id.close_begin_live);
        beginLiveButton = (Button)view.findViewById(R.id.btn_begin_live);
        sinaIcon = (ImageView)view.findViewById(R.id.iv_sina);
        weixinCircleIcon = (ImageView)view.findViewById(R.id.iv_weixin_circle);
        weixinIcon = (ImageView)view.findViewById(R.id.iv_weixin);
        qqIcon = (ImageView)view.findViewById(R.id.iv_qq);
        qqZoneIcon = (ImageView)view.findViewById(R.id.iv_qq_zone);
        lockIcon = (ImageView)view.findViewById(R.id.iv_lock);
        locationIcon = (ImageView)view.findViewById(R.id.iv_beginlive_location);
        titleInput = (EditText)view.findViewById(R.id.begin_live_title);
        // A topic passed in through the intent pre-fills the title. The whole formatted string
        // gets the same color that formatTopic uses for '#' pairs, and the input takes focus.
        topic = activity.getIntent().getStringExtra("topic");
        if (!TextFormat.isEmpty(topic)) {
            String temp = String.format(getString(R.string.live_topic), topic);
            SpannableStringBuilder style = new SpannableStringBuilder(temp);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8a43)), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleInput.setText(style);
            titleInput.setFocusable(true);
            titleInput.requestFocus();
            titleInput.setCursorVisible(true);
        }

        shareType = ShareUtils.getShareType();

        // Only entry without a topic reports the enter time. The new session id is now minus the
        // old id minus the timeout; for example, now 10000, old id 4000 and timeout 1000 give
        // 5000.
        if (TextFormat.isEmpty(topic)) {
            RoomController rc = AppCore.getInstance().getAppComponent().getRoomController();
            rc.setSessionId(System.currentTimeMillis() - rc.getSessionId() - rc.getSessionTimeout());
            EventReporter.reportEnterBeginLiveUiTime(rc.getSessionId());
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onViewCreated, so shareType has already been read from ShareUtils and
        // the icon views exist.
        super.onActivityCreated(savedInstanceState);

        //共享类型,1全部关闭,2微信朋友圈,3QQ空间,4微博,5微信,6QQ
        if (shareType == 1) {
            shareEnabled = false;
        } else if (shareType == 2) {
            shareEnabled = true;
            shareChannel = 2;
            setWeixinVisible(true);
        } else if (shareType == 3) {
            shareEnabled = true;
            shareChannel = 3;
            setQzoneVisible(true);
        } else if (shareType == 4) {
            shareEnabled = true;
            shareChannel = 4;
            setWeiboVisible(true);
        } else if (shareType == 5) {
            shareEnabled = true;
            shareChannel = 5;
            setQqVisible(true);
        } else if (shareType == 6) {
            shareEnabled = true;
            shareChannel = 6;
            setSharing(true);
        }

        closeButton.setOnClickListener(clickListener);
        beginLiveButton.setOnClickListener(clickListener);
        sinaIcon.setOnClickListener(clickListener);
        weixinCircleIcon.setOnClickListener(clickListener);
        weixinIcon.setOnClickListener(clickListener);
        qqIcon.setOnClickListener(clickListener);
        qqZoneIcon.setOnClickListener(clickListener);
        lockLayout.setOnClickListener(clickListener);
        themeLayout.setOnClickListener(clickListener);
        locationLayout.setOnClickListener(clickListener);
        // Returning false lets the touch keep going to other listeners, so the blank area only
        // hides the keyboard and consumes nothing.
        blankLayout.setOnTouchListener(new View.OnTouchListener() {//隐藏键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), 0);
                }
                return false;
            }
        });
        titleInput.addTextChangedListener(textWatcher);
        titleInput.setOnClickListener(clickListener);
        // When GPS is required, the location row cannot be toggled, so the user cannot hide the
        // location; onResume still sets it from the GPS state.
        if(presenter.isMustOpenGps() ) {
            locationLayout.setEnabled(false);
            locationLayout.setClickable(false);
        }
    }

    /**
     * Hides the five share wrappers with GONE, which also removes their layout space, and records
     * the mode in privateLive. gotoLive later passes privateLive to presenter.shareLive. The lock
     * click handler also sets privateLive before calling this.
     */
    public void setPrivateMode(boolean isPrivate){
        if(isPrivate){
            sinaLayout.setVisibility(View.GONE);
            weixinCircleLayout.setVisibility(View.GONE);
            weixinLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            qqZoneLayout.setVisibility(View.GONE);
            privateLive = true;
        }
        else{
            sinaLayout.setVisibility(View.VISIBLE);
            weixinCircleLayout.setVisibility(View.VISIBLE);
            weixinLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.VISIBLE);
            qqZoneLayout.setVisibility(View.VISIBLE);
            privateLive = false;
        }
    }
    /**
     * 分享弹出框显示
     */
    private void showSharePopup() {

        // A fresh listener is set on every show. Any touch-down on the root view closes the popup,
        // which stands in for outside-touch dismissal because that is switched off below.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sharePopup.dismiss();
                }
                return false;
            }
        });
        // 当点击分享弹出框时,不消失
        sharePopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Making the popup non-focusable keeps the title input's focus and keyboard in place while
        // the hint is shown.
        sharePopup.setFocusable(false);
        sharePopup.setOutsideTouchable(false);
        sharePopup.setTouchable(true);

        // The anchor's size and on-screen position set the popup position. getWidth and getHeight
        // return the laid-out size, not the result of measure(0, 0).
        View view = rootView.findViewById(shareTargetId);
        view.measure(0, 0);
        int iconWide = view.getWidth();
        int iconHeight = view.getHeight();
        int locs[] = new int[2];
        rootView.findViewById(shareTargetId).getLocationOnScreen(locs);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The popup content has not been laid out yet, so it is measured with UNSPECIFIED specs to
        // get its natural size before placing it.
        sharePopupView.measure(w, h);
        popupHeight = sharePopupView.getMeasuredHeight();
        popupWidth = sharePopupView.getMeasuredWidth();
        // The x value centers the popup over the icon, and the y value puts it above the icon,
        // raised by a quarter of the icon height. For example, an icon at x 100 with width 40 and
        // a popup width of 200 give x = 100 - 100 + 20 = 20, so both centers sit at 120.
        sharePopup.showAtLocation((View) rootView.findViewById(shareTargetId), Gravity.NO_GRAVITY, locs[0] - popupWidth / 2 + iconWide / 2, locs[1] - popupHeight - iconHeight/4);

        // Any earlier pending dismiss is dropped so that a popup shown again is not closed early.
        // Message 0 after 3000 ms closes it through the handler.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    public void showForbidden() {
        ToastHelper.getInstance().showToastRes(R.string.live_area_foribidden);
    }

    @Override
    public void gotoLive() {
        // Called by the presenter once the forbidden check passes. It passes the current share
        // toggle, channel and private flag.
        presenter.shareLive(shareEnabled, shareChannel, privateLive);
    }

    @Override
    public void showLiveError() {
        logger.warn("startLiveError()");
        ToastHelper.getInstance().showToastRes(R.string.start_live_fail);
    }

    /**
     * 开始直播
     */
    private void beginLive(boolean checkGps) {
        logger.info("beginLive");
        // 隐藏输入键盘
        SoftInputUtil.hideKeyboard(titleInput, getContext());

        String title = titleInput.getText().toString();
        String location = locationText.getText().toString();
        String mars = getString(R.string.mars);

        if (TextFormat.isEmpty(title))
            title = "";
        // A hidden location row counts as no location. In that case location becomes the
        // R.string.mars text, and province and country take the same value. The fields province
        // and country are overwritten here, not only local copies, so the fallback stays until
        // showLocation sets them again.
        if (TextFormat.isEmpty(location) || locationText.getVisibility() == View.INVISIBLE)
            location = mars;
        if (TextFormat.isEmpty(province) || locationText.getVisibility() == View.INVISIBLE)
            province = location;
        if (TextFormat.isEmpty(country) || locationText.getVisibility() == View.INVISIBLE)
            country = location;

        // checkGps is true only from the start button, when GPS is required and the presenter
        // reports GPS as open.
        if(checkGps){
            // In GPS-required mode, the dialog replaces the forbidden check when the shown location,
            // province or country is empty or the CPU frequency range reads "0,0".
            if (TextFormat.isEmpty(country) || TextFormat.isEmpty(province)
                    || TextFormat.isEmpty(locationText.getText().toString())
                    || DeviceInfo2.getCpuFreqRange().equals("0,0")) {
                logger.info("gps info is not enough");
                showGpsDialog();
            }
            else{
                presenter.checkLiveForbidden(title, location, province,country);
            }
        }
        else{
            presenter.checkLiveForbidden(title, location, province,country);
        }

    }

    /**
     * GPS请求对话框
     */
    private void showGpsDialog(){
        logger.info("pop hint open gps dialog");
        // Built with an empty title and the type argument 3, with the confirm text replaced below.
        NormalDialog dialog = NormalDialog.newInstance(
                "",  activity.getString(R.string.should_open_gps), 3)
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object o) {
                        cancelGps((NormalDialog) o);
                    }

                    @Override
                    public void onCancelled(Object o) {
                        confirmGps((NormalDialog) o);
                    }

                    void cancelGps(NormalDialog dialog) {
                        logger.info("gotoOpenGps-->onCancel");
                        dialog.dismiss();
                    }

                    void confirmGps(NormalDialog dialog) {
                        logger.info("gotoOpenGps-->onConfirm");

                        dialog.dismiss();
                        LocateUtil.startLocate(activity);
                        presenter.jumpToLocationSettings();
                    }
                });
        dialog.setConfirmText(getString(R.string.open_gps_right_now));
        dialog.show(getChildFragmentManager(), "NormalDialogForGPS");
    }


    /**
     * Toggles sharing for one channel and shows a hint popup above the tapped icon. When sharing
     * is off, it turns it on for the given channel, highlights that icon and stores the channel
     * through ShareUtils. When sharing is on, it clears every highlight, shows the closed hint,
     * stores 1 and turns sharing off. If the tapped channel differs from the active one, it then
     * calls itself, and with shareEnabled now false this takes the first branch. So switching from
     * channel 4 to 6 ends with 6 on, while tapping 4 again leaves all sharing off.
     */
    private void selectShareChannel(int viewId, int shareHintStringId, int shareClosedHintStringId, int channel) {
        if (!shareEnabled) {
            shareDataText.setText(getString(shareHintStringId));
            shareTargetId = viewId;
            // A popup already showing is closed, and its timed dismiss cancelled, so that its
            // timer cannot close the new popup.
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
                handler.removeMessages(0);
            }
            showSharePopup();
            shareEnabled = true;
            shareChannel = channel;
            if (shareChannel == 4) {
                setWeiboVisible(true);
            } else if (shareChannel == 2) {
                setWeixinVisible(true);
            } else if (shareChannel == 5) {
                setQqVisible(true);
            } else if (shareChannel == 6) {
                setSharing(true);
            } else if (shareChannel == 3) {
                setQzoneVisible(true);
            }
            // The stored share type is read back by ShareUtils.getShareType in onViewCreated the
            // next time the screen is created.
            ShareUtils.setShareType(shareChannel);
        } else {
            setWeiboVisible(false);
            setWeixinVisible(false);
            setQqVisible(false);
            setSharing(false);
            setQzoneVisible(false);
            shareDataText.setText(getString(shareClosedHintStringId));
            shareTargetId = viewId;
            if (sharePopup.isShowing()) {
                sharePopup.dismiss();
                handler.removeMessages(0);
            }
            showSharePopup();
            ShareUtils.setShareType(1);
            shareEnabled = false;
            // shareChannel still holds the channel that was just turned off, because this branch
            // does not change it.
            if (shareChannel != channel) {
                selectShareChannel(viewId,shareHintStringId,shareClosedHintStringId,channel);
                // Stores the channel again after the nested call, which already stored the same
                // value.
                ShareUtils.setShareType(shareChannel);
            }
        }
    }

    /**
     * Handles only the delayed message 0 sent by showSharePopup. Every message closes the share
     * popup and is marked as consumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            sharePopup.dismiss();
            return true;
        }
    });

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close_begin_live: { //关闭开播页
                    logger.info("click--->close_page");
                    presenter.onBack();
                    break;
                }
                case R.id.iv_sina: {
                    logger.info("click--->iv_sina");
                    // Each share icon maps to a fixed channel code: iv_sina 4, iv_weixin_circle 2,
                    // iv_weixin 5, iv_qq 6, iv_qq_zone 3.
                    selectShareChannel(R.id.iv_sina, R.string.weibo_share_open,
                            R.string.weibo_share_close, 4);
                    break;
                }
                case R.id.iv_weixin_circle: {
                    logger.info("click--->iv_weixin_circle");
                    selectShareChannel(R.id.iv_weixin_circle, R.string.wechat_circle_share_open,
                            R.string.wechat_circle_share_close, 2);
                    break;
                }
                case R.id.iv_weixin: {
                    logger.info("click--->iv_weixin");
                    selectShareChannel(R.id.iv_weixin, R.string.wechat_share_open,
                            R.string.wechat_share_close, 5);
                    break;
                }
                case R.id.iv_qq: {
                    logger.info("click--->iv_qq");
                    selectShareChannel(R.id.iv_qq, R.string.qq_share_open,
                            R.string.qq_share_close, 6);
                    break;
                }
                case R.id.iv_qq_zone: {
                    logger.info("click--->iv_qq_zone");
                    selectShareChannel(R.id.iv_qq_zone, R.string.qqzone_share_open,
                            R.string.qqzone_share_close, 3);
                    break;
                }
                case R.id.rl_lock: { //私密直播
                    logger.info("click--->private_live");
                    // Any open hint popup is closed first, because the share icons it points at
                    // may be hidden next.
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                        handler.removeMessages(0);
                    }
                    if (!privateLive) {
                        // INVISIBLE keeps the icon row's space in the layout, while setPrivateMode
                        // also sets each share wrapper to GONE. The lock icon and the label color
                        // show the mode: white when private, white_50 when not.
                        shareIconLayout.setVisibility(View.INVISIBLE);
                        lineView.setVisibility(View.INVISIBLE);
                        privateLive = true;
                        setLockIcon(privateLive);
                        privateText.setTextColor(getResources().getColor(R.color.white));
                        setPrivateMode(privateLive);
                    } else {
                        shareIconLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        privateLive = false;
                        setLockIcon(privateLive);
                        privateText.setTextColor(getResources().getColor(R.color.white_50));
                        setPrivateMode(privateLive);
                    }
                    break;
                }
                case R.id.rl_add_theme: { //插入话题
                    logger.info("click--->add_theme");
                    EventReporter.reportBtnAddHuati();
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                        handler.removeMessages(0);
                    }
                    // The true flag is passed as-is; the same call is made when a '#' is typed in
                    // afterTextChanged.
                    presenter.insertTopic(titleInput, true);
                    break;
                }
                case R.id.btn_begin_live: { //点击开播
                    logger.info("click--->beginLive");
                    // With required GPS and GPS off, the dialog appears without any forbidden
                    // check. Without required GPS, the start goes ahead with whatever location
                    // values exist.
                    if (presenter.isMustOpenGps()) { // 强制打开GPS
                        if (presenter.isGpsOpen(activity)) {
                            beginLive(true);
                        } else {
                            showGpsDialog();
                        }
                    } else {
                        beginLive(false);
                    }
                    break;
                }
                case R.id.sure_location: { //开关位置
                    logger.info("click--->open_location");
                    // With GPS off, a tap only starts locating and opens the settings page; the
                    // toggle state does not change.
                    if (!presenter.isGpsOpen(activity)) {
                        LocateUtil.startLocate(activity);
                        presenter.jumpToLocationSettings();
                    } else {
                        if (!locationEnabled) {
                            // Showing the row lets beginLive and onResume use the located text.
                            // Hiding it makes them fall back to the mars string.
                            locationText.setVisibility(View.VISIBLE);
                            presenter.locate();//开启--> 定位
                            locationEnabled = true;
                            setLocationIcon(locationEnabled);
                        } else {
                            locationText.setVisibility(View.INVISIBLE);
                            locationEnabled = false;
                            setLocationIcon(locationEnabled);
                        }
                    }
                    break;
                }
                case R.id.begin_live_title: { //聚焦输入框式展现软键盘
                    logger.info("click--->input_title");
                    // Focus is forced in both touch and non-touch modes before SHOW_FORCED, so the
                    // keyboard opens even if the input was made non-focusable earlier.
                    titleInput.setFocusable(true);
                    titleInput.setFocusableInTouchMode(true);
                    titleInput.requestFocus();
                    titleInput.requestFocusFromTouch();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(titleInput, InputMethodManager.SHOW_FORCED);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 输入文字格式化
     */
    public void formatTopic(final Context context, EditText textView, String s) {
        logger.info("formatTopicDes: " + s);

        // mark[i] is 1 exactly where s has '#', so an empty s gives an empty array and an
        // unchanged text.
        int mark[] = new int[s.length()];

        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '#') {
                mark[i] = 1;
            } else {
                mark[i] = 0;
            }
        }

        SpannableStringBuilder style = new SpannableStringBuilder(s);
        int temp = -1;
        for (int i = 0; i < mark.length; i++) {
            if (mark[i] == 1) {
                if (temp == -1) {
                    temp = i;
                }
                // i - temp is 0 only on the '#' that just set temp, so any later '#' closes the
                // pair.
                if (i - temp >= 1) {
                    String temps = s.substring(temp, i + 1);
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(View widget) {

                                      }

                                      @Override
                                      public void updateDrawState(TextPaint ds) {
                                          super.updateDrawState(ds);
                                          ds.setUnderlineText(false);
                                          ds.setColor(context.getResources().getColor(R.color.color_ff8a43));
                                      }
                                  }
                            , temp, i + 1, 0);
                    temp = -1;
                } else {
                    temp = i;
                }
            }
        }
        textView.setText(style);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The "after" count is the number of characters replacing the changed range.
            // afterTextChanged treats 1 as a single typed character.
            previousText = s.toString();
            addedCount = after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor is read before reformatting, because setText inside formatTopic resets
            // the selection.
            int index = titleInput.getSelectionStart();
            // The watcher is removed during formatTopic so that its setText does not start
            // afterTextChanged again without end, then added back.
            titleInput.removeTextChangedListener(textWatcher);
            formatTopic(activity, titleInput, s.toString());
            titleInput.addTextChangedListener(textWatcher);
            String nextText = s.toString();
            // A longer text means characters were added. The cursor goes back to where it was, and
            // a single typed character is checked for a '#' trigger.
            if (nextText.length() > previousText.length()) {
                titleInput.setSelection(index);
                String[] dst = nextText.split("");

                // The trigger needs no topic already added, the cursor inside the split array, and
                // exactly one added character. It compares dst[index] with "#"; on a match, it
                // deletes the character just before the cursor and lets the presenter insert a
                // topic. Any other growth clears the theme-added flag.
                if (!presenter.isThemeAdded() && index < dst.length && addedCount == 1) {
                    if ((dst[index]).equals("#")) {
                        titleInput.getText().delete(index - 1, index);
                        titleInput.setSelection(index - 1);
                        presenter.insertTopic(titleInput, true);
                        presenter.setThemeAdded(true);
                    }
                } else {
                    presenter.setThemeAdded(false);
                }

            } else {
                // For deletions or same-length replacements, the saved cursor is clamped to the
                // new length. For example, a cursor at 8 in a text now 5 long moves to 5.
                presenter.setThemeAdded(false);
                if (titleInput.getText().length() < index) {
                    titleInput.setSelection(nextText.length());
                } else {
                    titleInput.setSelection(index);
                }
            }
            // The cursor is hidden while the title is empty and shown otherwise.
            if (titleInput.getText().toString().isEmpty()) {
                titleInput.setCursorVisible(false);
            } else {
                titleInput.setCursorVisible(true);
            }
        }
    };

    /**
     * Each of these setters swaps one share icon between its pressed drawable (suffix _p) and its
     * normal one. Which icon a setter changes does not follow its name, as noted in
     * onActivityCreated.
     */
    @Override
    public void setWeiboVisible(boolean visible){
        if(visible){
            sinaIcon.setImageResource(R.drawable.room_weibo_p);
        }
        else{
            sinaIcon.setImageResource(R.drawable.room_weibo);
        }
    }

    @Override
    public void setWeixinVisible(boolean visible){
        if(visible){
            weixinCircleIcon.setImageResource(R.drawable.room_timeline_p);
        }
        else{
            weixinCircleIcon.setImageResource(R.drawable.room_timeline);
        }
    }

    @Override
    public void setQqVisible(boolean visible){
        if(visible){
            weixinIcon.setImageResource(R.drawable.room_wechat_p);
        }
        else{
            weixinIcon.setImageResource(R.drawable.room_wechat);
        }
    }

    @Override
    public void setSharing(boolean visible){
        if(visible){
            qqIcon.setImageResource(R.drawable.room_qq_p);
        }
        else{
            qqIcon.setImageResource(R.drawable.room_qq);
        }
    }

    @Override
    public void setQzoneVisible(boolean visible){
        if(visible){
            qqZoneIcon.setImageResource(R.drawable.room_qqzone_p);
        }
        else{
            qqZoneIcon.setImageResource(R.drawable.room_qqzone);
        }
    }

    /**
     * Writes the given value into shareEnabled, not into any location state, so it changes what
     * gotoLive sends to presenter.shareLive.
     */
    @Override
    public void setLocationVisible(boolean visible){
        shareEnabled = visible;
    }

    /**
     * true shows room_unlocking and false shows room_locking_p; the lock click passes privateLive.
     */
    private void setLockIcon(boolean clicked){
        if(clicked){
            lockIcon.setImageResource(R.drawable.room_unlocking);
        }
        else{
            lockIcon.setImageResource(R.drawable.room_locking_p);
        }
    }

    private void setLocationIcon(boolean clicked){
        if(clicked){
            locationIcon.setImageResource(R.drawable.icon_position_open);
        }
        else{
            locationIcon.setImageResource(R.drawable.icon_position_close);
        }
    }

    public void attachPresenter(BeginLiveContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("beginlive onResume");
        // presenter.start runs on every resume, not only the first.
        presenter.start();
        Bundle bundle = activity.getIntent().getExtras();
        if(bundle != null){
            // liveInfo is read again on each resume, and only when the intent carries extras;
            // otherwise it keeps its earlier value, which may be null.
            liveInfo = (LiveRspInfo)bundle.getSerializable("live_info");
        }
        else{
            logger.warn("onResume-->bundle == null");
        }
        String title = titleInput.getText().toString();

        String location = locationText.getText().toString();
        String mars = getString(R.string.mars);
        // The same location fallbacks as in beginLive, done here because gotoShow below needs a
        // location, province and country.
        if (TextFormat.isEmpty(location) || locationText.getVisibility() == View.INVISIBLE)
            location = mars;
        if (TextFormat.isEmpty(province) || locationText.getVisibility() == View.INVISIBLE)
            province = location;
        if (TextFormat.isEmpty(country) || locationText.getVisibility() == View.INVISIBLE)
            country = location;
        // When the presenter reports sharing and the channel is 2 or 5, resuming goes straight to
        // gotoShow with the current title and location, without another forbidden check.
        if(presenter.isSharing()) {
            if (shareChannel == 2 || shareChannel == 5) {
                SoftInputUtil.hideKeyboard(titleInput, getContext());
                presenter.gotoShow(liveInfo, title, false, location, province,country);
            }
        }
        // The location toggle follows the GPS state on every resume, which overrides a user's
        // earlier choice to turn location off.
        if(presenter.isGpsOpen(activity)) {
            locationText.setVisibility(View.VISIBLE);
            presenter.locate();//定位
            locationEnabled = true;
            setLocationIcon(locationEnabled);
        }
        else{
            locationText.setVisibility(View.INVISIBLE);
            locationEnabled = false;
            setLocationIcon(locationEnabled);
        }
    }

    @Override
    public void showLocation(GetLocationRsp rsp) {
        // Only the city is shown; province and country are kept in fields for beginLive and
        // onResume.
        locationText.setText(rsp.location.city);
        province = rsp.location.province;
        country = rsp.location.country;
    }

    @Override
    public void showShareError() {
        // Marks the stream as started, so onDestroy leaves the AV tools in place.
        liveStarted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!liveStarted) {
            // These are the tools created in onViewCreated, released only when liveStarted is
            // still false.
            AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().release();
        }
    }
}
