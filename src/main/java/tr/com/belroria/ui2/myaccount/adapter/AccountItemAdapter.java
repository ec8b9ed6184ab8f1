/*
 * Feeds a list of Product objects into a list view as FavProductItemView rows. The list is kept by
 * reference, so later changes by the owner appear once the adapter is notified. Ids are plain
 * positions, and recycled rows get the new product through bind.
 */
package tr.com.belroria.ui2.myaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.myaccount.listitems.FavProductItemView;

public class AccountItemAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount reads its size directly.
     */
    private ArrayList<Product> items;
    private Context context;

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public AccountItemAdapter(Context context, ArrayList<Product> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public Product getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids match positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavProductItemView itemView;
        // Without a recycled view, a new row is built with its product. Otherwise convertView is
        // assumed to be a FavProductItemView and is rebound.
        if(convertView == null) {
            itemView = new FavProductItemView(this.context, this.getItemAt(position));
        } else {
            itemView = (FavProductItemView)convertView;
            itemView.bind(this.getItemAt(position));
            return itemView;
        }

        return itemView;
    }
}
