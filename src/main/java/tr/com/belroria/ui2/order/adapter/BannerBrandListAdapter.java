/*
 * Supplies a list of Brand2 records to an AdapterView and shows each one as a banner-style
 * BannerBrandItemView. When the list has no view to recycle, getView builds a new row. Otherwise
 * it rebinds the recycled row to the brand at that position, so rows are reused during scrolling.
 */
package tr.com.belroria.ui2.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.order.view.BannerBrandItemView;

public class BannerBrandListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Brand2> items;

    public BannerBrandListAdapter(Context context, ArrayList<Brand2> items) {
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
        // The position doubles as the id, so an id follows the slot, not the brand, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new BannerBrandItemView(this.context, this.itemAt(position));
        } else {
            // Rebinding the recycled row avoids inflating the layout again for each position
            // shown.
            BannerBrandItemView view = (BannerBrandItemView)convertView;
            view.bind(this.itemAt(position));
        }
        return convertView;
    }
}
