/*
 * Hosts the begin-live screen: startBeginLive packs the user id, topic and optional live info into
 * the intent extras, and onCreate reads the user id and live info back to build a
 * BeginLivePresenter wired to the BeginLiveFragment. The presenter is started on each resume and
 * receives every activity result, while the fragment receives only one request and result pair.
 * Destroying the activity resets the room controller's live-started flag.
 */
package com.vv51.vvlive.ui.beginlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BeginLiveActivity extends FragmentActivityRoot {
	private BeginLivePresenter presenter;
	private BeginLiveFragment beginLiveFragment;
	private Context context = null;

	/**
	 * 打开开播页面
	 *
	 * @param activity
	 * @param userId
	 * @param liveInfo
	 * @param topic 话题
	 */
	public static void startBeginLive(Activity activity, long userId,
			LiveRspInfo liveInfo, String topic) {
		Intent intent = new Intent(activity, BeginLiveActivity.class);
		Bundle bundle = new Bundle();
		Logger2 logger = Logger2.getLogger(BeginLiveActivity.class.getName());
		logger.info((Object) ("bundle" + bundle));
		bundle.putLong("userID", userId);
		bundle.putString("topic", topic);
		// A null liveInfo is left out of the bundle, so onCreate's getSerializable returns null
		// for "live_info" and the presenter receives null.
		if (liveInfo != null) {
			bundle.putSerializable("live_info", liveInfo);
		}else {
			logger.warn("gotoBeginLiveActivity liveInfo = null");
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_begin_live);
		beginLiveFragment = (BeginLiveFragment) getSupportFragmentManager()
				.findFragmentById(R.id.frag_beginLive);

		context = this;
		// After a recreation the fragment manager still holds the fragment, so a new one is added
		// only when none is found, which keeps a second instance out of the same container.
		if (beginLiveFragment == null) {
			beginLiveFragment = new BeginLiveFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frag_beginLive, beginLiveFragment).commit();
		}
		Bundle bundle = getIntent().getExtras();
		log.info((Object) ("bundle" + bundle));
		// Bundle.getLong returns 0 when "userID" is absent; the keys read here must match the ones
		// written in startBeginLive.
		long userId = bundle.getLong("userID");

		// 获取发起直播传递的参数
		LiveRspInfo liveInfo = (LiveRspInfo) bundle.getSerializable("live_info");
		presenter = new BeginLivePresenter(BeginLiveActivity.this,
				beginLiveFragment, userId, liveInfo);

		// Runs the bitmap save on a new thread so it stays off the main thread; a fresh thread
		// starts on every onCreate.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserImageCache.saveBitmap();
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// start runs on every resume, not only the first.
		presenter.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		presenter.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 0 with resultCode 1 is passed on to the fragment, after the presenter
		// has already seen the result.
		if (requestCode == 0 && resultCode == 1) {
			beginLiveFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the live-started flag whenever this screen is destroyed, however it was left.
		AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
	}
}
