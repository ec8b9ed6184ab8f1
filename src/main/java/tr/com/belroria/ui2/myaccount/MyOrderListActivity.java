/*
 * Shows the customer's previous orders and offers a button back to the home screen. While logged
 * in, every onResume sends a scan request. When logged out, onResume uses authRedirected to tell a
 * first visit, which launches authentication, from a return while still logged out, which closes
 * the screen. The scan response fills an AccountEntryAdapter and shows either the list or the
 * empty-info panel.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.ScanPreviousOrdersRequest;
import tr.com.belroria.response.ScanPreviousOrdersResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.myaccount.adapter.AccountEntryAdapter;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;

public class MyOrderListActivity extends KDBaseActivity implements ResponseListener {

    /**
     * Becomes true on the first logged-out onResume and is never cleared in this class, so it
     * holds for the activity's lifetime.
     */
    private boolean authRedirected = false;

    @BindView(R.id.lvPreviousOrderList) ListView lvPreviousOrderList;
    @BindView(R.id.llPreviousOrderEmptyInfo) LinearLayout llPreviousOrderEmptyInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.myPreviousOrdersTitle);
    }

    @Override protected void onResume() {
        super.onResume();
        if (!AppSession.getInstance().isLoggedIn()) {
            // Coming back still logged out after the login screen closes this screen
            if (authRedirected) {
                finish();
            } else {
                startActivityTop(AuthenticationTypeActivity.class);
            }
            // Set after either branch. First logged-out resume: flag false, authentication opens,
            // flag becomes true. Back still logged out: flag true, so the screen finishes instead
            // of redirecting again.
            authRedirected = true;
        } else {

            // Runs on every logged-in resume, so orders placed elsewhere appear on return.
            ScanPreviousOrdersRequest apiRequest = new ScanPreviousOrdersRequest();
            ApiClient.getInstance().execute(new ApiRequest(apiRequest, this));
        }
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override public void onResponseReceived(String requestTag, BaseResponse2 baseResponse,
                                             boolean successful) {
        // Tags are compared ignoring case, and any other tag is ignored.
        if (requestTag.equalsIgnoreCase("customer/order/scanPreviousOrders2")) {
            if (successful) {
                ScanPreviousOrdersResponse response = (ScanPreviousOrdersResponse) baseResponse;

                AccountEntryAdapter adapter = new AccountEntryAdapter(this, response.getData());
                lvPreviousOrderList.setAdapter(adapter);

                if (response.getData().size() == 0) {
                    lvPreviousOrderList.setVisibility(View.GONE);
                    llPreviousOrderEmptyInfo.setVisibility(View.VISIBLE);
                } else {
                    lvPreviousOrderList.setVisibility(View.VISIBLE);
                    llPreviousOrderEmptyInfo.setVisibility(View.GONE);
                }
            } else {
                // A failed scan shows the server's message and leaves the list as it was.
                baseResponse.showMessage();
            }
        }
    }

    @Override public void onNetworkErrorReceived(String errorTag, String errorMessage) {

    }

    @Override public void onParseErrorReceived(String requestTag, String errorMessage) {

    }

    @OnClick(R.id.btnPreviousOrderGoHome) public void onClick(View view) {
        // The button is wired through the ViewBinding class, which passes the clicked view in
        // here.
        startActivityTop(HomeActivity.class);
    }
}
