/*
 * Drives the edit-profile screen. It keeps a local UserInfo, pushes its fields into the View2 view
 * through fillView, and turns each user edit into a one-field JSON update sent by MasterApiClient.
 * Edits come in two ways: dialogs whose listeners call updateUserInfo directly, and child
 * activities whose results return through handleActivityResult, keyed by request code 1 (text), 2
 * (head image) or 3 (sex). Most edit paths update the view at once. The shared updateListener then
 * takes the server copy of userInfo when one is returned, asks the login manager to refresh, and
 * posts a message so fillView redraws from userInfo. The first fill needs start to be called.
 */
package com.vv51.vvlive.ui.editmyinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.PostHeadPicRsp;
import com.vv51.vvlive.master.proto.rsp.UpdateUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.editmyinfo.dialog.BirthdayDialog;
import com.vv51.vvlive.ui.editmyinfo.dialog.HometownDialog;
import com.vv51.vvlive.ui.editmyinfo.dialog.HometownSelectListener;
import com.vv51.vvlive.ui.editmyinfo.dialog.SecretDialog;
import com.vv51.vvlive.ui.editmyinfo.editheadimgpage.EditHeadImgActivity;
import com.vv51.vvlive.ui.editmyinfo.editsexpage.EditSexActivity;
import com.vv51.vvlive.ui.editmyinfo.edittextpage.EditTextActivity;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMyInfoPresenter implements EditMyInfoContract.EditMyInfoView {
    private Logger2 log = Logger2.getLogger(getClass().getName());
    private FragmentActivity activity;
    private EditMyInfoContract.View2 view ;
    private MasterApiClient service;

    /**
     * fillView replaces null text fields with defaults, and the update methods compare new values
     * against this object to skip edits that change nothing.
     */
    private UserInfo userInfo;  //  用户界面上显示的userInfo
    /**
     * Index into SecretDialog.STATUS_NAMES. fillView keeps it in step with the stored love state,
     * and the secret dialog listener keeps it in step with the user's pick.
     */
    private int loveStateIndex = 0;    //  爱情状态
    private boolean editable = false;   //   是否可编辑用户信息
    /**
     * fillView splits these from userInfo's space-separated hometown, and they preselect the
     * hometown dialog.
     */
    private String hometownProvince = "";   //  家乡的省份信息
    private String hometownCity = "";   //  家乡的城市信息
    /**
     * Message code that makes the handler run fillView; the network callbacks send it to redraw.
     */
    private final int loadInfoWhat = 1;
    /**
     * Bound to the Looper of the thread that builds the presenter, so redraws asked for by
     * MasterApiClient callbacks run fillView on that thread.
     */
    private Handler handler = new Handler( new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case loadInfoWhat:
                    fillView();
                    break;

                default: break;
            }
            return true;
        }
    });
    /**
     * Also gates setUserHead inside fillView, so only the first fill draws the head image from
     * userInfo; later head changes are drawn by uploadHeadPicture.
     */
    private boolean firstLoad = true;   //  是否第一次加载数据

    public EditMyInfoPresenter(FragmentActivity activity, EditMyInfoContract.View2 view, UserInfo userInfo) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);

        service = AppCore.getInstance().getAppComponent().getMasterApiClient();
        editable = true;

        this.userInfo = userInfo;
    }

    //region    函数 点击回退按钮
    @Override
    public void goBack() {
        activity.finish();
    }
    //endregion

    //region    函数 点击设置用户头像
    @Override
    public void showEditUserHeadImageActivity() {
        log.info("showEditUserHeadImgageActivity");
        if(userInfo!=null) {
            // Request code 2 routes the chosen image path back through handleActivityResult to
            // changeHeadImage.
            EditHeadImgActivity.startFromActivity(activity, userInfo.getUserImg(), 2);
        }
    }
    //endregion

    //region    函数 点击设置用户昵称
    @Override
    public void showEditUserNameActivity() {
        log.info("showEditUserNameActivity");
        if (userInfo != null) {
            // Open type 0 marks the nickname. Request code 1 sends the edited text back to
            // handleActivityResult, which calls updateNickName.
            EditTextActivity.startForResult(activity, 0, activity.getString(R.string.dialog_name_title), userInfo.getNickName(), 1);
        }
    }
    //endregion

    //region    函数 点击设置爱情状态
    @Override
    public void showEditSecretDialog() {
        log.info("showEditSecretDialog");
        // The dialog opens on the current index, which fillView derived from the stored love
        // state.
        SecretDialog secretDialog = new SecretDialog(loveStateIndex);
        secretDialog.setOnSecretSelectedListener(new SecretDialog.SecretSelectListener() {
            @Override
            public void onSecretSelected(int index) {
                loveStateIndex = index;
                String lover = loveStateAt(loveStateIndex);
                // Picking the value already stored sends nothing and leaves the view untouched.
                if( userInfo!=null && lover.equals(userInfo.getLoveState())){
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("loveState", lover);
                    updateUserInfo(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The view changes before the server answers. If the update fails, the redraw
                // recomputes loveStateIndex from the unchanged userInfo and restores the old
                // state.
                view.setLoveStatus(loveStateIndex);
            }
        });
        secretDialog.show(activity.getSupportFragmentManager(),"edit_secret_dialog");
    }
    //endregion

    //region    函数 点击选择用户性别
    @Override
    public void showEditSexActivity() {
        log.info("showEditSexActivity");
        if(userInfo != null){
            // A change count of 0 or 1 still opens the sex page; at 2 or more only a toast is
            // shown.
            if ( userInfo.getGenderModifyCount().shortValue() > 1) {
                ToastHelper.getInstance().showToastRes(R.string.me_sex_dialog_toast_out);
            } else {
                // Gender 1 opens the page with 0, any other gender with 1. updateSex maps the
                // returned value back, so 0 becomes gender 1 and 1 becomes gender 2.
                int sex = userInfo.getGender() == 1 ? 0 : 1;
                EditSexActivity.startForResult(activity, sex, userInfo.getGenderModifyCount(), 3);
            }
        }
    }
    //endregion

    //region    函数 点击个人签名
    @Override
    public void showEditSignatureActivity() {
        log.info("showEditSignatureActivity");
        if (userInfo != null) {
            // Open type 1 marks the signature; the result comes back to updateSignature.
            EditTextActivity.startForResult(activity, 1, activity.getString(R.string.dialog_signa_title), userInfo.getDescription(),1);
        }
    }
    //endregion

    //region    函数 个人认证功能
    @Override
    public void showUserIdenView() {
        log.info ("showUserIdenView");
        return ;
    }
    //endregion

    //region    函数 修改用户生日
    @Override
    public void showEditAgeDialog() {
        log.info("showEditAgeDialog");
        BirthdayDialog birthdayDialog = new BirthdayDialog();
        // Without userInfo the dialog keeps its own starting date.
        if (userInfo != null) birthdayDialog.setBirthday(userInfo.getBirthday());

        birthdayDialog.setOnDateSetListener(new BirthdayDialog.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    // The month is used as given, one-based like the value fillView passes. For
                    // example, 1996, 1, 5 becomes "1996-1-5" and parses to local midnight of that
                    // day.
                    date = dateFormat.parse(String.format("%d-%d-%d", year, month, day));
                    Long birthday = date.getTime();

                    // A missing userInfo or an unchanged date returns before the view update
                    // below, so only a real change reaches the server and the age label.
                    if(userInfo==null || birthday.equals(userInfo.getBirthday())){
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("birthday", birthday);
                    updateUserInfo(jsonObject);
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Age and constellation are recomputed from the picked date rather than from the
                // server reply.
                view.setAgeInfo(BirthdayDialog.calculateAge(year, month), BirthdayDialog.getConstellation(month, day));
            }
        });
        birthdayDialog.show(activity.getSupportFragmentManager(), "edit_age_dialog");
    }
    //endregion

    //region    函数 修改用户家乡
    @Override
    public void showEditHometownDialog() {
        HometownDialog hometownDialog = new HometownDialog();
        // Preselects the province and city that fillView split out of the stored hometown.
        hometownDialog.setHometown(hometownProvince, hometownCity);
        hometownDialog.setHometownListener(new HometownSelectListener() {
            @Override
            public void onHometownSelected(String province, String city) {
                hometownProvince = province;
                hometownCity = city;

                // Joined with one space and then trimmed, so an empty city leaves only the
                // province: "P" and "" give "P". fillView splits on the same space when reading it
                // back.
                String hometown = hometownProvince+" "+hometownCity;
                hometown = hometown.trim();

                // Unlike the love state and birthday handlers, this one updates the view only when
                // the hometown really changed.
                if (userInfo != null && !hometown.equals(userInfo.getHometown())){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("hometown", hometown);
                        updateUserInfo(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    view.setHome(province, city);
                }
            }
        });
        hometownDialog.show(activity.getSupportFragmentManager(), "edit_hometown_dialog");
    }
    //endregion

    //region    函数 用户修改职业
    @Override
    public void showEditJobActivity() {
        if (userInfo != null) {
            // Open type 2 marks the job; the result comes back to updateJob.
            EditTextActivity.startForResult(activity, 2, activity.getString(R.string.dialog_job_title), userInfo.getJobs(), 1);
        }
    }
    //endregion

    //region    函数 用户修改头像环框
    @Override
    public void showEditHeadFrame() {
        return ;
    }
    //endregion

    //region    函数 将改用户ID复制到剪贴板
    @Override
    public void copyUserIdToClipboard() {
        if (userInfo != null) {
            ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The extended user ID is copied as decimal text; fillView sets it to 0 when it is
            // missing.
            ClipData clipData = ClipData.newPlainText("text", String.valueOf(userInfo.getUserIDExt()));
            clipboardManager.setPrimaryClip(clipData);
            ToastHelper.getInstance().showToastRes(R.string.editinfo_copy_ok);
        }
    }
    //endregion

    //region    函数 修改当前用户信息是否可修改
    @Override
    public void toggleEditable() {
        this.editable = ! this.editable;
    }
    //endregion

    //region    函数 首次调用时填充界面
    @Override
    public void start() {
        // Fills once per presenter. Later redraws come from handler messages sent by the network
        // callbacks.
        if ( this.firstLoad==true) {
            fillView();
            // Cleared only after fillView, so that first call still draws the head image.
            firstLoad = false;
        }
    }
    //endregion


    //region    函数 处理返回结果
    public void handleActivityResult( int requestCode, Bundle bundle ) {
        // Request code 1 carries the text page result, 2 the new head image path and 3 the chosen
        // sex. Any other code is ignored, as is an open type outside 0 to 2.
        if ( requestCode == 1) {
            int openType = bundle.getInt("open_type");
            String text = bundle.getString("text");
            switch (openType) {
                case 0: // 用户昵称
                    updateNickName( text );
                    break;
                case 1: // 用户签名
                    updateSignature( text );
                    break;
                case 2: // 用户职业
                    updateJob( text );
                    break;
            }
        } else if( requestCode == 2 ){
            String newPath = bundle.getString("new_img_path");
            changeHeadImage( newPath );
        } else if(requestCode == 3){
            int value = bundle.getInt("new_sex");
            updateSex(value);
        }
    }

    //region    修改昵称
    private void updateNickName( String nickName ) {
        // Empty or unchanged nicknames are dropped. getNickName must be non-null here, which
        // fillView ensures by defaulting it to an empty string.
        if ( userInfo != null && !"".equals(nickName) && !userInfo.getNickName().equals(nickName) ){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("nickName", nickName);
                updateUserInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.setUserName(nickName);
        }
    }
    //endregion

    //  有网络且文件存在时上传头像
    private void changeHeadImage( String uri ) {
        // With no network only a toast is shown and no upload starts.
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType (activity);
        if (netType == NetworkUtils.NetworkType.NET_TYPE_NO) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        } else {
            File file = new File (uri);
            Uri imgUri = Uri.fromFile (file);
            // A path to a file that does not exist is ignored without notice.
            if(file.exists() && imgUri!=null) {
                uploadHeadPicture(uri);
            }
        }
    }

    //  保存新的头像地址
    private void saveUserImg( String userImg ) {
        // uploadListener calls this with the server image URI, so the profile record points at the
        // uploaded picture; updateListener handles the reply.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userImg", userImg);
            updateUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //region     修改签名
    private void updateSignature( String sign ) {
        // Unlike nickname and job, an empty signature is accepted, which lets the user clear it.
        if( userInfo!=null && !userInfo.getDescription().equals(sign) ) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("description", sign);
                updateUserInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.setSign(sign);
        }
    }
    //endregion

    //region     修改职业
    private void updateJob( String job ){
        if(userInfo!=null && !"".equals(job) && !userInfo.getJobs().equals(job)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobs", job);
                updateUserInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.setJob(job);
        }
    }
    //endregion

    //region    函数 修改性别
    private void updateSex(int newSex ){
        // Two steps map the sex page value: 1 becomes 1 and then gender 2; anything else becomes 0
        // and then gender 1.
        short sex = (short) ( newSex==1?1:0);
        if(sex==0)sex=1;else sex=2;
        log.info("new sex : "+sex);

        //  请求将新的性别修改上呢
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gender",sex);
           updateUserInfo( jsonObject );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent and shown without comparing to the stored gender, unlike the other fields.
        view.setSex(sex);
    }
    //endregion

    private void updateUserInfo( JSONObject userInfoJson ) {
        log.debug("updateUserInfo userInfoJson = " + userInfoJson.toString());
        // Every field edit shares updateListener, so replies are handled the same whichever field
        // was sent.
        service.requestUpdateUserInfo( userInfoJson.toString(), updateListener );
    }

    //region    函数 上传头像
    private String uploadHeadPicture(String picPath){
        log.info("uploadHeadPicture picPath:"+picPath);
        // The returned string is used as a local file path; the server's image URI arrives later
        // in uploadListener.
        String fromFile = service.uploadHeadPicture(picPath, uploadListener);
        // When logged in, the cached login profile and the view show the local file at once,
        // before the upload finishes.
        if( AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn() ) {
            AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().setUserImg(Uri.fromFile(new File(fromFile)).toString());
            view.setUserHead(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserImg());
        }
        return fromFile;
    }
    //endregion

    //region    函数 根据userInfo来填充
    private void fillView( ) {
        // Does nothing when the view is no longer active or no profile is held, since handler
        // messages can arrive after the screen has gone.
        if( ! view.isActive() || userInfo==null){
            return ;
        }

        // These defaults let the update methods, the hometown split and the date math below call
        // methods on these fields without null checks.
        if(userInfo.getUserImg()==null)userInfo.setUserImg("");
        if ( userInfo.getNickName() == null )userInfo.setNickName("");
        if(userInfo.getUserIDExt() == null) userInfo.setUserIDExt(0l);
        if( userInfo.getDescription() == null ) userInfo.setDescription("");
        if(userInfo.getGender()==null)userInfo.setGender((short) 2);
        // A missing birthday defaults to 1996-01-01 at local midnight.
        if(userInfo.getBirthday()==null){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date;
            try {
                date = dateFormat.parse("1996-01-01");
                userInfo.setBirthday(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An empty hometown or love state gets placeholder text. If the love state placeholder is
        // not in STATUS_NAMES, indexOfLoveState falls back to 0.
        if (TextFormat.isEmpty(userInfo.getHometown())) {
            userInfo.setHometown("火星");
        }
        if (userInfo.getJobs() == null) {
            userInfo.setJobs("");
        }
        if (TextFormat.isEmpty(userInfo.getLoveState())) {
            userInfo.setLoveState("保密");
        }
        if (userInfo.getAudit()==null) //  认证状态
            userInfo.setAudit((short) 0);

        // Only the first fill draws the head, using the small image size.
        if (firstLoad==true)
            view.setUserHead(ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG));
        view.setUserName(userInfo.getNickName());
        view.setVvId( String.valueOf(userInfo.getUserIDExt()));
        view.setSign(userInfo.getDescription());
        view.setSex(userInfo.getGender());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(userInfo.getBirthday());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January gives 1 here, matching the one-based month the
        // birthday dialog reports.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        view.setAgeInfo(BirthdayDialog.calculateAge(year, month), BirthdayDialog.getConstellation(month, dayOfMonth));
        // "A B" gives province A and city B. A single word gives that province and an empty city.
        // Words after the second are dropped.
        String[] hometownSplit = userInfo.getHometown().split(" ");
        if (hometownSplit.length >= 1)
            hometownProvince = hometownSplit[0];
        if (hometownSplit.length >= 2)
            hometownCity = hometownSplit[1];
        else
            hometownCity = "";
        view.setHome(hometownProvince, hometownCity);
        view.setJob(userInfo.getJobs());
        // Turns the stored love state text back into the index the secret dialog opens on.
        loveStateIndex = indexOfLoveState(userInfo.getLoveState());
        view.setLoveStatus(loveStateIndex);
        // Only an audit value of 1 counts as verified; the default 0 does not.
        view.setAuthStatus(userInfo.getAudit() == 1);

        log.debug("====================");
        log.debug(userInfo.getNickName());
        log.debug(userInfo.getUserID());
        log.debug(userInfo.getUserImg());
        log.debug(userInfo.getGender());
        log.debug(String.format("%d-%d-%d", year, month, dayOfMonth));
        log.debug(userInfo.getJobs());
        log.debug(userInfo.getLoveState());
        log.debug("====================");
    }
    //endregion

    //region    函数 回调
    private MasterApiClient.UserInfoCallback userInfoListener = new MasterApiClient.UserInfoCallback() {
        @Override
        public void onResult(GetUserInfoRsp getUserInfoRsp) {
            log.info("ListenerGetUserInfo:OnRsp");
            if ( getUserInfoRsp.result == 0 ) {
                if( getUserInfoRsp!=null && getUserInfoRsp.userInfo!= null) {
                    userInfo = getUserInfoRsp.userInfo;
                    handler.sendEmptyMessage(loadInfoWhat);
                }
            }else{
                NetErrorHandler.showRequestErrorDefault(getUserInfoRsp.result,0);
            }
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(int errorCode, int subCode, Throwable e) {
            log.warn("ListenerGetUserInfo:OnError errorCode:" + errorCode);
            ToastHelper.getInstance().showToastRes(R.string.editinfo_load_info_error);
            return true;
        }
    };

    private MasterApiClient.UpdateUserInfoCallback updateListener = new MasterApiClient.UpdateUserInfoCallback() {
        @Override
        public void onUpdateUserInfo(UpdateUserInfoRsp tempUpdateUserInfoRsp) {
            log.info("ListenerUpdateUserInfo:OnRsp");
            if ( tempUpdateUserInfoRsp.result == 0) {
                // Two sensitive-state codes each show their own notice. The update still counts as
                // done and the redraw below runs.
                int sentiveState = tempUpdateUserInfoRsp.getSensitiveState();
                if (sentiveState == 10025) {
                    ToastHelper.getInstance().showToastRes(R.string.mgc_a_check);
                } else if (sentiveState == 10026) {
                    ToastHelper.getInstance().showToastRes(R.string.mgc_check);
                }

                // Keeps the local profile when the reply carries none, so the redraw shows the
                // values held before the edit.
                if (tempUpdateUserInfoRsp.userInfo != null) {
                    userInfo = tempUpdateUserInfoRsp.userInfo;
                }

                AppCore.getInstance().getAppComponent().getLoginManager().refreshUserInfo();
                handler.sendEmptyMessage(loadInfoWhat);
            } else {
                // On a rejected update, the redraw below paints the unchanged userInfo back over
                // the values the edit methods already pushed into the view.
                ToastHelper.getInstance().showToastRes(R.string.editinfo_edit_fail);

                handler.sendEmptyMessage(loadInfoWhat); //  重新赋值

                AppCore.getInstance().getAppComponent().getLoginManager().refreshUserInfo();
            }
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError(final int errorCode, final int subCode, Throwable e) {
            log.warn("ListenerUpdateUserInfo:OnError errorCode:"+errorCode);

            // The error toast is posted to the handler's thread, and the redraw that follows goes
            // through the same handler as a message.
            handler.post(new Runnable() {
                public void run() {
                    NetErrorHandler.showRequestErrorDefault(errorCode, subCode);
                }
            });

            handler.sendEmptyMessage(loadInfoWhat); //  重新赋值
            AppCore.getInstance().getAppComponent().getLoginManager().refreshUserInfo();
            return true;
        }
    };

    /**
     * Receives the reply to the upload started by uploadHeadPicture.
     */
    private MasterApiClient.HeadPicCallback uploadListener = new MasterApiClient.HeadPicCallback() {
        @Override
        public void onHeadPicUploaded(PostHeadPicRsp postHeadPicRsp) {
            log.info("ListenerUploadHeadPic:OnRsp");
            log.debug("ListenerUploadHeadPic source_img_uri = " + postHeadPicRsp.source_img_uri);

            if ( postHeadPicRsp.result == 0 ){
                if (userInfo != null) {
                    // Storing the server URI and then saving it sends a second request, answered
                    // by updateListener.
                    userInfo.setUserImg(postHeadPicRsp.source_img_uri);
                    saveUserImg(userInfo.getUserImg());
                    ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_success);
                }
            } else {
                NetErrorHandler.showRequestErrorDefault(postHeadPicRsp.result, 0);
            }
        }

        @Override
        public boolean IsCallable() {
            return true;
        }

        @Override
        public boolean OnError( int errorCode, int subCode, Throwable e) {
            log.info("ListenerUploadHeadPic:OnError" + errorCode);
            // Redraws from userInfo, so the view drops the local image that uploadHeadPicture
            // showed early.
            handler.sendEmptyMessage(loadInfoWhat);
            ToastHelper.getInstance().showToastRes(R.string.editinfo_upload_img_error);
            AppCore.getInstance().getAppComponent().getLoginManager().refreshUserInfo();
            return true;
        }
    };
    //endregion

    //region    函数 根据值返回爱情状态
    private int indexOfLoveState(String loveState) {
        // Null or unknown text falls back to index 0.
        if(loveState==null)return 0;

        for(int i = 0; i < SecretDialog.STATUS_NAMES.length; i++) {
            if(SecretDialog.STATUS_NAMES[i].equals(loveState))
                return i;
        }
        return 0;
    }

    //  根据爱情状态所对应的index, 返回爱情状态
    private String loveStateAt(int index) {
        // Out-of-range indexes are clamped to 0; for example, -1 and STATUS_NAMES.length both give
        // the first name.
        if(index>=SecretDialog.STATUS_NAMES.length || index<0)index=0;   //  默认处理

        return SecretDialog.STATUS_NAMES[index];
    }
    //endregion
}
