/*
 * Stand-in for the Youmi ad SDK's AdManager, which cannot be had here: the app only initialises it,
 * and no ads are served.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static final AdManager instance = new AdManager();

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}
