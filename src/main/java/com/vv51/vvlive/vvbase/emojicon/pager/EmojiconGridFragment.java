/*
 * Shows one page of an emoticon picker as a grid, covering the inclusive slice
 * startIndex..endIndex of a shared Emojicon array. The slicing parameters are kept in fields and
 * in the arguments bundle, and onCreateView reloads them from the arguments, so a fragment rebuilt
 * through the no-arg constructor shows the same page. The host activity or parent fragment must
 * implement both listener interfaces, which onAttach binds and the adapter's click handler calls.
 * When lastIsBackspace is set, the grid has one extra cell after emotionsPerPage that acts as a
 * delete key.
 */
package com.vv51.vvlive.vvbase.emojicon.pager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.vv51.vvlive.vvbase.R;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;

import java.util.Arrays;

public class EmojiconGridFragment extends Fragment{

	
	private EmojiconClickListener clickListener;
	private EmojiconBackspaceListener backspaceListener;
	
	private Emojicon[] emojicons;
	private int startIndex = 0;
	private int endIndex = 0;
	private int emotionsPerPage = 0;
	private int numColumns = 0;
	private int reserved = 0;
	private boolean lastIsBackspace;
	private int itemLayoutId;
	
	public EmojiconGridFragment() {
	}
	
	/**
	 * Throws IllegalArgumentException for a null array, a non-positive page size or column count,
	 * negative or reversed indices, or an end index beyond the array length. Values are mirrored
	 * into the arguments bundle under the keys that onCreateView reads back.
	 */
	public EmojiconGridFragment(Emojicon[] emojicons, int startIndex, int endIndex,
			int emotionsPerPage, int numColumns, boolean lastIsBackspace, int itemLayoutId) {
		
		if(emojicons == null ||
				emotionsPerPage <= 0 || numColumns <= 0 ||
				startIndex < 0 || endIndex < 0 || startIndex > endIndex ||
				(emojicons.length < endIndex)){
			throw new IllegalArgumentException(
					"EmojiconOnePageFragment construct Emojicon[] data, int start, int end params error" + 
					EmojiconGridFragment.class.getSimpleName());
		}
			
		this.emojicons = emojicons;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.emotionsPerPage = emotionsPerPage;
		this.numColumns = numColumns;
		this.lastIsBackspace = lastIsBackspace;
		this.itemLayoutId = itemLayoutId;
		Bundle bundle = new Bundle();
		bundle.putSerializable("mData", emojicons);
		bundle.putInt("mStart", startIndex);
		bundle.putInt("mEnd", endIndex);
		bundle.putInt("mEmotionsPerPage", emotionsPerPage);
		bundle.putInt("mNumColumns", numColumns);
		bundle.putBoolean("mLastIsBackspace", lastIsBackspace);
		bundle.putInt("mItemLayoutId", itemLayoutId);
		setArguments(bundle);
	}
	
	/**
	 * Each listener is looked up on the host activity first, then on the parent fragment; if
	 * neither implements it, attaching fails with IllegalArgumentException, so a host must provide
	 * both.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof EmojiconClickListener)
		{
			clickListener = (EmojiconClickListener)activity;
		}else if(getParentFragment() instanceof EmojiconClickListener){
			clickListener = (EmojiconClickListener)getParentFragment();
		}else{
			throw new IllegalArgumentException(activity + " must implement interface " + EmojiconClickListener.class.getSimpleName());
		}
		
		if(getActivity() instanceof EmojiconBackspaceListener)
		{
			backspaceListener = (EmojiconBackspaceListener)getActivity();
		}else if(getParentFragment() instanceof EmojiconBackspaceListener)
		{
			backspaceListener = (EmojiconBackspaceListener)getParentFragment();
		}else{
			throw new IllegalArgumentException(activity + " must implement interface " + EmojiconBackspaceListener.class.getSimpleName());
		}
	}
	
	/**
	 * Clearing the listeners stops the detached fragment from referring to its former host.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		clickListener = null;
		backspaceListener = null;
	}
	
	/**
	 * Writes the same keys and values that the constructor puts into the arguments bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("mData", emojicons);
		outState.putInt("mStart", startIndex);
		outState.putInt("mEnd", endIndex);
		outState.putInt("mEmotionsPerPage", emotionsPerPage);
		outState.putInt("mNumColumns", numColumns);
		outState.putBoolean("mLastIsBackspace", lastIsBackspace);
		outState.putInt("mItemLayoutId", itemLayoutId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.emojicon_horizonallayout_grid, container, false);
		GridView gridView = (GridView)view.findViewById(R.id.emojiGridView);
		if(getArguments() != null){
			// The stored array is read as Object[] and copied into a new Emojicon[] of the same
			// length, so the field keeps the element type that the rest of the class casts to.
			Object[] temp = (Object[])getArguments().getSerializable("mData");
			emojicons = (Emojicon[]) Arrays.asList(temp).toArray(new Emojicon[temp.length]);
			startIndex = getArguments().getInt("mStart");
			endIndex = getArguments().getInt("mEnd");
			emotionsPerPage = getArguments().getInt("mEmotionsPerPage");
			numColumns = getArguments().getInt("mNumColumns");
			lastIsBackspace = getArguments().getBoolean("mLastIsBackspace");
			itemLayoutId = getArguments().getInt("mItemLayoutId");
		}
		gridView.setNumColumns(numColumns);
		// A transparent selector hides the default pressed highlight on cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(new EmojiconAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) 
			{
				// Positions map to array indices by offset from startIndex. For example, with
				// startIndex 40, endIndex 44 and emotionsPerPage 20, position 3 is emojicons[43],
				// positions 5 to 19 are empty cells where clicks do nothing, and position 20 is
				// the backspace cell when lastIsBackspace is set.
				int index = startIndex + postion; 
				if(lastIsBackspace)
				{
					if(postion == emotionsPerPage)
						backspaceListener.onEmojiconBackspaceClicked(view);
					else if(index <= endIndex)
						clickListener.onEmojiconClicked((Emojicon)emojicons[index]);
				}else{
					if(index <= endIndex)
						clickListener.onEmojiconClicked((Emojicon)emojicons[index]);
				}
			}
		});
		
		return view;
	}
	
class EmojiconAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			// The count is always the full page size, plus one for backspace, even on a short last
			// page; cells past endIndex are filled as blanks because getItem returns null for
			// them.
			return lastIsBackspace ? emotionsPerPage + 1 : emotionsPerPage;
		}
		@Override
		public Object getItem(int position) {
			int index = startIndex + position; 
			if(index > endIndex)
				return null;
			else
				return emojicons[index];
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				
				// Cells are inflated from the caller-supplied item layout, which must contain an
				// ImageView with id emojicon_icon; recycled views reuse the holder kept in their
				// tag.
				convertView = View.inflate(getActivity().getBaseContext(), itemLayoutId, null);
				holder = new ViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.emojicon_icon);
				convertView.setTag(holder);
			}
			holder = (ViewHolder)convertView.getTag();
			Emojicon emoji = (Emojicon)getItem(position);
			
			// A null item is either the trailing backspace cell, shown through the backspace
			// drawable as background, or a padding cell whose image is cleared so that a recycled
			// view shows no stale icon.
			if(emoji == null){
				if(lastIsBackspace)
				{
					if(position == emotionsPerPage)
						 holder.icon.setBackgroundResource(R.drawable.emojicon_backspace);
					else
						holder.icon.setImageDrawable(null);
				}else
					holder.icon.setImageDrawable(null);
				
			}else{
				holder.icon.setImageResource(emoji.getResId());
			}
			
			return convertView;
		}
		
		class ViewHolder{
			ImageView icon;
		}

	}
}
