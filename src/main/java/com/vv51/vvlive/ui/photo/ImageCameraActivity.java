/*
 * Shows a live camera preview over a picture already taken, whose path comes in the IMAGEPATH
 * extra. Accepting records the path in ImageRepository, opens ImageSelectPreviewActivity with it
 * and keeps the file. Giving up or pressing back reopens ImageTakePictureActivity and closes this
 * screen, and the overridden finish() then deletes the file because it was not accepted.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.photo.helper.CameraPreviewView;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;

import java.io.File;

public class ImageCameraActivity extends FragmentActivity {

	ImageRepository sessionManager;
	
	String imagePath;
	
	/**
	 * Set only on accept, just before finish(), so the overridden finish() keeps the file.
	 */
	boolean accepted = false;
	
	CameraPreviewView cameraView;
	
	FrameLayout previewFrame;
	
	TextView giveUpView;
	TextView acceptView;
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
				case R.id.im_image_preview_accept:
				{
					sessionManager.addCapturedImage(ImageCameraActivity.this.imagePath);
					
					Intent newIntent = new Intent();
					newIntent.setClass(ImageCameraActivity.this, ImageSelectPreviewActivity.class);
					// TYPE 2 and IMAGEPATH are the same extras ImageTakePictureActivity sends to
					// the preview screen.
					newIntent.putExtra("TYPE", 2);
					newIntent.putExtra("IMAGEPATH", ImageCameraActivity.this.imagePath);
					startActivity(newIntent);
					
					accepted = true;
					ImageCameraActivity.this.finish();
					break;
				}
				case R.id.im_image_preview_giveup:
				{
					// The capture screen is started before this one finishes and deletes the
					// unaccepted file.
					startCamera();
					ImageCameraActivity.this.finish();
					break;
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_camera_image);
		
		previewFrame = (FrameLayout) super.findViewById(R.id.im_image_preview_frame);
		
		cameraView = new CameraPreviewView(getApplicationContext());
		// initPreview is called before the view is added to the frame.
		cameraView.initPreview();
		previewFrame.addView(cameraView);
		
		giveUpView = (TextView) super.findViewById(R.id.im_image_preview_giveup);
		giveUpView.setOnClickListener(clickListener);
		
		acceptView = (TextView) super.findViewById(R.id.im_image_preview_accept);
		acceptView.setOnClickListener(clickListener);
		
		sessionManager = ImageRepository.getInstance();
		
		imagePath = this.getIntent().getStringExtra("IMAGEPATH");
	}
	
    @Override
    public void finish() 
    {
    	super.finish();
    	// a picture that was not accepted is removed from disk
    	if(!accepted)
    	{
    		File file = new File(imagePath);
    		if(file.exists()) file.delete();
    	}
    }	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			startCamera();
			finish(); 
		} 
		// Returns false for every key and never calls super.
		return false; 
	}	
	
	void startCamera()
	{
		Intent newIntent = new Intent();
		newIntent.setClass(getApplicationContext(), ImageTakePictureActivity.class);
		startActivity(newIntent);
	}
}
