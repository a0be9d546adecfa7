/*
 * Stand-in for the Youmi offer-wall SDK's balance listener, which cannot be had here.
 */
package net.youmi.android.offers;

public interface PointsChangeNotify {
	void onPointBalanceChange(int pointsBalance);
}
