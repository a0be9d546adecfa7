/*
 * Handles the home screen's favorite button. It takes the word id and starting state from a
 * WordRecord and calls the activity repository's setFavorite on each click.
 */
package sr.daiv.sls.study;

import android.view.View;
import android.widget.ImageButton;

import sr.daiv.sls.es.model.WordRecord;

class FavoriteClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    int sid;
    boolean favorite;

    public FavoriteClickListener(HomeActivity activity, WordRecord record) {
        this.homeActivity = activity;
        sid = record.getSid();
        favorite = record.isFavorite();
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an ImageButton, because its icon is changed directly.
        ImageButton button = (ImageButton) v;
        int result = homeActivity.repository.setFavorite(sid, favorite);
        // A result of 1 shows the favorite icon. A result of 0 shows the unfavorite icon, stores
        // false and toasts the cancelled message.
        int icon = result == 1 ? R.drawable.favorite_dim_36dp : R.drawable.unfavorite_dim_36dp;
        button.setImageResource(icon);
        String message = result == 0 ? "取消收藏成功" : "收藏成功";
        favorite = result != 0;
        homeActivity.showToast(message);
    }
}
