/*
 * Command that calls the presenter's onManage when run; a null presenter makes run do nothing.
 */
package com.vv51.vvlive.ui.show.interaction.action;

import com.vv51.vvlive.ui.show.interaction.ShowCallbacks;

public class ManageAction implements InteractionAction {
    private ShowCallbacks.InteractionPresenter target;

    public ManageAction(ShowCallbacks.InteractionPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        if(null != target){
            target.onManage();
        }
    }
}
