/*
 * AboutDialog attaches this to the close view; a click dismisses the PopupWindow passed in.
 */
package sr.daiv.sls.es.utils;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	final AboutDialog aboutDialog;

	DismissClickListener(AboutDialog aboutDialog, PopupWindow p) {
		this.aboutDialog = aboutDialog;
		this.p = p;
	}

	private final PopupWindow p;

	public void onClick(View view) {
		p.dismiss();

	}

}
