/*
 * Shows the song lyric panel and passes its clicks and lifecycle to the presenter. The four
 * buttons call presenter methods, and the presenter calls back through View2 to set the title and
 * icons and to move the lyrics, which go straight to the surface's LyricsControl. The panel starts
 * hidden and is shown or hidden through showCallback's fragment switcher: a play-song event
 * prepares the song and shows it, while the presenter's onStop or a VcManager state change for the
 * logged-in user hides it. onStart and onStop resume and pause playback.
 */
package com.vv51.vvlive.test.lyric;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.ksc.KSCLyricsSurfaceView;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsAttributes;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsControl;
import com.vv51.vvlive.vvbase.customview.lyrics.LyricsSource;

import java.util.Observable;
import java.util.Observer;

public class LyricsFragment extends BaseShowFragment implements LyricContract.View2, Observer {
    KSCLyricsSurfaceView lyricsView;
    private TextView titleView;
    private ImageView channelButton;
    private ImageView playButton;

    /**
     * Lyrics control inside lyricsView, set in onViewCreated, so setListener, seekTo and
     * setLyricsAttribute must not be called before the view exists.
     */
    private LyricsControl lyricsSurface;

    private LyricContract.Presenter presenter;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_music_effect:
                    presenter.clickTone();
                    break;
                case R.id.iv_music_close:
                    presenter.close();
                    break;
                case R.id.iv_music_switch_channel:
                    presenter.switchChannel();
                    break;
                case R.id.iv_music_switch_play:
                    presenter.togglePlay();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        // Casts without checking, so anything other than a LyricContract.Presenter throws
        // ClassCastException; null is ignored by bindPresenter.
        bindPresenter((LyricContract.Presenter) presenter);
    }

    public static LyricsFragment newInstance() {
        return new LyricsFragment();
    }

    @Override
    public FragmentActivityRoot getHostActivity() {
        return (FragmentActivityRoot) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_lyric, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_music_effect).setOnClickListener(clickListener);
        view.findViewById(R.id.iv_music_close).setOnClickListener(clickListener);
        channelButton = (ImageView) view.findViewById(R.id.iv_music_switch_channel);
        channelButton.setOnClickListener(clickListener);
        playButton = (ImageView) view.findViewById(R.id.iv_music_switch_play);
        playButton.setOnClickListener(clickListener);

        lyricsView = (KSCLyricsSurfaceView) view.findViewById(R.id.music_lyric);
        // The draw listener is only set when a presenter was bound before the view was created;
        // whatever it returns, null included, is passed on.
        if (presenter != null) {
            lyricsView.setOnDrawListener(presenter.getDrawListener());
        }
        titleView = (TextView) view.findViewById(R.id.tv_music_info);
        lyricsSurface = lyricsView.getLyricsView();
        // Starts hidden. unregister only hides when visible, and register shows the panel again.
        // Posted: the fragment manager is still running the transaction that creates this view.
        view.post(new Runnable() {
            @Override
            public void run() {
                unregister();
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Assumes a presenter is bound by now; resume restores the play state the user last chose.
        presenter.resume();
        // Added on every start but removed only in onDestroy; java.util.Observable does not add
        // the same observer twice.
        VcManager.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses on every stop whatever the user chose; the resume in onStart restores that
        // choice.
        presenter.pause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pauses the lyrics with the song, as onStop does, while the room pauses the song.
     */
    public void pauseLyric() {
        presenter.pause();
    }

    public void resumeLyric() {
        presenter.resume();
    }

    /**
     * Null is ignored, so the current presenter is kept.
     */
    public void bindPresenter(LyricContract.Presenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }



    // define actions
    @Override
    public void setListener(LyricsSource lyricsSource) {
        lyricsSurface.setListener(lyricsSource);
    }

    @Override
    public void seekTo(int i) {
        lyricsSurface.seekTo(i);
    }

    @Override
    public void setLyricsAttribute(LyricsAttributes attribute) {
        lyricsSurface.setLyricsAttribute(attribute);
    }

    @Override
    public void showSwitchError() {
        ToastHelper.getInstance().showToastRes(R.string.song_no_sw);
    }

    @Override
    public void register() {
        // Shows only when hidden and the presenter reports ready, so a call before prepareSong or
        // after the player's onStop leaves the panel hidden.
        if (isHidden() && presenter.isReady()) {
            showCallback.getFragmentSwitcher().showFragment(getParentFragment(), this);
        }
    }

    @Override
    public void unregister() {
        // Hides only when visible, so repeated calls do nothing.
        if (isVisible()) {
            showCallback.getFragmentSwitcher().hideFragment(getParentFragment(), this);
        }
    }

    @Override
    public void setSongTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void openToneSettings() {
        showCallback.setMode(16);
        showCallback.setMode(23);
    }

    @Override
    public void requestNextSong() {
        showCallback.setMode(68);
    }

    @Override
    public void setPlayIcon(boolean on) {
        // The presenter passes true while the song plays, so the pause image shows during
        // playback.
        if (on) {
            playButton.setBackgroundResource(R.drawable.music_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.music_play);
        }
    }

    @Override
    public void setChannelIcon(boolean on) {
        // The presenter passes true when its vocalOn is false or about to become false.
        if (on) {
            channelButton.setBackgroundResource(R.drawable.music_ban_chang);
        } else {
            channelButton.setBackgroundResource(R.drawable.music_yuan_chang);
        }
    }

    private void checkHeadset() {
        boolean headset = AppCore.getInstance().getAppComponent().getNetworkStatusManager().isHeadsetInserted();
        // Only a hint; playback goes ahead with or without a headset.
        if (!headset) {
            ToastHelper.getInstance().showToastResDuration(R.string.insert_headset_hint, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onEventMainThread(EventHolder holder) {
        switch (holder.code) {
            // play song event
            case 20:
                logger.info("jdoe get event ShowEvent.PLAY_SONG");
                // register runs before the player is prepared and can show the panel because
                // prepareSong has already set the ready flag; when prepareSong fails it has
                // already closed, so neither the hint nor the panel appears.
                if (presenter.prepareSong()) {
                    checkHeadset();
                    register();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The surface view's visibility follows the fragment's hidden state.
            lyricsView.setVisibility(View.GONE);
        } else {
            lyricsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback before the fragment goes, then stops observing VcManager.
        if (presenter != null) {
            presenter.close();
        }
        VcManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object object) {
        // Ignores updates while the fragment is not added to an activity.
        if (!isAdded()) {
            return;
        }
        if (!(observable instanceof VcManager)) {
            return;
        }
        // Example: a VC_STATE change to any state other than ALREADY_CONNECTED, with a VcManager
        // user id equal to the logged-in user's id, closes the song and hides the panel; changes
        // for other users are ignored.
        if (object == VcManager.VcEvent.VC_STATE && VcManager.getInstance().getState() != VcManager.VcState.ALREADY_CONNECTED) {
            LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
            if (loginManager.isLoggedIn() && loginManager.getUserInfo().getUserID().longValue() == VcManager.getInstance().getUserId()) {
                presenter.close();
                unregister();
            }
        }
    }
}
