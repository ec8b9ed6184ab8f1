/*
 * Feeds a list of PreviousOrder objects into a list view, one OrderItemView per row. The list is
 * held by reference, not copied, so changes made by the caller show after the adapter is notified.
 * Row ids are positions, and recycled rows are rebound rather than rebuilt.
 */
package tr.com.belroria.ui2.myaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.ui2.myaccount.listitems.OrderItemView;

public class AccountEntryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null: getCount and getItemAt use it without a check.
     */
    private ArrayList<PreviousOrder> items;

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public AccountEntryAdapter(Context context, ArrayList<PreviousOrder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public PreviousOrder getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemView itemView;
        // A new row is built with its order. A recycled view is cast to OrderItemView and given
        // the order at this position through bind.
        if(convertView == null) {
            itemView = new OrderItemView(this.context, this.getItemAt(position));
            return itemView;
        } else {
            itemView = (OrderItemView)convertView;
            itemView.bind(this.getItemAt(position));
            return itemView;
        }
    }
}
