/*
 * Shows each entry of the given cart list as a CartItemView, one row per entry, with item ids
 * equal to positions. Recycled rows are rebound with bind instead of being rebuilt.
 */
package tr.com.belroria.ui2.shoppingcart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.views.CartItemView;

/**
 * Adapter for shopping cart items
 */
public class CartItemAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return this.getCartItem(position);
    }

    private ArrayList<SCartModel> items;
    private Context context;


    public CartItemAdapter(Context context, ArrayList<SCartModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public SCartModel getCartItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any non-null convertView is cast to CartItemView, so the list this adapter serves must
        // hold only rows it created.
        if (convertView == null) {
            convertView = new CartItemView(context, getCartItem(position));
        } else {
            CartItemView view = (CartItemView) convertView;
            view.bind(getCartItem(position));
        }
        return convertView;
    }


}
