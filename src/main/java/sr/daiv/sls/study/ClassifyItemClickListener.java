/*
 * Picking a category from the menu shows the back button with that category's icon and closes the
 * popup. It then replaces everything in the shared view flipper with a newly started
 * TitleViewFlowActivity, which receives the chosen position as the "classify" extra.
 */
package sr.daiv.sls.study;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final TabhostRadiobuttonActivity activity;

    ClassifyItemClickListener(TabhostRadiobuttonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes iconIds, so the list must not have more rows than there are icons.
        activity.backButton.setImageResource(TabhostRadiobuttonActivity.iconIds[position]);
        activity.backButton.setVisibility(View.VISIBLE);
        // The popup may never have been created, so it is dismissed only when it exists.
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }

        activity.position = position;
        // The old views and embedded activities are removed first, so the flipper holds only the
        // new page at child 0 when it is displayed.
        TabhostRadiobuttonActivity.viewFlipper.removeAllViews();
        TabhostRadiobuttonActivity.activityManager.removeAllActivities();
        Intent intent = new Intent(activity, TitleViewFlowActivity.class);
        // The same position is kept on the activity and also sent in the intent.
        intent.putExtra("classify", activity.position);
        TabhostRadiobuttonActivity.viewFlipper.addView(TabhostRadiobuttonActivity.activityManager.startActivity("TitleViewFlowActivity", intent).getDecorView(), 0);
        TabhostRadiobuttonActivity.viewFlipper.setDisplayedChild(0);
    }
}
