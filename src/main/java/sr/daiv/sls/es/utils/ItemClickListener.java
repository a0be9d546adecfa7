/*
 * Opens the store entry for the app behind the clicked about-grid position, trying a market: URI
 * first and an http page if that fails. Positions must follow AboutDialog's array order.
 */
package sr.daiv.sls.es.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AboutDialog aboutDialog;

	ItemClickListener(AboutDialog aboutDialog) {
		this.aboutDialog = aboutDialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String[] voca_path = { "en", "fr", "de", "es", "it", "ja", "ko" };
		String[] words_path = { "cet4", "cet6", "gmat", "gre", "ielts", "kaoyan",
				"kaobo", "mba", "toefl" };
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// 0 to 6 use voca_path[position], 7 has one fixed id, 8 to 16 use words_path[position -
		// 8]; position 10 gives gmat.
		if (position <= 6) {
			intent.setData(Uri.parse("market://details?id=com.example.langapps.alls."
					+ voca_path[position]));
		} else {
			switch (position) {
			case 7:
				intent.setData(Uri.parse("market://details?id=com.example.langapps"));
				break;
			default:
				intent.setData(Uri.parse("market://details?id=com.example.langapps.words."
						+ words_path[position - 8]));
				break;
			}
		}
		try {
			// Throws when no installed activity handles market: URIs; the catch rebuilds the same
			// choice as an http address in a new intent.
			aboutDialog.context.startActivity(intent);
		} catch (Exception e) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			if (position <= 6) {
				i.setData(Uri.parse("http://www.wandoujia.com/apps/com.example.langapps.alls."
						+ voca_path[position]));
				aboutDialog.context.startActivity(i);
			} else {
				switch (position) {
				case 7:
					intent.setData(Uri.parse("market://details?id=com.example.langapps"));
					i.setData(Uri.parse("http://www.wandoujia.com/apps/com.example.langapps"));
					aboutDialog.context.startActivity(i);
					break;
				default:
					i.setData(Uri.parse("http://www.wandoujia.com/apps/com.example.langapps.words."
							+ words_path[position - 8]));
					aboutDialog.context.startActivity(i);
					break;
				}
			}

		}
	}

}
