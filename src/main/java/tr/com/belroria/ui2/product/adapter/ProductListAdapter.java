/*
 * Serves rows straight from the caller's products list, which it stores without copying. getCount,
 * getItem and getView all index that one list, so position n always means products.get(n).
 */
package tr.com.belroria.ui2.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.product.view.ProductListItemView;

/**
 * One ProductListItemView row per product; fromOrderTemplate goes to each row's add button.
 */
public class ProductListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Product> products;
    private boolean fromOrderTemplate;

    public ProductListAdapter(Context context, ArrayList<Product> products, boolean fromOrderTemplate) {
        this.context = context;
        this.products = products;
        this.fromOrderTemplate = fromOrderTemplate;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast in the reuse branch relies on every recycled row having been built by this
        // method.
        if (view == null) {
            view = new ProductListItemView(context, products.get(position), fromOrderTemplate);
        } else {
            ((ProductListItemView) view).bind(products.get(position), fromOrderTemplate);
        }
        return view;
    }
}
