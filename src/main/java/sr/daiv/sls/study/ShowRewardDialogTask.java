/*
 * Runnable that shows the reward-points prompt over the tab activity with three buttons. The
 * positive button opens the offers through RewardOfferClickListener, the negative button has no
 * listener and only closes the dialog, and the neutral button stores the don't-remind flag through
 * IgnoreTipClickListener.
 */
package sr.daiv.sls.study;

import android.app.AlertDialog;
import android.content.SharedPreferences;

class ShowRewardDialogTask implements Runnable {
    final TabhostRadiobuttonActivity activity;
    private final SharedPreferences.Editor editor;

    ShowRewardDialogTask(TabhostRadiobuttonActivity tabhostRadiobuttonActivity, SharedPreferences.Editor editor) {
        this.activity = tabhostRadiobuttonActivity;
        this.editor = editor;
    }

    @Override
    public void run() {
        // Showing an AlertDialog needs the UI thread and an activity that is still running, so
        // this must be posted there.
        new AlertDialog.Builder(activity)
                .setTitle("赚取100积分既可去除广告哦")
                .setMessage("传送赚取积分吗？")
                .setPositiveButton("前往", new RewardOfferClickListener(this))
                .setNegativeButton("下次再说", null)
                .setNeutralButton("不再提醒", new IgnoreTipClickListener(this, editor))
                .show();
    }
}
