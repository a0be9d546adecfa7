/*
 * Stand-in for the AdsMogo banner SDK's layout, which cannot be had here: a plain layout that
 * inflates from XML and keeps its listener; it shows no ads.
 */
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends LinearLayout {
	private AdsMogoListener listener;

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}

	public void clearThread() {
		listener = null;
	}
}
