/*
 * Lists the signed-in customer's saved addresses and hands edits to CreateAddressWithMapActivity.
 * The activity is the ResponseListener for both of its requests, so onResponseReceived tells them
 * apart by endpoint string. A scan answer replaces the list adapter and copies the data into
 * AppSession, and a delete answer starts a new scan. The adapter reports select, create and delete
 * back through AddressListListener, and the activity keeps no copy of the list of its own.
 */
package tr.com.belroria.ui2.myaccount.address;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import tr.com.belroria.R;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.DeleteAddressRequest;
import tr.com.belroria.api.request.ScanAddressesRequest;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.response.ScanAddressListResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.address.adapter.AddressListAdapter;

/**
 * The user's saved addresses, opened from the account menu. A row opens the map editor for that
 * address, the trailing row creates a new one, and a row's menu deletes it. The list is fetched
 * again on every resume and after a delete.
 */
public class ProfileAddressListActivity extends KDBaseActivity implements ResponseListener, AddressListAdapter.AddressListListener {

    /**
     * Set in onCreate and read when a scan answer arrives; scans start in onResume, so that is
     * always later.
     */
    private ListView addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.sc_address_list_page_title);
        addressList = findViewById(R.id.lvProfileAddressList);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_profile_address_list;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in onCreate, also refreshes the list when the map editor returns
        // after a create or an update.
        scanAddresses();
    }

    private void scanAddresses() {
        ApiClient.getInstance().execute(new ApiRequest(new ScanAddressesRequest(), this));
    }

    @Override
    public void onCreateNewAddress() {
        startActivity(new Intent(this, CreateAddressWithMapActivity.class));
    }

    @Override
    public void onAddressSelected(Address address) {
        Intent intent = new Intent(this, CreateAddressWithMapActivity.class);
        // onCreateNewAddress starts the same editor without this extra.
        intent.putExtra("KEY_UPDATE_ADDRESS", address);
        startActivity(intent);
    }

    @Override
    public void onAddressDelete(Address address) {
        // Only the id is sent, and the list is not touched here; it is fetched again when the
        // delete answer comes back.
        ApiClient.getInstance().execute(new ApiRequest(new DeleteAddressRequest(address.getId()), this));
    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean success) {
        // On failure no endpoint branch runs, so a failed delete or scan leaves the adapter
        // already shown.
        if (!success) {
            response.showMessage();
        } else if (endpoint.equalsIgnoreCase("customer/address/scan-2.0")) {
            ScanAddressListResponse res = (ScanAddressListResponse) response;
            // Each scan answer gets a new adapter, so the rows show only the latest fetch.
            addressList.setAdapter(new AddressListAdapter(this, res.getData(), this));
            AppSession.getInstance().setAddresses(res.getData());
        } else if (endpoint.equalsIgnoreCase("customer/address/delete-1.0")) {
            scanAddresses();
        }
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {

    }
}
