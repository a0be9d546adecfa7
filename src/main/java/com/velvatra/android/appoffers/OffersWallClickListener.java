/*
 * Click handler that opens the offers wall screen, using the reward activity as the context.
 */
package com.velvatra.android.appoffers;

import android.view.View;

import net.youmi.android.offers.OffersManager;

class OffersWallClickListener implements View.OnClickListener {

	final RewardOffer offer;

	OffersWallClickListener(RewardOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		OffersManager.getInstance(offer).showOffersWall();
	}

}
