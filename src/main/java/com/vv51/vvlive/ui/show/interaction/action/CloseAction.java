package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

/**
 * Calls onClose on the presenter; a null presenter makes run a no-op.
 */
public class CloseAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public CloseAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onClose();
        }
    }
}
