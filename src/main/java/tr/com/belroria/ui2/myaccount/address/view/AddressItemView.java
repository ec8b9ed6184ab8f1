/*
 * Row view for one saved address: it shows the name, or the no_name text when the name is null,
 * with the details, and keeps the address as its own tag. Tapping the row selects the address. The
 * menu button opens a one-entry popup whose Delete entry asks the listener to delete it. Both
 * handlers read the tag at tap time, so after bind reuses the row they act on the newly bound
 * address.
 */
package tr.com.belroria.ui2.myaccount.address.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.myaccount.address.adapter.AddressListAdapter;

@SuppressLint("ViewConstructor")
public class AddressItemView extends LinearLayout {

    private Context context;

    ImageView icon;
    TextView titleText, detailText;
    ImageButton deleteMenuButton;

    public AddressItemView(Context context, Address address, AddressListAdapter.AddressListListener listener) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.cv_address_list_item, this);

        this.icon = findViewById(R.id.ivAddressListItemIcon);
        this.titleText = findViewById(R.id.tvAddressListItemTitle);
        this.detailText = findViewById(R.id.tvAddressListItemDetails);
        this.deleteMenuButton = findViewById(R.id.ibAddressListItemDeleteMenu);

        bind(address);

        this.deleteMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final ArrayList<String> items = new ArrayList<>();
                // The popup has a single entry, so position 0 in the item listener below is
                // Delete.
                items.add(getContext().getString(R.string.delete));

                final ListPopupWindow window = new ListPopupWindow(getContext());
                window.setAnchorView(AddressItemView.this.deleteMenuButton);
                window.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_row_dialog_item, items));
                window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                        window.dismiss();
                        if (i == 0) {
                            listener.onAddressDelete((Address) AddressItemView.this.getTag());
                        }
                    }
                });

                // The popup is 20% of the screen width, for example 216 pixels on a 1080-pixel
                // wide screen.
                window.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.2));
                // As a modal popup it receives all touch input, and a touch outside it dismisses
                // it.
                window.setModal(true);
                window.show();
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddressSelected((Address) AddressItemView.this.getTag());
            }
        });
    }

    public void bind(Address address) {
        // An empty name is shown as it is; only null falls back to the no_name string.
        this.titleText.setText( address.getName()!=null ? address.getName() : getContext().getString(R.string.no_name));
        this.detailText.setText(address.getDetails());
        this.setTag(address);
    }
}
