/*
 * Holds the Context given at construction and returns it from getContext.
 */
package com.vv51.vvlive.roots;

import android.content.Context;

public class ServiceBase {
	
	private Context context;
	
	public ServiceBase(Context context) {
		this.context = context;
	}
	
	public Context getContext(){
		return this.context;
	}

}
