/*
 * Hosts PhotoPreviewFragment in activity_root and passes the back key to it through finishPreview.
 */
package com.vv51.vvlive.ui.photo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class ImageSelectPreviewActivity extends FragmentActivityRoot {

	private PhotoPreviewFragment previewFragment;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_root);
		// A fragment restored by the fragment manager is reused; a new one is added only when none
		// exists.
		previewFragment = (PhotoPreviewFragment) super.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if(previewFragment == null)
		{
			 previewFragment = new PhotoPreviewFragment();
			 super.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, previewFragment).commit();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		 if (keyCode == KeyEvent.KEYCODE_BACK) 
		 { 
			 if(previewFragment != null)
			 {
				 previewFragment.finishPreview();
			 }	 
		 } 
		 // Returns false for every key and never calls super.
		 return false; 
	}		
	
}
