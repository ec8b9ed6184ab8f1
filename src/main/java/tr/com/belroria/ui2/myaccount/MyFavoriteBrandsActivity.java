/*
 * Shows the signed-in customer's favorite brands in a list and opens a brand's detail screen when
 * a row is tapped. onCreate sends one brand scan request with this activity as the response
 * listener, then attaches the click listener. onResponseReceived builds a BrandListAdapter from
 * the returned data and makes either the list or the empty-info panel visible. The scan runs once
 * per onCreate, while the login check in onResume runs on every return to the screen.
 */
package tr.com.belroria.ui2.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.ScanFavoriteBrandsRequest;
import tr.com.belroria.response.ScanFavoriteBrandResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.adapter.BrandListAdapter;

public class MyFavoriteBrandsActivity extends KDBaseActivity implements ResponseListener {


    @BindView(R.id.lvMyFavBrandList) ListView lvMyFavBrandList;
    @BindView(R.id.llMyFavBrandEmptyInfo) LinearLayout llMyFavBrandEmptyInfo;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.myaccount_myrestaurants);
        ScanFavoriteBrandsRequest scanFavoriteBrandsRequest = new ScanFavoriteBrandsRequest();
        ApiRequest request = new ApiRequest(scanFavoriteBrandsRequest, this);
        // The request goes out before the click listener is attached, but this causes no gap: rows
        // only exist once onResponseReceived has set the adapter.
        ApiClient.getInstance().execute(request);

        lvMyFavBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFavoriteBrandsActivity.this, BrandDetailActivity_v3.class);
                // The brand id comes from the adapter's item at the tapped position and is passed
                // under the key "brandId". The cast holds because onResponseReceived is the only
                // place an adapter is set.
                intent.putExtra("brandId", ((BrandListAdapter)lvMyFavBrandList.getAdapter()).itemAt(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        if (!AppSession.getInstance().isLoggedIn()) {
            // The redirect happens after super.onResume and does not finish this screen.
            startActivityTop(AuthenticationTypeActivity.class);
        }
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_my_favorite_brands;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override public void onResponseReceived(String requestTag, BaseResponse2 baseResponse,
                                             boolean successful) {
        // requestTag is not checked here. The brand scan is the only request this
        // screen sends, so the cast assumes that response type.
        if (!successful) {
            // A failed scan shows no message and leaves both views in their layout-defined
            // visibility.
            return;
        }
        ScanFavoriteBrandResponse response = (ScanFavoriteBrandResponse) baseResponse;

        BrandListAdapter adapter = new BrandListAdapter(this, response.getData());
        lvMyFavBrandList.setAdapter(adapter);
        // Exactly one of the two views is visible after each successful response. Zero brands
        // hides the list and shows the empty panel; one or more does the reverse.
        if (response.getData().size() == 0) {
            lvMyFavBrandList.setVisibility(View.GONE);
            llMyFavBrandEmptyInfo.setVisibility(View.VISIBLE);
        } else {
            lvMyFavBrandList.setVisibility(View.VISIBLE);
            llMyFavBrandEmptyInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Network and parse errors are ignored, so the screen keeps whatever it last showed.
     */
    @Override public void onNetworkErrorReceived(String errorTag, String errorMessage) {

    }

    @Override public void onParseErrorReceived(String requestTag, String errorMessage) {

    }
}
