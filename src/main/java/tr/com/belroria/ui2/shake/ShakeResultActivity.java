/*
 * Shows products the server picks at random for the brands in the "brandIdList" extra, with a
 * cart-count badge in the toolbar. onCreate sends the request, adding the session location when
 * one is known; the activity is its own response listener, and a successful reply stores the
 * product list and calls showResults. showResults either fills the list and records tracking
 * events or, when nothing came back, shows a message dialog whose button goes to the home screen.
 * The badge view is found in onPrepareOptionsMenu and refreshed again in onResume.
 */
package tr.com.belroria.ui2.shake;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.pelteno.insider.Insider;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.api.request.ChooseRandomProductsRequest;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.response.ChooseRandomProductsResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.shake.adapter.ShakeProductAdapter;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYTextView;

public class ShakeResultActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.lvShakeResultList)
    ListView lvShakeResultList;

    private FYTextView basketBadgeView;

    private ArrayList<Product> results;

    private ArrayList<String> brandIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.shake_result_title);

        brandIds = getIntent().getStringArrayListExtra("brandIdList");

        ChooseRandomProductsRequest chooseRandomProductsRequest = new ChooseRandomProductsRequest();

        // Coordinates are set only when AppSession has a location; otherwise the request goes out
        // without them.
        if(AppSession.getInstance().getLocation() != null) {
            chooseRandomProductsRequest.setLatitude(AppSession.getInstance().getLocation().getLatitude());
            chooseRandomProductsRequest.setLongitude(AppSession.getInstance().getLocation().getLongitude());
        }

        chooseRandomProductsRequest.setBrands(brandIds);

        ApiRequest apiRequest = new ApiRequest(chooseRandomProductsRequest, this);
        ApiClient.getInstance().execute(apiRequest);

    }


    private void showResults() {

        // A null result becomes an empty list, so the adapter always gets a list.
        ShakeProductAdapter adapter = new ShakeProductAdapter(ShakeResultActivity.this, results != null ? results : new ArrayList<Product>());
        lvShakeResultList.setAdapter(adapter);

        // Tracking events fire only for a non-empty result; null or empty falls through to the
        // message dialog.
        if (results != null && results.size() != 0) {
            AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
            Adjust.trackEvent(adjustEvent);

            Insider.Instance.tagEvent(ShakeResultActivity.this, "salla_secelim");
        } else {
            UiMessages.showDialog("", "Üzgünüz, şu an konumuna uygun ürün bulamadık.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog's button moves the user to HomeActivity through startActivityTop.
                    startActivityTop(HomeActivity.class);
                }
            }, false);
        }
    }

    @Override
    public int getContentLayoutId() { return R.layout.activity_shake_result; }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_basket_option_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The badge views are found inside the basket item's custom action view each time the menu
        // is prepared, and basketBadgeView is kept for onResume.
        final MenuItem basketItem = menu.findItem(R.id.action_basket);
        RelativeLayout basketLayout = (RelativeLayout) basketItem.getActionView();
        basketBadgeView = (FYTextView) basketLayout.findViewById(R.id.basketBadgeCounter);
        FrameLayout flBasketBadgeRippleRoot = (FrameLayout) basketLayout.findViewById(R.id.flBasketBadgeRipple);
        ImageView basketBadgeIcon = (ImageView) basketLayout.findViewById(R.id.ivBasketBadge);

        // The badge shows the cart count as text and hides at zero: 3 items shows "3", 0 hides it.
        basketBadgeView.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
        basketBadgeView.setVisibility((ShoppingCart.getInstance().getItemCount() > 0) ? View.VISIBLE : View.GONE);

        // The icon, the layout and the ripple frame all forward taps to onOptionsItemSelected with
        // the basket item, since taps land on the custom action view and not on the menu item.
        basketBadgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        basketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        flBasketBadgeRippleRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run before the menu is prepared, while basketBadgeView is still null; the
        // catch logs that exception instead of letting it end the activity.
        try {
            // ActionBar uzerindeki sepet uzerindeki ürün sayısını göstermek icin
            basketBadgeView.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
            basketBadgeView.setVisibility((ShoppingCart.getInstance().getItemCount() > 0) ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }



    @Override
    public void onResponseReceived(String requestId, BaseResponse2 responseBase, boolean isSuccess) {
        // Only the random products request is handled; replies with any other id are ignored.
        if (requestId.equalsIgnoreCase("customer/product/chooseRandomProducts-1.0")) {
            if (isSuccess) {
                ChooseRandomProductsResponse response = (ChooseRandomProductsResponse) responseBase;
                results = response.getData();
                showResults();
            } else {
                // On failure an error toast is shown along with the response's own message, and
                // the list keeps no adapter.
                UiMessages.showErrorToast("ErrorListDL");
                responseBase.showMessage();
            }
        }
    }





    @Override
    public void onNetworkErrorReceived(String requestId, String errorMessage) {
        // Network and parse failures only show a toast; no adapter is set, so the list stays
        // empty.
        UiMessages.showErrorToast("onNetworkErrorReceived");
    }

    @Override
    public void onParseErrorReceived(String requestId, String errorMessage) {
        UiMessages.showErrorToast("onParseErrorReceived");
    }

}
