/*
 * Shows the downloaded-song list in a mode chosen by the "song_choose_type" argument, and forwards
 * user actions to a DownloadContract presenter that it builds itself in onViewCreated. The
 * presenter pushes lists back through showList and onListChanged. The fragment then fills the
 * adapter, the song count and the delete-all footer. Long-pressing a row opens a shared delete
 * dialog bound to that row's song, and tab taps pick download-time or sing-time order. onResume
 * and onPause start and stop the presenter's download-event listening, and the views and presenter
 * must exist before onActivityCreated triggers the first refresh.
 */
package com.vv51.vvlive.ui.show.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.music.dialog.DeleteSongDialog;
import com.vv51.vvlive.ui.show.music.view.DownloadSongAdapter;
import com.vv51.vvlive.ui.show.music.view.DownloadSongView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyDownloadFragment extends BaseFragment implements DownloadContract.DownloadView{
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((DownloadContract.DownloadPresenter) presenter);
    }

    /**
     * Sort codes shared with AlreadyDownloadPresenter, which also starts at download time.
     */
    public static int SORT_DOWNLOAD_TIME = 0;
    public static int SORT_SING_TIME = 1;

    private DownloadSongAdapter adapter;
    private String chooseType;
    private RelativeLayout contentLayout;
    private View deleteAllFooter;
    private TextView downloadTimeTab;
    private DownloadContract.DownloadPresenter presenter;
    private TextView singTimeTab;
    private TextView songCountText;
    private List<SongDownloadInfomation> songs;
    private FragmentActivityRoot activity;
    private ListView listView;
    private RelativeLayout listContainer;
    /**
     * Mirrors the highlighted tab and is passed to presenter.selectSort after every tab tap.
     */
    private int sortType = SORT_DOWNLOAD_TIME;
    /**
     * One dialog instance serves every row; each long press replaces its listener.
     */
    private DeleteSongDialog deleteDialog;

    /**
     * The mode is stored in the arguments so it survives fragment recreation; onViewCreated reads
     * it back under the same key.
     */
    public static AlreadyDownloadFragment newInstance(String chooseType){
        Bundle args = new Bundle();
        args.putString("song_choose_type", chooseType);
        AlreadyDownloadFragment fragment = new AlreadyDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_already_download,
                null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (FragmentActivityRoot) getActivity();

        chooseType = getArguments().getString("song_choose_type");

        songCountText = (TextView) view.findViewById(R.id.tv_all_song_number);
        singTimeTab = (TextView) view.findViewById(R.id.tv_follow_sing_time);
        downloadTimeTab = (TextView) view.findViewById(R.id.tv_follow_download_time);
        listView = (ListView) view.findViewById(R.id.listview);
        listContainer = (RelativeLayout) view.findViewById(R.id.rl_already_download_listview);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        // The delete-all footer is added as non-selectable and stays hidden until showList
        // receives at least one song.
        deleteAllFooter = View.inflate(getActivity(), R.layout.item_song_delete_all, null);
        deleteAllFooter.setVisibility(View.GONE);
        listView.addFooterView(deleteAllFooter, null, false);

        deleteAllFooter.findViewById(R.id.tv_delete_all).setOnClickListener(deleteAllClickListener);

        presenter = new AlreadyDownloadPresenter(activity, this,chooseType);

        // The mode decides the layout. "musicLib" shows the footer's room-sing label and the sort
        // tabs, and "videoMusic" shows the label but hides the tab row. Any other non-null value
        // hides the label and shows the tabs, while null hides the label and leaves the tabs
        // untouched.
        if(chooseType != null){
            if(chooseType.equals("musicLib")){
                deleteAllFooter.findViewById(R.id.tv_download_room_sing).setVisibility(View.VISIBLE);
                setupTabs();
            }else if(chooseType.equals("videoMusic")){
                deleteAllFooter.findViewById(R.id.tv_download_room_sing).setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }else{
                deleteAllFooter.findViewById(R.id.tv_download_room_sing).setVisibility(View.GONE);
                setupTabs();
            }
        }else{
            deleteAllFooter.findViewById(R.id.tv_download_room_sing).setVisibility(View.GONE);
        }
        // The adapter, the row long-press handler and the row button handler exist only for
        // non-null modes other than "videoMusic"; in video mode showList only logs the list.
        if(chooseType != null && !chooseType.equals("videoMusic")){
            adapter = new DownloadSongAdapter(getActivity());
            listView.setAdapter(adapter);

            listView.setOnItemLongClickListener(itemLongClickListener);

            // Row button taps go to presenter.onSongClick, which acts on the song's progress
            // value.
            adapter.setListener(new DownloadSongView.OnButtonClickListener() {
                @Override
                public void onButtonClick(SongDownloadInfomation songDownloadInfomation) {
                    presenter.onSongClick(songDownloadInfomation);
                }
            });
        }
    }

    /**
     * 设置tab
     */
    private void setupTabs() {
        // Makes the tab row visible and routes both tabs through tabClickListener.
        contentLayout.setVisibility(View.VISIBLE);
        downloadTimeTab.setOnClickListener(tabClickListener);
        singTimeTab.setOnClickListener(tabClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child fragment manager may restore a dialog under this tag. It is
        // dismissed rather than left open, since listeners are only attached on a long press.
        // Otherwise a new instance is made.
        deleteDialog = (DeleteSongDialog) getChildFragmentManager().findFragmentByTag("SongDeleteDialog");
        if(deleteDialog == null){
            deleteDialog = DeleteSongDialog.newInstance();
        }else{
            deleteDialog.dismiss();
        }
        // First load, by download time; onResume will then call presenter.onStart, which refreshes
        // again.
        presenter.refresh();
    }

    @Override
    public void onListChanged(List<SongDownloadInfomation> songs) {
        // Skips the redraw once the fragment is no longer added, since presenter events can still
        // arrive then.
        if (!isAdded())
            return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showList(List<SongDownloadInfomation> list) {
        // Null and empty lists are treated alike: the empty view is shown, the footer is hidden
        // and the count reads 0. A null list is swapped for an empty ArrayList so the adapter
        // receives a non-null list and drops its old rows.
        if (list == null || list.size() == 0) {
            LoadingViews.showEmpty(getActivity(), listContainer, R.drawable.no_search_song_result, getString(R.string.acco_choose_nosong));
            if(list == null)
                list = new ArrayList<>();
            deleteAllFooter.setVisibility(View.GONE);
            songCountText.setText(String.format(getResources().getString(R.string.all_song), 0));
        } else {
            LoadingViews.hideLoading(listContainer);
            deleteAllFooter.setVisibility(View.VISIBLE);
            // For example, 5 songs format the all_song text with 5 and make the footer visible.
            songCountText.setText(String.format(getResources().getString(R.string.all_song), list.size()));

            // Only non-empty lists are kept here; an empty result leaves the previous value in
            // place.
            this.songs = list;

        }
        log.info((Object) ("alreadydownload "+chooseType));
        if(chooseType.equals("videoMusic")){
            log.info((Object) ("alreadydownload video "+chooseType+"  informations "+list));
        }else{
            log.info((Object) ("alreadydownload not video "+chooseType));
            adapter.setItems(list);
        }
    }

    /**
     * Both tabs are reset to grey, then the tapped one is highlighted. The presenter lists in the
     * new order before selectSort is called. For example, tapping sing time sets sortType to 1 and
     * calls showBySingTime. It then calls selectSort(1), which clears the presenter's own list and
     * calls onListChanged only if the presenter's stored sort differed.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            downloadTimeTab.setTextColor(getResources().getColor(R.color.color_b6bbba));
            singTimeTab.setTextColor(getResources().getColor(R.color.color_b6bbba));
            switch (view.getId()) {
                case R.id.tv_follow_sing_time:
                    singTimeTab.setTextColor(getResources().getColor(R.color.theme_main_color));
                    sortType = SORT_SING_TIME;
                    presenter.showBySingTime();
                    break;
                case R.id.tv_follow_download_time:
                    downloadTimeTab.setTextColor(getResources().getColor(R.color.theme_main_color));
                    sortType = SORT_DOWNLOAD_TIME;
                    presenter.showByDownloadTime();
                    break;
            }
            // Runs for a tap on either tab. A tap on the already-selected tab still reloads the
            // list, but selectSort then changes nothing.
            presenter.selectSort(sortType);
        }
    };

    private final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The song is read from the adapter at press time and captured in a DeleteCallback, so
            // confirming deletes that song even if the rows change while the dialog is open.
            deleteDialog.setListener(new DeleteCallback(adapter.getItem(position)));
            deleteDialog.show(getChildFragmentManager(),"SongDeleteDialog");
            // Returning true consumes the long press, so no ordinary item click follows.
            return true;
        }
    };

    private final View.OnClickListener deleteAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the delete-all text reacts; the presenter shows its own confirmation dialog.
            switch (view.getId()) {
                case R.id.tv_delete_all:
                    presenter.deleteAll();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, so the presenter refreshes and listens for download changes only
        // while the fragment is resumed.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every listener reads this field at call time, so a new presenter takes effect at once.
     */
    public void attachPresenter(DownloadContract.DownloadPresenter newPresenter) {
        presenter = newPresenter;
    }

    /**
     * Binds the shared delete dialog to one song. Both buttons dismiss the dialog, and only the
     * manage button deletes.
     */
    private class DeleteCallback implements DeleteSongDialog.Callback2{

        private final SongDownloadInfomation songInfo;

        public DeleteCallback(SongDownloadInfomation songInfo){
            this.songInfo = songInfo;
        }

        @Override
        public void onManageClicked() {
            presenter.deleteSong(songInfo);
            deleteDialog.dismiss();
        }

        @Override
        public void onCancelClicked() {
            deleteDialog.dismiss();
        }
    }
}
