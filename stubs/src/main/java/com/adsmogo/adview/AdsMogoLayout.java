/*
 * Stand-in for the AdsMogo banner SDK's layout, which cannot be had here: a plain layout that
 * inflates from XML; it shows no ads, so it neither calls its listener nor runs a thread.
 */
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends LinearLayout {

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
	}

	public void clearThread() {
	}
}
