/*
 * Lists the customer's favorite products and deletes one when a DeleteFavProdEvent arrives on the
 * shared EventBus. Each onResume reloads the list with a scan request and subscribes
 * eventListener; onPause unsubscribes, so delete events are handled only while the screen is in
 * the foreground. A delete event sends a delete request, and its response, successful or not,
 * triggers another scan. The scan response rebuilds the AccountItemAdapter and toggles the
 * empty-info panel. The two kinds of response are told apart by request tag.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import tr.com.belroria.api.request.DeleteFavoriteProductRequest;
import tr.com.belroria.api.request.ScanFavoriteProductsRequest;
import tr.com.belroria.response.ScanFavoriteProductResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.adapter.AccountItemAdapter;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.myaccount.event.DeleteFavProdEvent;

public class MyFavoriteProductListActivity extends KDBaseActivity implements ResponseListener {

    /**
     * Holds the EventBus subscription from onResume until onPause. subscribeToEvents reuses it
     * while it is still active.
     */
    Subscription subscription;
    @BindView(R.id.lvMyFavProductList) ListView lvMyFavProductList;
    @BindView(R.id.llMyFavProductEmptyInfo) LinearLayout llMyFavProductEmptyInfo;
    /**
     * Receives every object posted on the bus but acts only on DeleteFavProdEvent. It sends a
     * delete request for that favorite's id, with this activity as the listener for the result.
     */
    private final Action1<Object> eventListener = new Action1<Object>() {
        @Override public void call(Object event) {
            if (event instanceof DeleteFavProdEvent) {
                DeleteFavoriteProductRequest deleteFavoriteProductRequest = new DeleteFavoriteProductRequest(((DeleteFavProdEvent) event).getFavProd().getId());
                ApiRequest request = new ApiRequest(deleteFavoriteProductRequest, MyFavoriteProductListActivity.this);
                ApiClient.getInstance().execute(request);
            }
        }
    };
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.myaccount_myfavorders);
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_my_favorite_product_list;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override public void onResponseReceived(String requestTag, BaseResponse2 baseResponse,
                                             boolean successful) {
        // Tags are compared ignoring case. A tag that matches neither the scan nor the delete
        // endpoint is dropped.
        if (requestTag.equalsIgnoreCase("customer/product/scanFavoriteProducts-1.0")) {
            if (successful) {
                ScanFavoriteProductResponse response = (ScanFavoriteProductResponse) baseResponse;
                AccountItemAdapter adapter = new AccountItemAdapter(this, response.getData());
                lvMyFavProductList.setAdapter(adapter);

                if (response.getData().size() == 0) {
                    lvMyFavProductList.setVisibility(View.GONE);
                    llMyFavProductEmptyInfo.setVisibility(View.VISIBLE);
                } else {
                    lvMyFavProductList.setVisibility(View.VISIBLE);
                    llMyFavProductEmptyInfo.setVisibility(View.GONE);
                }
            } else {
                // A failed scan shows the response's own message and leaves the current list in
                // place.
                baseResponse.showMessage();
            }
        } else if (requestTag.equalsIgnoreCase("customer/product/deleteFavoriteProduct-1.0")) {
                // The delete result is not inspected. The list is reloaded from the server either
                // way, so it reflects server state after the attempt.
                loadFavoriteProducts();
            }

        }

    @Override protected void onPause() {
        // Paired with subscribeToEvents in onResume. Once unsubscribed, the isUnsubscribed check
        // lets the next onResume create a fresh subscription.
        subscription.unsubscribe();
        super.onPause();
    }

    private void subscribeToEvents() {
        // Keeps at most one active subscription. Two subscriptions would make each delete event
        // send two delete requests.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = EventBus.getInstance().getSubject().subscribe(eventListener);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Loading and subscribing happen before the login check, so a logged-out user still
        // triggers one scan before the redirect.
        loadFavoriteProducts();
        subscribeToEvents();
        if (!AppSession.getInstance().isLoggedIn()) {
            startActivityTop(AuthenticationTypeActivity.class);
        }
    }

    private void loadFavoriteProducts() {
        ScanFavoriteProductsRequest scanFavoriteProductsRequest = new ScanFavoriteProductsRequest();
        ApiRequest request = new ApiRequest(scanFavoriteProductsRequest, this);
        ApiClient.getInstance().execute(request);
    }

    /**
     * Network and parse errors are ignored for both scan and delete requests.
     */
    @Override public void onNetworkErrorReceived(String errorTag, String errorMessage) {

    }

    @Override public void onParseErrorReceived(String requestTag, String errorMessage) {

    }
}
