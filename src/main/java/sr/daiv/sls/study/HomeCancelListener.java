/*
 * Dialog button handler for the home screen that only cancels the dialog, which also fires any
 * cancel listener set on it.
 */
package sr.daiv.sls.study;

import android.content.DialogInterface;

class HomeCancelListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
