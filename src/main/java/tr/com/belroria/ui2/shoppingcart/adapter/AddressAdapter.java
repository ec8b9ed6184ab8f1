/*
 * Feeds a list with the given addresses followed by one extra row that starts address creation.
 * getCount reports one more row than there are addresses, and getView picks the row type from the
 * position. Address rows are rebound when a suitable recycled view arrives, while the final row is
 * built fresh on every call. The adapter keeps the caller's list and context rather than copying
 * them, so changes to that list appear after the list view refreshes.
 */
package tr.com.belroria.ui2.shoppingcart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.myaccount.address.adapter.AddressListAdapter;
import tr.com.belroria.ui2.myaccount.address.view.CreateAddressItemView;
import tr.com.belroria.ui2.shoppingcart.views.AddressListItemView;

public class AddressAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    private ArrayList<Address> addresses;
    private Context context;

    public AddressAdapter(Context context, ArrayList<Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // The extra one is the create row; with two addresses this returns 3, positions 0 and 1
        // being addresses and 2 the create row.
        return this.addresses.size() + 1;
    }

    public Address getAddress(int position) {
        return this.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One row per address, then the create row at index getCount() - 1.
        if (position + 1 != getCount()) {
            // A recycled view is rebound only when it carries a tag; any other view, null
            // included, is replaced by a new address row.
            if (convertView != null && convertView.getTag() != null) {
                AddressListItemView view = (AddressListItemView) convertView;
                view.setAddress(getAddress(position));
            } else {
                convertView = new AddressListItemView(context, getAddress(position));
            }
        } else {
            // The last row opens the screen for creating a new address
            convertView = new CreateAddressItemView(context, new AddressListAdapter.AddressListListener() {
                @Override
                public void onAddressSelected(Address address) {

                }

                @Override
                public void onAddressDelete(Address address) {
                }

                // Only this callback acts, and it needs the context given to the constructor to be
                // a KDBaseActivity because of the cast.
                @Override
                public void onCreateNewAddress() {
                    ((KDBaseActivity) context).startActivityTop(CreateAddressWithMapActivity.class);
                }
            });
        }
        return convertView;
    }
}
