/*
 * Screen that previews a photo under a chosen filter and strength, then hands the photo to the
 * publish page. onCreate binds views, builds the presenter and the thumbnail adapter, and shows
 * the image with the Original filter at full strength; only then are the click handlers set.
 * Picking a thumbnail swaps the image view's filters and resets strength. Continue either
 * publishes at once or first renders the filtered picture, publishing from the render callback.
 * Every exit goes through finishWithResult, so the caller always gets RESULT_OK with the real
 * outcome in the "RESULT" extra.
 */
package com.vv51.vvlive.ui.photoFilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.SyncEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.selfview.SeekBarRelativeLayout;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.show.player.LiveStreamer;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvimage.VVImageView;

public class PhotoFilterActivity extends FragmentActivityRoot implements PhotoFilterContract.View2 {


    private VVImageView imageView;     //最终的预览和保存图片的视图

    private SeekBarRelativeLayout strengthBar; //调整强度的条
    private HorizontalListView typeListView;   //滤镜选择

    private PhotoFilterAdapter adapter;      //滤镜选择的适配器

    private PhotoFilterContract.Presenter presenter;

    private final int maxIntensity = 100;
    /**
     * -1 means no thumbnail has been tapped yet, even though the adapter shows position 0 as
     * selected; continue treats -1 like 0 (no filter).
     */
    private int selectedFilter = -1;
    private int intensity = maxIntensity;   //强度默认为100，每次切换滤镜还原为默认
    private String imagePath;

    private View headerTitle;// 标题栏
    private View backView; // 返回按钮
    private TextView rightTitle;// 右边显示标题

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((PhotoFilterContract.Presenter) presenter);
    }

    @Override
    public void onError() {
        // Called by the presenter when the cache directory cannot be created, so the screen closes
        // as cancelled.
        finishWithResult(RESULT_CANCEL);
    }
    private static final int RESULT_SUCCESS = 1;// 页面处理完图片点击保存回传的状态
    private static final int RESULT_CANCEL = 2; // 返回取消状态

    /**
     * The outcome (RESULT_SUCCESS or RESULT_CANCEL) travels in the "RESULT" extra of the launching
     * intent, and the activity result code is always RESULT_OK, so callers must read the extra to
     * tell save from cancel.
     */
    private void finishWithResult(int resultCode) {
        log.debug("finish, resultCode: " + resultCode);
        Intent intent = getIntent();
        intent.putExtra("RESULT", resultCode);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void showProgressDialog() {
        WaitProgressDialog.newInstance(getString(R.string.photo_filter_building)).show(getSupportFragmentManager(), "InSaveSmallVideoDialog");
    }

    /**
     * Does nothing when the path is null or empty, so the screen stays open in that case.
     */
    private void publish() {

        if(imagePath != null && !imagePath.equals("")) {

            // Keeps the index valid for FILTER_NAMES, e.g. the initial -1 becomes 0 so the report
            // below cannot go out of bounds.
            if(selectedFilter < 0 || selectedFilter >= BeautyFilters.FILTER_NAMES.length) {
                selectedFilter = 0;
            }
            PublishPageActivity.startVideoPublish(this, "", imagePath, 0L, 0L, 0L, 0L, 0L, true, false, false, null, (short) 3);
            EventReporter.reportVideoFilterSetting(BeautyFilters.FILTER_NAMES[selectedFilter], intensity, 4, AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID().longValue());

            // Posted before finishing so listeners learn of the publish while this screen is still
            // closing.
            de.greenrobot.event.EventBus.getDefault().post(new SyncEvent());
            finishWithResult(RESULT_SUCCESS);
        }
    }


    /**
     * Launches the screen for a result with request code 1000; the caller reads the outcome from
     * the "RESULT" extra.
     */
    public static void start(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, PhotoFilterActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("image_path", imagePath);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_filter);

        //为视图变量赋值
        bindViews();

        initFilterViews();

        //为按钮点击等设置回调
        setupListeners();
    }

    public void attachPresenter(PhotoFilterContract.Presenter presenter) {

    }

    private void bindViews() {
        typeListView = (HorizontalListView)findViewById(R.id.photo_filter_type_list_view);
        imageView = (VVImageView) findViewById(R.id.photo_filter_show_image);
        headerTitle = findViewById(R.id.tv_header_title); // 标题
        backView = findViewById(R.id.iv_back);// 顶部返回按钮
        rightTitle = (TextView)findViewById(R.id.tv_right_title);// 标题的右边按钮
        strengthBar = (SeekBarRelativeLayout)findViewById(R.id.photo_filter_strength_seek_bar);
    }

    private void setupContinueButton() {
        headerTitle.setVisibility(View.GONE); // 隐藏标题
        rightTitle.setText(R.string.photo_filter_continue); // 重置按钮名字
        rightTitle.setTextColor(getResources().getColor(R.color.gray_39d7ba)); // 重置标题颜色
        rightTitle.setVisibility(View.VISIBLE); // 显示标题
    }

    private void initFilterViews() {
        setupContinueButton();
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("image_path");

        presenter = new FilterPresenter(this, imagePath, this);
        // start may call onError and finish the activity, but the rest of the setup below still
        // runs.
        presenter.start();

        //设置Adapter
        adapter = new PhotoFilterAdapter(this, imagePath,
                FilterPresenter.outputFileName,
                FilterPresenter.cacheDir);
        typeListView.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        log.debug("show image path: " + imagePath);

        strengthBar.initViews();
        // Fires once imageView.createPicture has finished rendering, which the continue button
        // starts for real filters; this is how the filtered path reaches publish.
        imageView.setOnPicCreatedLisenner(new VVImageView.OnPicCreatedListener() {
            @Override
            public void onPicCreated(String picPath) {
                save();
            }
        });

        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The preview follows the bar live, and the value is kept so publish can report
                // it.
                imageView.setFilterIntensity(progress);
                intensity = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Start the preview on the unfiltered image at full strength, matching the adapter's
        // initial selection of position 0 and the default intensity of 100.
        imageView.setImagePath(imagePath);
        imageView.setFilters(LiveStreamer.createFilters(BeautyFilters.FilterType.Original));
        imageView.setFilterIntensity(100);
    }


    //保存
    public void save() {
        publish();
    }

    private void setupListeners() {

        //ListView点击事件
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping the current filter again is ignored, so strength is not reset.
                if(selectedFilter == position)
                    return;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                imageView.setFilters(LiveStreamer.createFilters(BeautyFilters.FilterType.fromValue(position)));
                // A new filter always starts at maxIntensity.
                strengthBar.setProgress(maxIntensity);

                selectedFilter = position;
                // The position doubles as the FilterType value, so list order must match the enum
                // order used by the adapter.
                presenter.onFilterSelected(BeautyFilters.FilterType.fromValue(position));
            }
        });

        backView.setOnClickListener(clickListener);
        rightTitle.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:// 返回按钮
                    finishWithResult(RESULT_CANCEL);
                    break;
                case R.id.tv_right_title:
                    // With no filter or the first filter, the source image is published as is; any
                    // other filter is rendered first, and publish then runs from the onPicCreated
                    // callback.
                    if (selectedFilter == -1 || selectedFilter == 0) {
                        save();
                    } else {
                        // 生成滤镜图片，完成后在回调中发布
                        showProgressDialog();
                        imageView.createPicture(imagePath);
                    }
                    break;
            }
        }
    };

}
