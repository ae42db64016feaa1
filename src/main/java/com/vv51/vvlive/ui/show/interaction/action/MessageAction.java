package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

/**
 * Opens the room's private messages through onPrivate on the presenter; a null presenter makes
 * run a no-op.
 */
public class MessageAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public MessageAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onPrivate();
        }
    }
}
