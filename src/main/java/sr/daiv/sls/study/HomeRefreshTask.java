package sr.daiv.sls.study;

import android.os.Message;

/**
 * Syncs the records and posts arg1 1 only when the sync succeeds; on failure no message is sent.
 */
class HomeRefreshTask implements Runnable {
    final HomeActivity activity;

    HomeRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        if (activity.repository.syncStudyRecords()) {
            msg.arg1 = 1;
            activity.handler.sendMessage(msg);
        }
    }
}
