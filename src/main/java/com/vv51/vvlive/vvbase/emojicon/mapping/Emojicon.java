/*
 * Describes one emoticon: its text key, a drawable resource id and an optional alternate id (0
 * when built with create). Only the two static factories can build it, and it is Serializable so
 * arrays of it fit in fragment argument bundles.
 */
package com.vv51.vvlive.vvbase.emojicon.mapping;

import java.io.Serializable;

public class Emojicon implements Serializable{
	private int resId;
	private int altResId;
	private String text;
	
	private Emojicon() {}
	
	public static Emojicon create(String text, int resId) {
		
		Emojicon icon = new Emojicon();
		
		icon.text = text;
		icon.resId = resId;
		return icon;
	}
	
	public static Emojicon createWithAlt(String text, int resId, int resIdAlt){
		
		Emojicon icon = new Emojicon();
		
		icon.text = text;
		icon.resId = resId;
		icon.altResId = resIdAlt;
		return icon;
	}
	
	public int getResId() {
		return resId;
	}

	public int getAltResId() {
		return altResId;
	}
	
	public String getText() {
		return text;
	}

	/**
	 * Equality and the hash use text alone, so icons with equal text but different resource ids
	 * compare equal; text must be non-null here.
	 */
	@Override
	public boolean equals(Object o) {

		return o instanceof Emojicon &&
				text.equals(((Emojicon) o).text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}
}
