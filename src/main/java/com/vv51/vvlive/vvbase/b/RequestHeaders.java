/*
 * Adds the headers that the stat server requests carry. They name the product, device unique id,
 * model, OS version, channel and original channel, and give the app version twice, once whole and
 * once shortened. Both CacheUploader and StatUploadTask add them to their POSTs.
 */
package com.vv51.vvlive.vvbase.b;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.vv51.vvlive.vvbase.DeviceInfo;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class RequestHeaders
{
	public static Request.Builder addStatHeaders(Request.Builder builder, Context context)
	{
		String versionName = DeviceInfo2.getVersionName(context);
		String trimVersionName = "";
		if (!TextFormat.isEmpty(versionName))
		{
			// Drops the last dot-separated part, e.g. "2.3.1" gives "2.3". A name with no dot is
			// kept whole.
			trimVersionName = versionName.lastIndexOf(".") < 0 ? versionName : versionName.substring(0, versionName.lastIndexOf("."));
		}
		// addHeader appends rather than replaces, so running this twice on one builder sends each
		// header twice. An empty version name sends an empty vv-pver.
		builder.addHeader("vv-prod", "vvliveandroid").addHeader("vv-mid", DeviceInfo2.getUniqueId(context)).addHeader("vv-mname", DeviceInfo2.getModel()).addHeader("vv-pver", trimVersionName).addHeader("vv-cver", versionName).addHeader("machine-os", DeviceInfo2.getOsVersion()).addHeader("vv-channel", DeviceInfo.getChannel(context)).addHeader("vv-ochannel", DeviceInfo.getOriginalChannel(context));
		return builder;
	}
}
