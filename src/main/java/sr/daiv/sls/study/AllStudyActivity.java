/*
 * Activity listing the sentences that the word repository reports as studied, and showing an
 * empty-state view when there are none. Taps on list items go to a separate item listener that
 * receives this activity.
 */
package sr.daiv.sls.study;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import sr.daiv.sls.es.adapter.BookmarkListAdapter;
import sr.daiv.sls.es.db.WordDao;

public class AllStudyActivity extends Activity {

	ArrayList items;
	WordDao repository;
	BookmarkListAdapter adapter;

	ListView listView;
	TextView emptyView;

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_study);

		repository = new WordDao(this);

		items = repository.getStudiedWords();
		listView = findViewById(R.id.list);
		emptyView = findViewById(R.id.empty);

		adapter = new BookmarkListAdapter(this, items, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AllStudyItemClickListener(this));

		// The empty view is only made visible here, at creation, and nothing in this class hides
		// it again.
		if (listView.getAdapter().isEmpty())
			emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
}
