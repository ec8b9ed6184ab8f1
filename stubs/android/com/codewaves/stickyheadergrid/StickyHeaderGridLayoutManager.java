// Stand-in for the sticky-header grid library (com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager):
// not served here. A grid whose section headers take the full width; headers scroll with their items.
package com.codewaves.stickyheadergrid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    private StickyHeaderGridAdapter adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.getAdapterPositionType(position) == StickyHeaderGridAdapter.TYPE_HEADER
                        ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
    }

    /**
     * The header position of the section shown at the top: of the first fully visible row when visibleTop,
     * else of the first partly visible one. NO_POSITION when nothing is shown.
     */
    public int getFirstVisibleHeaderPosition(boolean visibleTop) {
        int position = visibleTop ? findFirstCompletelyVisibleItemPosition() : findFirstVisibleItemPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return adapter.getSectionHeaderPosition(adapter.getAdapterPositionSection(position));
    }
}
