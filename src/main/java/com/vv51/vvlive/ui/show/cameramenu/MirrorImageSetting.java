/*
 * Keeps the camera mirror flag in a process-wide singleton backed by the private SharedPreferences
 * file mirror_image_state. The flag is loaded once when the instance is created, defaulting to
 * false, and each setMirrorOpen writes it back synchronously with commit.
 */
package com.vv51.vvlive.ui.show.cameramenu;

import android.content.Context;
import android.content.SharedPreferences;

public class MirrorImageSetting {

	
	private boolean mirrorOpen = false;

	private  static MirrorImageSetting instance;
	
	private Context context = null;
	public static String prefKey = "mirror_image_state";
	private MirrorImageSetting(Context context) {
		this.context = context;
		SharedPreferences prefs = this.context.getSharedPreferences("mirror_image_state", Context.MODE_PRIVATE);
		this.mirrorOpen = prefs.getBoolean(prefKey, false);
	}

	private void save() {
		SharedPreferences.Editor editor = context.getSharedPreferences("mirror_image_state", Context.MODE_PRIVATE).edit();
		editor.putBoolean(prefKey, mirrorOpen);
		editor.commit();
	}

	public void setMirrorOpen(boolean isMirrorOpen) {
		this.mirrorOpen = isMirrorOpen;
		save();
	}

	public boolean isMirrorOpen() {
		return mirrorOpen;
	}
	
	/**
	 * The Context from the first call is kept and used for every later save; contexts passed in
	 * later calls are ignored.
	 */
	public static MirrorImageSetting getInstance(Context context){
		if(MirrorImageSetting.instance == null){
			synchronized (MirrorImageSetting.class) {
				MirrorImageSetting.instance = new MirrorImageSetting(context);
			}
			return MirrorImageSetting.instance;
		}
		else{
			return MirrorImageSetting.instance;
		}
	}
}
