/*
 * Command that calls the presenter's onMirror when run; a null presenter makes run do nothing.
 */
package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

public class MirrorAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public MirrorAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onMirror();
        }
    }
}
