/*
 * Base for services: keeps the Context given at construction and has empty onCreate, PreQuit and
 * onDestroy hooks.
 */
package com.vv51.vvlive.roots;

import android.content.Context;

public class BaseService{

	/**
	 * Being transient, the Context is skipped by Java serialization.
	 */
	private transient Context mApplicationContext;
	
	public BaseService(Context context) {
		mApplicationContext = context;
	}
	
	public Context getApplicationContext() {
		return mApplicationContext;
	}

    public void onCreate(){

    }

    public void PreQuit(){

    }

    public void onDestroy(){

    }
}
