/*
 * Plays the foreign-language recording for one row: it keeps the adapter, for its context, and the
 * row's sid, and on each click hands both to the shared SoundPlayer.
 */
package sr.daiv.sls.es.adapter;

import android.view.View;

import sr.daiv.sls.es.utils.SoundPlayer;

/**
 * Plays the foreign-language sound for the row's sid through SoundPlayer.getInstance.
 */
class SoundClickListener implements View.OnClickListener {
    int itemId;
    final BookmarkListAdapter adapter;

    public SoundClickListener(BookmarkListAdapter adapter, int itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.getInstance(adapter.context).playForeignSound(itemId);
    }
}
