package sr.daiv.sls.study;

import android.os.Message;

/**
 * Syncs the records and posts arg1 1 once the sync has run, also when it reports fewer than 1100
 * rows, so the progress dialog always closes.
 */
class HomeRefreshTask implements Runnable {
    final HomeActivity activity;

    HomeRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        activity.repository.syncStudyRecords();
        msg.arg1 = 1;
        activity.handler.sendMessage(msg);
    }
}
