/*
 * Shows one category's lists in a swipeable view flow with a title indicator. The category number
 * comes from the starting intent, and a single adapter supplies both the pages and their titles.
 */
package sr.daiv.sls.study;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import sr.daiv.sls.es.adapter.CategoryListAdapter;

public class TitleViewFlowActivity extends Activity {
	private ViewFlow viewFlow;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded to the flow, which onCreate has already assigned.
		viewFlow.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titleviewflow_layout);

		viewFlow = findViewById(R.id.viewflow);
		// If the intent has no "classify" extra, the category falls back to 0.
		int category = getIntent().getIntExtra("classify", 0);
		CategoryListAdapter adapter = new CategoryListAdapter(this, category);

		viewFlow.setAdapter(adapter, 0);

		TitleFlowIndicator indicator = findViewById(R.id.viewflowindic);
		indicator.setTitleProvider(adapter);
		viewFlow.setFlowIndicator(indicator);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
