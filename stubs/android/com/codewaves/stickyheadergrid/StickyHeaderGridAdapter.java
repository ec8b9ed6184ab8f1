// Stand-in for the sticky-header grid library (com.codewaves.stickyheadergrid.StickyHeaderGridAdapter): not
// served here. Written from its callers: sections laid out flat, each a header row followed by its items.
package com.codewaves.stickyheadergrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int section, int offset);

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionItemViewType(int section, int offset) {
        return 0;
    }

    /** The section that holds the row at position. */
    public int getAdapterPositionSection(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            start += 1 + getSectionItemCount(section);
            if (position < start) {
                return section;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The item's offset in its section, or -1 for the section's header. */
    public int getItemSectionOffset(int section, int position) {
        return position - getSectionHeaderPosition(section) - 1;
    }

    public int getAdapterPositionType(int position) {
        return getItemSectionOffset(getAdapterPositionSection(position), position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    int getSectionHeaderPosition(int section) {
        int position = 0;
        for (int i = 0; i < section; i++) {
            position += 1 + getSectionItemCount(i);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return getSectionHeaderPosition(getSectionCount());
    }

    // Header types are even, item types odd.
    @Override
    public int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        return offset < 0 ? getSectionHeaderViewType(section) * 2 : getSectionItemViewType(section, offset) * 2 + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType % 2 == 0 ? onCreateHeaderViewHolder(parent, viewType / 2)
                : onCreateItemViewHolder(parent, viewType / 2);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        if (offset < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, offset);
        }
    }
}
