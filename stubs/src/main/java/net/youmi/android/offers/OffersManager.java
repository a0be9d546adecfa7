/*
 * Stand-in for the Youmi offer-wall SDK's OffersManager, which cannot be had here: its calls let
 * the app run and do nothing more; there is no offer wall.
 */
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
	private static final OffersManager instance = new OffersManager();

	public static OffersManager getInstance(Context context) {
		return instance;
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWall() {
	}
}
