/*
 * Renders one saved address as a list row and turns taps into bus events. Tapping the row posts an
 * address-selected event. Tapping the menu button opens a small popup list whose only entry, edit,
 * posts an address-update event. Both events carry the address given to the constructor, which the
 * click handlers capture. setAddress only changes the displayed title and details, so calling it
 * later updates the text but not the address the events send.
 */
package tr.com.belroria.ui2.shoppingcart.views;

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
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.shoppingcart.event.AddressSelectedEvent;
import tr.com.belroria.ui2.shoppingcart.event.AddressUpdateEvent;

@SuppressLint("ViewConstructor")
public class AddressListItemView extends LinearLayout {

    private Context context;
    ImageButton deleteMenuButton;
    ImageView iconView;
    TextView titleView;
    TextView detailsView;

    public AddressListItemView(Context context, final Address address) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_sc_address_list_item, this);
        iconView = (ImageView) findViewById(R.id.ivAddressListItemIcon);
        titleView = (TextView) findViewById(R.id.tvAddressListItemTitle);
        detailsView = (TextView) findViewById(R.id.tvAddressListItemDetails);
        deleteMenuButton = (ImageButton) findViewById(R.id.ibAddressListItemDeleteMenu);
        setAddress(address);
        deleteMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built anew on each tap from a one-item list, so position 0 is the
                // edit entry.
                ArrayList<String> actionList = new ArrayList<>();
                actionList.add(getContext().getString(R.string.edit));
                final ListPopupWindow popupMenu = new ListPopupWindow(getContext());
                popupMenu.setAnchorView(deleteMenuButton);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.custom_row_dialog_item, actionList);
                popupMenu.setAdapter(adapter);
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The popup closes before any event is posted, whichever row was tapped.
                        popupMenu.dismiss();
                        if (i == 0) {
                            AddressUpdateEvent updateEvent = new AddressUpdateEvent(address);
                            EventBus.getInstance().post(updateEvent);
                        }
                    }
                });
                // The popup is 20 percent of the screen width, for example 216 pixels on a
                // 1080-pixel screen. Being modal, it takes all touch input until it closes.
                popupMenu.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.2));
                popupMenu.setModal(true);
                popupMenu.show();
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button handles its own clicks, so tapping it opens the popup without
                // also selecting the address.
                AddressSelectedEvent updateEvent = new AddressSelectedEvent(address);
                EventBus.getInstance().post(updateEvent);
            }
        });
    }

    public void setAddress(Address address) {
        // A missing name falls back to a placeholder string; the details are shown as returned.
        titleView.setText(address.getName() != null ? address.getName() : getContext().getString(R.string.no_name));
        detailsView.setText(address.getDetails());
    }
}
