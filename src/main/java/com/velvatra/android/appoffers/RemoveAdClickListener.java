/*
 * Click handler that spends 100 points once to switch ads off, and records the result in the
 * reward activity's preferences.
 */
package com.velvatra.android.appoffers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.youmi.android.offers.PointsManager;

class RemoveAdClickListener implements View.OnClickListener {

	final RewardOffer offer;

	RemoveAdClickListener(RewardOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {

		int p = PointsManager.getInstance(offer).queryPoints();

		// The hasRemoved flag makes the purchase one-time, so a later tap only shows a notice and
		// spends nothing.
		if (!offer.prefs.getBoolean("hasRemoved", false)) {
			if (p >= 100) {

				PointsManager.getInstance(offer).spendPoints(100);

				offer.prefsEditor.putBoolean("toRemove", true);
				offer.prefsEditor.putBoolean("hasRemoved", true);
				offer.prefsEditor.commit();

				Toast.makeText(offer, "Congratulation!去除广告成功！", Toast.LENGTH_LONG).show();
				offer.sendBroadcast(new Intent("REMOVE.THE.AD"));
			} else if (p < 100) {
				Toast.makeText(offer, "Sorry,积分不足，去除广告失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(offer, "广告已经去除，无需再次去除广告！", Toast.LENGTH_LONG).show();
		}

		// Runs on every path, so the shown balance reflects the points just spent; for example,
		// 130 becomes 30.
		offer.refreshPoints();

	}

}
