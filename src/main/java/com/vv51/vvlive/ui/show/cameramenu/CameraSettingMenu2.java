/*
 * Builds and shows a landscape popup of camera and room actions for a live show, then carries out
 * whichever item is tapped. show() registers with the event bus, reloads the camera and beauty
 * state, and gets the login user, fetching it asynchronously if it is absent. buildMenu then adds
 * item views to up to four rows depending on the user's family, the room, the beauty memory flag
 * and the camera side. It counts the items, hides unused rows and calls showPopup. Each tap
 * dismisses the static popup and dispatches by view id, and the popup also closes on an event with
 * code 30 or a dismissPopup call.
 */
package com.vv51.vvlive.ui.show.cameramenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.interaction.BeautyFaceDialog;
import com.vv51.vvlive.ui.show.interaction.BeautyFaceLandDialog;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.RoomUserInfoHelper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class CameraSettingMenu2 {
	private static final Logger2 logger = Logger2.getLogger(CameraSettingMenu2.class);

	/**
	 * context must be the FragmentActivityRoot hosting the show, since it is cast to that type;
	 * the default display's metrics are read once here and their density later turns the dp sizes
	 * into pixels in showPopup.
	 */
	public CameraSettingMenu2(Context context,ShowHost showController,PlayerEvents presenter) {
		this.context = context;
		this.showController = showController;
		activity = (FragmentActivityRoot) context;
		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		this.presenter=presenter;
	}

	
	/**
	 * Static so dismissPopup can close it without an instance; each showPopup replaces it with a
	 * new window, so only the most recently shown popup is reachable here.
	 */
	private static PopupWindow popupWindow = null;

	private View menuView;
	private ImageView oneIcon;
	private TextView oneLabel;
	private View oneItem;
	private View twoItem;
	private ImageView twoIcon;
	private TextView twoLabel;
	private ImageView fourIcon;
	private TextView fourLabel;
	private View fourItem;
	private ImageView fiveIcon;
	private TextView fiveLabel;
	private View fiveItem;
	private ImageView threeIcon;
	private TextView threeLabel;
	private LinearLayout rowOne;
	private LinearLayout rowTwo;
	private LinearLayout rowThree;
	private LinearLayout rowFour;
	private BeautyStateManager beautyFaceSetting;
	private View threeItem;
	private View sixItem;
	private ImageView sixIcon;
	private TextView sixLabel;
	private View sevenItem;
	private ImageView sevenIcon;
	private TextView sevenLabel;
	private View eightItem;
	private ImageView eightIcon;
	private TextView eightLabel;
	private int popupHeight;
	/**
	 * Popup width and per-row height in dp; showPopup multiplies both by the display density.
	 */
	private int popupWidth = 216;
	private int itemHeight = 41;
	/**
	 * Number of item views added by the current buildMenu; it is reset only in loadSettings, so
	 * show must call loadSettings before bindView or counts from earlier menus would add up.
	 */
	private int itemCount = 0;
	private Context context;
	private ShowHost showController;
	private FragmentActivityRoot activity;
	/**
	 * Flash can only be toggled while this is false, and switching back to the front camera forces
	 * flashOn off.
	 */
	private boolean frontCamera = true;
	private boolean flashOn = false;

	private DisplayMetrics displayMetrics;
	/**
	 * True when the user's family is one of the four listed in buildMenu; it also helps pick the
	 * anchor view in showPopup.
	 */
	private boolean hasExtraItems = false;

	
	private PlayerEvents presenter;

	public void setPresenter(PlayerEvents presenter) {
		this.presenter = presenter;
	}

	private RoomController getRoomInfo() {
		return AppCore.getInstance().getAppComponent().getRoomController();
	}

	/**
	 * Flips the persisted mirror flag, reports 0 when turning it off and 1 when turning it on,
	 * updates the AV tools and redraws item six, which needs sixIcon and sixLabel bound by
	 * bindMirrorView.
	 */
	private void toggleMirror() {

		if (MirrorImageSetting.getInstance(context).isMirrorOpen()) {

			// 关闭镜像
			EventReporter.reportGuestOpenMirrorImage(0, getRoomInfo().getLiveId(), VcManager.getInstance().getUserId());
			MirrorImageSetting.getInstance(context).setMirrorOpen(false);
			AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setFrontCameraMirror(true);
			ToastHelper.getInstance().showToastRes(R.string.more_setting_open_mirror_image_tip);
		} else {
			// 打开镜像
			EventReporter.reportGuestOpenMirrorImage(1, getRoomInfo().getLiveId(), VcManager.getInstance().getUserId());

			MirrorImageSetting.getInstance(context).setMirrorOpen(true);
			AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setFrontCameraMirror(false);
			ToastHelper.getInstance().showToastRes(R.string.more_setting_close_mirror_image_tip);
		}
		refreshMirrorState();
	}

	/**
	 * Shared by every menu item; the popup is dismissed before any action runs, so dialogs and
	 * mode changes start with the menu already gone.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
			switch (v.getId()) {
				case R.id.ll_more_land_one:
					onChooseSongClick();
					break;
				case R.id.ll_more_land_two:
					// 美颜设置
					openShare();
					break;
				case R.id.ll_more_land_three:
					openSoundSetting();
					break;
				case R.id.ll_more_land_four:
					switchCamera();
					break;
				case R.id.ll_more_land_five:
					toggleFlash();
					break;
				case R.id.ll_more_land_six:
					// 镜像
					toggleMirror();
					break;
				case R.id.ll_more_land_seven:
					openSongLibrary();
					break;
				case R.id.ll_more_land_eight:
					openManage();
					break;
				default:
					break;

			}
		}
	};

	private void onChooseSongClick() {
		showController.setMode(67);
	}

	/**
	 * Reports the tap, then acts only on the rear camera: flips flashOn, redraws item five and
	 * asks the AV tools to switch the flash. On the front camera the tap is reported but nothing
	 * changes.
	 */
	private void toggleFlash() {
		EventReporter.reportBtnShanguang();
		if (!frontCamera) {
			if (flashOn) {
				flashOn = false;
				fiveIcon.setBackgroundResource(R.drawable.more_setting_flash_check);
				fiveLabel.setText(context.getString(R.string.open_flash));
			} else {
				flashOn = true;
				fiveIcon.setBackgroundResource(R.drawable.more_setting_flash_default);
				fiveLabel.setText(context.getString(R.string.close_flash));
			}
			AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().switchFlash();
		}
	}

	/**
	 * Switches first and then reads the side back from the AV tools instead of toggling
	 * frontCamera, so the flag follows the device. Rear: beauty is stored as disabled and event 43
	 * is posted. Front: event 42 is posted only if the stored beauty state is still enabled, flash
	 * is reset to off and item five is redrawn, which needs fiveIcon bound. Item four is redrawn
	 * either way.
	 */
	private void switchCamera() {
		EventReporter.reportBtnFanzhuan();
		AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().switchCamera();
		if (!AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera()) {
			frontCamera = false;
			disableBeautyFace();
		}else{
			enableBeautyFace();
			flashOn=false;
			frontCamera=true;
			refreshFlashState();
		}
		refreshFlipState();
	}

	private void disableBeautyFace(){
		EventHolder event=new EventHolder();
		event.code=43;
		beautyFaceSetting.setBeautyEnabled(false);
		EventBusManager.getInstance().postEvent(event);
	}
	
	private void enableBeautyFace(){
		if(beautyFaceSetting.isBeautyEnabled()){
			EventHolder event=new EventHolder();
			event.code=42;
			EventBusManager.getInstance().postEvent(event);
		}
	}
	private void openShare() {
		EventReporter.reportBtnBeautyFace();
		BeautyFaceLandDialog.showLand(activity,presenter,BeautyFaceDialog.getBeautyMode());
	}

	private void openSoundSetting() {

		showController.setMode(16);
	}

	private void openSongLibrary() {
		showController.unlockScreen();
	}

	private void openManage() {
		showController.setMode(88);
	}

	private UserInfo getUserInfo() {

		return AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
	}
	/**
	 * Builds synchronously when the login manager already has user info; otherwise the menu is
	 * built from the fetch callback, and a failed fetch still builds it, with null user info.
	 */
	private void bindView() {
		logger.info("bindview");
		if(getUserInfo() != null){
			buildMenu(getUserInfo());
		}else {
			RoomUserInfoHelper.fetchUserInfo(new RoomUserInfoHelper.UserInfoCallback() {

				@Override
				public void onSuccess(UserInfo userInfo){
					buildMenu(userInfo);
				}

				@Override
				public void onFailed() {
					buildMenu(null);
				}
			});
		}
	}

	/**
	 * Inflates a fresh layout on each call, fills the rows, binds click handlers on the items that
	 * were added, hides rows by itemCount and shows the popup. All item views share one
	 * LayoutParams of 85 x 19 dp.
	 */
	private void buildMenu(UserInfo userInfo){
		menuView = LayoutInflater.from(context).inflate(R.layout.show_camera_setting_land, null);
		rowOne=(LinearLayout) menuView.findViewById(R.id.lll_more_land_one);
	    rowTwo=(LinearLayout) menuView.findViewById(R.id.lll_more_land_two);
	    rowThree=(LinearLayout) menuView.findViewById(R.id.lll_more_land_three);
	    rowFour=(LinearLayout) menuView.findViewById(R.id.lll_more_land_four);
		int childWidth = DisplayUtil.dpToPx(context,85.0F);
		int childHeight = DisplayUtil.dpToPx(context,19.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childWidth,childHeight);
		
	    
	    final View chooseSongView=View.inflate(context, R.layout.item_more_setting_choose_song, null);
		final View beautyView=View.inflate(context, R.layout.item_more_setting_beauty, null);
		final View soundView=View.inflate(context, R.layout.item_more_setting_sound, null);
		final View cameraFlipView=View.inflate(context, R.layout.item_more_setting_camera_flip, null);
		final View flashView=View.inflate(context, R.layout.item_more_setting_camera_flash, null);
	    final View mirrorView=View.inflate(context, R.layout.item_more_setting_mirror, null);
	    final View sendMessageView=View.inflate(context, R.layout.item_more_setting_send_message, null);
	    final View manageView=View.inflate(context, R.layout.item_more_setting_manage, null);
		int family;
		// Without user info the family defaults to 101, which is none of the extra-item families,
		// so hasExtraItems ends up false.
		if(userInfo == null){
			family = 101;
		}else {
			family = userInfo.getFamily();
		}
		// families that get the manage item
	    hasExtraItems=family==9001||
	    		family==1007||
	    		family==1006||
	    		family==1003;
	    
	    // Taken for extra-item families when the room's user id is not in VcManager and the room
	    // is not a video live: only manage and send-message are added, so itemCount is 2, one row
	    // shows and the popup is 41 + 15 = 56 dp tall.
	    if(!VcManager.getInstance().hasUserId(getRoomInfo().getUserId())&&!getRoomInfo().isVideoLive()&&hasExtraItems){
	    	rowOne.addView(manageView);
	    	itemCount++;
	    	manageView.setLayoutParams(params);
	    	rowOne.addView(sendMessageView);
	    	itemCount++;
	    	sendMessageView.setLayoutParams(params);
	    	// The item ids live inside the inflated item layouts, so findViewById on menuView
	    	// finds them only after those views are added to a row; binding must follow addView.
	    	sevenItem = menuView.findViewById(R.id.ll_more_land_seven);
	    	sevenIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_seven);
	    	sevenLabel = (TextView) menuView.findViewById(R.id.tv_more_land_seven);
	    	eightItem = menuView.findViewById(R.id.ll_more_land_eight);
	    	eightIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_eight);
	    	eightLabel = (TextView) menuView.findViewById(R.id.tv_more_land_eight);
	    	menuView.setFocusableInTouchMode(true);
	    	eightItem.setOnClickListener(itemClickListener);
	    	sevenItem.setOnClickListener(itemClickListener);
	    }else{
	    	rowOne.addView(chooseSongView);
	    	itemCount++;
			// When isBeautyFaceLowMemory() is false, no beauty item is added and the AV tools'
			// beauty face is turned off.
			if (!ConfigManager.getInstance().isBeautyFaceLowMemory()) {
				AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().setEnableBeautyFace(false);
				rowOne.addView(soundView);
				itemCount++;
				rowTwo.addView(cameraFlipView);
				itemCount++;
				chooseSongView.setLayoutParams(params);
				soundView.setLayoutParams(params);
				cameraFlipView.setLayoutParams(params);
				// On the front camera the flash item appears only if flashOn is set, and mirror
				// then drops to row three when row two already holds flip and flash. On the rear
				// camera flash takes mirror's place.
				if (frontCamera) {
					if (flashOn) {
						rowTwo.addView(flashView);
						itemCount++;
						bindFlashView();
						refreshFlashState();
						flashView.setLayoutParams(params);
					}
					if (rowTwo.getChildCount() == 2) {
						rowThree.addView(mirrorView);
						itemCount++;
					} else {
						rowTwo.addView(mirrorView);
						itemCount++;
					}

					logger.info("add mirrorView");
					bindMirrorView();
					mirrorView.setLayoutParams(params);
				} else {
					rowTwo.addView(flashView);
					itemCount++;
					logger.info("add flashview");
					bindFlashView();
					refreshFlashState();
					flashView.setLayoutParams(params);
				}
				// Example, front camera with flash off and extras: choose-song and sound, then
				// flip and mirror, then manage and send-message, giving itemCount 6 and three
				// rows. Without extras only send-message joins row three, giving itemCount 5.
				if (hasExtraItems && VcManager.getInstance().hasUserId(getRoomInfo().getUserId()) && !getRoomInfo().isVideoLive()) {
					// If row three is empty, manage and send-message share it. If mirror was
					// pushed into row three, manage fills that row and send-message starts row
					// four.
					if (rowThree.getChildCount() == 0) {
						rowThree.addView(manageView);
						itemCount++;
						manageView.setLayoutParams(params);
						rowThree.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
					} else if (rowThree.getChildCount() == 1) {
						rowThree.addView(manageView);
						itemCount++;
						manageView.setLayoutParams(params);
						rowFour.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
					}
					eightItem = menuView.findViewById(R.id.ll_more_land_eight);
					eightIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_eight);
					eightLabel = (TextView) menuView.findViewById(R.id.tv_more_land_eight);
					eightItem.setOnClickListener(itemClickListener);
				} else {
					rowThree.addView(sendMessageView);
					itemCount++;
					sendMessageView.setLayoutParams(params);
					logger.info("add  child count =1 sendMsgView");
				}
			}else {
				// In this branch beauty joins row one and sound moves beside flip in row two, so
				// row three starts with flash, mirror or both.
				rowOne.addView(beautyView);
				itemCount++;
				rowTwo.addView(soundView);
				itemCount++;
				rowTwo.addView(cameraFlipView);
				itemCount++;
				chooseSongView.setLayoutParams(params);
				beautyView.setLayoutParams(params);
				soundView.setLayoutParams(params);
				cameraFlipView.setLayoutParams(params);
				bindBeautyView();
				refreshBeautyState();
				logger.info("add chooseSongView beautyView   soundView  cameraFlipView");

				if(frontCamera){

					logger.info("isOPen fROnt camera true");
					// Front camera with flash on puts both flash and mirror in row three, leaving
					// it with two children.
					if(flashOn){
						rowThree.addView(flashView);
						itemCount++;
						logger.info("add flashview");
						bindFlashView();
						refreshFlashState();
						flashView.setLayoutParams(params);
					} 
					rowThree.addView(mirrorView);
					itemCount++;
					logger.info("add mirrorView");
					bindMirrorView();
					mirrorView.setLayoutParams(params);
				}else{
					rowThree.addView(flashView);
					itemCount++;
					logger.info("add flashview");
					bindFlashView();
					refreshFlashState();
					flashView.setLayoutParams(params);
				}
				// Row three holds one or two items here. With one, manage fills it and
				// send-message starts row four; with two, both go to row four. itemCount becomes 7
				// or 8, so all four rows show with a 4 x 41 + 15 = 179 dp popup.
				if(hasExtraItems&&VcManager.getInstance().hasUserId(getRoomInfo().getUserId())&&!getRoomInfo().isVideoLive()){

					if(rowThree.getChildCount() ==1){
						rowThree.addView(manageView);
						itemCount++;
						manageView.setLayoutParams(params);
						rowFour.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
						
					}else if(rowThree.getChildCount() ==2){
						rowFour.addView(manageView);
						itemCount++;
						manageView.setLayoutParams(params);
						rowFour.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
					}
					eightItem=menuView.findViewById(R.id.ll_more_land_eight);
					eightIcon=(ImageView)  menuView.findViewById(R.id.iv_more_land_eight);
					eightLabel=(TextView)  menuView.findViewById(R.id.tv_more_land_eight);
					eightItem.setOnClickListener(itemClickListener);
				}else{
					// Without extras, send-message completes row three when it holds one item
					// (itemCount 6, three rows) or starts row four when it already holds two
					// (itemCount 7).
					if (rowThree.getChildCount() == 1) {
						rowThree.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
						logger.info("add  child count =1 sendMsgView");
					} else {
						rowFour.addView(sendMessageView);
						itemCount++;
						sendMessageView.setLayoutParams(params);
						logger.info("add sendMsgView");
					}
				}
			}
	    	logger.info("addview end");
    		// Bound only after all rows are filled so the lookups can find the added views;
    		// refreshFlipState below needs fourIcon from this block.
    		oneItem = menuView.findViewById(R.id.ll_more_land_one);
    		oneLabel = (TextView) menuView.findViewById(R.id.tv_more_land_one);
    		oneIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_one);
    		threeItem = menuView.findViewById(R.id.ll_more_land_three);
    		threeIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_three);
    		threeLabel = (TextView) menuView.findViewById(R.id.tv_more_land_three);
    		fourItem = menuView.findViewById(R.id.ll_more_land_four);
    		fourIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_four);
    		fourLabel = (TextView) menuView.findViewById(R.id.tv_more_land_four);	    		
    		sevenItem = menuView.findViewById(R.id.ll_more_land_seven);
    		sevenIcon = (ImageView) menuView.findViewById(R.id.iv_more_land_seven);
    		sevenLabel = (TextView) menuView.findViewById(R.id.tv_more_land_seven);
    		refreshFlipState();
    		menuView.setFocusableInTouchMode(true);
    		threeItem.setOnClickListener(itemClickListener);
    		sevenItem.setOnClickListener(itemClickListener);
    		fourItem.setOnClickListener(itemClickListener);
    		oneItem.setOnClickListener(itemClickListener);
	    }
		// These buckets must match showPopup's height buckets: under 3 items one row, 3 or 4 items
		// two rows, 5 or 6 items three rows, over 6 all four rows stay visible.
		if(itemCount < 5){	
			if(itemCount < 3){ //一行 
				rowTwo.setVisibility(View.GONE);
			}
			rowThree.setVisibility(View.GONE);
			rowFour.setVisibility(View.GONE);
		}else if(itemCount >6){
			logger.info("itemcount >6  = "+itemCount);
		}else{
			rowFour.setVisibility(View.GONE);
		}
	    showPopup();
	}
	
	private void bindBeautyView(){
		twoItem=menuView.findViewById(R.id.ll_more_land_two); 
		twoLabel=(TextView)menuView.findViewById(R.id.tv_more_land_two);
		twoIcon=(ImageView)menuView.findViewById(R.id.iv_more_land_two);
		twoItem.setOnClickListener(itemClickListener);
	}
	
	private void bindMirrorView(){
		sixItem=menuView.findViewById(R.id.ll_more_land_six);
		sixIcon=(ImageView) menuView.findViewById(R.id.iv_more_land_six);
		sixLabel=(TextView) menuView.findViewById(R.id.tv_more_land_six);
		sixItem.setOnClickListener(itemClickListener);
	}
	
	private void bindFlashView(){
		fiveItem=menuView.findViewById(R.id.ll_more_land_five);
		fiveIcon=(ImageView) menuView.findViewById(R.id.iv_more_land_five);
		fiveLabel=(TextView) menuView.findViewById(R.id.tv_more_land_five);
		fiveItem.setOnClickListener(itemClickListener);
	}
	/**
	 * Needs sixIcon and sixLabel from bindMirrorView of the current menu; it reads the persisted
	 * flag, not a field of this class.
	 */
	private void refreshMirrorState(){
		if(MirrorImageSetting.getInstance(context).isMirrorOpen()){
			sixIcon.setBackgroundResource(R.drawable.more_setting_mirror_image_check);
			sixLabel.setText("关镜像");
			logger.info("set mirror image is open");
		}else{
			sixIcon.setBackgroundResource(R.drawable.more_setting_mirror_image_uncheck);
			sixLabel.setText("开镜像");
			logger.info("set mirror image is close");
		}
	}
	
	/**
	 * Creates a new focusable PopupWindow on each call; the background drawable lets it dismiss on
	 * outside touch on older platform versions, where PopupWindow ignores outside touches without
	 * one.
	 */
	private void showPopup() {
		logger.info("setPopwindow");
	    popupWindow = new PopupWindow();
	    popupWindow.setContentView(menuView);
	    popupWindow.setFocusable(true);
	    popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    popupWindow.setOutsideTouchable(true);
	    logger.info("itemcount"+itemCount);
	    // Height in dp from itemCount: 1 or 2 items give 56, 3 or 4 give 97, 5 or 6 give 138, 7 or
	    // more give 179, each being rows times 41 plus 15.
	    if(itemCount >6){
	    	popupHeight = itemHeight*4+15;
		}else if(itemCount < 5){
			if(itemCount < 3){  //一行
				popupHeight = itemHeight+15;
			}else{
				popupHeight = itemHeight*2+15;
			}
			
		}else{
			popupHeight = itemHeight*3+15;
		}
	    int heighth = (int)(popupHeight*displayMetrics.density);
	    int width = (int) (popupWidth*displayMetrics.density);
	    int height = (int) (itemHeight*displayMetrics.density);
	    popupWindow.setHeight(heighth);
	   popupWindow.setWidth(width);
	   DisplayMetrics metrics = context.getResources().getDisplayMetrics();
	    int widthss=metrics.widthPixels;
	    int heightss=metrics.heightPixels;
	    // The anchor view only supplies the window token; with NO_GRAVITY, x and y are offsets
	    // from the top-left. Example: density 2, a 1920 x 1080 screen and itemCount 6 give a popup
	    // 432 px wide and 276 px tall at x = 1920 - 116 - 432 = 1372, y = 1080 - 440 - 138 = 502.
	    // The other branch moves y down by 58 dp.
	    if(hasExtraItems || !getRoomInfo().isVideoLive() || !VcManager.getInstance().hasUserId(getRoomInfo().getUserId())){
	    	activity.findViewById(R.id.iv_menu_land_four).measure(0,0);
	    	int menuheight=activity.findViewById(R.id.iv_menu_land_four).getHeight();
	    	int dip17 = (int) (17.0F*displayMetrics.density);
		    int smallwidth = (int) (58*displayMetrics.density);
		    int dip220 = (int) (220.0F*displayMetrics.density);
		    logger.info("widthss"+widthss+",height"+metrics.heightPixels+",smallwidth"+smallwidth+",width"+width);
		    popupWindow.showAtLocation((View) activity.findViewById(R.id.iv_menu_land_four), Gravity.NO_GRAVITY, widthss-smallwidth-width, heightss-dip220-heighth/2);
	    }else{
	    	activity.findViewById(R.id.iv_menu_land_three).measure(0,0);
	    	int menuheight=activity.findViewById(R.id.iv_menu_land_three).getHeight();
	    	int dip17 = (int) (17.0F*displayMetrics.density);
		    int smallwidth = (int) (58*displayMetrics.density);
		    int dip220 = (int) (220.0F*displayMetrics.density);
		    logger.info("widthss"+widthss+",height"+metrics.heightPixels+",smallwidth"+smallwidth+",width"+width);
		    popupWindow.showAtLocation((View) activity.findViewById(R.id.iv_menu_land_three), Gravity.NO_GRAVITY, widthss-smallwidth-width, heightss-dip220-(heighth/2)+smallwidth);
	    }
	    
	}

	/**
	 * Needs fiveIcon and fiveLabel from bindFlashView; it sets the same icon and label that
	 * toggleFlash sets for each flash state.
	 */
	private void refreshFlashState() {
		if (flashOn) {
			fiveIcon.setBackgroundResource(R.drawable.more_setting_flash_default);
			fiveLabel.setText(context.getString(R.string.close_flash));
		} else {
			fiveIcon.setBackgroundResource(R.drawable.more_setting_flash_check);
			fiveLabel.setText(context.getString(R.string.open_flash));
		}
	}

	private void refreshFlipState() {
		if (frontCamera) {
			fourIcon.setBackgroundResource(R.drawable.more_setting_camer_flip_check);
		} else {
			fourIcon.setBackgroundResource(R.drawable.more_setting_camer_flip_default);
		}
	}

	/**
	 * Needs twoIcon from bindBeautyView, which runs only in the layout that adds the beauty item.
	 */
	private void refreshBeautyState() {
		if (beautyFaceSetting.isBeautyEnabled()) {
			twoIcon.setBackgroundResource(R.drawable.more_setting_beauty_check);
		} else {
			twoIcon.setBackgroundResource(R.drawable.more_setting_beauty_default);
		}
	}

	/**
	 * Reloads the beauty state and resets itemCount before each build; the camera side is read
	 * from the AV tools only when the room's user id is in VcManager, otherwise frontCamera keeps
	 * its previous value, initially true.
	 */
	private void loadSettings(Context context) {
		beautyFaceSetting = BeautyStateManager.getInstance(context);
		itemCount = 0;
		if (VcManager.getInstance().hasUserId(getRoomInfo().getUserId())) {
			frontCamera  = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera();
		}
	}

	/**
	 * The event bus registration lasts until onEvent sees code 30; each call builds a new menu and
	 * popup.
	 */
	public void show(Context context) {
		logger.info("click more btn showcamerasetting menu  land");
		EventBusManager.getInstance().register(this);
		loadSettings(context);
		bindView();
	}

	/**
	 * popupWindow stays null until the first showPopup.
	 */
	public static void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Receives EventHolder posts after show registers this menu; code 30 unregisters it and closes
	 * the popup, and any other code is ignored.
	 */
	public void onEvent(EventHolder event){
		if(event.code==30){
			EventBusManager.getInstance().unregister(this);
			dismissPopup();
		}
	}


}
