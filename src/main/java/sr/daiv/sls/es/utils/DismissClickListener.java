package sr.daiv.sls.es.utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup it was built with.
 */
class DismissClickListener implements View.OnClickListener {
	final AboutDialog this_about;

	DismissClickListener(AboutDialog this_about, PopupWindow p) {
		this.this_about = this_about;
		this.p = p;
	}

	private final PopupWindow p;

	public void onClick(View view) {
		p.dismiss();

	}

}
