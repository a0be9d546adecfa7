/*
 * Handles clicks on a row's favorite button. It passes the word id and its current state to the
 * adapter's WordDao.setFavorite, then updates the icon, the stored state and a toast from the
 * returned value.
 */
package sr.daiv.sls.es.adapter;

import android.view.View;
import android.widget.ImageButton;

import sr.daiv.sls.study.R;

class FavoriteToggleListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    int itemId;
    boolean favorite;
    ImageButton button;

    public FavoriteToggleListener(BookmarkListAdapter adapter,
                                  ImageButton button, int itemId, boolean favorite) {
        this.adapter = adapter;
        this.button = button;
        this.itemId = itemId;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View v) {
        int result = adapter.db.setFavorite(itemId, favorite);
        // A result of 1 shows the favorite icon, stores true and toasts the favorited message. A
        // result of 0 shows the unfavorite icon, stores false and toasts the cancelled message.
        int icon = result == 1 ? R.drawable.favorite_dim_36dp : R.drawable.unfavorite_dim_36dp;
        button.setImageResource(icon);
        String message = result == 0 ? "取消收藏成功" : "收藏成功";
        // The stored state becomes the input for the next click, so repeated taps alternate.
        favorite = result != 0;
        adapter.showToast(message);
    }
}
