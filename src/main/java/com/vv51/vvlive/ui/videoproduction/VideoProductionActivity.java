/*
 * Runs the video trimming screen as the view half of an MVP pair. onCreate binds views, builds a
 * VideoProductionClipper presenter for the file path passed by start, and wires the key frame
 * strip and the two slide handles so that touch, scroll and drag events become presenter calls.
 * The presenter in turn drives this class through the VideoProductionView callbacks to size the
 * player, move the cursor, show the duration and refresh the strip. Its start and loadKeyFrames
 * are deferred until after layout so view sizes are real, and lifecycle events pause, resume and
 * release playback through it.
 */
package com.vv51.vvlive.ui.videoproduction;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SlidingDeformationView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.WaitProgressDialog;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

public class VideoProductionActivity extends FragmentActivityRoot implements VideoProductionContract.VideoProductionView {

    private RecyclerView keyFrameRecyclerView;
    private VideoProductionContract.VideoProductionPresenter presenter;
    private SlidingDeformationView leftSlideView;
    private SlidingDeformationView rightSlideView;

    private KeyFrameAdapter adapter;
    private View playerHolder;
    private View cursorView;
    private TextView cutTimeView;

    private View backView;
    private TextView titleView;
    private TextView headRightTextView;
    private View headRightContainer;

    private VVDraweeView firstKeyFrameView;

    /**
     * Slide handle widths captured once after the first layout by setupSlideViews; getLeftWidth
     * and getRightWidth return these initial values, while getLeftSlideWidth and
     * getRightSlideWidth read the live widths.
     */
    private int leftWidth;
    private int rightWidth;
    /**
     * The animator currently moving the cursor, or null after pauseCursorAnim; its listener
     * compares against this field to tell the current animation from a replaced one.
     */
    private ObjectAnimator cursorAnimator;
    private View keyFramePlayerHolderParent;
    /**
     * Created on the first showWaitingDialog and reused afterwards.
     */
    private WaitProgressDialog waitDialog;

    public void attachPresenter(VideoProductionContract.VideoProductionPresenter presenter) {

    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((VideoProductionContract.VideoProductionPresenter) presenter);
    }

    @Override
    public View getPlayerHolder() {
        return playerHolder;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // The player holder and the first-frame still get identical sizes, so the still covers
        // exactly the area where playback appears.
        ViewGroup.LayoutParams layoutParams = playerHolder.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        playerHolder.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageLP = firstKeyFrameView.getLayoutParams();
        imageLP.width = videoWidth;
        imageLP.height = videoHeight;
        firstKeyFrameView.setLayoutParams(imageLP);
    }

    private void bindViews() {
        keyFrameRecyclerView = (RecyclerView) findViewById(R.id.video_production_show_keyframe_rv);
        leftSlideView = (SlidingDeformationView) findViewById(R.id.video_production_slide_left_area);
        rightSlideView = (SlidingDeformationView) findViewById(R.id.video_production_slide_right_area);
        cursorView = findViewById(R.id.video_production_cursor);
        cutTimeView = (TextView) findViewById(R.id.video_production_show_cut_time);
        playerHolder = findViewById(R.id.player_holder);
        keyFramePlayerHolderParent = findViewById(R.id.video_production_show_keyframe_player_holder_parent_view);
        backView = findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        headRightTextView = (TextView) findViewById(R.id.tv_head_right);
        headRightContainer = findViewById(R.id.ll_head_right);
        firstKeyFrameView = (VVDraweeView) findViewById(R.id.video_production_show_first_keyframe);
    }

    @Override
    public void showFirstKeyFrame(String firstKeyFrmaePath) {
        // The cache entry for this path is evicted first so that, if a new frame was written to
        // the same path, the image is decoded again instead of being shown from cache.
        if (firstKeyFrameView != null && !TextFormat.isEmpty(firstKeyFrmaePath)){
            FrescoImageUtils.evictImageCache(Uri.parse(firstKeyFrmaePath));
            FrescoImageUtils.setLocalFileImage(firstKeyFrameView, firstKeyFrmaePath);
        }
    }

    private void setupHeader() {
        titleView.setText(R.string.video_production_title_tip);
        headRightContainer.setVisibility(View.VISIBLE);
        headRightTextView.setText(R.string.video_production_continue);
        headRightTextView.setTextColor(getResources().getColor(R.color.gray_39d7ba));
        headRightContainer.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
    }

    /**
     * Built at field initialisation, so it already exists when setupHeader attaches it in
     * onCreate; the continue button only forwards to the presenter, which decides what happens
     * next.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.ll_head_right:
                    presenter.onContinueClicked();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showWaitingDialog() {
        log.debug("showWaitingDialog");
        // Repeated calls reuse the same dialog instance and show it again under the tag
        // WaitDialog.
        if (waitDialog == null) {
            waitDialog = WaitProgressDialog.newInstance(ViewResourceUtil.getStringById(R.string.shooting_small_create_video_tip));
        }
        waitDialog.show(getSupportFragmentManager(), "WaitDialog");
    }

    @Override
    public void hideWaitingDialog() {
        log.debug("hideWaitingDialog");
        if (waitDialog != null) {
            // dismissAllowingStateLoss lets this run even after the activity has saved its state,
            // for example when work finishes while the screen is in the background.
            waitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showDuration(int duration) {
        if (cutTimeView != null) {
            log.debug("duration: " + duration);
            cutTimeView.setText(TextFormat.formatDuration(duration));
        }
    }

    @Override
    public int getLeftSlideWidth() {
        return leftSlideView.getWidth();
    }

    @Override
    public int getRightSlideWidth() {
        return rightSlideView.getWidth();
    }

    @Override
    public void startCursorAnim(float origin, float target, long duration) {
        log.debug("startCursorViewAnim startPos: " + origin + " endPos: " + target + " duration: " + duration);

        // Moves the cursor's x property linearly from origin to target over duration milliseconds;
        // each call creates a new animator and replaces the field without cancelling the previous
        // one.
        cursorAnimator = ObjectAnimator.ofFloat(cursorView, "x", origin, target);
        cursorAnimator.setDuration(duration);
        cursorAnimator.setInterpolator(new LinearInterpolator());
        cursorAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                cursorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the animator still held in cursorAnimator hides the cursor, so an older
                // animator that ends after a newer one was started cannot hide the cursor the
                // newer one just showed.
                if (cursorAnimator == animation) {
                    cursorView.setVisibility(View.GONE);
                    log.debug("onAnimationEnd cursorView gone!");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        cursorAnimator.start();
    }

    @Override
    public void pauseCursorAnim() {
        log.debug("pauseCursorViewAnim");
        // Cancelling stops the cursor where it is; clearing the field makes repeated calls do
        // nothing and marks that no animation is current.
        if (cursorAnimator != null) {
            cursorAnimator.cancel();
            cursorAnimator = null;
        }
    }

    @Override
    public void cancelCursorAnim() {
        log.debug("cancelCursorViewAnim");
        // Unlike pauseCursorAnim, this also hides the cursor explicitly, so it is gone even when
        // no animator is running.
        cursorView.setVisibility(View.GONE);
        pauseCursorAnim();
    }

    private void setupSlideViews() {
        // Widths are read in posted runnables because getWidth returns 0 before the first layout;
        // the runnables run after that layout has happened.
        leftSlideView.post(new Runnable() {
            @Override
            public void run() {
                leftWidth = leftSlideView.getWidth();
            }
        });
        rightSlideView.post(new Runnable() {
            @Override
            public void run() {
                rightWidth = rightSlideView.getWidth();
            }
        });
        leftSlideView.setOppositionView(rightSlideView);
        rightSlideView.setOppositionView(leftSlideView);

        // Both handles report current widths. Playback pauses when a drag starts (playVideo
        // false), and the presenter is told to play again when it ends (playVideo true). The view
        // reports onDeformEnd on every move of a drag and onDeformStart once the handle is let go.
        leftSlideView.setChangeListener(new SlidingDeformationView.DeformationListener() {
            @Override
            public void onDeformStart() {
                presenter.onSlideStateChanged(leftSlideView.getWidth(), rightSlideView.getWidth(), true);
            }

            @Override
            public void onDeformEnd() {
                log.debug("slideLeftView, onStartMove");
                stopPlayAndClearCursor();
                presenter.onSlideStateChanged(leftSlideView.getWidth(), rightSlideView.getWidth(), false);
            }
        });

        rightSlideView.setChangeListener(new SlidingDeformationView.DeformationListener() {
            @Override
            public void onDeformStart() {
                presenter.onSlideStateChanged(leftSlideView.getWidth(), rightSlideView.getWidth(), true);
            }

            @Override
            public void onDeformEnd() {
                log.debug("slideRightView, onStartMove");
                stopPlayAndClearCursor();
                presenter.onSlideStateChanged(leftSlideView.getWidth(), rightSlideView.getWidth(), false);
            }
        });
    }

    private void createPresenter() {
        // The path comes from the extra that start stores under the same key; this must run before
        // setupKeyFrameList because the adapter keeps the presenter reference it is given at
        // construction.
        presenter = new VideoProductionClipper(this, getIntent().getStringExtra("video_file_path"), this);
    }

    @Override
    public int getLeftWidth() {
        return leftWidth;
    }

    @Override
    public int getRightWidth() {
        return rightWidth;
    }

    @Override
    public void notifyKeyFrameChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getKeyFramePlayerHolderHeight() {
        // Returns 0 when the parent view is missing and also before layout, which is why presenter
        // start is deferred.
        return keyFramePlayerHolderParent != null ? keyFramePlayerHolderParent.getHeight() : 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            // Playback follows the activity's visibility: paused here and resumed in onResume.
            presenter.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resumePlayback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_production);
        // The custom enter animation replaces the default transition, and FLAG_KEEP_SCREEN_ON
        // keeps the display on while this window is shown, such as during playback.
        overridePendingTransition(R.anim.show_activity_in_anim,0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: views must be bound before setupHeader and the list use them, the
        // presenter must exist before the adapter captures it, and presenter start is only queued
        // here, running after the first layout.
        bindViews();
        setupHeader();
        createPresenter();
        setupKeyFrameList();
        startPresenterWhenReady();
        setupSlideViews();
    }

    private void startPresenterWhenReady() {
        // Posting to the strip's parent defers start and loadKeyFrames until after the current
        // layout pass, so sizes the presenter reads, such as getKeyFramePlayerHolderHeight, are
        // measured rather than 0.
        keyFramePlayerHolderParent.post(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.start();
                    presenter.loadKeyFrames();
                }
            }
        });
    }

    private void setupKeyFrameList() {
        adapter = new KeyFrameAdapter(this, presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        keyFrameRecyclerView.setLayoutManager(layoutManager);
        keyFrameRecyclerView.setAdapter(adapter);
        keyFrameRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs on every scroll state change, including when a drag or fling settles; the
                // strip's pixel offset plus the live handle widths let the presenter place the
                // cursor and restart playback, since playVideo is true.
                int offset = getScrollOffset();
                log.debug("onScrollStateChanged "+offset);
                presenter.updateCursorPosition(offset, leftSlideView.getWidth(), rightSlideView.getWidth(), true);
            }
        });

        final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Horizontal movement of more than 5 pixels between scroll events pauses playback
                // as soon as the user drags the strip; returning false leaves the event to
                // RecyclerView.
                if (Math.abs(distanceX) > 5) {
                    stopPlayAndClearCursor();
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        keyFrameRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // touching is true from ACTION_DOWN to ACTION_UP and is exposed through
                // isTouching; returning false means the RecyclerView still receives the event and
                // scrolls normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touching = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    private boolean touching = false;

    @Override
    public boolean isTouching() {
        return touching;
    }

    /**
     * Only pauses playback through the presenter; any change to the cursor is left to the
     * presenter.
     */
    private void stopPlayAndClearCursor() {
        log.debug("stopPlayVideoAndClearCursorAnim");
        presenter.pausePlayback();
    }

    /**
     * Computes how far the strip has scrolled in pixels: it sums the presenter's widths for
     * positions 1 through first visible minus one (position 0 is never counted), then adds the
     * part of the first visible item already past the left edge. Example: first visible position
     * 3, widths of positions 1 and 2 both 100, child left -40, giving 100 + 100 = 200, then 200 -
     * (-40) = 240.
     */
    private int getScrollOffset() {
        LinearLayoutManager llManager = (LinearLayoutManager) keyFrameRecyclerView.getLayoutManager();
        int firstVisiablePosition = llManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = llManager.findViewByPosition(firstVisiablePosition);
        int itemWidth = firstVisiableChildView.getWidth();
        log.debug("position: " + firstVisiablePosition + " itemWidth: " + itemWidth +
                " firstVisiableChildView.getLeft(): " + firstVisiableChildView.getLeft());
        int result = 0;
        for (int position = 1; position <= firstVisiablePosition - 1; position++) {
            result += presenter.getKeyFrameWidth(position);
        }
        //再添加左边屏幕外的宽度；
        result -= firstVisiableChildView.getLeft();
        return result;
    }

    public static void start(Activity activity, String filePath) {
        // Launches the screen only for a non-empty path to an existing file with at least 500 MiB
        // (524,288,000 bytes) of free storage; the first two failures return silently, while the
        // space check shows a toast.
        if (TextFormat.isEmpty(filePath))
            return;

        File videoFile = new File(filePath);
        if (!videoFile.exists()){
            return;
        }
        if (!StorageUtil.hasEnoughSpace(500L * 1024 * 1024)) {
            ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.insufficient_surplus_space));
            return;
        }

        Intent intent = new Intent(activity, VideoProductionActivity.class);
        Bundle bundle = new Bundle();
        // Same key that createPresenter reads back.
        bundle.putString("video_file_path", filePath);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is always assigned in onCreate, so it is released here without a null check.
        presenter.releasePresenter();
    }
}
