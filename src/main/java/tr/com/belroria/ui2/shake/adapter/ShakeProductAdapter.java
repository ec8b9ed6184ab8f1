/*
 * Adapts a list of products for a list widget, one ShakeProductItemView per row. Each item id is
 * simply its position, and getItem returns the same Product as getProductAt.
 */
package tr.com.belroria.ui2.shake.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.shake.item.ShakeProductItemView;

public class ShakeProductAdapter extends BaseAdapter {


    ArrayList<Product> products;
    Context context;

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return getProductAt(i);
    }

    public Product getProductAt(int position) {
        return products.get(position);
    }

    public ShakeProductAdapter(Context context, ArrayList<Product> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The first call for a row builds a new item view for the product. After that, the widget
     * hands back a recycled view, which is cast and re-bound to the product at this position. Any
     * convertView passed in must therefore be a ShakeProductItemView.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ShakeProductItemView view = new ShakeProductItemView(context, getProductAt(position));
            convertView = view;
        } else {
            ShakeProductItemView view = (ShakeProductItemView) convertView;
            view.bind(getProductAt(position));
        }

        return convertView;
    }

}
