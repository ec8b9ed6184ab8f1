/*
 * List adapter for saved addresses plus one extra last row for creating a new address. getView
 * sends the last position to a CreateAddressItemView and the others to AddressItemView, and every
 * row passes taps to the shared AddressListListener.
 */
package tr.com.belroria.ui2.myaccount.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.myaccount.address.view.AddressItemView;
import tr.com.belroria.ui2.myaccount.address.view.CreateAddressItemView;

public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Address> addresses;
    private AddressListListener listener;

    @Override
    public Object getItem(int index) {
        return getAddress(index);
    }

    public AddressListAdapter(Context context, ArrayList<Address> addresses, AddressListListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With two addresses, positions 0 and 1 show them and position 2 is the create row; an
        // empty list still shows the create row.
        return this.addresses.size() + 1;
    }

    public Address getAddress(int position) {
        return this.addresses.get(position);
    }

    /**
     * Not implemented
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The last row is the "create new address" item
        if(position+1 != getCount()) {
            // A recycled view is rebound only when it has a tag, which AddressItemView.bind sets.
            // The untagged create row is not reused, and a new item view is made in its place.
            if (view != null && view.getTag() != null) {
                ((AddressItemView) view).bind(getAddress(position));
            } else {
                view = new AddressItemView(this.context, getAddress(position), listener);
            }
        }
        else {
            // The create row is built anew each time it is shown.
            view = new CreateAddressItemView(this.context, listener);
        }

        return view;
    }

    public interface AddressListListener {
        void onCreateNewAddress();
        void onAddressSelected(Address address);
        void onAddressDelete(Address address);
    }
}
