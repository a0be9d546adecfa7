/*
 * Stand-in for the ViewFlow widget library, which no registry serves: a small working replacement
 * that shows one page of its adapter at a time and moves to the next or previous page on a
 * horizontal swipe, telling its indicator.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	private final int touchSlop;
	private Adapter adapter;
	private TitleFlowIndicator indicator;
	private int position;
	private float downX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter, int position) {
		this.adapter = adapter;
		showPage(position);
	}

	public void setFlowIndicator(TitleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.onSwitched(position);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		// A horizontal move takes the gesture from the page's own views.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float distance = event.getX() - downX;
			if (Math.abs(distance) > touchSlop) {
				showPage(distance < 0 ? position + 1 : position - 1);
			}
		}
		return true;
	}

	private void showPage(int page) {
		if (page < 0 || page >= adapter.getCount()) {
			return;
		}
		position = page;
		removeAllViews();
		addView(adapter.getView(page, null, this));
		if (indicator != null) {
			indicator.onSwitched(page);
		}
	}
}
