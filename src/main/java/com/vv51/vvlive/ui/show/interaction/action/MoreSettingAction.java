package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

/**
 * Calls onMoreSetting on the presenter; a null presenter makes run a no-op.
 */
public class MoreSettingAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public MoreSettingAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onMoreSetting();
        }
    }
}
