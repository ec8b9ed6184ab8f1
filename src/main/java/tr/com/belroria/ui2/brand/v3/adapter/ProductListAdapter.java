/*
 * Feeds a ListView with one row per product. It creates a ProductRowView the first time a row is
 * shown and rebinds an existing one when the list hands back a recycled view. Rows are looked up
 * by index into the list given at construction.
 */
package tr.com.belroria.ui2.brand.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.product.view.ProductRowView;

public class ProductListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Product> products;

    @Override
    public Object getItem(int position) {
        // Delegates to getProduct, so an index outside the list throws from the list itself.
        return getProduct(position);
    }

    public ProductListAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public Product getProduct(int index) {
        return products.get(index);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is cast to ProductRowView, which holds because this adapter only ever
        // returns that type.
        if (view == null) {
            view = new ProductRowView(context, getProduct(i));
        } else {
            ((ProductRowView) view).bind(getProduct(i));
        }
        return view;
    }
}
