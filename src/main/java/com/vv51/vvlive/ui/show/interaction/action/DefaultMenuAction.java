package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

/**
 * Calls onIdle on the presenter, the command of a menu slot that has no button yet; a null
 * presenter makes run a no-op.
 */
public class DefaultMenuAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public DefaultMenuAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onIdle();
        }
    }
}
