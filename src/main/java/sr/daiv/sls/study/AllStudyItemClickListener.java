/*
 * Tapping a studied word marks it as not studied, shows a toast, reloads the studied list from the
 * repository and swaps in a new BookmarkListAdapter with the favorite button hidden. Afterwards
 * the empty view is shown or hidden to match the new list.
 */
package sr.daiv.sls.study;

import android.view.View;
import android.widget.AdapterView;

import sr.daiv.sls.es.adapter.BookmarkListAdapter;
import sr.daiv.sls.es.model.WordRecord;

class AllStudyItemClickListener implements AdapterView.OnItemClickListener {
    final AllStudyActivity activity;

    AllStudyItemClickListener(AllStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.showToast("成功恢复为未学");
        // The word is taken from activity.items before the reload, so position refers to the list
        // the user actually tapped. The first argument, 0, is the studied flag being set.
        activity.repository.setStudied(0, ((WordRecord) activity.items.get(position)).getSid());
        activity.items = activity.repository.getStudiedWords();
        activity.listView.setAdapter(new BookmarkListAdapter(activity, activity.items, false));
        activity.adapter.notifyDataSetChanged();
        // This checks the newly set adapter, so it reflects the list after the word was removed.
        if (activity.listView.getAdapter().isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
