/*
 * Forwards clicks to the tab activity's changPopState and passes along the clicked view.
 */
package sr.daiv.sls.study;

import android.view.View;

class PopStateClickListener implements View.OnClickListener {
    final TabhostRadiobuttonActivity activity;

    PopStateClickListener(TabhostRadiobuttonActivity tabhostRadiobuttonActivity) {
        this.activity = tabhostRadiobuttonActivity;
    }

    @Override
    public void onClick(View v) {
        activity.changPopState(v);
    }
}
