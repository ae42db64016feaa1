/*
 * Opens the sort dialog for the list screen and broadcasts the chosen sort key as a TextEvent on
 * the default EventBus. The constructor keeps the activity and the view, plus the user id as text
 * when someone is logged in, otherwise "0".
 */
package com.vv51.vvlive.ui.show.AddressList;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.TextEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.AddressList.AddressListContracts.AddressPresenter;
import com.vv51.vvlive.ui.show.AddressList.AddressListContracts.AddressView;
import com.vv51.vvlive.utils.ShareUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

public class AddressListPresenter implements AddressPresenter {
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private FragmentActivityRoot activity;
    private AddressView view;
    private String currentUserId = "0";

    AddressListPresenter(Activity activity, AddressView view) {
        // The cast throws ClassCastException unless the activity is a FragmentActivityRoot, whose
        // support fragment manager shows the dialog.
        this.activity = (FragmentActivityRoot) activity;
        this.view = view;

        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            currentUserId = String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        }
    }

    @Override
    public void start() {
    }

    /**
     * The dialog records the new type, the event carries it as text to EventBus subscribers, and
     * only then is the dialog dismissed.
     */
    private void applySort(final AddressSortDialog dialog, TextEvent event, String type) {
        dialog.setSortType(type);
        event.setText(type);
        EventBus.getDefault().post(event);
        dialog.dismiss();
    }

    @Override
    public void showSortDialog() {
        // The dialog opens on the sort type stored in ShareUtils; both choices share one event
        // object.
        AddressSortDialog dialog = AddressSortDialog.newInstance(ShareUtils.getSortType());
        final TextEvent event = new TextEvent();
        dialog.setListener(new AddressSortDialog.SortListener() {
            @Override
            public void onSortSelected(final AddressSortDialog sortDialog, int id) {
                switch (id) {
                    case R.id.ll_sort_by_active_time:
                        applySort(sortDialog, event, "activeTime");
                        break;
                    case R.id.ll_sort_by_att_time:
                        applySort(sortDialog, event, "attentionTime");
                        break;
                    // Any other clicked id is ignored and the dialog stays open.
                    default:
                        break;
                }
            }
        });

        dialog.show(activity.getSupportFragmentManager(), "AddressSortBottomDialog");
    }
}
