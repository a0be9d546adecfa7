/*
 * Handles the neutral button of the reward prompt. It stores "ignoreadtip" as true through the
 * SharedPreferences editor handed in by ShowRewardDialogTask.
 */
package sr.daiv.sls.study;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class IgnoreTipClickListener implements DialogInterface.OnClickListener {
    final ShowRewardDialogTask owner;
    private final SharedPreferences.Editor editor;

    IgnoreTipClickListener(ShowRewardDialogTask owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("ignoreadtip", true);
        // commit writes the value synchronously. Without it the change would stay only in the
        // editor.
        editor.commit();
    }
}
