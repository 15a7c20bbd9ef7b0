package app.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import expandable.ExpandableRecyclerView;

/**
 * Adapter of an expandable list: each group row is followed by its child rows while the group is
 * expanded. A tap on a group row goes to the list's group listener and, unless that consumes it,
 * expands or collapses the group; a tap on a child row goes to the list's child listener.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Set<Integer> expanded = new HashSet<>();
    private ExpandableRecyclerView list;

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(int groupPosition, boolean isExpand, RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, RecyclerView.ViewHolder holder);

    /** The group and child of a row; the child is -1 on a group row. */
    private int[] positionOf(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) {
                return new int[] {group, -1};
            }
            int children = expanded.contains(group) ? getChildCount(group) : 0;
            if (position <= children) {
                return new int[] {group, position - 1};
            }
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }

    @Override
    public int getItemCount() {
        int count = getGroupCount();
        for (int group : expanded) {
            count += group < getGroupCount() ? getChildCount(group) : 0;
        }
        return count;
    }

    /** 0 for a group row, 1 for a child row. */
    @Override
    public int getItemViewType(int position) {
        return positionOf(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        int[] at = positionOf(position);
        return ((long) at[0] << 32) + at[1] + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = positionOf(position);
        int group = at[0];
        int child = at[1];
        if (child < 0) {
            onBindGroupViewHolder(group, expanded.contains(group), holder);
            holder.itemView.setOnClickListener(v -> {
                if (list == null || !list.performGroupClick(v, group, getItemId(holder.getBindingAdapterPosition()))) {
                    if (!expanded.remove(group)) {
                        expanded.add(group);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            onBindChildViewHolder(group, child, child == getChildCount(group) - 1, holder);
            holder.itemView.setOnClickListener(v -> {
                if (list != null) {
                    list.performChildClick(v, group, child, getItemId(holder.getBindingAdapterPosition()));
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView instanceof ExpandableRecyclerView ? (ExpandableRecyclerView) recyclerView : null;
    }
}
