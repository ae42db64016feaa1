/*
 * Drives a screen that records a camera clip of up to 120 seconds, optionally over a downloaded
 * background song, and hands the result to the publish page. A RecordingState field goes from IDLE
 * to RECORDING and PAUSE through toggleRecording, to BUILDING when the timer ends or confirmVideo
 * runs, to COMPLETED when the recorder's mux callback fires, and to SYNTHESIS in nextStep, while
 * RESET waits for the recorder's cancel callback. Intermediate files live under a cache directory
 * with fixed names, and publishable copies go to a second directory under a lazily stamped name.
 * Publishing needs two flags, videoBuilt from the nextStep worker and coverBuilt from the cover
 * filter, and whichever is set last opens the publish page. Background work runs on plain threads
 * and comes back through a Handler, and mixLock keeps the mixing and copying done by nextStep and
 * downloadVideo from overlapping.
 */
package com.vv51.vvlive.ui.shootingSmallVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.SyncEvent;
import com.vv51.vvlive.master.backup.DataBackupManager;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.MinVideoBgMusicParam;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.selectLocalVideo.SelectLocalVideoActivity;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.interaction.BeautyFaceDialog;
import com.vv51.vvlive.ui.show.music.ChooseSongActivity;
import com.vv51.vvlive.ui.show.player.BeautyFilterBase;
import com.vv51.vvlive.ui.show.player.EmptyLiveListener;
import com.vv51.vvlive.ui.show.player.LittleVideoRecorder;
import com.vv51.vvlive.ui.show.player.LittleVideoStreamer;
import com.vv51.vvlive.utils.CategoryListUtil;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvav.ISongPlayer;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvimage.ImageFilterProcessor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShootingSmallVideoPresenter implements ShootingSmallVideoContract.ShootingSmallVideoPresenter
{
    /* 预览区域宽高比例 */
    private final int aspectWidth = 3, aspectHeight = 4;
	private final Logger2 logger = Logger2.getLogger(ShootingSmallVideoPresenter.class);
    /**
     * Central flow state; toggleRecording, deleteLastClip, confirmVideo and several recorder
     * callbacks branch on it, and resetState returns it to IDLE.
     */
    private RecordingState state = RecordingState.IDLE;
    /**
     * Whether the flash is shown as on; toggleFlash flips it, and switchCamera, updateFlashState
     * and resetFlash clear it.
     */
    private boolean flashOn = false;
    /**
     * Starts true, but parseIntent sets it false when a song arrives and resetState restores true;
     * isPreviewMuted returns its negation, and nextStep and mixBgMusic branch on it.
     */
    private boolean audioEnabled = true;

    /* 录制期间最少可用空间 */
    private final int minFreeSpaceBytes = 50 * (1024 * 1024);
    private final int lowQuality = 50;
    private final int highQuality = 75;
    /* 最长录制时间 */
    private final int maxRecordMillis = 120000;
    private final int retryLimit = 3;

    /* 当前已经录制的时长单位：s 注意所有参数单位应该是秒 */
    private long recordedSec = 0;
    /* 当前已经录制的时长单位：毫秒 */
    private long recordedMillis = 0;
    /**
     * Whole seconds already recorded at the last pause; startRecordTimer runs the next countdown
     * for only 120 minus this, so a pause at 40 s leaves an 80 s countdown.
     */
    private long pausedSeconds = 0;
    /* 重命名标记 */
    private boolean renaming = false;

    /**
     * Cached name of the copy in smallVideoDir; nulling it makes getPublishFileName stamp a fresh
     * one, which happens after a new mix, a song change or a reset.
     */
    private String publishFileName = null;
    /**
     * Name the silent file is renamed to in nextStep's muted branch; kept until resetState clears
     * it.
     */
    private String cameraFileName = null;
	/**
	 * Raw snapshot path delivered by onPictureFinished; buildCoverImage filters it into
	 * getCoverPath.
	 */
	private String coverImagePath  = null;
    /**
     * Working directory for intermediate recordings and the cover; prepareRecorder must create it
     * before the recorder is built.
     */
    private static String cacheDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/Cache/.SmallVideo/");
    /**
     * Destination for the copies made by downloadVideo and nextStep, named by getPublishFileName.
     */
    private static String smallVideoDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/SmallVideo/");
    /**
     * The three fixed names form a chain: startRecord is given the first path, onEncodeFinished
     * hands the first two to setRecordFile, and mixBgMusic reads the second to write the third.
     */
    private static String videoWithoutAudioFileName = "videoWithoutAudio.mp4";
    private static String videoWithAudioFileName  = "videoWithAudio.mp4";
    private static String videoWithAudioAndMusicFileName  = "videoWithAudioAndMusic.mp4";
	private static String coverFileName = "videoCover.jpg";
	/**
	 * Channel handed to switchAudioChannel; parseIntent defaults it to 2 when the intent omits it.
	 */
	private int vocalId;

	/**
	 * Bound to the looper of the thread that builds the presenter; worker threads post through it
	 * so view updates and publishIfReady run there.
	 */
	private Handler uiHandler = new Handler();

	/**
	 * Song audio taken from the intent; mixBgMusic passes it as the accompaniment input, and
	 * clearSong blanks it.
	 */
	private String pcmFilePath;
	/**
	 * Offset the player seeks to in onPrepare, so playback starts at the chosen part of the song.
	 */
	private long selectBeginPos;
	/**
	 * True only when the intent's songType is 2; forwarded to the publish page with the music
	 * settings.
	 */
	private boolean fifteenSong;

	/**
	 * Non-null only between onPreviewStarted and stopPlay; most methods that touch it check for
	 * null first.
	 */
	private ISongPlayer songPlayer;

    private ShootingSmallVideoContract.ShootingSmallVideoView view;
	private FragmentActivityRoot activity;
    private Context context;

    /**
     * Null whenever no countdown exists; cancelRecordTimer and onFinish null it so
     * startRecordTimer builds a fresh one using the current pausedSeconds.
     */
    private CountDownTimer recordTimer;
    private LittleVideoRecorder recorder;

	/**
	 * Lets only one renameVideoFile thread run; set before the thread starts and cleared when the
	 * copy ends.
	 */
	private boolean renameRunning = false;
	/**
	 * True once the music mix exists for the current song; mixBgMusic skips work while it is set,
	 * and parseIntent and clearSong clear it.
	 */
	private boolean synthesized = false;
	/**
	 * Held by both the nextStep and the renameVideoFile workers, so mixing and copying the same
	 * cache files never run at once.
	 */
	private final Object mixLock = new Object();

    private BeautyStateManager beautyManager;
	/**
	 * True when recording began without a song, so the clip carries recorded sound; hasSourceAudio
	 * returns it and mixBgMusic uses it to drop the source track.
	 */
	private boolean recordedSource;
	/**
	 * Set only when pauseCamera stops a live recording, so resumeCamera restarts those pauses
	 * automatically and leaves pauses the user chose alone.
	 */
	private boolean pausedByScreen = false;

    /**
     * The context must be a FragmentActivityRoot, since it is cast here; parsing the activity's
     * intent now means a song passed at launch is known before the preview starts.
     */
    public ShootingSmallVideoPresenter(ShootingSmallVideoContract.ShootingSmallVideoView view, Context context) {
        this.view = view;
        this.context = context;
		this.activity = (FragmentActivityRoot) context;
        beautyManager = BeautyStateManager.getInstance(context);
		parseIntent(((Activity)context).getIntent());

    }

	/**
	 * Pairs with openChooseSong: if a finished clip left SongParams in the backup manager, the
	 * state goes back to COMPLETED with the saved length and the entry is removed so it is used
	 * once; otherwise the clip is marked as having no recorded sound.
	 */
	private void restoreCompletedState() {
		DataBackupManager backupManager = AppCore.getInstance().getAppComponent().getDataBackupManager();
		if (backupManager.getProvider(SongParams.class) != null) {
			SongParams songParams = (SongParams) AppCore.getInstance().getAppComponent().getDataBackupManager().getProvider(SongParams.class);
			state = RecordingState.COMPLETED;
			recordedSec = songParams.getSeekOffset();
			backupManager.removeProvider(SongParams.class);
			view.updateMusicControls(false);
		} else {
			recordedSource = false;
		}
	}

	/**
	 * Does nothing without a SongInfo bundle. With one, it loads the song and its options, mutes
	 * recorded sound, and clears synthesized, publishFileName and renaming so the new song forces
	 * a new mix and a new copy.
	 */
	private void parseIntent(Intent intent) {
		Bundle bundle = intent.getBundleExtra("SongInfo");
		if (bundle != null) {
			songDownloadInfo = (SongDownloadInfomation) bundle.getParcelable("DownloadInformation");
			pcmFilePath = intent.getStringExtra("pcm_filePath");
			vocalId = intent.getIntExtra("vocalId", 2);
			selectBeginPos = intent.getLongExtra("select_begin_pos", 0);
			fifteenSong = intent.getIntExtra("songType", 1) == 2;
			view.updateMusicIcon(true);
			synthesized = false;
			publishFileName = null;
			audioEnabled = false;
			renaming = false;
		}
	}

	/**
	 * Parsing runs first so restoreCompletedState already sees the new song when it restores a
	 * finished clip.
	 */
	@Override
	public void handleNewIntent(Intent intent) {
		parseIntent(intent);
		restoreCompletedState();
	}

    /**
     * Starts the background song from its cached file when one is set; a missing file drops the
     * song through clearSong instead. The player is prepared and started here, and the seek to
     * selectBeginPos happens later in onPrepare.
     */
    @Override
    public void onPreviewStarted() {
		if (songDownloadInfo != null) {
			logger.info("startPlayBgMusic");
			File songFile = new File(((SongFileCacheDecorator)songDownloadInfo.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
			if (!songFile.exists()) {
				clearSong();
				return;
			}
		    songPlayer = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().getSongPlayer();
	        songPlayer.setPath(((SongFileCacheDecorator)songDownloadInfo.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
	        songPlayer.setCallback(playerCallback);
	        songPlayer.switchAudioChannel(vocalId);
	        songPlayer.prepare();
	        songPlayer.start();
		}
    }

	/**
	 * A song counts as chosen whenever download info is held, whether or not the player is
	 * running.
	 */
	@Override
	public boolean hasMusic() {
		return songDownloadInfo != null;
	}

	@Override
	public void setPlaybackPaused(boolean on) {
		if (songDownloadInfo != null && songPlayer != null) {
			if (songPlayer.getState() != 1) {
				songPlayer.pause(on);
			}
		}
	}


    /**
     * Stops the player, detaches the callback and drops the reference, so the next
     * onPreviewStarted obtains a player afresh.
     */
    private void stopPlay() {
		if (songPlayer != null) {
			logger.info("stopPlay");
			songPlayer.stop();
			songPlayer.setCallback(null);
			songPlayer = null;
		}
    }

	/**
	 * onPrepare seeks to the chosen start, and onStop restarts the song while recording or on a
	 * finished clip, so the song repeats for as long as those states last.
	 */
	private ISongPlayer.ISongPlayerCallback playerCallback = new ISongPlayer.ISongPlayerCallback() {
		@Override
		public void onPrepare(long duration) {
			logger.info("onPrepare");
			songPlayer.seek((int)selectBeginPos);
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onError() {

		}

		@Override
		public void onPause(boolean pause) {
		}

		@Override
		public void onStop() {
			if (state == RecordingState.RECORDING || state == RecordingState.COMPLETED) {
				stopPlay();
				onPreviewStarted();
			}
		}

		@Override
		public void onRefresh(long time) {
			logger.info("onRefresh : " + time);
		}
	};

    /**
     * Applies the current beauty filter to the snapshot. With the Original filter no file is
     * written and coverBuilt is set at once; otherwise a worker thread writes the filtered image
     * to getCoverPath at quality 75 and posts the flag back through uiHandler. Either way
     * publishIfReady runs, which publishes only if the video side is also done.
     */
    private void buildCoverImage() {
        final int filterId = BeautyFilterBase.toFilterType(beautyManager.getFilterType());
        final int intensity = beautyManager.getFilterStrength();
        if (filterId == BeautyFilters.FilterType.Original.ordinal()) {
			/* 不需要处理，直接发布 */
			coverBuilt = true;
			publishIfReady();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					ImageFilterProcessor imageProcessor = new ImageFilterProcessor(context.getApplicationContext());
					imageProcessor.setSourcePath(coverImagePath);
					logger.debug("outPath: " + getCoverPath() +  " filterType:" + beautyManager.getFilterName() + " intensity: " + beautyManager.getFilterStrength());
					imageProcessor.saveFiltered(getCoverPath(), filterId, intensity, 75);
					imageProcessor.release();
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							coverBuilt = true;
							publishIfReady();
						}
					});
				}
			}).start();
		}
    }

	/**
	 * Also works when no timer exists, so pause, confirm and reset can call it without checking.
	 */
	public void cancelRecordTimer() {
        if (recordTimer != null) {
			recordTimer.cancel();
		}
		recordTimer = null;
	}

	
	/**
	 * Item 1 opens song selection and item 2 leaves music mode; every click ends in
	 * dismissAllowingStateLoss, ids outside those two included.
	 */
	private BottomItemDialog.BottomItemListener changeMusicCallback = new BottomItemDialog.BottomItemListener() {
		@Override
		public void onCancel() {

		}

		@Override
		public void onItemClick(BottomItemDialog dialog, int id, String text) {
			switch (id) {
				case 1:
					openChooseSong();
					dialog.dismiss();
					break;
				case 2:
					clearSong();
					dialog.dismiss();
					break;
			}
			dialog.dismissAllowingStateLoss();
		}
	};

    /**
     * Skips the update once releaseResources has nulled the view.
     */
    private void updateRecordTime() {
        if (view != null)
        {
            view.setRecordingTime((int)recordedSec);
            view.setRecordProgress((int)recordedMillis);
        }
    }

    /**
     * Calls resumeRecord and moves to BUILDING; the recorder then reports through onEncodeFinished
     * and onMuxFinished, and the latter marks the clip COMPLETED.
     */
    private void buildVideo() {
        logger.debug("buildingVideo");
        recorder.resumeRecord();
        setState(RecordingState.BUILDING);
        if (view != null) {
            view.onVideoCreated();
        }
    }

    private long toMillis(long sec) {
        return sec * 1000;
    }

    /**
     * Reuses an existing timer or builds one lasting the seconds left out of 120, ticking every 50
     * ms.
     */
    public void startRecordTimer() {
        if (recordTimer == null) {
            recordTimer = new CountDownTimer(toMillis(120 - pausedSeconds), 50) {
                @Override
                public void onTick(long leftTimeMS) {
                    // Elapsed total is 120000 minus the time left, which already counts the
                    // seconds before the pause: resumed at 40 s with 79 s left gives 41000 ms.
                    // Keeping the larger value stops the count from going back, since
                    // pausedSeconds drops the fraction: paused at 40.7 s, the first ticks read
                    // near 40000 and 40700 is kept.
                    recordedMillis = (120 * 1000) - leftTimeMS > recordedMillis ? (120 * 1000) - leftTimeMS : recordedMillis;
                    recordedSec = recordedMillis / 1000 > recordedSec ? recordedMillis / 1000 : recordedSec;
                    updateRecordTime();
                }
                @Override
                public void onFinish() {
                    logger.debug("onFinish");
                    // At the limit the count is pinned to exactly 120 s before the build starts;
                    // recordedMillis and the timer are cleared afterwards so a later start begins
                    // clean.
                    recordedSec = 120;
					recordedMillis = toMillis(recordedSec);
                    updateRecordTime();
                    buildVideo();
                    recordedMillis = 0;
                    recordTimer = null;
                }
            };
        }

        recordTimer.start();
    }

    /**
     * Both directories must exist before the recorder is made; any non-zero result from createDir
     * closes the screen, and a result of 2 also shows the no-space tip. The recorder then starts
     * writing the silent file, and its callbacks feed events back into the state field.
     */
    private void prepareRecorder() {
        int createResult = StorageUtil.createDir(cacheDir);
        if (createResult != 0) {
            if (createResult == 2) {
                view.showError(R.string.shooting_small_video_no_space_tip);
            }
            logger.warn("创建目录失败！！！！");
            view.onCloseRequested();
            return;
        }
		createResult = StorageUtil.createDir(smallVideoDir);
		if (createResult != 0) {
			logger.warn("创建目录失败！！！！");
			if (createResult == 2) {
	        	view.showError(R.string.shooting_small_video_no_space_tip);
	        }
			view.onCloseRequested();
			return;
		}

        recorder = new LittleVideoStreamer(new EmptyLiveListener() {
            @Override
            public void initialize() {
                // The listener's initialize callback shows the no-recording-permission toast and
                // closes the screen.
                ToastHelper.getInstance().showToastRes(R.string.no_authority_for_recording);
                if (view != null) {
                    view.onCloseRequested();
                }
            }

            @Override
            public void onBackground() {
                logger.debug("onCameraSurfaceShowed");

                if (view != null) {
                    view.hideBackground();
                }
            }

            @Override
            public void onForeground() {
                if (view != null) {
                    view.showBackground();
                }
            }
        }, (Activity) context);

        recorder.startRecord((Activity) context, getNoAudioVideoPath());
        recorder.setRecordCallback(new AVTools.AVLittleVideoCallback() {
            @Override
            public void onPictureFinished(String coverImagePath) {
                ShootingSmallVideoPresenter.this.coverImagePath  = coverImagePath;
                buildCoverImage();
            }

            // The finished clip shown is the silent file when a song is set and the recorded-sound
            // file otherwise; music controls are enabled only when no song is set.
            @Override
            public void onMuxFinished() {
                state = RecordingState.COMPLETED;
                if (hasMusic()) {
					view.onVideoRecorded(getNoAudioVideoPath());
				} else {
					view.onVideoRecorded(getAudioVideoPath());
				}
                view.updateMusicControls(!hasMusic());
            }

            @Override
            public void onCanceled() {
                // Only a cancel that follows resetPresenter, in RESET, clears the view and returns
                // to IDLE; toggleRecording ignores presses until then.
                if (state == RecordingState.RESET) {
                    view.resetRecord();
                    resetState();
                }
            }

            @Override
            public void onEncodeFinished() {
                // setRecordFile is requested only while BUILDING, so encode events in other states
                // leave the file paths alone.
                if (state == RecordingState.BUILDING) {
                    recorder.setRecordFile(getNoAudioVideoPath(), getAudioVideoPath());
                }
            }

            @Override
            public void onError(int error) {
                view.showError(R.string.shooting_small_video_error);
                ShootingSmallVideoPresenter.this.resetRecording();
            }

            @Override
			public void onPercent(int progress) {
				logger.info("onpercent precent = " + progress);
				view.setLoadingProgress(progress);
			}
		});
    }

    /**
     * Sizes the preview, builds the recorder, then sets the flash icon; updateFlashState depends
     * on prepareRecorder having built the recorder and does nothing otherwise.
     */
    @Override
    public void start() {
        view.setSurfaceHeight(getPreviewWidth());
        view.setThreeAreaMargin(getPreviewHeight());
        prepareRecorder();
        updateFlashState();
    }

    /**
     * Whenever a recorder exists the flash ends up off, and the icon depends only on isCameraOpen.
     */
    private void updateFlashState() {
        if (recorder != null) {
            if (recorder.isCameraOpen()) {
                view.showFlashRefused();
            } else {
                view.showFlashOpened();
            }
            flashOn = false;
        }
    }

    /**
     * Subscribes to EventBus before opening the picker, so a SyncEvent received while it is open
     * closes this screen through onEventMainThread.
     */
    @Override
    public void switchLocalVideo() {
        registerEventBus();
        SelectLocalVideoActivity.start((Activity)context);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted SyncEvent while this
     * object is registered.
     */
    public void onEventMainThread(SyncEvent event) {
        view.onCloseRequested();
    }

    /**
     * Checks first because EventBus rejects registering the same subscriber twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Screen width times 4/3 in float maths: 1080 gives 1440; start passes it to setSurfaceHeight.
     */
    private int getPreviewWidth() {
        return (int)(DisplayUtil.getScreenWidth(context) / (float) aspectWidth * aspectHeight);
    }

    /**
     * Integer maths: 1080 / 120 = 9, times 3 gives 27, and widths below 120 give 0.
     */
    private int getPreviewHeight() {
		return DisplayUtil.getScreenWidth(context) / 120 * 3;
    }

	/**
	 * Does nothing without a song or once a mix exists. Each 0 to 100 value is divided by 100 and
	 * scaled by 1.5, so 100 becomes 1.5 and 60 becomes 0.9. The mix reads the recorded-sound file
	 * and the song's PCM, writes the music file, and clears publishFileName so the next copy gets
	 * a new name.
	 */
	private void mixBgMusic(int recordVolume, int acVolume) {
		if (hasMusic() && !synthesized) {
			logger.info("synthesisVideoAndBgMusic");
			float sourceVolumeFinal = (float) (recordVolume / 100.0 * 1.5);
			float accompanyVolume = acVolume * 1.5f * 0.01f;
			// Recorded sound is left out when the clip has none, and also whenever audioEnabled is
			// true.
			if (!hasSourceAudio() || audioEnabled) {
				sourceVolumeFinal = 0;
			}
			/* 合成音频 */
			AVTools tools = AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools();
			logger.info("synthesis: sourceVolumeFinal: -->> " + sourceVolumeFinal+ "  accompanyVolume: --->>" + accompanyVolume);
			tools.startAddBGMToMp4(getAudioVideoPath(), sourceVolumeFinal, pcmFilePath, accompanyVolume, getMusicVideoPath());
			logger.info("synthesis completed path: --->> " + getMusicVideoPath());
            publishFileName = null;
            synthesized = true;
		} 
	}

    /**
     * Ignored while already in SYNTHESIS, so repeated taps start one worker. The worker picks the
     * output file under mixLock, then sets videoBuilt and posts publishIfReady; the cover must
     * also be done before the publish page opens.
     */
    @Override
    public void nextStep(final int accompanyVolume, final int sourceVolume) {
        logger.debug("clickNext");
		if (state != RecordingState.SYNTHESIS) {
			state = RecordingState.SYNTHESIS;
			view.showSynthesisProgress(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (mixLock) {
					// Comparing the flag before and after the call tells a fresh mix apart from
					// one made earlier, for instance by downloadVideo.
					boolean previouslySynthesized = synthesized;
					mixBgMusic(accompanyVolume, sourceVolume);
					if (!previouslySynthesized && synthesized) {
						outputPath = getMusicVideoPath();
						logger.info("out video synthesis path: " + outputPath);
					} else if (hasMusic() && synthesized) {
						if (renaming) {
							videoSaved = false;
						} else {
							copyToPublishFile();
							videoSaved = true;
						}
						outputPath = getPublishFilePath();
						logger.info("out video prev synthesised path: " + outputPath);
					} else if (audioEnabled) {
						if (renaming) {
							videoSaved = false;
						} else {
							copyToPublishFile();
							videoSaved = true;
						}
						outputPath = getPublishFilePath();
					} else { // 录制声音静音，仅仅改名
						StorageUtil.renameFile(cacheDir, videoWithoutAudioFileName, getCameraFileName());
						outputPath = getCameraFilePath();
						videoSaved = true;
					}
					}

					logger.info("video path: " + outputPath + " image path: " + coverImagePath + " recorderTimeSec: " + recordedSec);
					// Set after the lock is released, once every branch has chosen outputPath.
					videoBuilt = true;
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							view.showSynthesisProgress(false);
							publishIfReady();
						}
					});
				}
			}).start();
		}
    }

	/**
	 * Called from both the video and the cover paths and does nothing until both flags are true,
	 * so the later caller opens the publish page with the duration, recorder size and music
	 * options, reports the filter settings, stops the song and closes this screen.
	 */
	private void publishIfReady() {
		if (videoBuilt && coverBuilt) {
			MinVideoBgMusicParam music = new MinVideoBgMusicParam();
			if (hasMusic()) {
				music.setAddedBgMusic(true);
				music.setRecordedSource(recordedSource);
				music.setFifteenSong(fifteenSong);
			} else {
				music.setAddedBgMusic(false);
			}
			PublishPageActivity.startVideoPublish((Activity) context,
					outputPath,
					getCoverPath(), recordedSec, 0L, 0L, recorder.getRecordWidth(), recorder.getRecordHeight(),
					false, false, videoSaved, music, (short) 2);
			BeautyStateManager.getInstance(context).reportFilterSetting(3);
			BeautyStateManager.getInstance(context).reportVideoFilterSetting(3);
			/* 停止播放 */
            stopPlay();
			view.onCloseRequested();
		}
		logger.debug("isCompleteBuildVideo: " + videoBuilt + "isCompleteBuildCoverImage: " + coverBuilt);
	}

	/**
	 * Set by the nextStep worker and by the cover path respectively; resetState clears both.
	 */
	private boolean videoBuilt = false;
	private boolean coverBuilt = false;
	/**
	 * File handed to the publish page, chosen by nextStep.
	 */
	private String outputPath;
	/**
	 * Tells the publish page whether a copy already exists in smallVideoDir.
	 */
	private boolean videoSaved = false;

	private String getCoverPath() {
		return cacheDir + coverFileName;
	}

	private String getPublishFilePath() {
		return smallVideoDir + getPublishFileName();
	}

	private String getCameraFilePath() {
		return cacheDir + getCameraFileName();
	}

    /**
     * resetState leaves the state at IDLE, then it is forced to RESET and the recorder stopped;
     * the recorder's onCanceled later finishes the reset.
     */
    private void resetPresenter() {
        logger.debug("resetPresenter");
        resetState();
        setState(RecordingState.RESET);
        recorder.stopRecord();
    }

    private void resetRecording() {
        resetPresenter();
        updateRecordTime();
    }

    /**
     * Returns whether the press was handled: a clip in progress is dropped at once, a finished one
     * asks first, and other states return false.
     */
    @Override
    public boolean deleteLastClip() {
        logger.debug("clickDelete, recordingState: " + state);
        if (state == RecordingState.RECORDING || state == RecordingState.PAUSE) {
            resetRecording();
            return true;
        } else if (state == RecordingState.COMPLETED) {
            showDeleteDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The negative button only closes the dialog; the positive one clears state, resets the view
     * and stops the song, and unlike resetPresenter it leaves the recorder running.
     */
    private void showDeleteDialog() {
		if (context != null)
		{
            String context_s = "提示";

            NormalDialog dialog = NormalDialog.newInstance(context_s,
                    context.getResources().getString(R.string.shooting_small_video_delete_tip),
                    3)
                    .setConfirmText(context.getResources().getString(R.string.confirm));
            dialog.setListener(new NormalDialog.NormalDialogListener() {
                @Override
                public void onNegativeClick(Object dialog)
                {
					onRightBtnClicked((NormalDialog)dialog);
                }

                @Override
                public void onPositiveClick(Object dialog) {
					onLeftBtnClicked((NormalDialog)dialog);
                }

				public void onRightBtnClicked(NormalDialog dialog) {
					dialog.dismissAllowingStateLoss();
				}

				public void onLeftBtnClicked(NormalDialog dialog) {
					dialog.dismissAllowingStateLoss();
					resetState();
					view.resetRecord();
                    stopPlay();
				}
			});
            
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "shootingSmallVideoDeleteTip");
		}
    }

    @Override
    public void toggleBeauty() {
        logger.debug("clickBeauty");
        BeautyFaceDialog.show((FragmentActivityRoot)context, recorder, 3);
    }

	/**
	 * Ids 1 and 2 here must match the cases handled in changeMusicCallback.
	 */
	@Override
	public void chooseMusic() {
		BottomItemDialog.newInstance()
				.addItem(1, ViewResourceUtil.getStringById(R.string.change_music))
				.addItemWithColor(2, ViewResourceUtil.getStringById(R.string.exit_music_mode), R.color.red_e5514f)
				.setListener(changeMusicCallback)
				.show(activity.getSupportFragmentManager(), "ChangeMusicDialog");
	}

	/**
	 * Forgets the song, stops playback and drops the mix and copy name so the next step remixes; a
	 * finished clip gets its music controls re-enabled, otherwise only the music icon changes.
	 */
	private void clearSong() {
		songDownloadInfo = null;
		pcmFilePath = "";
        stopPlay();
		publishFileName = null;
		synthesized = false;
		if (state == RecordingState.COMPLETED) {
			view.updateMusicControls(true);
		} else {
			view.updateMusicIcon(false);
		}
	}

    /**
     * After switching, the flash is shown refused when isCameraOpen is true and reset to off
     * otherwise.
     */
    @Override
    public void switchCamera() {
        logger.debug("clickCamera");
        recorder.switchCamera(); /* 切换摄像头 */
        if (recorder.isCameraOpen()) {
            view.showFlashRefused();
            flashOn = false;
        } else {
			resetFlash();
        }
    }

    /**
     * Acts only when isCameraOpen is false; flips flashOn and its icon, then calls startPreview.
     */
    @Override
    public void toggleFlash() {
        logger.debug("clickFlash");
        if (!recorder.isCameraOpen()) {
            if (flashOn) {
            	resetFlash();
            } else {
                view.showFlashClosed();
                flashOn = true;
            }
            recorder.startPreview();
        }
    }

	private void resetFlash() {
		view.showFlashOpened();
		flashOn = false;
	}

    /**
     * Requires at least 50 × 1024 × 1024 = 52,428,800 bytes of external storage before recording
     * starts.
     */
    private boolean hasEnoughSpace() {
        logger.debug("spaceSize: " + StorageUtil.getAvailableExternalSize());
        return StorageUtil.getAvailableExternalSize() >= minFreeSpaceBytes;
    }

    /**
     * One button moves IDLE to RECORDING, RECORDING to PAUSE and PAUSE back to RECORDING; presses
     * in RESET, BUILDING, COMPLETED and SYNTHESIS do nothing.
     */
    @Override
    public void toggleRecording() {
        logger.debug("startRecording, state: " + state);
        if (state == RecordingState.RESET) {
            return;
        }

        if (state == RecordingState.IDLE) {
        	if (!hasEnoughSpace()) {
        		view.showError(R.string.shooting_small_video_no_space_tip);
        		return;
        	}
            setState(RecordingState.RECORDING);
            pausedSeconds = 0;
            view.onRecordingStarted();
            startRecordTimer();
            recorder.pauseRecord();
			// A clip started with a song is marked as having no recorded sound, and mixBgMusic
			// then leaves the source track out.
			if (hasMusic()) {
				recordedSource = false;
			} else {
				recordedSource = true;
			}
            // Starts the song, if one is set, together with the recording.
            onPreviewStarted();
        } else if (state == RecordingState.RECORDING) {
          	recorder.setRecording(true);
            setState(RecordingState.PAUSE);
            // Saving whole seconds here lets the next startRecordTimer run only for the time left.
            pausedSeconds = recordedSec;
            cancelRecordTimer();
            view.onRecordingStopped();
			setPlaybackPaused(true);
        } else if (state == RecordingState.PAUSE) {
            recorder.setRecording(false);
            setState(RecordingState.RECORDING);
            view.onRecordingStarted();
            startRecordTimer();
			setPlaybackPaused(false);
        }
    }

    /**
     * Clips shorter than 3 whole seconds only show a tip; otherwise a running or paused recording
     * stops its timer and song and is built.
     */
    @Override
    public void confirmVideo() {
        if (recordedSec < 3) {
            view.showRecordingTip();
            return;
        }

        if (state == RecordingState.RECORDING || state == RecordingState.PAUSE) {
            cancelRecordTimer();
			stopPlay();
            buildVideo();
        }
    }

    /**
     * Flips audioEnabled and its icon; on a finished clip, the view's playback follows the new
     * value.
     */
    @Override
    public void toggleSourceAudio() {
        logger.debug("clickAudio");
        if (audioEnabled) {
            view.showAudioClosed();
        } else {
            view.showAudioOpened();
        }
        audioEnabled = !audioEnabled;
		if (state == RecordingState.COMPLETED) {
			if (audioEnabled) {
				view.resumePlayback();
			} else {
				view.pausePlayback();
			}
		}
    }

    @Override
    public boolean isPreviewMuted() {
        return !audioEnabled;
    }

    @Override
    public boolean isBeautySupported() {
        return ConfigManager.getInstance().isBeautyFaceLowMemory();
    }

    /**
     * renaming stays set after a successful copy, so a second press only shows the tip; it is
     * cleared on failure or by a reset.
     */
    @Override
    public void downloadVideo(int accompanyVolume, int sourceVolume) {
		if (renaming) {
			view.showError(R.string.shooting_small_video_download_tip);
		} else {
			renaming = true;
			logger.debug("rename start");
			renameVideoFile(accompanyVolume, sourceVolume);
		}
    }

	/**
	 * The song may last up to 120 s, or the clip's length once it is finished. A finished clip's
	 * length and paths are stored in the backup manager so restoreCompletedState can bring the
	 * clip back in handleNewIntent; otherwise any old entry is removed.
	 */
	private void openChooseSong() {
		int songDuration = 120;
		if (state == RecordingState.COMPLETED) {
			songDuration = (int) recordedSec;
			SongParams songParams = new SongParams();
			songParams.setSeekOffset(recordedSec);
			songParams.setSingerPicture(getAudioVideoPath());
			songParams.setSongName(getNoAudioVideoPath());
			AppCore.getInstance().getAppComponent().getDataBackupManager()
					.setProvider(SongParams.class, songParams);
		} else {
			DataBackupManager backupManager = AppCore.getInstance().getAppComponent().getDataBackupManager();
			if (backupManager.getProvider(SongParams.class) != null) {
				backupManager.removeProvider(SongParams.class);
			}
		}
		stopPlay();
		view.onPreviewStopped();
		// The list is requested, then the list already held decides the count passed on, with 0
		// used when none is held yet.
		CategoryListUtil.requestCategoryList(3);
		if (CategoryListUtil.getCategoryList(3) != null && CategoryListUtil.getCategoryList(3).size() > 0) {
			ChooseSongActivity.start(activity, "videoMusic", CategoryListUtil.getCategoryList(3).size(), songDuration);
		} else {
			ChooseSongActivity.start(activity, "videoMusic", 0, songDuration);
		}
	}

	/**
	 * Without a song the picker opens directly; with one, the change-or-exit dialog appears.
	 */
	@Override
	public void toggleMusic() {
		if (songDownloadInfo == null) {
			openChooseSong();
		} else {
			chooseMusic();
		}
	}

    /**
     * Under mixLock, mixes if needed and copies the music or recorded-sound file into the publish
     * file. The result is shown back through uiHandler, and only a failure clears renaming so the
     * user can retry.
     */
    private void renameVideoFile(final int accompanyVolume, final int sourceVolume) {
    	if (!renameRunning) {
			renameRunning = true;
        	view.showDownloadProgress(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					final boolean result;
					synchronized (mixLock) {
					mixBgMusic(accompanyVolume, sourceVolume);
					result = StorageUtil.copyFile(
                            hasMusic() ? getMusicVideoPath() : getAudioVideoPath(),
                            getPublishFilePath(), true);
					}
					renameRunning = false;
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							view.showDownloadProgress(false);
							if (result) {
								logger.debug("rename finished");
								view.showError(R.string.shooting_small_video_download_tip);
								EventReporter.reportSaveLocal();
							} else {
								view.showError(R.string.shooting_small_video_download_false);
								renaming = false;
							}
						}
					});
				}
			}).start();
		}
    }

	/**
	 * Picks the same source file as renameVideoFile: the music mix when a song is set, otherwise
	 * the recorded-sound file.
	 */
	private void copyToPublishFile() {
		String fromPath;
		if (hasMusic()) {
			fromPath = getMusicVideoPath();
		} else {
			fromPath = getAudioVideoPath();
		}

		logger.info("save video path: from path: ---->> " + fromPath + "--- to Path: ----->> " + getPublishFilePath());
		StorageUtil.copyFile(fromPath, getPublishFilePath(), true);
	}

    private String getNoAudioVideoPath() {
        return cacheDir + videoWithoutAudioFileName;
    }

    private String getAudioVideoPath() {
        return cacheDir + videoWithAudioFileName;
    }

	private String getMusicVideoPath() {
		return cacheDir + videoWithAudioAndMusicFileName;
	}

    /**
     * Stamps the name once with the current time to the second, giving vvlive plus 14 digits plus
     * .mp4, and keeps it until cleared so downloadVideo and nextStep write the same file.
     */
    private String getPublishFileName() {
        if(publishFileName == null) {
            publishFileName = "vvlive" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        }
        return publishFileName;
    }

    /**
     * Same scheme as getPublishFileName but held separately and cleared only by resetState.
     */
    private String getCameraFileName() {
        if(cameraFileName == null) {
            cameraFileName = "vvlive" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        }
        return cameraFileName;
    }

    /**
     * Returns timing, file-name, flag and publish fields to their start values and stops the song
     * without dropping the player; the chosen song, synthesized and recordedSource are kept.
     */
    private void resetState() {
        logger.debug("clear");

        cancelRecordTimer();
        recordedMillis = 0;
        recordedSec = 0;
        pausedSeconds = 0;
        renaming = false;
        publishFileName = null;
        cameraFileName = null;
        audioEnabled = true;
        flashOn = true;
        videoBuilt = false;
        coverBuilt = false;
		outputPath = "";
		videoSaved = false;
        setState(RecordingState.IDLE);
		if (songPlayer != null) {
			songPlayer.stop();
		}
    }

    /**
     * Closes the camera, resets, then nulls context and view, so later callbacks must cope with a
     * null view as updateRecordTime and the recorder listener do; it also unsubscribes from
     * EventBus.
     */
    @Override
    public void releaseResources() {
        logger.debug("destroy");
        if (recorder != null) {
			recorder.resumeRecord();
            recorder.closeCamera();
        }
        resetState();
        this.context = null;
        this.view = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setState(RecordingState state) {
        this.state = state;
        logger.debug("RecordingState: " + state);
    }

	/**
	 * Held while a song is chosen; hasMusic and most music branches test it.
	 */
	private SongDownloadInfomation songDownloadInfo;

	/**
	 * Maps 0 to 100 onto 0 to 1.5 for the live song, the same scale mixBgMusic uses: 50 gives
	 * 0.75.
	 */
	@Override
	public void setAccompanyProgress(int progress) {
		if (songPlayer != null) {
			songPlayer.setVolume((float) ((progress / 100.0) * 1.5));
		}
	}

	@Override
	public boolean hasSourceAudio() {
		return recordedSource;
	}

	/**
	 * Back on screen, a finished clip is reloaded into the view using hasSourceAudio to pick the
	 * file, and a pause made by pauseCamera is resumed; the song file's presence is then
	 * rechecked.
	 */
	@Override
	public void resumeCamera() {
		if (state == RecordingState.COMPLETED) {
			if (hasSourceAudio()) {
				view.onVideoRecorded(getAudioVideoPath());
			} else {
				view.onVideoRecorded(getNoAudioVideoPath());
			}
			view.updateMusicControls(false);
		}
		if (state == RecordingState.PAUSE && pausedByScreen) {
			recorder.setRecording(false);
			setState(RecordingState.RECORDING);
			view.onRecordingStarted();
			startRecordTimer();
			setPlaybackPaused(false);
		}
		pausedByScreen = false;
		checkSongFileExists();
	}

	/**
	 * Drops the song through clearSong when its cached file no longer exists.
	 */
	private void checkSongFileExists() {
		if (songDownloadInfo != null) {
			File songFile = new File(((SongFileCacheDecorator)songDownloadInfo.getPayload()).getFileCacheModel().getCacheFile().getAbsolutePath());
			if (!songFile.exists()) {
				clearSong();
			}
		}
	}

	/**
	 * Pauses only a live recording, using the same steps as the PAUSE branch of toggleRecording
	 * and setting pausedByScreen.
	 */
	@Override
	public void pauseCamera() {
		if (state == RecordingState.RECORDING) {
			pausedByScreen = true;
			recorder.setRecording(true);
			setState(RecordingState.PAUSE);
			pausedSeconds = recordedSec;
			cancelRecordTimer();
			view.onRecordingStopped();
			setPlaybackPaused(true);
		}
	}

	@Override
	public boolean canShowMusic() {
		return state == RecordingState.COMPLETED;
	}

	/**
	 * RESET lasts from resetPresenter until the recorder's onCanceled, and SYNTHESIS blocks
	 * repeated nextStep calls.
	 */
	private enum RecordingState {
        IDLE, PAUSE, RECORDING, BUILDING, COMPLETED, RESET, SYNTHESIS
    }
}
