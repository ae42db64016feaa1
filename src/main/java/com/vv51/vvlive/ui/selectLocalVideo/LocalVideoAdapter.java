/*
 * Shows local videos in a grid, taking its row count and items from the presenter instead of
 * holding a list. Each row is bound by a VideoItemHolder that shows the duration, masks clips
 * shorter than three seconds and loads the thumbnail from its file. The three-second limit matches
 * the presenter's, which ignores taps on those same masked clips.
 */
package com.vv51.vvlive.ui.selectLocalVideo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.photoAlbum.AlbumItem;
import com.vv51.vvlive.ui.photoAlbum.VideoItem;
import com.vv51.vvlive.vvbase.util.DateFormatter;
import com.vv51.vvlive.vvbase.log.Logger2;

public class LocalVideoAdapter extends BaseAdapter {
	private static Logger2 LOG = Logger2.getLogger(LocalVideoAdapter.class);

	private Context context;
	private SelectLocalVideoContract.Presenter callback;

	public LocalVideoAdapter(Activity activity, SelectLocalVideoContract.Presenter callback) {
		context = activity;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// With no presenter the grid is empty.
		return callback != null ? callback.getCount() : 0;
	}

	@Override
	public Object getItem(int position) {
		return callback != null ? callback.getItem(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LOG.debug("getView, pos: " + position);
		VideoItemHolder holder;
		if (convertView != null) {
			holder = (VideoItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_select_local_video, null);
			holder = new VideoItemHolder(convertView);
			convertView.setTag(holder);
		}

		// Positions outside the presenter's current range are logged, and the row is returned
		// without rebinding.
		if (position >= 0 && position < getCount()) {
			holder.bind((AlbumItem) getItem(position));
		} else {
			LOG.warn(" position: " + position + " getHelper size: " + getCount());
		}

		return convertView;
	}

	static class VideoItemHolder {
		/**
		 * Clips under 3000 ms get the mask; this value must stay equal to the presenter's tap
		 * limit, or masked items and tappable items will disagree.
		 */
		final long minDurationMs = 3000L;
		VVDraweeView thumbnailView;
		View cameraIcon;
		View durationLayout;
		TextView durationText;
		View maskView;

		VideoItemHolder(View view) {
			thumbnailView = (VVDraweeView) view.findViewById(R.id.photo_album_item_image);
			cameraIcon = view.findViewById(R.id.photo_album_item_camera);
			durationLayout = view.findViewById(R.id.photo_album_item_video_duration_layout);
			durationText = (TextView) view.findViewById(R.id.photo_album_item_video_duration_tv);
			maskView = view.findViewById(R.id.select_local_video_list_item_masked);
		}

		void bind(AlbumItem item) {
			if (item != null && item instanceof VideoItem) {
				VideoItem videoItem = (VideoItem) item;
				durationLayout.setVisibility(View.VISIBLE);
				// A 2500 ms clip is masked and shows 2 seconds, because the division below
				// truncates; a 3000 ms clip is not masked.
				if (videoItem.duration < minDurationMs) {
					maskView.setVisibility(View.VISIBLE);
				} else {
					maskView.setVisibility(View.GONE);
				}
				LOG.debug("duration: " + videoItem.duration);
				durationText.setText(DateFormatter.formatSeconds(videoItem.duration / 1000L));
				videoItem.ensureFile();
				thumbnailView.setTag(Integer.valueOf(videoItem.id));
				// A thumbnail is shown only when a file is set, loaded from it as a file Uri.
				if (item.thumbnailFile != null) {
					LOG.debug("thumbnailFile path: " + videoItem.thumbnailFile.getAbsolutePath());
					Uri uri = Uri.fromFile(videoItem.thumbnailFile);
					thumbnailView.setImageURI(uri);
				}
			} else {
				// Anything that is null or not a VideoItem is only logged, and the row is left as
				// it was.
				LOG.warn("item null!!");
			}
		}
	}
}
