/*
 * Shows the signed-in customer's saved addresses in a list and hands the chosen one back to the
 * screen that opened it. Each onResume does one of two things: it sends the user to
 * authentication, or it requests the address list. It also subscribes two listeners to the shared
 * event bus, and onPause drops both. A selection event ends the screen with RESULT_OK and the
 * address under "address". An update event opens the map editor, and returning from it resumes
 * this screen, which reloads the list. A successful scan response fills the ListView and caches
 * the same data in AppSession.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import rx.Subscription;
import rx.functions.Action1;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.ScanAddressesRequest;
import tr.com.belroria.response.ScanAddressListResponse;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.shoppingcart.adapter.AddressAdapter;
import tr.com.belroria.ui2.shoppingcart.event.AddressSelectedEvent;
import tr.com.belroria.ui2.shoppingcart.event.AddressUpdateEvent;

public class SCAddressListActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.lvSCAddressList)
    ListView lvSCAddressList;

    /**
     * Holds the last address carried by either a selection or an update event; both listeners
     * overwrite it.
     */
    private Address selectedAddress;
    private Subscription editSubscription;
    private Subscription selectSubscription;
    /**
     * Set on every resume without a session and never reset, so it stays true even after a later
     * login.
     */
    private boolean authRedirected;

    /**
     * The bus also carries other event types, so anything that is not an AddressSelectedEvent is
     * ignored here.
     */
    private final Action1<Object> selectListener = new Action1<Object>() {
        @Override
        public void call(Object o) {
            if (o instanceof AddressSelectedEvent) {
                selectedAddress = ((AddressSelectedEvent)o).getAddress();
                Intent intent = new Intent();
                intent.putExtra("address", selectedAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.sc_address_list_page_title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scaddress_list;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a session, open authentication once and close when coming back again
        if (!AppSession.getInstance().isLoggedIn()) {
            // On the first resume without a session the flag is false, so authentication opens. If
            // the user comes back still logged out, the flag is true and the screen closes instead
            // of opening authentication again.
            if (authRedirected) {
                finish();
            } else {
                startActivityTop(AuthenticationTypeActivity.class);
            }
            authRedirected = true;
        } else {
            // The list is fetched again on every resume, so edits saved in the map editor show up
            // on return.
            ScanAddressesRequest request = new ScanAddressesRequest();
            ApiRequest apiRequest = new ApiRequest(request, this);
            ApiClient.getInstance().execute(apiRequest);
        }

        subscribeEdit();
        subscribeSelect();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both fields are non-null here because onResume, which the lifecycle runs before onPause,
        // always assigns them.
        editSubscription.unsubscribe();
        selectSubscription.unsubscribe();
    }

    private final Action1<Object> editListener = new Action1<Object>() {
        @Override
        public void call(Object o) {
            if (o instanceof AddressUpdateEvent) {
                selectedAddress = ((AddressUpdateEvent)o).getAddress();
                Intent intent = new Intent(SCAddressListActivity.this, CreateAddressWithMapActivity.class);
                intent.putExtra("KEY_UPDATE_ADDRESS", selectedAddress);
                startActivity(intent);
            }
        }
    };

    private void subscribeSelect() {
        if (selectSubscription == null || selectSubscription.isUnsubscribed()) {
            selectSubscription = EventBus.getInstance().getSubject().subscribe(selectListener);
        }
    }

    private void subscribeEdit() {
        if (editSubscription == null || editSubscription.isUnsubscribed()) {
            editSubscription = EventBus.getInstance().getSubject().subscribe(editListener);
        }
    }

    @Override
    public void onResponseReceived(String ticket, BaseResponse2 response, boolean success) {
        // Only a successful scan reply is handled, with the ticket matched case-insensitively;
        // other tickets and failures leave the current adapter in place.
        if (ticket.equalsIgnoreCase("customer/address/scan-2.0") && success) {
            final ScanAddressListResponse res = (ScanAddressListResponse) response;
            final AddressAdapter addressAdapter = new AddressAdapter(this, res.getData());
            lvSCAddressList.setAdapter(addressAdapter);
            AppSession.getInstance().setAddresses(res.getData());
        }
    }

    @Override
    public void onNetworkErrorReceived(String ticket, String error) {

    }

    @Override
    public void onParseErrorReceived(String ticket, String error) {

    }
}
