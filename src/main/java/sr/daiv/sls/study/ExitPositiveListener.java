package sr.daiv.sls.study;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the tab host, which ends the app.
 */
class ExitPositiveListener implements DialogInterface.OnClickListener {
    final TabhostRadiobuttonActivity activity;

    ExitPositiveListener(TabhostRadiobuttonActivity tabhostRadiobuttonActivity) {
        this.activity = tabhostRadiobuttonActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
