/*
 * Process-wide singleton that supplies a channel id, either from the bundled asset named channel
 * or from the channel_id shared preferences. Both fall back to 9999. The Context passed to the
 * first getInstance call is used for all later lookups, and each value is computed once and then
 * cached in its field.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.IOException;
import java.io.InputStream;

public class ChannelIdProvider {
	private static ChannelIdProvider instance = null;

	private Context context = null;
	private String channelId = null;
	private String savedChannelId = null;

	private ChannelIdProvider(Context context) {
		this.context = context;
	}

	/**
	 * Later calls return the existing instance and ignore the context they pass.
	 */
	public static ChannelIdProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (ChannelIdProvider.class) {
				if (instance == null)
					instance = new ChannelIdProvider(context);
			}
		}

		return instance;
	}

	/**
	 * A missing, unreadable or empty asset yields 9999; since the result is cached, the asset is
	 * read at most once.
	 */
	public String getChannelId() {
		if (channelId != null) {
			return channelId;
		} else {
			channelId = readChannelAsset();

			if (TextFormat.isEmpty(channelId)) {
				channelId = "9999";
			}

			return channelId;
		}
	}

	public String getSavedChannelId() {
		if (savedChannelId != null)
			return savedChannelId;

		SharedPreferences preferences = context.getSharedPreferences("channel_id", Context.MODE_PRIVATE);
		// The saved value is used only when this flag is true; if the flag is set but the key is
		// absent, 9999 still comes back.
		boolean have_saved_channel_id = preferences.getBoolean("have_saved_channel_id", false);

		if (have_saved_channel_id)
			savedChannelId = preferences.getString("last_channel_id", "9999");
		else
			savedChannelId = "9999";

		return savedChannelId;
	}

	private String readChannelAsset() {
		InputStream is = null;
		String result = null;

		try {
			AssetManager assetsManager = context.getAssets();
			is = assetsManager.open("channel");
			// Sizes the buffer from available() and fills it in one read, then decodes the bytes
			// as UTF-8 without trimming.
			int length = is.available();
			byte[] buffer = new byte[length];
			is.read(buffer);
			result = new String(buffer, 0, length, "utf-8");
		} catch (IOException e) {
			// The null result then becomes 9999 in getChannelId.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		return result;
	}
}
