package com.vv51.vvlive.ui.show.privatesession;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.show.privatesession.session.PrivateSessionContract;
import com.vv51.vvlive.ui.show.privatesession.session.PrivateSessionFriendFragment;
import com.vv51.vvlive.ui.show.privatesession.session.PrivateSessionUnFollowedFragment;
import com.vv51.vvlive.ui.show.privatesession.session.SessionType;

/**
 * The private-message sessions in two tabs: friends (followed users) and strangers (everyone
 * else). Both tabs share the host activity's session presenter, and the selected tab sets its
 * session type. As the global IM entry (the main screen's message tab and PrivateSessionActivity)
 * it uses portal 0, so a chat opens PrivateChatActivity; inside a room (PrivateSessionDialog) it
 * uses portal 1, so the room opens the chat itself.
 */
public class PrivateSessionFragment extends BaseFragment {

    private static final String KEY_GLOBAL_ENTRY = "global_entry";

    private PrivateSessionContract.PrivateSessionPresenter presenter;
    private ViewPager viewPager;

    public static PrivateSessionFragment newInstance(boolean globalEntry) {
        PrivateSessionFragment fragment = new PrivateSessionFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_GLOBAL_ENTRY, globalEntry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tab fragments read the portal from the presenter when they attach, which is after
        // this fragment attaches.
        presenter = (PrivateSessionContract.PrivateSessionPresenter) ((PrivateSessionHost) getActivity()).getSessionPresenter();
        presenter.setPortal(getArguments() == null || getArguments().getBoolean(KEY_GLOBAL_ENTRY, true) ? 0 : 1);
        presenter.setSessionType(SessionType.FRIENDS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.address_tv_sort).setVisibility(View.INVISIBLE);
        View backButton = view.findViewById(R.id.iv_back);
        // Only the stand-alone activity has a page to close.
        backButton.setVisibility(getActivity() instanceof PrivateSessionActivity ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(new SessionPagerAdapter(getChildFragmentManager()));
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.address_sliding_tabs);
        tabLayout.setDivideEquale(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                presenter.setSessionType(position == 0 ? SessionType.FRIENDS : SessionType.UNFOLLOWED);
                presenter.start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class SessionPagerAdapter extends FragmentPagerAdapter {

        SessionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new PrivateSessionFriendFragment() : new PrivateSessionUnFollowedFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.my_friend : R.string.private_session_strangers);
        }
    }
}
