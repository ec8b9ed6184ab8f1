/*
 * Searches brands by name from the toolbar search field and opens the detail screen of a tapped
 * result. onCreate sends a cached request for the brand list, and its success handler stores the
 * list in AppSession. On each text change the query listener filters that stored list by
 * case-insensitive substring and installs a new adapter. The results field is shared between
 * filter runs and is cleared and refilled each time; a tap reads the brand from whichever adapter
 * is current.
 */
package tr.com.belroria.ui2.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.api.request.ScanBrandsRequest;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.response.ScanBrandsResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.order.adapter.BrandListAdapter;

public class SearchActivity extends KDBaseActivity {

    @BindView(R.id.lvSearchResultList)
    ListView lvSearchResultList;

    @BindView(R.id.rlSearchResultEmptyInfo)
    RelativeLayout rlSearchResultEmptyInfo;

    private ArrayList<Brand2> results = new ArrayList<>();

    private SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.search);
        // With no navigation icon, closing the search field (see the collapse listener) is what
        // leaves the screen.
        toolbar.setNavigationIcon(null);

        // The empty-result notice starts hidden, so it appears only after a filter run finds
        // nothing.
        rlSearchResultEmptyInfo.setVisibility(View.GONE);

        ScanBrandsRequest scanBrandsRequest = new ScanBrandsRequest();
        // The brand list returned here is stored in AppSession, and the query filter below reads
        // it back with getBrands. Until it arrives, typing changes nothing.
        ApiRequest apiRequest = new ApiRequest(scanBrandsRequest, new ResponseListener(){

            @Override
            public void onResponseReceived(String requestId, BaseResponse2 responseBase, boolean isSuccess) {
                // The cast relies on this listener being attached only to the brand scan request.
                ScanBrandsResponse response = (ScanBrandsResponse)responseBase;

                AppSession.getInstance().setBrands(response.getData());

            }

            // Network and parse errors leave the brand list in AppSession as it was.
            @Override
            public void onNetworkErrorReceived(String requestId, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestId, String errorMessage) {

            }
        });
        apiRequest.setCached(true);
        ApiClient.getInstance().execute(apiRequest);

        lvSearchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, BrandDetailActivity_v3.class);
                // The brand id comes from the current adapter's item at the tapped position and is
                // passed as the "brandId" extra.
                intent.putExtra("brandId", ((BrandListAdapter)lvSearchResultList.getAdapter()).itemAt(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the base handling and a log line, the event is reported as handled whatever the
        // item was.
        super.onOptionsItemSelected(item);
        Logger.logError("onOptionsItemSelected", item.toString());
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_option_menu, menu);

        searchMenuItem = menu.findItem(R.id.action_searchkeyword);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        // Expanding at once opens the search field when the menu is created, so the screen starts
        // ready for typing.
        searchMenuItem.expandActionView();

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search field leaves the activity; returning false tells the menu
                // not to collapse the view itself.
                onBackPressed();
                return false;
            }
        });

        return true;
    }

    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting gets default handling; results already follow each text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(final String query) {
            // Each keystroke posts its own runnable 50 ms later on this thread, and each captures
            // its own query; earlier ones are not cancelled, so they run in order and the last
            // run's results stay on screen.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (AppSession.getInstance().getBrands() != null) {

                        results.clear();
                        for (Brand2 brand: AppSession.getInstance().getBrands()) {

                            // Both sides are lowercased, so the query "bur" matches a brand named
                            // "Best Burger".
                            if(brand.getName().toLowerCase().contains(query.toLowerCase())) {
                                results.add(brand);
                            }

                        }

                        // A new adapter is built over the shared results list on every run.
                        BrandListAdapter brandAdapter = new BrandListAdapter(SearchActivity.this, results);
                        lvSearchResultList.setAdapter(brandAdapter);

                        // The notice is shown only when this run matched no brand.
                        if(results.size() > 0)
                            rlSearchResultEmptyInfo.setVisibility(View.GONE);
                        else
                            rlSearchResultEmptyInfo.setVisibility(View.VISIBLE);

                    }

                }
            }, 50);
            return false;
        }
    };

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

}
