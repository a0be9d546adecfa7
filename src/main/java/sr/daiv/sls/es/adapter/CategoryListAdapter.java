/*
 * Supplies one page per word category for a titled flow view. The constructor turns the category
 * index into a classify id through the arrClassifyIds resource, loads that id's ClassifyWord list
 * from WordDao, and collects their Chinese names as the TitleProvider titles. Each page holds a
 * ListView whose BookmarkListAdapter is filled with the words under that ClassifyWord's id.
 */
package sr.daiv.sls.es.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

import org.taptwo.android.widget.TitleProvider;

import sr.daiv.sls.study.R;
import sr.daiv.sls.es.db.WordDao;
import sr.daiv.sls.es.model.ClassifyWord;

/**
 * 按分类显示单词列表的适配器
 */
public class CategoryListAdapter extends BaseAdapter implements TitleProvider {
    private ArrayList titles = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    private WordDao db;
    private ArrayList items;

    @SuppressWarnings("unchecked")
    public CategoryListAdapter(Context context, int category) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = new WordDao(context);
        int[] classifyIds = context.getResources().getIntArray(R.array.arrClassifyIds);
        items = new ArrayList();
        items = db.getClassifyWords(classifyIds[category]);
        // If the DAO returns null, titles stays empty and getCount is 0, so getView never reads
        // items.
        if (items != null) {
            Iterator iterable = items.iterator();
            while (iterable.hasNext()) {
                ClassifyWord word = (ClassifyWord) iterable.next();
                titles.add(word.getChinese());
            }
        }
    }

    @Override
    public String getTitle(int position) {
        // titles is filled in the same order as items, so a position names the same entry in both
        // lists.
        return (String) titles.get(position);
    }

    public int getCount() {
        return titles.size();
    }

    /**
     * Returns the position itself, not a ClassifyWord.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.classify_item, null);
        }

        ListView listView = convertView.findViewById(R.id.lvWords);
        // Words are queried from the database on every getView call, including calls that reuse a
        // view.
        ArrayList words = db.getWordsByCid(((ClassifyWord) items.get(position)).getId());
        listView.setAdapter(new BookmarkListAdapter(context, words));
        return convertView;
    }
}
