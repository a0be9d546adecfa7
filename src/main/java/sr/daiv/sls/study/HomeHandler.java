/*
 * Runs on the looper it was created on and receives results from background work such as
 * HomeRefreshTask. A message with arg1 set to 1 closes the progress dialog and moves on to the
 * next sentence.
 */
package sr.daiv.sls.study;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The switch reads arg1, not what. Any value other than 1 is ignored.
        switch (msg.arg1) {
            case 1:
                activity.progressDialog.dismiss();
                activity.showNextSentence();
                break;
        }
    }
}
