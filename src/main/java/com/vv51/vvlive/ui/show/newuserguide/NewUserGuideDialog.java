/*
 * Shows a non-cancelable guide dialog once per key and fills it with the page that matches the
 * key. showOnce stores the key in a static field and asks GuidePreferences whether the key is new;
 * that check also marks the key as shown. It then adds this fragment under the tag new_users_guide
 * unless one is already added. onViewCreated reads the key and adds the matching page, with this
 * dialog as its listener; the page's closeGuide call dismisses the dialog.
 */
package com.vv51.vvlive.ui.show.newuserguide;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.ui.show.ShowActivity;

public class NewUserGuideDialog extends BaseWindowDialog implements GuideDismissListener {

    private Dialog guideDialog;

    private FragmentActivityRoot activityRoot;

    /**
     * Static because onViewCreated reads it to pick the page after showOnce returns. A later showOnce
     * call overwrites it.
     */
    private static String guideKey;

    public static void showOnce(FragmentActivity activity, String guideKey) {
        NewUserGuideDialog.guideKey = guideKey;
        // This is false on every call after the first for the same key, because the check stores
        // false for that key; a second call never shows the guide again.
        if (GuidePreferences.shouldShowGuide(activity, guideKey)) {
            // Reuses a dialog already registered under the tag, so repeated calls do not stack two
            // guide dialogs.
            NewUserGuideDialog guideDialog = (NewUserGuideDialog) activity.getSupportFragmentManager().findFragmentByTag("new_users_guide");
            if (guideDialog == null) {
                guideDialog = NewUserGuideDialog.newInstance();
            }
            if (!guideDialog.isAdded()) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(guideDialog, "new_users_guide");
                transaction.commit();
            }
        }
    }

    public static NewUserGuideDialog newInstance() {
        return new NewUserGuideDialog();
    }

    @Override
    protected Dialog setSlideAnim(Dialog dialog) {
        return super.setSlideAnim(dialog);
    }

    @Override
    protected Dialog createMatchContentDialog(View rootView) {
        return super.createMatchContentDialog(rootView);
    }

    @Override
    public void setShowHost(ReplyCallback showHost) {
        super.setShowHost(showHost);
    }

    @Override
    protected Dialog createOwnedDialog() {
        return super.createOwnedDialog();
    }

    @Override
    protected void setPushBottomAnim(Dialog dialog) {
        super.setPushBottomAnim(dialog);
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        guideDialog = createOwnedDialog();
        // Not cancelable, so back presses and outside touches do not close the dialog; it is
        // closed through dismiss, as in closeGuide.
        guideDialog.setCancelable(false);
        return guideDialog;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_users_guide_dialog_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRoot = AppCore.getInstance().getRootActivity();
        // With no key there is nothing to show, so the dialog closes at once; an unknown key
        // matches none of the branches and leaves the dialog open and empty.
        if (guideKey == null) {
            dismiss();
            return;
        }
        if (guideKey.equals("new_users_guide_anchor_send_gift")) {
            showAnchorGuide();
        } else if (guideKey.equals("new_users_guide_audience_moresetting")) {
            showMoreSettingGuide();
        } else if (guideKey.equals("new_users_guide_manage")) {
            showManageGuide();
        }
    }

    @Override
    public void closeGuide() {
        // Guide pages call this from the know button or from their timer threads.
        guideDialog.dismiss();
    }

    private void showAnchorGuide() {
        // A page is added only when the app's root activity is a ShowActivity; otherwise the
        // dialog stays empty.
        if (activityRoot instanceof ShowActivity) {
            showGuidePage(new AnchorGiftGuideFragment());
        }
    }

    private void showMoreSettingGuide() {
        if (activityRoot instanceof ShowActivity) {
            showGuidePage(new MoreSettingGuideFragment());
        }
    }

    private void showManageGuide() {
        if (activityRoot instanceof ShowActivity) {
            showGuidePage(new ManageGuideFragment());
        }
    }

    private void showGuidePage(GuideFragment guideFragment) {
        // This sets the static listener that all guide pages share, so the static dismissGuide
        // methods also reach this dialog.
        guideFragment.setListener(this);
        if (!guideFragment.isAdded()) {
            FragmentHelper.addFragment(getChildFragmentManager(), guideFragment, R.id.rl_layout);
        }
    }
}
