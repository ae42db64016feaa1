/*
 * Drives the downloaded-song list: it reads the SongDownloadManager's songs ordered by creation
 * time and pushes them to the view on start, on each onStart and on each download change event
 * while registered between onStart and onStop. Taps are dispatched on the song's progress value:
 * some values pause the task, some start it again when a network is available, and 0 hands a copy
 * of the song with its cached file path to the shared AV song context, posts an event and finishes
 * the activity. Delete-all asks for confirmation first.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.music.search.SearchSongActivity;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class ChooseSongPresenter2 implements ListEventListener, ChooseSongContract.Presenter {
	private final Logger2 logger = Logger2.getLogger(getClass());

	private final FragmentActivityRoot activity;
	private ChooseSongContract.View2 view;

	private String source;

	protected SongDownloadManager songManager;


	public ChooseSongPresenter2(FragmentActivityRoot activity, ChooseSongContract.View2 view, String source) {
		this.activity = activity;
		this.view = view;
		this.source = source;

		// The constructor binds itself to the view, so the view has a presenter before its
		// lifecycle calls start.
		view.setPresenter(this);

		songManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
	}
	private boolean isShowType() {
		// Reads the "show_type" boolean from the activity's launching intent, false when absent;
		// it picks which event code a chosen song posts.
		return activity.getIntent().getBooleanExtra("show_type", false);
	}
	@Override
	public void start() {
		view.showSongs(songManager.listByCreateTime());
	}
	@Override
	public void onBack() {
		activity.finish();
	}
	@Override
	public void onSearch() {
		SearchSongActivity.startSearch(activity, source);
	}
	@Override
	public void onSongSelected(SongDownloadInfomation infomation) {
		// Progress -2, -1 and 2 pause the task, 1 and 3 start it again, 0 uses the finished file,
		// and any other value does nothing.
		switch (infomation.getProgress()) {
			case -2:
			case -1:
			case 2:
				songManager.pause(infomation.getState());
				break;
			case 0:
				// While the music-box flag is set, a finished song does nothing here.
				if (!AppCore.getInstance().getAppComponent().getConfMaster().toSongChooseIsMusicBox()) {
					logger.debug(((SongFileCacheDecorator)infomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
					// 发送音乐路径
					List<Song> list = AppCore.getInstance().getAppComponent().getAvSongContext().getSongs();
					// The shared list is emptied first and then holds at most the one chosen song;
					// if cloning throws, it stays empty, nothing is posted and the activity stays
					// open.
					list.clear();
					Song item = null;
					try {
						item = (Song) ((SongFileCacheDecorator)infomation.getPayload()).getSong().clone();
					} catch (CloneNotSupportedException e) {}
					if (item != null) {
						item.setSongPath(((SongFileCacheDecorator)infomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
						list.add(item);
						// A false or missing show_type extra posts code 65 and true posts code 20;
						// either way the activity then finishes.
						if (!isShowType()) {
							EventHolder event = new EventHolder();
							event.code = 65;
							EventBusManager.getInstance().postEvent(event);
						} else {
							EventHolder event = new EventHolder();
							event.code = 20;
							EventBusManager.getInstance().postEvent(event);
						}
						activity.finish();
					}
				}
				break;
			case 1:
			case 3:
				// Without a network the task is not started and the default request error is shown
				// instead.
				if (NetworkUtils.isNetworkAvailable(activity)) {
					songManager.start2(infomation.getState());
				} else {
					NetErrorHandler.showRequestErrorDefault(4, 0);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onSongDelete(SongDownloadInfomation infomation) {
		songManager.removeTask(infomation.getState(), true);
	}
	@Override
	public void onDeleteAll() {
		// Nothing changes until the user confirms; confirming calls restoreTasks and closes the
		// dialog, cancelling only closes it.
		NormalDialog dialog = NormalDialog.newInstance(activity.getString(R.string.hint), activity.getString(R.string.acco_search_deleteall), 3);
		dialog.setCancelText(activity.getString(R.string.cancel));
		dialog.setConfirmText(activity.getString(R.string.confirm));
		dialog.setListener(new NormalDialog.NormalDialogListener() {
			@Override
			public void onCancel(Object clicked) {
				((NormalDialog) clicked).dismiss();
			}

			@Override
			public void onConfirm(Object clicked) {
				songManager.restoreTasks();
				((NormalDialog) clicked).dismiss();
			}
		});
		dialog.show(activity.getSupportFragmentManager(), "NormalDialogFragment");
	}


	@Override
	public void onStart() {
		// The list is refreshed before registering, so the view is current even if no event
		// arrives later.
		start();
		DownloadEventBus.getInstance().registerListListener(this);
	}
	@Override
	public void onStop() {
		// Unregistering here stops list reloads while the view is paused.
		DownloadEventBus.getInstance().unregisterListListener(this);
	}
	@Override
	public void onDestroy() {

	}
	@Override
	public void onEventMainThread(DownloadChangedEvent event) {
		// Each download change reloads the whole list rather than a single row.
		start();
	}
}
