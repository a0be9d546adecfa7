/*
 * Stand-in for the AdsMogo banner SDK's listener, which cannot be had here.
 */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onRealClickAd();

	void onCloseMogoDialog();

	boolean onCloseAd();

	void onReceiveAd(ViewGroup adView, String platform);

	void onRequestAd(String platform);

	void onFailedReceiveAd();

	void onClickAd(String platform);

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
}
