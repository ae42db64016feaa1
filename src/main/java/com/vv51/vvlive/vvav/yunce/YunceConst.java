/*
 * Compile-time switch read by YunceLog; false keeps its file logging off.
 */
package com.vv51.vvlive.vvav.yunce;

public class YunceConst {
	public final static boolean IS_YUNCE = false;
}
