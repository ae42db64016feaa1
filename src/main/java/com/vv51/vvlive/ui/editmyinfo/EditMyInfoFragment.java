/*
 * Shows the user's profile fields and sends taps on each row to the presenter, which fills the
 * screen through the EditMyInfoContract.View2 setters. Views are looked up once in ViewHolder when
 * the view is created, so the setters must run after onCreateView. The presenter is stored through
 * setPresenter or bindPresenter and is started on every onResume. The resumed flag marks whether
 * the fragment is between onResume and onStop, and isActive reports it.
 */
package com.vv51.vvlive.ui.editmyinfo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.editmyinfo.dialog.SecretDialog;

/**
 * 我的信息视图
 */
public class EditMyInfoFragment extends BaseFragment implements EditMyInfoContract.View2 {

    private ViewHolder views;
    /**
     * It is set only by bindPresenter, and it must be set before onResume and before any click,
     * since both call it directly.
     */
    private EditMyInfoContract.EditMyInfoView presenter;
    /**
     * It is true from onResume until onStop, and onPause leaves it set.
     */
    private boolean resumed = false;
    @Override
    public void setPresenter(Object presenter) {
        // Casts the untyped presenter to the contract type, so passing any other type throws
        // ClassCastException.
        bindPresenter((EditMyInfoContract.EditMyInfoView) presenter);
    }

    public static EditMyInfoFragment newInstance() {
        return new EditMyInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_edit_info, container, false);
        this.views = new ViewHolder(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so views.title already exists here.
        setTitle("编辑资料");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // start runs on every resume, including each return from another screen, not only the
        // first time.
        this.presenter.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    public void setTitle(String title) {
        // This needs views, so it works only after onCreateView.
        this.views.title.setText(title);
    }

    @Override
    public void setUserHead(String headURL) {
        // A null URL is turned into an empty Uri instead of being passed to parse.
        Uri headUri = Uri.parse(headURL == null ? "" : headURL);
        views.headImage.setImageURI(headUri);
    }

    @Override
    public void setUserName(String name) {
        views.userName.setText(name);
    }

    @Override
    public void setVvId(String vvId) {
        views.vvId.setText(vvId);
    }

    @Override
    public void setSex(short sex) {
        // Only the value 2 shows female, while 0, 1 or any other value shows male.
        if (sex == 2) {
            views.sex.setText(R.string.female);
        } else {
            views.sex.setText(R.string.male);
        }
    }

    @Override
    public void setSign(String sign) {
        views.sign.setText(sign);
    }

    @Override
    public void setAgeInfo(int age, String xingzuo) {
        // For example, age 25 and a sign name s give "25 , s".
        views.age.setText(String.valueOf(age) + " , " + xingzuo);
    }

    @Override
    public void setAuthStatus(boolean authed) {
        // Chooses between two string resources, and getString needs the fragment to be attached.
        if (authed) {
            views.authStatus.setText(getString(R.string.editinfo_tv_sqrz_ok));
        } else {
            views.authStatus.setText(getString(R.string.editinfo_tv_sqrz));
        }
    }

    @Override
    public void setLoveStatus(int mType) {
        String loveStatus;
        // Out-of-range codes fall back to entry 0. For example, -1, or a value equal to
        // STATUS_NAMES.length, both show STATUS_NAMES[0], while codes from 1 up to length minus
        // one show their own entry.
        if (mType <= 0 || mType >= SecretDialog.STATUS_NAMES.length) {
            mType = 0;
        }
        loveStatus = SecretDialog.STATUS_NAMES[mType];
        views.love.setText(loveStatus);
    }

    @Override
    public void setHome(String region, String city) {
        // Region and city are joined with no separator, and a null part appears as the text null.
        views.home.setText(region + city);
    }

    @Override
    public void setJob(String job) {
        views.job.setText(job);
    }

    @Override
    public boolean isActive() {
        // Reports resumed, so it is still true while the fragment is paused but not yet stopped.
        return this.resumed;
    }

    public void bindPresenter(EditMyInfoContract.EditMyInfoView presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds every looked-up view and registers one shared click listener on the back button and on
     * each row layout, while the status text views get no listener.
     */
    private class ViewHolder {
        View backButton;
        TextView title;
        TextView userName;
        TextView vvId;
        TextView sex;
        TextView sign;
        TextView age;
        TextView love;
        TextView home;
        TextView job;
        SimpleDraweeView headImage;
        TextView bindStatus;
        TextView authStatus;
        View userHeadLayout;
        View userNameLayout;
        View vvIdLayout;
        View sexLayout;
        View signLayout;
        View identityLayout;
        View authLayout;
        View ageLayout;
        View secretLayout;
        View homeLayout;
        View jobLayout;
        View weiboLayout;

        ViewHolder(View v) {
            backButton = v.findViewById(R.id.iv_back);
            title = (TextView) v.findViewById(R.id.tv_header_title);
            userName = (TextView) v.findViewById(R.id.tv_user_name);
            vvId = (TextView) v.findViewById(R.id.tv_vvid);
            sex = (TextView) v.findViewById(R.id.sv_sex);
            sign = (TextView) v.findViewById(R.id.tv_sign);
            age = (TextView) v.findViewById(R.id.tv_age);
            love = (TextView) v.findViewById(R.id.tv_love);
            home = (TextView) v.findViewById(R.id.tv_home);
            job = (TextView) v.findViewById(R.id.tv_job);
            headImage = (SimpleDraweeView) v.findViewById(R.id.iv_user_head);
            bindStatus = (TextView) v.findViewById(R.id.tv_bind_status);
            authStatus = (TextView) v.findViewById(R.id.tv_auth);

            userHeadLayout = v.findViewById(R.id.ll_user_head);
            userNameLayout = v.findViewById(R.id.ll_user_name);
            vvIdLayout = v.findViewById(R.id.ll_vv_id);
            sexLayout = v.findViewById(R.id.ll_vv_sex);
            signLayout = v.findViewById(R.id.ll_vv_sign);
            identityLayout = v.findViewById(R.id.ll_vv_iden);
            authLayout = v.findViewById(R.id.ll_vv_auth);
            ageLayout = v.findViewById(R.id.ll_vv_age);
            secretLayout = v.findViewById(R.id.ll_vv_secret);
            homeLayout = v.findViewById(R.id.ll_vv_home);
            jobLayout = v.findViewById(R.id.ll_vv_job);
            weiboLayout = v.findViewById(R.id.ll_bind_weibo);

            // clickListener is a field initialiser, so it already exists when onCreateView builds
            // the holder.
            backButton.setOnClickListener(clickListener);
            userHeadLayout.setOnClickListener(clickListener);
            userNameLayout.setOnClickListener(clickListener);
            vvIdLayout.setOnClickListener(clickListener);
            sexLayout.setOnClickListener(clickListener);
            signLayout.setOnClickListener(clickListener);
            identityLayout.setOnClickListener(clickListener);
            authLayout.setOnClickListener(clickListener);
            ageLayout.setOnClickListener(clickListener);
            secretLayout.setOnClickListener(clickListener);
            homeLayout.setOnClickListener(clickListener);
            jobLayout.setOnClickListener(clickListener);
            weiboLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Dispatches by view id to one presenter action per row, and ids not listed are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    presenter.goBack();
                    break;
                case R.id.ll_user_head:
                    presenter.showEditUserHeadImageActivity();
                    break;
                case R.id.ll_user_name:
                    presenter.showEditUserNameActivity();
                    break;
                case R.id.ll_vv_id:
                    // The id row copies to the clipboard instead of opening an editor.
                    presenter.copyUserIdToClipboard();
                    break;
                case R.id.ll_vv_sex:
                    presenter.showEditSexActivity();
                    break;
                case R.id.ll_vv_sign:
                    presenter.showEditSignatureActivity();
                    break;
                case R.id.ll_vv_iden:
                    presenter.showUserIdenView();
                    break;
                case R.id.ll_vv_auth:
                    // The auth row opens the head-frame editor, not an auth screen.
                    presenter.showEditHeadFrame();
                    break;
                case R.id.ll_vv_age:
                    presenter.showEditAgeDialog();
                    break;
                case R.id.ll_vv_secret:
                    presenter.showEditSecretDialog();
                    break;
                case R.id.ll_vv_home:
                    presenter.showEditHometownDialog();
                    break;
                case R.id.ll_vv_job:
                    presenter.showEditJobActivity();
                    break;
                case R.id.ll_bind_weibo:
                    // The weibo row toggles editable mode instead of binding an account.
                    presenter.toggleEditable();
                    break;
            }
        }
    };
}
