/*
 * Shows a portrait, two-page dialog over the live show screen, with the logged-in user's manage
 * list and a second list fragment in swipeable tabs. onViewCreated wires the sliding tab strip to
 * a ViewPager whose adapter serves pages from the fragments array, then fills that array with two
 * fragments built for the current user's ID. A press on the blank area, the close button or event
 * code 30 dismisses the dialog. The fragment registers itself with the base dialog in
 * onViewCreated and unregisters in onDestroy, so those two calls stay paired.
 */
package com.vv51.vvlive.ui.guestmanage;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SlidingTabLayout;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.fans.manage2.ManageListType;
import com.vv51.vvlive.ui.fans.manage.managelist.ManageListFragment;
import com.vv51.vvlive.ui.fans.manage.ManageListDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

public class GuestManageDialog extends BaseWindowDialog implements GuestManageContracts.GuestManageView{
        private SlidingTabLayout tabLayout;
        private ViewPager viewPager;
        private GuestPagerAdapter pagerAdapter;
        private View rootView;
        private GuestManageContracts.GuestManagePresenter presenter;
        private FragmentActivityRoot activity;
        private ImageView closeButton;
        private Logger2 logger = Logger2.getLogger(getClass().getName());
        private Handler handler = new Handler();
        /**
         * Backs the pager; slots are indexed by ManageListType codes, and the array length fixes
         * the page count at two.
         */
        private Fragment[] fragments = new Fragment[2];
        /**
         * Index of the highlighted tab; it starts on the first page and is updated on each page
         * selection.
         */
        private int selectedIndex = 0;
        private LinearLayout dialogLayout;
        private RelativeLayout blankLayout;

        @Override
        public void setPresenter(Object object) {
                // The cast throws ClassCastException for an object that is not a
                // GuestManagePresenter.
                bindPresenter((GuestManageContracts.GuestManagePresenter)object);
        }

        @Override
        public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {
                // Inflates with attachToRoot false, since the dialog framework attaches the
                // returned view itself.
                rootView = inflater.inflate(R.layout.dialog_manage_guest, container, false);
                return rootView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                registerFragment(this);

                // The host must be a FragmentActivityRoot, and setShowHost below also requires a
                // ShowActivity; any other host fails with ClassCastException.
                activity = (FragmentActivityRoot) getActivity();
                // Locks the host activity to portrait while this dialog is set up.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog);
                blankLayout = (RelativeLayout)view.findViewById(R.id.rl_blank);
                closeButton = (ImageView) view.findViewById(R.id.img_close);
                viewPager = (ViewPager) view.findViewById(R.id.pager);
                // Uses the child fragment manager so the page fragments belong to this dialog
                // rather than to the activity.
                pagerAdapter = new GuestPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                tabLayout = (SlidingTabLayout)view.findViewById(R.id.chat_sliding_tabs);
                tabLayout.setDivideEquale(true);
                tabLayout.setTabResourceIds(R.layout.item_sliding_tab, R.id.item_sliding_tab_title,
                        R.id.item_sliding_tab_point);
                tabLayout.setViewPager(viewPager);
                tabLayout.setSelectedIndicatorWidth(false);
                tabLayout.setHeightBottomDistances(false);
                tabLayout.setDividerColors(getResources().getColor(R.color.white));
                tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_text_selected));
                tabLayout.setOnPageChangeListener(pageChangeListener);
                tabLayout.populatePointTabs();
                // Colors the tabs once for the starting index; later recoloring comes from
                // pageChangeListener.
                tabLayout.setTabTextColors(selectedIndex, getResources().getColor(R.color.tab_text_selected), getResources().getColor(R.color.gray_3e4746));
                this.setShowHost((ShowActivity)getActivity());

                // Both pages are built for the logged-in user's ID; getUserInfo must return
                // non-null here or this throws NullPointerException.
                ManageListDialog manageListDialog = ManageListDialog.newInstance(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
                // Each fragment is stored at its ManageListType code, so the codes must be
                // distinct and fall in 0 to 1 for the two-slot array; getItem then returns them by
                // page position.
                fragments[ManageListType.MANAGELIST.getCode()] =  manageListDialog;
                fragments[ManageListType.FORBIDDENLIST.getCode()] = ManageListFragment.newInstance(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        }



        public void bindPresenter(GuestManageContracts.GuestManagePresenter presenter) {
                this.presenter = presenter;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState){
                super.onActivityCreated(savedInstanceState);

                // A press on the empty area around the panel closes the dialog; returning false
                // leaves the event unconsumed.
                blankLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN){
                                        dismiss();
                                }
                                return false;
                        }
                });
                // Returning true claims every touch that reaches the panel's own listener, so
                // those touches end there.
                dialogLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                                return true;
                        }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dismiss();
                        }
                });

        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
                return createOwnedDialog();
        }


        /**
         * Whenever the user switches pages, recolors the tabs for the new index and clears the
         * badge point on the tab just opened.
         */
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int index) {
                        selectedIndex = index;
                        tabLayout.setTabTextColors(selectedIndex, getResources().getColor(R.color.tab_text_selected),
                                getResources().getColor(R.color.gray_909896));
                        tabLayout.setTabPointBadge(index, false, 0);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
        };

        @Override
        public void onDestroy() {

                // Undoes the registerFragment call from onViewCreated before the base class tears
                // down.
                unregisterFragment(this);
                super.onDestroy();
        }

        @Override
        public void onEventMainThread(EventHolder eventHolder) {
                // Only event code 30 closes the dialog; the isAdded check skips the dismiss once
                // the fragment has left its activity.
                if (eventHolder.code == 30) {
                        if ( !isAdded()) return;
                        dismiss();
                }
        }

        /**
         * FragmentStatePagerAdapter removes off-screen pages, saves their state and calls getItem
         * again when a page returns, which hands back the same instance from the array.
         */
        class GuestPagerAdapter extends FragmentStatePagerAdapter {

                public GuestPagerAdapter(FragmentManager fm) {
                        super(fm);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                        // Positions 0 and 1 get the manage-people and guest titles; any other
                        // position yields an empty title.
                        String title = "";
                        switch (position) {
                                case 0 :
                                        title = ViewResourceUtil.getStringById(R.string.manage_people);
                                        break;
                                case 1 :
                                        title = ViewResourceUtil.getStringById(R.string.guest);
                                        break;
                        }

                        return title;
                }

                //返回对应页的Fragment
                @Override
                public Fragment getItem(int position) {
                        return fragments[position];
                }

                @Override
                public int getCount() {
                        return fragments.length;
                }
        }
}
