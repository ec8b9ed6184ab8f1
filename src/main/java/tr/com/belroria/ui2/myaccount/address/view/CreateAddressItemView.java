/*
 * Fixed row from the cv_address_list_create_item layout that calls onCreateNewAddress on the given
 * listener when tapped. It carries no data, so AddressListAdapter can build it for the last row
 * without an address.
 */
package tr.com.belroria.ui2.myaccount.address.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import tr.com.belroria.R;
import tr.com.belroria.ui2.myaccount.address.adapter.AddressListAdapter;

@SuppressLint("ViewConstructor")
public class CreateAddressItemView extends LinearLayout {

    private Context context;

    public CreateAddressItemView(Context context, AddressListAdapter.AddressListListener listener) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.cv_address_list_create_item, this);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener comes from the constructor argument; the view keeps no field for
                // it.
                listener.onCreateNewAddress();
            }
        });
    }
}
