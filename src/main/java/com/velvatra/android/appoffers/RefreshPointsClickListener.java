/*
 * Click handler that asks the reward activity to re-query and redisplay the points balance.
 */
package com.velvatra.android.appoffers;

import android.view.View;

class RefreshPointsClickListener implements View.OnClickListener {

	final RewardOffer offer;

	RefreshPointsClickListener(RewardOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		offer.refreshPoints();
	}

}
