package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

/**
 * Calls onVideo on the presenter; a null presenter makes run a no-op.
 */
public class VideoAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public VideoAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onVideo();
        }
    }
}
