/*
 * Custom view for one bottom-navigation tab, holding a title, an icon and a badge. setTabSelected
 * swaps the icon and title colour between normal and selected. On each visibility change, a tab
 * built with showBadge shows the shopping cart's item count.
 */
package tr.com.belroria.ui2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.belroria.R;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

public class TabItemView extends LinearLayout {
    private final Context context;
    TextView titleView;
    ImageView iconView;
    TextView badgeView;
    int normalIconRes;
    int selectedIconRes;
    boolean showBadge;

    public TabItemView(Context context, int titleResId, int normalIconRes, int selectedIconRes, boolean showBadge) {
        super(context);
        this.context = context;
        this.showBadge = showBadge;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_tablayout_item_view, this);

        titleView = (TextView) findViewById(R.id.tvTabName);
        iconView = (ImageView) findViewById(R.id.ivTabIcon);
        badgeView = (TextView) findViewById(R.id.tvTabBadge);

        titleView.setText(titleResId);
        // A newly created view is not selected, so the tab starts in its normal look.
        setTabSelected(isSelected());

    }

    /**
     * This changes only the look. It does not change TabLayout selection and does not reset other
     * tabs, so callers such as setSelectedTab update the look themselves.
     */
    public void setTabSelected(boolean selected) {
        if (selected) {
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(getResources().getColor(R.color.pink_logo));
        } else {
            iconView.setImageResource(normalIconRes);
            titleView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The badge is hidden first and shown again only when the tab has its badge enabled and
        // the cart is not empty. For example, 3 items shows "3" and 0 items leaves it hidden. The
        // count is read only when visibility changes.
        badgeView.setVisibility(View.GONE);
        if (showBadge && ShoppingCart.getInstance().getItemCount() > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
        }
    }
}
