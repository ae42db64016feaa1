/*
 * Converts an int array to and from a JSON object that holds it under the key vip, so the array
 * fits in one text column such as ChatSession's vipInfo.
 */
package com.vv51.vvlive.db;

import com.vv51.vvlive.vvbase.util.TextFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntArrayJsonUtil {
	private final static String arrayKey = "vip";
	
	/**
	 * A null or empty array gives an empty string rather than a JSON object; {1, 2} gives
	 * {"vip":[1,2]}. On JSONException the result stays the empty string.
	 */
	public static String encodeIntArray(int[] arr) {
		String res = "";
		
		if(arr == null || arr.length == 0) {
			return res;
		}
		
		try {
			JSONObject jo = new JSONObject();
			JSONArray ja = new JSONArray();
			
			for(int i = 0; i < arr.length; i++) {
				ja.put(i, arr[i]);
			}
			jo.put(arrayKey, ja);
			res = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}
	
	/**
	 * Empty input or malformed JSON gives an empty array. Only JSONException is caught, so an
	 * element that is not an Integer throws ClassCastException to the caller.
	 */
	public static int[] decodeIntArray(String s) {

		int[] res = new int[]{};
		
		if(TextFormat.isEmpty(s)) {
			return res;
		}
		
		try {
			JSONObject jo = new JSONObject(s);
			JSONArray ja = jo.getJSONArray(arrayKey);
			
			res = new int[ja.length()];
			
			for(int i = 0 ; i < ja.length(); i++) {
				res[i] = (Integer) ja.get(i);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			res = new int[]{};
		}
		
		return res;
		
	}
}
