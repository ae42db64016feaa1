/*
 * Shows the list of accounts a user follows, for the user ID passed in the launching intent under
 * "userId". It hides the search icon, sets the title and shows an add button that opens search
 * only when that ID matches the logged-in user. It then places an AttentionListFragment for the
 * same ID in the layout and builds a FollowListPresenter over it. The fragment builds another
 * presenter of the same type in its own onActivityCreated and starts the first load there.
 */
package com.vv51.vvlive.ui.social.AttentionLists;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.main.search.SearchActivity;
import com.vv51.vvlive.ui.social.FansListContract;
import com.vv51.vvlive.ui.social.FollowListPresenter;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class AttentionListActivity extends SwideBackActivityRoot {

    private String userId;
    private FansListContract.Presenter presenter;
    private AttentionListFragment attentionFragment;
    private View rootView;

    private ImageView addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(this, R.layout.activity_attentionlists, null);
        setContentView(rootView);

        // From Lollipop on, the layout may extend under the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        findViewById(R.id.iv_search).setVisibility(View.GONE);

        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.attention_title));

        addButton = (ImageView) findViewById(R.id.iv_attention_add);
        userId = getIntent().getStringExtra("userId");
        // Stays 0 when nobody is logged in.
        long currentUserId = 0;
        if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn())
            currentUserId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        // The empty check runs first so Long.valueOf never parses an empty ID; e.g. userId "123"
        // with logged-in ID 123 shows the button, any other pair hides it.
        if (!TextFormat.isEmpty(userId) && currentUserId == Long.valueOf(userId)) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.info("goto Search Page");
                    SearchActivity.start(AttentionListActivity.this);
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
        }
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is created and committed only when the container holds none.
        attentionFragment = (AttentionListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_blacklist);
        if (attentionFragment == null) {
            attentionFragment = AttentionListFragment.newInstance(userId, false);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_blacklist, attentionFragment).commit();
        }
        presenter = new FollowListPresenter(this, attentionFragment, userId);

    }
}
