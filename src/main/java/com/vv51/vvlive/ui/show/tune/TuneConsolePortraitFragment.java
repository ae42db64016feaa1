/*
 * Shows the portrait tune console: two vertical seek bars set accompaniment and voice volume in
 * percent, plus and minus buttons move a pitch offset within -4..4, and eight buttons choose a
 * record effect. After the view is created, bindViews wires the widgets and a TuneConsolePresenter
 * registers itself through setPresenter; user changes go straight to it. Each onResume reloads
 * volumes and effect from the "RoomTuneConsoleArgs" preferences and applies them, and each hiding
 * path first saves and reports the values, so a resume must precede any save. When the current
 * user is the connected VcManager user, the values go out as a guest report.
 */
package com.vv51.vvlive.ui.show.tune;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.selfview.MusicEffectButton;
import com.vv51.vvlive.selfview.VerticalSeekBar;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class TuneConsolePortraitFragment extends BaseShowFragment implements TuneConsoleContract.View {
    private View rootView;
    private View musicTunePanel;
    private TextView resetTuneButton;
    private ImageView closeButton;
    /**
     * Null until restoreMusicEffect runs on resume; saveMusicEffect writes through it.
     */
    private SharedPreferences preferences;
    private VerticalSeekBar accompanySeekBar;
    private VerticalSeekBar personalVoiceSeekBar;
    /**
     * Pitch offset held within -4..4 by the add and sub handlers; never stored, so each resume
     * resets it to 0.
     */
    private int tuneOffset = 0;
    /**
     * Index of the highlighted effect and the value saved as "music_effect"; the initial 3 is
     * overwritten on resume.
     */
    private int effectIndex = 3;
    /**
     * Maps each effect button's view id to the button, which carries an effect index 0 to 7; the
     * click switch hands these ids to selectMusicEffect.
     */
    private Map<Integer, MusicEffectButton> effectViews = new HashMap<>();
    private TextView tuneValueView;
    private ImageView addButton;
    private ImageView subButton;
    private TuneConsoleContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_tune_console_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the presenter exists; the constructor on the next line calls
        // setPresenter(this), which fills the field the listeners use.
        bindViews();
        new TuneConsolePresenter(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saving and hiding happen only while attached, not being removed and visible; mode 24 is
        // not set on this path.
        if (isAdded() && ! isRemoving() && ! isHidden()) {
            saveMusicEffect();
            showCallback.getFragmentSwitcher().hideFragment(getParentFragment(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and also assigns preferences, which saveMusicEffect depends on.
        restoreMusicEffect();
    }

    /**
     * Saves and hides without the setMode(24) call that the close button and outside touch make.
     */
    public void close() {
        log.info((Object) "close");
        saveMusicEffect();
        showCallback.getFragmentSwitcher().hideFragment(getParentFragment(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info((Object) "onDestroy");
    }

    private void bindViews() {
        musicTunePanel = rootView.findViewById(R.id.ll_music_tune);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch outside the panel saves, hides and sets mode 24; returning false
                // leaves the event unconsumed.
                if (! ViewUtils.isTouchInView(event, musicTunePanel)) {
                    saveMusicEffect();
                    showCallback.getFragmentSwitcher().hideFragment(getParentFragment(), TuneConsolePortraitFragment.this);
                    showCallback.setMode(24);
                }

                return false;
            }
        });

        resetTuneButton = (TextView) rootView.findViewById(R.id.tv_reset_tune);
        resetTuneButton.setOnClickListener(clickListener);

        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_tune_console);
        closeButton.setOnClickListener(clickListener);

        accompanySeekBar = (VerticalSeekBar) rootView.findViewById(R.id.sb_accompany);
        // Range 0..100, read as a percentage; the presenter divides by 100 before scaling.
        accompanySeekBar.setMax(100);
        accompanySeekBar.setOnVerticalSeekbarChangeListener(seekBarListener);

        personalVoiceSeekBar = (VerticalSeekBar) rootView.findViewById(R.id.sb_personal_voice);
        personalVoiceSeekBar.setOnVerticalSeekbarChangeListener(seekBarListener);
        personalVoiceSeekBar.setMax(100);

        addButton = (ImageView) rootView.findViewById(R.id.iv_add_tune);
        addButton.setOnClickListener(clickListener);

        subButton = (ImageView) rootView.findViewById(R.id.iv_sub_tune);
        subButton.setOnClickListener(clickListener);

        tuneValueView = (TextView) rootView.findViewById(R.id.tv_tune_value);

        effectViews.clear();
        // Key is the view id, second argument the effect index, which does not follow listing
        // order: popular is 3, RB is 1.
        effectViews.put(R.id.tv_music_effect_source, new MusicEffectButton(rootView, 0, clickListener));
        effectViews.put(R.id.tv_music_effect_popular, new MusicEffectButton(rootView, 3, clickListener));
        effectViews.put(R.id.tv_music_effect_new_century, new MusicEffectButton(rootView, 5, clickListener));
        effectViews.put(R.id.tv_music_effect_folk, new MusicEffectButton(rootView, 2, clickListener));
        effectViews.put(R.id.tv_music_effect_RB, new MusicEffectButton(rootView, 1, clickListener));
        effectViews.put(R.id.tv_music_effect_dance, new MusicEffectButton(rootView, 4, clickListener));
        effectViews.put(R.id.tv_music_effect_phonograph, new MusicEffectButton(rootView, 6, clickListener));
        effectViews.put(R.id.tv_music_effect_ballad, new MusicEffectButton(rootView, 7, clickListener));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_reset_tune:
                    log.info((Object) "reset tune");
                    resetTune();
                    break;
                case R.id.iv_close_tune_console:
                    log.info((Object) "close tune console");
                    saveMusicEffect();
                    showCallback.getFragmentSwitcher().hideFragment(getParentFragment(), TuneConsolePortraitFragment.this);
                    showCallback.setMode(24);
                    break;
                case R.id.iv_add_tune:
                    log.info((Object) "add tune");
                    // At 4 a further tap changes nothing and sends no pitch; the sub branch stops
                    // at -4 the same way.
                    if (tuneOffset < 4) {
                        tuneOffset += 1;
                        tuneValueView.setText(String.valueOf(tuneOffset));
                        presenter.setPitch(tuneOffset);
                    }
                    break;
                case R.id.iv_sub_tune:
                    log.info((Object) "sub tune");
                    if (tuneOffset > -4) {
                        tuneOffset -= 1;
                        tuneValueView.setText(String.valueOf(tuneOffset));
                        presenter.setPitch(tuneOffset);
                    }
                    break;
                // All effect ids share one branch and are passed on as map keys, so each case
                // needs a matching effectViews entry.
                case R.id.tv_music_effect_source:
                case R.id.tv_music_effect_popular:
                case R.id.tv_music_effect_new_century:
                case R.id.tv_music_effect_folk:
                case R.id.tv_music_effect_RB:
                case R.id.tv_music_effect_dance:
                case R.id.tv_music_effect_phonograph:
                case R.id.tv_music_effect_ballad:
                    selectMusicEffect(v.getId());
                    break;
            }
        }
    };

    private VerticalSeekBar.OnVerticalSeekbarChangeListener seekBarListener = new VerticalSeekBar.OnVerticalSeekbarChangeListener() {
        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
            // Any bar but the accompaniment bar is treated as the voice bar; progress goes to the
            // presenter as the raw 0..100 value, and this layout shows no percentage text.
            if (seekBar.getId() == R.id.sb_accompany) {
                presenter.setAccompanyVolume(progress);
            } else {
                presenter.setRecordVolume(progress);
            }

        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {
            if (seekBar.getId() == R.id.sb_accompany) {

            }

        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {
            if (seekBar.getId() == R.id.sb_accompany) {

            }
        }
    };

    /**
     * Restores 80% accompaniment, 70% voice, pitch 0 and effect index 0, the fallbacks
     * restoreMusicEffect uses when nothing is stored.
     */
    private void resetTune() {
        accompanySeekBar.setProgress(80);
        presenter.setAccompanyVolume(accompanySeekBar.getProgress());

        personalVoiceSeekBar.setProgress(70);
        presenter.setRecordVolume(personalVoiceSeekBar.getProgress());

        tuneOffset = 0;
        tuneValueView.setText(String.valueOf(tuneOffset));
        presenter.setPitch(tuneOffset);

        effectIndex = 0;
        // Only the button whose index matches ends up styled as selected.
        for (Map.Entry<Integer, MusicEffectButton> entry : effectViews.entrySet()) {
            if (entry.getValue().getEffectIndex() == effectIndex) {
                entry.getValue().setSelectedStyle();
            } else {
                entry.getValue().setUnselectedStyle();
            }
        }
    }

    private void restoreMusicEffect() {
        log.info((Object) "initMusicEffect");
        // Mode 0 is private mode; the landscape console reads and writes the same file and keys,
        // so settings carry across orientations.
        preferences = getActivity().getSharedPreferences("RoomTuneConsoleArgs", 0);

        // Falls back to 80 and 70 when no value is stored, as on a first run.
        accompanySeekBar.setProgress(preferences.getInt("accompany_volum", 80));
        presenter.setAccompanyVolume(accompanySeekBar.getProgress());

        personalVoiceSeekBar.setProgress(preferences.getInt("recorder_volum", 70));
        presenter.setRecordVolume(personalVoiceSeekBar.getProgress());

        tuneOffset = 0;
        tuneValueView.setText(String.valueOf(tuneOffset));
        presenter.setPitch(tuneOffset);

        // A missing value gives 0; a stored index matching no button leaves all eight unselected.
        effectIndex = preferences.getInt("music_effect", 0);
        for (Map.Entry<Integer, MusicEffectButton> entry : effectViews.entrySet()) {
            if (entry.getValue().getEffectIndex() == effectIndex) {
                entry.getValue().setSelectedStyle();
            } else {
                entry.getValue().setUnselectedStyle();
            }
        }
    }

    private void saveMusicEffect() {
        log.info((Object) "saveMusicEffect");
        // The guest report is used only when the logged-in user is the VcManager user and its
        // state is ALREADY_CONNECTED; otherwise the plain report is sent. Both take the two
        // volumes, a fixed 0, the pitch offset and the effect index.
        long userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        if (userId == VcManager.getInstance().getUserId() && VcManager.getInstance().getState() == VcManager.VcState.ALREADY_CONNECTED) {
            EventReporter.reportGuestMusicEffect(accompanySeekBar.getProgress(), personalVoiceSeekBar.getProgress(), 0, tuneOffset, effectIndex, userId);
        } else {
            EventReporter.reportMusicEffect(accompanySeekBar.getProgress(), personalVoiceSeekBar.getProgress(), 0, tuneOffset, effectIndex);
        }

        // clear() removes every key in the file before the three values are written, and commit()
        // writes synchronously; pitch is reported but not stored.
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putInt("accompany_volum", accompanySeekBar.getProgress());
        editor.putInt("recorder_volum", personalVoiceSeekBar.getProgress());
        editor.putInt("music_effect", effectIndex);
        editor.commit();

    }

    /**
     * Reached only from the click switch, so resId always has an entry; all buttons are cleared
     * before the tapped one is highlighted and its index sent on.
     */
    private void selectMusicEffect(int resId) {
        log.info((Object) ("select music effect: " + resId));
        for (Map.Entry<Integer, MusicEffectButton> entry : effectViews.entrySet()) {
            entry.getValue().setUnselectedStyle();
        }

        effectViews.get(resId).setSelectedStyle();
        effectIndex = effectViews.get(resId).getEffectIndex();
        presenter.selectRecordEffect(effectIndex);
    }

    @Override
    public void setPresenter(Object presenter) {
        // A null argument leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = (TuneConsoleContract.Presenter)presenter;
        }
    }
}
