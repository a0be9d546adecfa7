/*
 * Stand-in for the Youmi offer-wall SDK's PointsManager, which cannot be had here. It keeps the
 * point balance for the process: it starts at 0, as for a user who has earned nothing, and only a
 * test's own call to awardPoints raises it. Spending lowers it and tells the registered listeners.
 */
package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PointsManager {
	private static final PointsManager instance = new PointsManager();
	private final List<PointsChangeNotify> listeners = new ArrayList<PointsChangeNotify>();
	private int points;

	public static PointsManager getInstance(Context context) {
		return instance;
	}

	public int queryPoints() {
		return points;
	}

	public void awardPoints(int amount) {
		points += amount;
	}

	public boolean spendPoints(int amount) {
		if (amount > points) {
			return false;
		}
		points -= amount;
		for (PointsChangeNotify listener : new ArrayList<PointsChangeNotify>(listeners)) {
			listener.onPointBalanceChange(points);
		}
		return true;
	}

	public void registerNotify(PointsChangeNotify listener) {
		listeners.add(listener);
	}

	public void unRegisterNotify(PointsChangeNotify listener) {
		listeners.remove(listener);
	}
}
