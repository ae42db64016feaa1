/*
 * Forwards a decode request with its two paths, two times and pitch to JniHelper.decode.
 */
package com.vv51.vvlive.vvav;

public class SongDecoder
{
	public void Decode(String sFilePathName, String sOutPcmName, int firstTime, int secondTime, int pitch)
	{
		JniHelper.decode(sFilePathName, sOutPcmName, firstTime, secondTime, pitch);
	}
}
