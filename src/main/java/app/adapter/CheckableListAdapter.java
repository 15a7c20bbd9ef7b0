/*
 * Binds three arrays, matched by position (entries, summaries and check states), into reused rows.
 * The check array is the one passed in, or a new all-false one. Taps in multi-choice mode change
 * it in place, and getCheckedStates returns that same array, so the caller reads the user's
 * choices from it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Rows of a choice dialog: each entry with its summary and a check mark. In a multi-choice list a
 * tap toggles the row here; in a single-choice list the tap goes to the dialog's listener.
 */
public class CheckableListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final CharSequence[] entries;
    private final CharSequence[] summaries;
    private final boolean[] checkedStates;
    private final boolean multiple;

    public CheckableListAdapter(Context context, int layoutId, CharSequence[] entries, CharSequence[] summaries, boolean[] checkedStates, boolean multiple) {
        this.context = context;
        this.layoutId = layoutId;
        // A null entries array becomes empty, so the count is 0, and a new check array takes the
        // length of entries.
        this.entries = entries == null ? new CharSequence[0] : entries;
        this.summaries = summaries;
        this.checkedStates = checkedStates == null ? new boolean[this.entries.length] : checkedStates;
        this.multiple = multiple;
    }

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return entries.length;
    }

    @Override
    public Object getItem(int position) {
        return entries[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        CheckedTextView title = view.findViewById(android.R.id.text1);
        TextView summary = view.findViewById(android.R.id.text2);
        title.setText(entries[position]);
        // If the check array is shorter than entries, the extra rows show unchecked.
        title.setChecked(position < checkedStates.length && checkedStates[position]);
        // A null or short summaries array hides the second line: with two summaries and three
        // entries, row 2 has no summary.
        CharSequence text = summaries != null && position < summaries.length ? summaries[position] : null;
        summary.setText(text);
        summary.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (multiple) {
            view.setOnClickListener(v -> {
                // The listener holds this position and title and is set again on every bind, so a
                // reused row toggles the entry it now shows.
                checkedStates[position] = !checkedStates[position];
                title.setChecked(checkedStates[position]);
            });
        }
        return view;
    }
}
