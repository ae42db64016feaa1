/*
 * Hosts a still-photo capture screen: it inflates the layout, builds a PhotographPresenter in
 * setupViews and routes button clicks to it, while the presenter calls back through the View2
 * methods to redraw the flash button, hand over a captured photo path or close the screen. A
 * captured path is forwarded to PhotoFilterActivity, and a result returned from there can close
 * this screen as well. The presenter field is set only once onCreate has run, so the click handler
 * checks it for null, and onDestroy releases it.
 */
package com.vv51.vvlive.ui.photograph;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.photoFilter.PhotoFilterActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.utils.DeviceCapability;

import de.greenrobot.event.EventBus;

public class PhotographActivity extends FragmentActivityRoot implements PhotographContract.View2
{
    private View cameraView;
    private View flashView;
    private View backView;
    private TextView headerTitleView;
    private TextView rightTextView;
    private View takePhotoView;
    private TextView leftTitleView;

    private PhotographContract.Presenter presenter;
    private String photoPath;

    @Override
    public void setPresenter(Object presenter)
    {
        bindPresenter((PhotographContract.Presenter) presenter);
    }

    /**
     * Opens the screen with the close string as the left label and an empty topic name.
     */
    public static void start(Activity activity)
    {
        startWithLeftTitle(activity, R.string.close,"");
    }

    public static void startWithTitle(Activity activity, String topicName)
    {
        startWithLeftTitle(activity, R.string.close,topicName);
    }

    /**
     * Launches only when DeviceCapability reports both camera and audio-recording capability;
     * otherwise it shows a permission toast and starts nothing. The topic name is posted as a
     * sticky EventBus event before startActivity, so a subscriber that registers after the launch
     * still receives the latest TopicName. The left label travels as a string resource id under
     * the "leftTitle" extra, which setupViews reads back.
     */
    public static void startWithLeftTitle(Activity activity, int left_title, String topicName){
        if (DeviceCapability.getInstance().canUseCamera() && DeviceCapability.getInstance().canRecordAudio())
        {
            EventBus.getDefault().postSticky(new TopicName(topicName));
            Intent intent = new Intent(activity, PhotographActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("leftTitle",left_title);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        else
        {
            ToastHelper.getInstance().showToastRes(R.string.camera_permission_forbid);
        }
    }

    /**
     * findViews must run first because setupViews and bindClickListeners dereference the view
     * fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        findViews();
        setupViews();
        bindClickListeners();
    }

    public void bindPresenter(PhotographContract.Presenter presenter)
    {
    }

    private void setupViews()
    {
        backView.setVisibility(View.GONE);
        // The presenter gets this activity both as its Context and as its view, and start is
        // called at once, so camera setup begins during onCreate.
        presenter = new PhotographPresenter(this, this);
        presenter.start();
        headerTitleView.setText(getResources().getString(R.string.improve_headphoto_camara));
        rightTextView.setText(getResources().getString(R.string.photograph_continue));
        rightTextView.setTextColor(getResources().getColor(R.color.theme_main_2));
        rightTextView.setVisibility(View.VISIBLE);
        // Falls back to the close string when the launching intent carries no "leftTitle" extra.
        leftTitleView.setText(getIntent().getIntExtra("leftTitle",R.string.close));
        leftTitleView.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners()
    {
        cameraView.setOnClickListener(clickListener);
        flashView.setOnClickListener(clickListener);
        leftTitleView.setOnClickListener(clickListener);
        rightTextView.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);
    }

    private void findViews()
    {
        cameraView = findViewById(R.id.photograph_camera);
        flashView = findViewById(R.id.photograph_flash);
        backView = findViewById(R.id.iv_back);
        headerTitleView = (TextView) findViewById(R.id.tv_header_title);
        rightTextView = (TextView) findViewById(R.id.tv_head_right);
        takePhotoView = findViewById(R.id.photograph_take_photo);
        leftTitleView = (TextView)findViewById(R.id.tv_left_title);
    }

    /**
     * showFlashOff and showFlashOn re-enable the button that showFlashDisabled disables, then swap
     * its background drawable.
     */
    @Override
    public void showFlashOff()
    {
        if (flashView != null)
        {
            flashView.setEnabled(true);
            flashView.setBackgroundResource(R.drawable.shooting_small_video_close_flash);
        }
    }

    @Override
    public void showFlashOn()
    {
        if (flashView != null)
        {
            flashView.setEnabled(true);
            flashView.setBackgroundResource(R.drawable.shooting_small_video_open_flash);
        }
    }

    @Override
    public void showFlashDisabled()
    {
        if (flashView != null)
        {
            flashView.setBackgroundResource(R.drawable.shooting_small_video_refuse_flash);
            flashView.setEnabled(false);
        }
    }

    /**
     * One listener is shared by all five clickable views and dispatches on view id; the right-hand
     * text view has no case, so its clicks fall to default and do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.photograph_camera:
                    if (presenter != null)
                    {
                        presenter.switchCamera();
                    }
                    break;
                case R.id.photograph_flash:
                    if (presenter != null)
                    {
                        presenter.toggleFlash();
                    }
                    break;
                case R.id.photograph_take_photo:
                    if (presenter != null)
                    {
                        presenter.takePhoto();
                    }
                    break;
                // The left label acts as the close button.
                case R.id.tv_left_title:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private void openFilter(String photoPath){
        PhotoFilterActivity.start(this, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 1000 with RESULT_OK is handled: when the returned extras hold RESULT
        // equal to 1 this screen finishes too, and any other value or result code leaves it open.
        if(requestCode == 1000){
            switch (resultCode){
                case RESULT_OK:
                    int result = data.getExtras().getInt("RESULT");
                    if(result == 1){
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Called from the presenter's picture callback; the path is kept in photoPath and passed
     * straight on to the filter screen.
     */
    @Override
    public void showPhoto(String path) {
        photoPath = path;
        openFilter(path);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy; presenter is non-null here because setupViews assigns it
        // during onCreate.
        presenter.release();
    }

    @Override
    public void closeView(){
        finish();
    }
}
