/*
 * Turns console values into audio calls on the AvSongContext from AppCore. Pitch goes to the song
 * player unchanged; volumes arrive as 0..100, are divided by 100 and then scaled. Pitch and
 * accompaniment are skipped when there is no song player.
 */
package com.vv51.vvlive.ui.show.tune;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.av2.AvSongContext;
import com.vv51.vvlive.vvav.ISongPlayer;

public class TuneConsolePresenter implements TuneConsoleContract.Presenter {
    private TuneConsoleContract.View view;

    /**
     * Registers with the view through setPresenter, which is how the view obtains this object.
     */
    public TuneConsolePresenter(TuneConsoleContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setPitch(int offset) {
        ISongPlayer songPlayer = getRoomMaster().getAvTools().getSongPlayer();
        if (songPlayer != null) {
            songPlayer.setPitch(offset);
        }
    }

    @Override
    public void setAccompanyVolume(int volume) {
        ISongPlayer songPlayer = getRoomMaster().getAvTools().getSongPlayer();
        if (songPlayer != null) {
            // Scaled to 0..1.2, e.g. 80 gives 0.96.
            songPlayer.setVolume((float)((1.0 * volume / 100) * 1.2));
        }
    }

    @Override
    public void setRecordVolume(int volume) {
        // Scaled to 0..1.5, e.g. 70 gives 1.05.
        getRoomMaster().getAvTools().setRecordVolume((float)((1.0 * volume / 100) * 1.5));
    }

    @Override
    public void selectRecordEffect(int effect) {
        getRoomMaster().getAvTools().selectRecordEffect(effect);
    }

    private AvSongContext getRoomMaster() {
        return AppCore.getInstance().getAppComponent().getAvSongContext();
    }
}
