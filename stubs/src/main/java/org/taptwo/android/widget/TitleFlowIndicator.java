/*
 * Stand-in for the ViewFlow widget library, which no registry serves: shows the title of the page
 * that its ViewFlow shows, as its TitleProvider gives it.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView {
	private TitleProvider titleProvider;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider titleProvider) {
		this.titleProvider = titleProvider;
	}

	void onSwitched(int position) {
		setText(titleProvider.getTitle(position));
	}
}
