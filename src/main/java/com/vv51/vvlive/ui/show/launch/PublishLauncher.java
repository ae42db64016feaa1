/*
 * Offers to resume a publish draft kept by PublishContentStore. start checks for stored content
 * and, if there is any, shows a restore dialog. Confirming reopens the publish page and cancelling
 * discards the draft.
 */
package com.vv51.vvlive.ui.show.launch;

import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.model.PublishDynamicStoreModel;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.utils.PublishContentStore;

public class PublishLauncher extends BaseLauncher {

    public PublishLauncher(FragmentActivity activity, String sourceId,
                           int source) {
        super(activity, sourceId, source);
    }

    @Override
    public void start() {
        if (PublishContentStore.restorePublishContent(getContext()) != null) {
            launchPublish(PublishContentStore.restorePublishContent(getContext()));
        }
    }

    private void launchPublish(final PublishDynamicStoreModel model) {
        // onSkip runs before the dialog is built, and nothing is shown when
        // buildPublishRestoreDialog returns null.
        onSkip();
        dialog = buildPublishRestoreDialog();
        if (dialog != null) {
            dialog.setListener(new DialogCallback() {
                @Override
                public void onConfirm(NormalDialog dialog) {
                    if (model != null) {
                        PublishPageActivity.startRecoveredPublish(getActivity(),
                                model, model.isLoadPhoto(), model.isFromRoom(),
                                (short) model.getVideoType());
                    }
                    super.onConfirm(dialog);
                }

                @Override
                public void onCancel(NormalDialog dialog) {
                    super.onCancel(dialog);
                    // Clearing the store after the base cancel means a declined draft is not
                    // offered again on a later launch.
                    PublishContentStore.clearPublishContent(getContext());
                }
            });
            showDialog("ShowPublishLauncher");
        }
    }
}
