/*
 * Binds a list of WordRecord items to word_item rows. Each row shows the trimmed Chinese text as
 * its title and the trimmed foreign text as its summary, plus a favorite toggle and a second
 * button wired to SoundClickListener. The constructors decide whether the favorite button appears
 * and whether a search keyword is painted red inside the title. FavoriteToggleListener reaches the
 * WordDao made here through the adapter and reports back through showToast.
 */
package sr.daiv.sls.es.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

import sr.daiv.sls.study.R;
import sr.daiv.sls.es.db.WordDao;
import sr.daiv.sls.es.model.WordRecord;

/**
 * 单词列表的适配器
 */
public class BookmarkListAdapter extends BaseAdapter {
    Context context;
    WordDao db;
    /**
     * Holds WordRecord objects. A null list is allowed and is counted as zero rows.
     */
    private List items;
    /**
     * Defaults to true. Only the three-argument constructor turns it off, and
     * AllStudyItemClickListener uses that one.
     */
    private boolean showFavorite = true;
    private boolean highlightSearch = false;
    /**
     * Read only when highlightSearch is true, and only the four-argument constructor sets the two
     * together.
     */
    private String keyword;

    public BookmarkListAdapter(Context context) {
        this.context = context;
        db = new WordDao(context);
    }

    public BookmarkListAdapter(Context context, List items) {
        this(context);
        this.items = items;
    }

    public BookmarkListAdapter(Context context, List items, boolean showFavorite) {
        this(context);
        this.showFavorite = showFavorite;
        this.items = items;
    }


    public BookmarkListAdapter(Context context, List items,
                               boolean highlightSearch, String keyword) {
        this(context);
        this.items = items;
        this.highlightSearch = highlightSearch;
        this.keyword = keyword;
    }

    /**
     * Builds the toast from the application context. FavoriteToggleListener calls this after each
     * toggle.
     */
    final void showToast(String str) {
        Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the list shows no rows instead of failing.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the word's sid, so the id an AdapterView passes to click listeners is the
        // word id.
        return ((WordRecord) items.get(position)).getSid();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = new ItemViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.word_item, null);
        }

        // The favorite state is read when the row is bound and becomes the starting state of the
        // toggle listener.
        boolean flag = ((WordRecord) items.get(position)).isFavorite();

        viewHolder.favoriteButton = convertView.findViewById(R.id.ibFavorite);
        if (showFavorite) {
            int icon = flag ? R.drawable.favorite_dim_36dp : R.drawable.unfavorite_dim_36dp;
            viewHolder.favoriteButton.setImageResource(icon);
            // A fresh listener is attached on every bind, so a recycled row always acts on the sid
            // of its current position.
            viewHolder.favoriteButton.setOnClickListener(
                    new FavoriteToggleListener(this, viewHolder.favoriteButton,
                            ((WordRecord) items.get(position)).getSid(), flag));
        } else {
            viewHolder.favoriteButton.setVisibility(View.GONE);
        }

        // This button gets a SoundClickListener carrying the row's sid.
        viewHolder.soundButton = convertView.findViewById(R.id.ibDeleteWord);
        viewHolder.soundButton.setOnClickListener(
                new SoundClickListener(this, ((WordRecord) items.get(position)).getSid()));

        viewHolder.titleView = convertView.findViewById(R.id.tvTitle);
        if (!highlightSearch) {
            viewHolder.titleView.setText(((WordRecord) items.get(position)).getChinese().trim());
        } else {
            String chinese = ((WordRecord) items.get(position)).getChinese().trim();
            SpannableStringBuilder builder = new SpannableStringBuilder(chinese);
            // The red span runs from the keyword's first index for its length. For the title "good
            // day" and the keyword "day", start is 5 and characters 5 to 8 turn red.
            int start = chinese.indexOf(keyword);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(colorSpan, start, start + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleView.setText(builder);
        }

        viewHolder.summaryView = convertView.findViewById(R.id.tvSummary);
        // The summary always shows the foreign text, whether or not highlighting is on.
        viewHolder.summaryView.setText(((WordRecord) items.get(position)).getForeign().trim());
        return convertView;
    }
}
