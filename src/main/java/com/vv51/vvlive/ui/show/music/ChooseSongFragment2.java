/*
 * Shows the downloaded songs in a list with a delete-all footer and forwards each user action to a
 * ChooseSongContract presenter. The host must call setListView and setEmptyContainer and bind a
 * presenter before the view is created, because onViewCreated adds the footer to listView and
 * onActivityCreated calls presenter.start(). Resume and pause are relayed to the presenter's
 * onStart and onStop, and the presenter pushes lists back through showSongs, which toggles the
 * empty view and the footer. Long-pressing a row opens a DeleteSongDialog whose callback carries
 * that row's song.
 */
package com.vv51.vvlive.ui.show.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.show.music.dialog.DeleteSongDialog;
import com.vv51.vvlive.ui.show.music.view.DownloadSongAdapter;
import com.vv51.vvlive.ui.show.music.view.DownloadSongView;

import java.util.ArrayList;
import java.util.List;

public class ChooseSongFragment2 extends BaseFragment implements ChooseSongContract.View2 {

	private ChooseSongContract.Presenter presenter;

	private ListView listView;
	private FrameLayout emptyContainer;

	private DownloadSongAdapter adapter;
	private DeleteSongDialog deleteDialog;

	private View footerView;

	/**
	 * Each long press installs a fresh callback bound to the pressed row's item, so the shared
	 * dialog deletes the song last long-pressed; returning true consumes the press.
	 */
	private final AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			SongDownloadInfomation item = adapter.getItem(position);
			deleteDialog.setListener(new SongDeleteCallback(item));
			deleteDialog.show(getChildFragmentManager(), "SongDeleteDialog");
			return true;
		}
	};

	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			presenter.onSongSelected(adapter.getItem(position));
		}
	};

	private final View.OnClickListener viewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The back arrow goes back, the search container and the edit field both open search,
			// and the footer's delete-all button clears the list; any other id is ignored.
			switch (v.getId()) {
				case R.id.back:
					presenter.onBack();
					break;
				case R.id.acco_search_edit_container:
				case R.id.edit:
					presenter.onSearch();
					break;
				case R.id.tv_delete_all:
					presenter.onDeleteAll();
					break;
			}
		}
	};

	@Override
	public void setPresenter(Object presenter) {
		// Throws ClassCastException if the object is not a ChooseSongContract.Presenter.
		bindPresenter((ChooseSongContract.Presenter) presenter);
	}


	public static ChooseSongFragment2 newInstance(String songChooseType) {
		Bundle args = new Bundle();
		args.putString("song_choose_type", songChooseType);
		ChooseSongFragment2 fragment = new ChooseSongFragment2();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.acco_insert_container, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		ImageView back = (ImageView) view.findViewById(R.id.back);
		RelativeLayout searchContainer = (RelativeLayout) view.findViewById(R.id.acco_search_edit_container);

		Bundle bundle = getArguments();
		// newInstance always sets the bundle, but the type string may still be null, which is
		// handled below.
		String type = bundle.getString("song_choose_type");

		back.setOnClickListener(viewClickListener);
		searchContainer.setOnClickListener(viewClickListener);
		view.findViewById(R.id.edit).setOnClickListener(viewClickListener);

		footerView = View.inflate(getActivity(), R.layout.item_song_delete_all, null);
		footerView.setVisibility(View.GONE);
		// The footer starts hidden and is added as non-selectable before setAdapter, which older
		// Android versions require; showSongs shows it once songs exist.
		listView.addFooterView(footerView, null, false);
		footerView.findViewById(R.id.tv_delete_all).setOnClickListener(viewClickListener);

		// Only the "musicLib" type uses the music-box title and shows tv_download_room_sing; null
		// or any other type gets the choose title with that view hidden.
		if (type != null) {
			if (type.equals("musicLib")) {
				titleText.setText(getString(R.string.my_music_box));
				footerView.findViewById(R.id.tv_download_room_sing).setVisibility(View.VISIBLE);
			} else {
				titleText.setText(getString(R.string.acco_choose_title));
				footerView.findViewById(R.id.tv_download_room_sing).setVisibility(View.GONE);
			}
		} else {
			titleText.setText(getString(R.string.acco_choose_title));
			footerView.findViewById(R.id.tv_download_room_sing).setVisibility(View.GONE);
		}

		adapter = new DownloadSongAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(longClickListener);

		// A row's button reaches onSongSelected just as a selection would.
		adapter.setListener(new DownloadSongView.OnButtonClickListener() {
			@Override
			public void onButtonClick(SongDownloadInfomation infomation) {
				presenter.onSongSelected(infomation);
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A delete dialog restored under the tag is dismissed rather than shown again and is kept
		// as the instance later long presses reuse; a new one is only made when none exists.
		deleteDialog = (DeleteSongDialog) getChildFragmentManager().findFragmentByTag("SongDeleteDialog");
		if (deleteDialog == null) {
			deleteDialog = DeleteSongDialog.newInstance();
		} else {
			deleteDialog.dismiss();
		}
		// The presenter must already be bound here, or this call throws.
		presenter.start();
	}

	public void bindPresenter(ChooseSongContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showSongs(List<SongDownloadInfomation> songs) {
		// Null and empty lists both show the empty view and hide the footer; null is swapped for
		// an empty list so the adapter never receives null. E.g. 3 songs hide the empty view, show
		// delete-all and hand all 3 to the adapter.
		if (songs == null || songs.size() == 0) {
			LoadingViews.showEmpty(getActivity(), emptyContainer, R.drawable.no_search_song_result, getString(R.string.acco_choose_nosong));
			if (songs == null) {
				songs = new ArrayList<SongDownloadInfomation>();
			}
			footerView.setVisibility(View.GONE);
		} else {
			LoadingViews.hideLoading(emptyContainer);
			footerView.setVisibility(View.VISIBLE);
		}
		adapter.setItems(songs);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStart and onStop reach the presenter in pairs, once per resume and pause.
		presenter.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.onStop();
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setEmptyContainer(FrameLayout emptyContainer) {
		this.emptyContainer = emptyContainer;
	}

	private class SongDeleteCallback implements DeleteSongDialog.Callback2 {

		/**
		 * Fixed at long-press time, so later list refreshes do not change which song this callback
		 * deletes.
		 */
		private final SongDownloadInfomation infomation;

		public SongDeleteCallback(SongDownloadInfomation info) {
			this.infomation = info;
		}

		@Override
		public void onManageClicked() {
			// The delete request goes out before the dialog closes; cancelling only closes it.
			presenter.onSongDelete(infomation);
			deleteDialog.dismiss();
		}

		@Override
		public void onCancelClicked() {
			deleteDialog.dismiss();
		}
	}
}
