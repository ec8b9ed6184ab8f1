/*
 * Reduces the app bar's continuous scroll offset to three states and reports only the changes.
 * Offset 0 counts as expanded, an offset whose magnitude reaches the total scroll range counts as
 * collapsed, and anything in between counts as idle. The last state is kept in a field, so
 * repeated offsets within one state trigger no callback.
 */
package tr.com.belroria.util;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starting at IDLE means the first callback fires for expanded or collapsed, but nothing fires
     * if the bar first reports an in-between offset.
     */
    private ScrollState currentState = ScrollState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != ScrollState.EXPANDED)
                onStateChanged(appBarLayout, ScrollState.EXPANDED);

            currentState = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != ScrollState.COLLAPSED)
                onStateChanged(appBarLayout,ScrollState.COLLAPSED);

            currentState = ScrollState.COLLAPSED;
        } else {
            if (currentState != ScrollState.IDLE)
                onStateChanged(appBarLayout, ScrollState.IDLE);

            currentState = ScrollState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState state);

    public enum ScrollState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
