/*
 * Loads local videos and handles taps on the select-video grid. start shows the empty and loading
 * states and asks VideoThumbnailHelper for thumbnails through a ZeroDurationVideoFilter. Each item
 * that gets an existing thumbnail file is posted to the main thread, inserted in order by
 * isNewerThan and shown; completion hides the spinner. A tap on a clip of at least three seconds
 * opens VideoProductionActivity once, until resume re-enables taps, and registers on the default
 * EventBus so a later SyncEvent finishes this page. destroy cancels thumbnail work and
 * unregisters.
 */
package com.vv51.vvlive.ui.selectLocalVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.vvlive.event.SyncEvent;
import com.vv51.vvlive.ui.photoAlbum.VideoItem;
import com.vv51.vvlive.ui.videoproduction.VideoProductionActivity;
import com.vv51.vvlive.utils.videoscan.VideoThumbnailHelper;
import com.vv51.vvlive.utils.videoscan.ZeroDurationVideoFilter;

import java.util.LinkedList;

import de.greenrobot.event.EventBus;

public class LocalVideoPresenter implements SelectLocalVideoContract.Presenter {
	private final long minDurationMs = 3000L;
	private LocalVideoAdapter adapter;
	private VideoThumbnailHelper thumbnailLoader = new VideoThumbnailHelper();
	/**
	 * Bound to the looper of the thread that builds the presenter (the activity's onCreate), so
	 * posted runnables touch the list and views on that thread.
	 */
	private Handler handler = new Handler();
	private LinkedList<VideoItem> videos;
	private Context context;
	private SelectLocalVideoContract.LocalVideoView view;
	/**
	 * Blocks repeat taps after a launch, so a double tap can't open two production pages; resume
	 * sets it back.
	 */
	private boolean itemClickEnabled;

	public LocalVideoPresenter(SelectLocalVideoContract.LocalVideoView view, Context context) {
		this.videos = new LinkedList<VideoItem>();
		itemClickEnabled = true;
		this.view = view;
		this.context = context;
		// The context must be an Activity; it is cast here and again when launching the production
		// page.
		adapter = new LocalVideoAdapter((Activity) this.context, this);
		bindList();
	}

	private void bindList() {
		view.getGridView().setAdapter(adapter);
		view.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isLongEnough(position)) {
					if (itemClickEnabled) {
						itemClickEnabled = false;
						// Registration happens only on a real launch, so the SyncEvent handler is
						// active only after a production page has been opened.
						registerEventBus();
						VideoProductionActivity.start((Activity) context, pathAt(position));
					}
				}
			}
		});
	}

	@Override
	public void resume() {
		itemClickEnabled = true;
	}

	private void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * EventBus calls this on the main thread for each SyncEvent, and it closes this page.
	 */
	public void onEventMainThread(SyncEvent event) {
		closeView();
	}

	private boolean isLongEnough(int position) {
		VideoItem item = (VideoItem) getItem(position);
		return item.duration >= minDurationMs;
	}

	private String pathAt(int position) {
		VideoItem item = (VideoItem) getItem(position);
		return item.path;
	}

	private void insertSorted(VideoItem video) {
		// The new video goes before the first entry it is newer than, otherwise at the end. With
		// [A, B] and C newer than B but not A, pos is 1 and the list becomes [A, C, B].
		synchronized (videos) {
			int pos = -1;
			for (int i = 0; i < videos.size(); ++i) {
				if (video.isNewerThan(videos.get(i))) {
					pos = i;
					break;
				}
			}
			if (pos == -1) {
				videos.add(video);
			} else {
				videos.add(pos, video);
			}
		}
	}

	private void loadThumbnails() {
		thumbnailLoader.generateThumbnails(new VideoThumbnailHelper.ThumbnailListener() {

			@Override
			public void onThumbnail(final VideoItem item) {
                // Items without an existing thumbnail file are dropped and never reach the list.
                if (item.thumbnailFile != null && item.thumbnailFile.exists()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							insertSorted(item);
							adapter.notifyDataSetChanged();
							view.hideEmptyView();
						}
					});
				}
			}

			@Override
			public void onComplete() {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (view != null) {
							view.hideLoading();
						}
					}
				});
			}
		}, new ZeroDurationVideoFilter());
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		return position >= 0 && position < videos.size() ? videos.get(position) : null;
	}

	@Override
	public void start() {
		view.showEmptyView();
		view.showLoading();
		loadThumbnails();
	}

	private void closeView() {
		view.finishPage();
	}

	@Override
	public void destroy() {
		if (thumbnailLoader != null) {
			thumbnailLoader.cancel();
		}
		// Guarded because registration only happens after a launch.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
