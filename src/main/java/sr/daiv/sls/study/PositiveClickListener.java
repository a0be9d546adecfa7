package sr.daiv.sls.study;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the activity; as a child of the tab host, that ends the app.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    PositiveClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
