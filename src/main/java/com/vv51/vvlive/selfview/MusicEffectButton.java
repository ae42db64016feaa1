/*
 * Ties one of eight music effect labels in a shared root view, picked by effectIndex 0 to 7, to a
 * click listener. It switches that label's text colour and background between a selected and an
 * unselected look. getEffectIndex returns the index given at construction, so a shared listener
 * can tell the buttons apart.
 */
package com.vv51.vvlive.selfview;

import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class MusicEffectButton {
	private View rootView;
	private TextView textView;
	private int effectIndex;
	
	
	@SuppressWarnings("deprecation")
	public MusicEffectButton(View rootView, int effectIndex, View.OnClickListener listener){
		this.rootView = rootView;
		this.effectIndex = effectIndex;
		
		// An index outside 0 to 7 matches no case and leaves textView null, so the
		// setOnClickListener call below throws a NullPointerException.
		switch(effectIndex){
		case 0:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_source);
			break;
			
		case 1:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_RB);
			break;
			
		case 2:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_folk);
			break;
			
		case 3:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_popular);
			break;
			
		case 4:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_dance);
			break;
			
		case 5:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_new_century);
			break;
			
		case 6:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_phonograph);
			break;
			
		case 7:
			textView = (TextView)this.rootView.findViewById(R.id.tv_music_effect_ballad);
			break;
		}
		
		textView.setOnClickListener(listener);
	}
	
	
	/**
	 * Styling is purely visual and per button: neither method touches other buttons, so the caller
	 * must unselect the rest itself.
	 */
	public void setUnselectedStyle(){
		textView.setTextColor(rootView.getContext().getResources().getColor(R.color.gray_3e4746));
		textView.setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.music_effect_unselect));
	}

	public void setSelectedStyle(){
		textView.setTextColor(rootView.getContext().getResources().getColor(R.color.white));
		textView.setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.music_effect_select));
	}
	
	
	public int getEffectIndex(){
		return effectIndex;
	}
}
