/*
 * Shows a list of SavedCard objects as CreditCardItemView rows. The caller's list is held by
 * reference and read on each call. New rows are built with their card, and recycled rows are
 * updated through setCard.
 */
package tr.com.belroria.ui2.myaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.ui2.myaccount.listitems.CreditCardItemView;
import tr.com.belroria.ui2.shoppingcart.SavedCard;

public class CartItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since getCount and getItemAt use it unchecked.
     */
    private ArrayList<SavedCard> items;

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public CartItemAdapter(Context context, ArrayList<SavedCard> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public SavedCard getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so a card's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardItemView itemView;
        // A recycled convertView is cast to CreditCardItemView, so this adapter must produce only
        // that row type.
        if(convertView == null) {
            itemView = new CreditCardItemView(this.context, this.getItemAt(position));
            return itemView;
        } else {
            itemView = (CreditCardItemView)convertView;
            itemView.setCard(this.getItemAt(position));
            return itemView;
        }
    }
}
