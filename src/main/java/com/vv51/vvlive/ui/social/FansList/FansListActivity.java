/*
 * Shows the fans list for the user id passed in the "userId" intent extra. onCreate sets up the
 * screen (navigation bar hidden on Lollipop and later, search icon hidden, back button and title
 * set), then reuses or adds a FansListFragment, created with isFromAddress false, and builds a
 * FollowListPresenter around it.
 */
package com.vv51.vvlive.ui.social.FansList;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.social.FansListContract;
import com.vv51.vvlive.ui.social.FollowListPresenter;

public class FansListActivity extends SwideBackActivityRoot
{
    private View rootView;
    private FansListFragment fansListFragment;
    private FansListContract.Presenter fansPresenter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(this, R.layout.activity_attentionlists, null);
        setContentView(rootView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            /*隐藏虚拟按键*/
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        findViewById(R.id.iv_search).setVisibility(View.GONE);
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.fans_title));
        userId = getIntent().getStringExtra("userId");

        /*FragmentManager*/
        fansListFragment = (FansListFragment)getSupportFragmentManager().findFragmentById(R.id.frag_blacklist);

        /*creat fragment*/
        if (fansListFragment == null)
        {
            fansListFragment = FansListFragment.newInstance(userId, false);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_blacklist, fansListFragment).commit();
        }

        // The fragment also creates its own FansListPresenter in onActivityCreated and sends all
        // of its list requests through that one.
        fansPresenter = new FollowListPresenter(this, fansListFragment, userId);
    }

}
