/*
 * Holds the four views of a word_item row while BookmarkListAdapter fills them.
 */
package sr.daiv.sls.es.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

final class ItemViewHolder {
    public ImageButton favoriteButton;
    public ImageButton soundButton;
    public TextView titleView;
    public TextView summaryView;
}
