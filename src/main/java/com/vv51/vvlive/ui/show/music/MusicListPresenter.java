/*
 * Loads one category's songs from the server in pages of 30 for a SongChooseView, and handles taps
 * on listed or downloaded songs. loadSongs resets or advances a PageCounter, requests that page
 * and on reply tells the view whether more pages can follow; a failed load-more steps the counter
 * back. Download state reaches the view through start, which runs on onStart and on each download
 * change event while the presenter is registered between onStart and onStop. Playing a finished
 * download fills the shared AV song context, posts events and reports a play statistic.
 */
package com.vv51.vvlive.ui.show.music;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.download.events.ListEventListener;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.master.download.song.SongDownloadManager;
import com.vv51.vvlive.master.download.song.SongDownloadRequester;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetMusicListRsp;
import com.vv51.vvlive.master.proto.rsp.SearchSong;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.shootingSmallVideo.auditionsong.AuditionSongActivity;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MusicListPresenter implements ListEventListener, SongChooseContract.SongChoosePresenter
{
	private Logger2 logger = Logger2.getLogger(getClass().getName());
	private FragmentActivityRoot activity;
	private SongChooseContract.SongChooseView view;
	private MasterApiClient protoClient;

	/**
	 * Holds only the songs of the last page received, rebuilt on each successful reply.
	 */
	private List<CategorySongDecorator> songs;


	private PageCounter paginator;

	private int categoryId;
	private String source;

	protected SongDownloadManager songManager;
	private DownloadEventBus downloadManager;

	public MusicListPresenter(FragmentActivityRoot activity, SongChooseContract.SongChooseView view, int categoryId, String source) {
		this.activity = activity;
		this.categoryId = categoryId;
		this.source = source;
		this.view = view;
		paginator = new PageCounter();
		// Page size 30 here matches the count requested and the short-page check in loadSongs.
		paginator.setPageTotal(30);
		protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
		downloadManager = DownloadEventBus.getInstance();
		songManager = AppCore.getInstance().getAppComponent().getSongDownloadManager();
	}


	@Override
	public void loadSongs(final boolean isRefresh, boolean showLoading) {
		if (!TextFormat.isEmpty(String.valueOf(categoryId))) {
			// 刷新页码
			final boolean showLoading2 = showLoading;
			// A refresh goes back to the first page and may show the loading view; a load-more
			// advances one page before the request, so getPageIndex already names the page being
			// fetched.
			if (isRefresh) {
				if (showLoading2)
					view.showLoading();
				paginator.resetPage();
			} else {
				paginator.nextPage();
			}
			// 请求服务器
			protoClient.getMusicList(categoryId, paginator.getPageIndex(), 30, new MasterApiClient.MusicListCallback() {
				@Override
				public void onMusicListRsp(GetMusicListRsp rsp) {
					// The loading view is hidden only when this refresh showed it.
					if (isRefresh && showLoading2) {
						view.hideLoading();
					}
					if (!isRefresh) {
						view.completeRefresh();
					} else {
						view.beginRefresh();
					}

					if (rsp.result == 0) {
						if (rsp.getSongs() != null) {
							final List<SearchSong> songs = rsp.getSongs();

							// 设置加载状态
							if (songs.size() < 30) {
								// A page shorter than 30 is taken as the last: 12 songs disable
								// further footer loading, while exactly 30 leave it on, so one
								// more request may return 0.
								view.setFootRefreshDisabled(true);
							} else {
								view.setFootRefreshDisabled(false);
							}
							// 转换歌曲集合
							if (songs.size() == 0) {
								// The view gets only this page's songs together with isRefresh; an
								// empty page becomes an empty list, never null.
								MusicListPresenter.this.songs = new ArrayList<CategorySongDecorator>();
							} else {
								MusicListPresenter.this.songs = new ArrayList<CategorySongDecorator>(songs.size());
								for (SearchSong song : songs) {
									MusicListPresenter.this.songs.add(song.toSongListDecorator(null, categoryId, source));
								}
							}
							// 更新歌曲集合
							view.showSongs(MusicListPresenter.this.songs, isRefresh);
						} else {
							// A reply without a song list shows the empty view only on refresh and
							// disables load-more in both cases.
							if (isRefresh) {
								view.showEmptyView(true);
							}
							view.setFootRefreshDisabled(true);
						}
					} else {
						// A non-zero result is shown using the server's own result code.
						NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
					}
				}

				@Override
				public boolean IsCallable() {
					return true;
				}

				@Override
				public boolean OnError(int stage, int result, Throwable ex) {
					logger.warn("reqListData-->GetMusicListUrl-->OnError-->" + stage);
					// A failed refresh shows the network error view; a failed load-more steps the
					// counter back so the next attempt asks for the same page, e.g. page 3 fails,
					// the counter returns to 2 and the next scroll requests 3 again.
					if (isRefresh) {
						view.beginRefresh();
						// 隐藏加载状态
						if (showLoading2) {
							view.hideLoading();
						}
						// 显示加载错误
						view.showNetError(true);
					} else {
						paginator.prevPage();
						view.completeRefresh();
						NetErrorHandler.showRequestErrorDefault(4, 0);
					}
					return true;
				}
			});
		}
	}


	@Override
	public void start() {
		// The view receives every download record the manager lists, not only this category's.
		view.updateDownloadInfos(songManager.listAllInfomations());
	}

	private boolean isShowType() {
		return activity.getIntent().getBooleanExtra("show_type", false);
	}

	private void postRefreshEvent() {
		EventHolder event = new EventHolder();
		event.code = 71;
		EventBusManager.getInstance().postEvent(event);
	}

	@Override
	public void onSongItemClick(SongDownloadInfomation infomation, int songListType, int position) {
		// Row taps open the audition screen with the list type and row position; they start no
		// download.
		AuditionSongActivity.start(activity, infomation, songListType, position);
	}

	@Override
	public void onDecoratedSongClick(SongDecorator decorator, int songListType, int position) {
		AuditionSongActivity.startWithDecorator(activity, decorator, songListType, position);
	}


	@Override
	public void onDownloadedSongClick(SongDownloadInfomation infomation, int position, String source) {
		// Progress -2, -1 and 2 pause, 1 and 3 start again when online, 0 plays the cached file;
		// unlike ChooseSongPresenter2 there is no music-box check and the activity stays open.
		switch (infomation.getProgress()) {
			case -2:
			case -1:
			case 2:
				songManager.pause(infomation.getState());
				break;
			case 1:
			case 3:
				if (NetworkUtils.isNetworkAvailable(activity)) {
					songManager.start2(infomation.getState());
				} else {
					NetErrorHandler.showRequestErrorDefault(4, 0);
				}
				break;
			case 0:
				// 发送唱歌事件
				List<Song> list = AppCore.getInstance().getAppComponent().getAvSongContext().getSongs();
				// The shared song list is emptied first and then holds only the chosen song; if
				// cloning throws, it stays empty and no event or statistic is sent.
				list.clear();
				Song item = null;
				try {
					item = (Song) ((SongFileCacheDecorator) infomation.getPayload()).getSong().clone();
				} catch (CloneNotSupportedException e) {}
				if (item != null) {
					item.setSongPath(((SongFileCacheDecorator) infomation.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
					list.add(item);

					if (!isShowType()) {
						EventHolder event = new EventHolder();
						event.code = 65;
						EventBusManager.getInstance().postEvent(event);
					} else {
						EventHolder event = new EventHolder();
						event.code = 20;
						EventBusManager.getInstance().postEvent(event);
					}
					// Code 71 is posted after the play event on both show_type paths.
					postRefreshEvent();

					// 发送统计信息
					SongNetModel songNetModel = (SongNetModel) ((SongDecorator) infomation.getPayload()).hasA(2);
					sendSongMessage(songNetModel.getSongID(), songNetModel.getSongName(), position, source);
				}
			break;
			default:
				break;
		}
	}

	private void sendSongMessage(long showSongId, String songName, int position, String source) {
		long loginId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();

		// The guest report is sent only when the logged-in user is VcManager's user and its state
		// is ALREADY_CONNECTED; any other case sends the plain report.
		if (loginId == VcManager.getInstance().getUserId() && VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
			EventReporter.reportGuestPlayMusic(showSongId, songName, loginId, position, source);
		} else {
			EventReporter.reportPlayMusic(showSongId, songName, position, source);
		}
	}

	@Override
	public void onSongClick(CategorySongDecorator decorator) {
		// Without a network only a toast appears and nothing is downloaded; otherwise a new
		// SongDownloadRequester starts the download for this decorator.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			new SongDownloadRequester(songManager).startDownload(decorator);
		} else {
			ToastHelper.getInstance().showToastRes(R.string.net_not_available);
		}
	}

	@Override
	public void onStart() {
		start();
		// start runs before registration so the view is current at once; onStop unregisters the
		// same listener.
		downloadManager.registerListListener(this);
	}

	@Override
	public void onStop() {
		downloadManager.unregisterListListener(this);
	}


	@Override
	public void onDestroy() {

	}


	@Override
	public void onEventMainThread(DownloadChangedEvent event) {
		start();
	}
}
