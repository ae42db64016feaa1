/*
 * Shows a profile-completion form with a head picture picker, a nickname field and a male/female
 * choice, and forwards user actions to the presenter given through setPresenter. The OK button is
 * enabled only while the nickname is non-empty and a gender radio button is checked. Tapping the
 * head area opens a bottom dialog offering the camera (request 1) or the gallery (request 3). A
 * camera shot goes on to a crop screen (request 6709), and the crop or gallery result is shown
 * locally and passed to presenter.uploadHead. The camera and crop paths are kept in the saved
 * instance state so they survive the fragment being recreated while another activity is in front.
 */
package com.vv51.vvlive.ui.improveuserinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryActivity;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryPresenter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.vvbase.StorageUtils;

import java.io.File;
import java.util.Date;

public class ImproveUserInfoFragment extends BaseFragment implements ImproveUserInfoContract.ImproveUserInfoView {

    private View cameraLayout; //头像选择布局
    private ImageView cameraImage; //相机图标
    private EditText nicknameEdit; // 昵称编辑框
    private RadioGroup sexGroup; // 性别选择
    private Button okButton; //完成按钮

    /**
     * Limits presenter.start to the first onResume of this instance. It is not saved in the
     * instance state, so a recreated fragment calls start again.
     */
    private boolean firstResume = true;
    private RadioButton maleButton; // 男单选按钮
    private RadioButton femaleButton; // 女单选按钮

    private View maleLayout;  // 男布局
    private View femaleLayout; // 女布局

    private SimpleDraweeView headImage; // 头像显示


    /**
     * Uses the Looper of the thread that constructs the fragment. showProgress posts to it, so the
     * dialog is shown on that thread whichever thread calls showProgress.
     */
    private Handler handler = new Handler();


    private ImproveUserInfoContract.ImproveUserInfoPresenter_Contract presenter;

    private WaitProgressDialog processingDialog;

    /**
     * Both paths stay empty until launchCamera or the camera result fills them. onActivityResult
     * reads them back to locate the photo and the cropped file.
     */
    private String cameraOutputPath = "";
    private String cropOutputPath = "";

    @Override
    public void setPresenter(Object presenter) {
        // The argument must implement the presenter contract; any other type fails this cast with
        // a ClassCastException.
        attachPresenter((ImproveUserInfoContract.ImproveUserInfoPresenter_Contract) presenter);
    }

    public static ImproveUserInfoFragment newInstance() {
        return new ImproveUserInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the paths written in onSaveInstanceState, defaulting to empty when a key is
        // missing.
        if (savedInstanceState != null) {
            cameraOutputPath = savedInstanceState.getString("cameraOutputPath", "");
            cropOutputPath = savedInstanceState.getString("cropOutputPath", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraOutputPath", cameraOutputPath);
        outState.putString("cropOutputPath", cropOutputPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_improve_user_info, container, false);
        bindViews(rootView);
        // A new dialog is made for each view creation; its text is set later, in showProgress.
        processingDialog = WaitProgressDialog.newInstance("");
        return rootView;
    }

    private void updateOkButton(CharSequence text) {
        // getCheckedRadioButtonId returns -1 while no button is checked. For example, nickname "a"
        // with no gender gives disabled, and "a" with male gives enabled. Only the length is
        // tested, so a nickname of spaces counts.
        okButton.setEnabled(text.length() > 0 && sexGroup.getCheckedRadioButtonId() != -1);
    }

    private void bindViews(View root) {
        cameraLayout = root.findViewById(R.id.ll_improve_camera);
        cameraImage = (ImageView) root.findViewById(R.id.iv_improve_camera);
        nicknameEdit = (EditText) root.findViewById(R.id.et_improve_nikename);
        sexGroup = (RadioGroup) root.findViewById(R.id.cg_improve_sex);
        maleButton = (RadioButton) root.findViewById(R.id.cb_improve_sex_male);
        femaleButton = (RadioButton) root.findViewById(R.id.cb_improve_sex_female);
        maleLayout = root.findViewById(R.id.v_improve_sex_male);
        femaleLayout = root.findViewById(R.id.v_improve_sex_female);
        okButton = (Button) root.findViewById(R.id.btn_improve_ok);

        headImage = (SimpleDraweeView) root.findViewById(R.id.sv_improve_head);

        // The male and female layouts are larger tap areas around the radio buttons; the click
        // listener forwards their clicks to the buttons.
        cameraLayout.setOnClickListener(clickListener);
        maleLayout.setOnClickListener(clickListener);
        femaleLayout.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the OK button after every edit, including the edit that clears the
                // field.
                updateOkButton(s);
            }
        });

        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A gender change re-checks the OK button against the current nickname text.
                updateOkButton(nicknameEdit.getText());
            }
        });
    }


    public void attachPresenter(ImproveUserInfoContract.ImproveUserInfoPresenter_Contract presenter) {
        this.presenter = presenter;
    }


    @Override
    public String getNickName() {
        return nicknameEdit.getText().toString();
    }


    @Override
    public short getGender() {
        // Returns 1 for male and 2 otherwise, which includes the case where neither button is
        // checked. Submitting needs the OK button, which requires a checked button.
        return maleButton.isChecked() ? (short) 1 : 2;
    }


    @Override
    public void showProgress(final String info) {
        // Posting the work lets presenter callbacks call this method from outside the handler's
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                processingDialog.setText(info);
                processingDialog.show(getChildFragmentManager(), "ProcessingDialog");
            }
        });
    }

    @Override
    public void dismissProgress() {
        // Does nothing when the fragment is detached or the dialog was never added, so a stray
        // dismiss after leaving the screen is ignored.
        if (isAdded() && processingDialog.isAdded()) {
            processingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            presenter.start();
        }

        // Closes any progress dialog still showing when the screen comes back, for example on
        // return from the camera or the gallery.
        if (processingDialog != null) {
            if (processingDialog.isAdded()) {
                processingDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the stored paths are left unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {//相机返回的结果，需要进行裁剪
            // The crop target is the cache directory plus "crop_" and the current milliseconds,
            // for example ".../Cache/crop_<millis>.jpg". The crop screen reads the camera file and
            // reports back with request code 6709.
            cropOutputPath = StorageUtils.getCachePathWithSuffix(getContext(), "/Cache/") + "crop_" + new Date().getTime() + ".jpg";
            PhotoGalleryPresenter.startCropFromFragment(this, cameraOutputPath, cropOutputPath, 6709);
        } else if (requestCode == 3) {// 相册返回的图片
            // The gallery returns the chosen file path in the extras under "img_path"; without
            // extras, nothing is shown or uploaded.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String imgFilePath = bundle.getString("img_path");
                showHeadImage(imgFilePath);
                presenter.uploadHead(imgFilePath);
            }
        } else if (requestCode == 6709) {
            //裁剪返回的图片
            showHeadImage(cropOutputPath);
            // The crop result carries no data that is read here. The file at the path chosen
            // before starting the crop is shown and uploaded.
            presenter.uploadHead(cropOutputPath);
        }
    }


    /**
     * 显示图片
     *
     * @param path 图片路径
     */
    private void showHeadImage(String path) {
        // Swaps the camera placeholder icon for the image view before loading the local file into
        // it.
        cameraImage.setVisibility(View.GONE);
        headImage.setVisibility(View.VISIBLE);
        FrescoImageUtils.setLocalFileImage(headImage, path);
    }


    /**
     * 启动相机拍照
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Builds a fresh "caca_<millis>.jpg" path in the cache directory and deletes any file
        // already there. EXTRA_OUTPUT tells the camera app to write the photo to that file. The
        // path is stored in the field so that request 1 in onActivityResult can pass it to the
        // crop screen.
        cameraOutputPath = StorageUtils.getCachePathWithSuffix(getContext(), "/Cache/") + "caca_" + new Date().getTime() + ".jpg";
        File file = new File(cameraOutputPath);
        if (file.exists()) {
            file.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 1);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.v_improve_sex_male:
                    // performClick checks the radio button, which fires the group's change
                    // listener and so updates the OK button.
                    maleButton.performClick();
                    break;
                case R.id.v_improve_sex_female:
                    femaleButton.performClick();
                    break;
                case R.id.btn_improve_ok:
                    // The presenter reads the nickname and gender back through getNickName and
                    // getGender.
                    presenter.submitInfo();
                    break;
                case R.id.ll_improve_camera:
                    // Dialog item ids 1 and 2 are the ones matched in onItemClick below: 1 opens
                    // the camera and 2 opens the gallery.
                    BottomItemDialog.newInstance()
                            .addItemWithColor(1, getString(R.string.improve_headphoto_camara), R.color.theme_main_color)
                            .addItemWithColor(2, getString(R.string.improve_headphoto_dcim), R.color.theme_main_color)
                            .setCancelTextColor(R.color.theme_main_color)
                            .setListener(new BottomItemDialog.BottomItemListener() {
                                @Override
                                public void onItemClick(BottomItemDialog dialog, int id, String text) {
                                    switch (id) {
                                        case 1:
                                            launchCamera();
                                            break;
                                        case 2:
                                            // Request code 0x3 is the value 3 matched in
                                            // onActivityResult for gallery results.
                                            PhotoGalleryActivity.startPickerFromFragment(ImproveUserInfoFragment.this, 0x3);
                                            break;
                                    }
                                    // The dialog is closed after any item tap, including an id
                                    // that matches neither case.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })
                            .show(getChildFragmentManager(), "SelectHeadItemDialog");
                    break;
            }
        }
    };
}
