/*
 * Supplies a list of Brand2 records to an AdapterView and shows each one as a compact
 * BrandListItemView. New rows are built only when nothing is offered for recycling. Recycled rows
 * are rebound to the brand at the requested position.
 */
package tr.com.belroria.ui2.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.order.view.BrandListItemView;

public class BrandListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Brand2> items;

    public BrandListAdapter(Context context, ArrayList<Brand2> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public Brand2 itemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if items are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandListItemView view;
        if (convertView == null) {
            convertView = new BrandListItemView(this.context, this.itemAt(position));
        } else {
            // Rebinding instead of constructing a new row keeps the cost per scrolled item low.
            view = (BrandListItemView)convertView;
            view.bind(this.itemAt(position));
        }
        return convertView;
    }
}
