/*
 * Activity listing the sentences the repository holds as favorites, and showing the empty view
 * when that list is empty.
 */
package sr.daiv.sls.study;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import sr.daiv.sls.es.adapter.BookmarkListAdapter;
import sr.daiv.sls.es.db.WordDao;

public class CollectionActivity extends Activity {

	private ArrayList items;
	private WordDao repository;
	private ListView listView;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_collection);

		repository = new WordDao(this);
		items = repository.getFavorites();//查询已经标识为收藏的数据
		listView = findViewById(R.id.list);
		emptyView = findViewById(R.id.empty);

		// The list is read once in onCreate, so favorites changed elsewhere appear only after this
		// activity is created again.
		listView.setAdapter(new BookmarkListAdapter(this, items));

		if (listView.getAdapter().isEmpty())
			emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
}
