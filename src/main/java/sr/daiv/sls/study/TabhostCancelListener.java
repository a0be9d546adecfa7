/*
 * Dialog button handler for the tab activity that only cancels the dialog, which also fires any
 * cancel listener set on it.
 */
package sr.daiv.sls.study;

import android.content.DialogInterface;

class TabhostCancelListener implements DialogInterface.OnClickListener {
    final TabhostRadiobuttonActivity activity;

    TabhostCancelListener(TabhostRadiobuttonActivity tabhostRadiobuttonActivity) {
        this.activity = tabhostRadiobuttonActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
