/*
 * Shows one brand's menu: onCreate requests its details by the "brandId" extra, and a successful
 * reply fills the collapsing header, groups visible products under visible categories, and builds
 * one tab and one sticky-header section per visible category. Tabs and list follow each other:
 * selecting a tab scrolls to its section, while scrolling selects the tab of the first visible
 * header with the tab listener detached. The search action filters the loaded products by name, or
 * lists recent selections saved per brand in Preferences when the query is empty; picking an entry
 * records it and opens ProductDetailActivity. Network and parse errors show a toast and close the
 * screen, and a failed reply closes it once its message is dismissed.
 */
package tr.com.belroria.ui2.brand.v3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetBrandDetails2Request;
import tr.com.belroria.response.GetBrandDetails2Response;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductCategory;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.v3.adapter.BrandProductAdapter;
import tr.com.belroria.ui2.brand.v3.adapter.ProductListAdapter;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.util.AppBarStateListener;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.UiMessages;

/**
 * Passed as the listener to ApiRequest in onCreate; its three callbacks handle the brand details
 * reply and the two kinds of failure.
 */
public class BrandDetailActivity_v3 extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.llToolbarBackRoot) LinearLayout llToolbarBackRoot;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ivBrandDetailHero) ImageView ivBrandDetailHero;
    @BindView(R.id.ivBrandDetailLogo) ImageView ivBrandDetailLogo;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rlBrandDetailInfo) RelativeLayout rlBrandDetailInfo;
    @BindView(R.id.tlBrandDetailProductGroups) TabLayout tlBrandDetailProductGroups;
    @BindView(R.id.rvBrandDetailProductList) RecyclerView rvBrandDetailProductList;
    @BindView(R.id.llBrandDetailSearchRoot) LinearLayout llBrandDetailSearchRoot;

    @BindView(R.id.lvBrandDetailSearchResultList)
    ListView lvBrandDetailSearchResultList;
    @BindView(R.id.tvBrandDetailCategories) TextView tvBrandDetailCategories;
    @BindView(R.id.tvBrandDetailWorkingHours) TextView tvBrandDetailWorkingHours;
    @BindView(R.id.tvBrandDetailMinPrice) TextView tvBrandDetailMinPrice;
    @BindView(R.id.tvBrandDetailMinDeliveryTime) TextView tvBrandDetailMinDeliveryTime;
    @BindView(R.id.tvBrandDetailRate) TextView tvBrandDetailRate;
    @BindView(R.id.tvBrandDetailRateCount) TextView tvBrandDetailRateCount;
    @BindView(R.id.tvBrandDetailSearchResultListTitle) TextView tvBrandDetailSearchResultListTitle;

    /**
     * Keys are the category objects findCategory returns from getProductGroups, the same objects
     * looked up again when sections are built, so each lookup uses the identical instance.
     */
    HashMap<ProductCategory, ArrayList<Product>> productsByCategory = new HashMap<>();

    /**
     * Visible categories in tab order; an index here is both the tab index and the adapter's
     * section index.
     */
    private ArrayList<ProductCategory> categoryTabs = new ArrayList<>();
    private ArrayList<TabLayout.Tab> tabItems = new ArrayList<>();
    private BrandProductAdapter productAdapter;
    private StickyHeaderGridLayoutManager layoutManager;

    private ArrayList<Product> recentSearches;
    /**
     * Reused by every search run: cleared, refilled and handed to a new ProductListAdapter.
     */
    private ArrayList<Product> searchResults = new ArrayList<>();

    /** true while the app bar is collapsed */
    private boolean collapsed;

    /**
     * True between expanding and collapsing the search action; delayed query runs check it and do
     * nothing once search is closed.
     */
    private boolean searchActive;
    boolean appBarReady;

    /**
     * Null until a successful getBrandDetails2 reply; the search loop checks for that, while
     * addToRecentSearches reads its id.
     */
    private Brand2 brandDetail;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_brand_detail_v3;
    }

    private SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // The expanded title stays transparent until onResponseReceived sets the brand name and
        // turns it white.
        collapsingToolbar.setExpandedTitleColor(0x00000000);
        appBarReady = true;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Passed on to the list adapter and to each opened ProductDetailActivity.
        orderTemplate = getIntent().getBooleanExtra("isOrderTemplate", false);

        // COLLAPSED swaps the brand info for the category tabs and switches to a white toolbar
        // with dark icons; IDLE restores the transparent look; any other state changes nothing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                if(state == ScrollState.COLLAPSED) {
                    collapsed = true;
                    rlBrandDetailInfo.setVisibility(View.INVISIBLE);
                    tlBrandDetailProductGroups.setVisibility(View.VISIBLE);
                    llToolbarBackRoot.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(0xffffffff);
                    toolbar.setNavigationIcon(R.drawable.arrow_black_vec);
                    // Relies on searchMenuItem, which onPrepareOptionsMenu assigns.
                    searchMenuItem.setIcon(R.drawable.search_black_vec);
                    // findViewById returns the first descendant with this id, so this reaches one
                    // bound header label.
                    rvBrandDetailProductList.findViewById(R.id.label).setVisibility(View.GONE);
                } else if(state == ScrollState.IDLE) {
                    collapsed = false;
                    searchMenuItem.setIcon(R.drawable.search_white_vec);
                    toolbar.setNavigationIcon(R.drawable.arrow_white_vec);
                    toolbar.setBackgroundColor(0x00000000);
                    rlBrandDetailInfo.setVisibility(View.VISIBLE);
                    tlBrandDetailProductGroups.setVisibility(View.GONE);
                    llToolbarBackRoot.setVisibility(View.VISIBLE);
                    rvBrandDetailProductList.findViewById(R.id.label).setVisibility(View.VISIBLE);
                }
            }
        });
        // Logs drag coordinates only; returning false declines the drag.
        collapsingToolbar.setOnDragListener(new View.OnDragListener() {
            @Override public boolean onDrag(View view, DragEvent dragEvent) {
                Logger.logError("x:" + dragEvent.getX() + " y:" + dragEvent.getY());
                return false;
            }
        });

        // REQ - get brand details
        GetBrandDetails2Request request = new GetBrandDetails2Request(getIntent().getStringExtra("brandId"));

        ApiRequest apiRequest = new ApiRequest(request, this);
        ApiClient.getInstance().execute(apiRequest);

        // get recent searches
        recentSearches = Preferences.loadList(getIntent().getStringExtra("brandId") + "_search");
        // The list is read from the brandId extra plus "_search", while addToRecentSearches saves
        // under the loaded brand's id with the same suffix. A null result means nothing was
        // stored, so an empty list is used.
        if(recentSearches==null)  {
            recentSearches = new ArrayList<>(3);
        }
    }

    /**
     * Adds a product unless CommonUtils.containsAddress reports it already present, puts it first
     * and trims from the end to three entries before saving. Adding D to [A, B, C] gives [D, A, B,
     * C], then index 3 is removed, leaving [D, A, B].
     */
    private void addToRecentSearches(Product selectedProduct) {
        if(!CommonUtils.containsAddress(recentSearches, selectedProduct)) {
            recentSearches.add(0, selectedProduct);
            for(int i= recentSearches.size()-1;i>2;--i)recentSearches.remove(i);
            Preferences.saveList(brandDetail.getId() + "_search", recentSearches);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.branddetail_menu, menu);
        // The item's action view is the SearchView; expanding it opens the search panel and
        // collapsing it closes the panel.
        final MenuItem searchActionMenuItem = menu.findItem(R.id.action_search_product);
        searchView = (SearchView) searchActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(searchQueryListener);
        searchActionMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem menuItem) {
                toolbar.setBackgroundColor(0xffffffff);
                searchActive = true;
                llBrandDetailSearchRoot.setVisibility(View.VISIBLE);
                showRecentSearches();
                return true;
            }
            @Override public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Restores the toolbar colour that matches the current app bar state, white when
                // collapsed and transparent otherwise.
                if(collapsed)
                    toolbar.setBackgroundColor(0xffffffff);
                else toolbar.setBackgroundColor(0x00000000);
                searchActive = false;
                llBrandDetailSearchRoot.setVisibility(View.GONE);
                // Dropping the adapter empties the list so the next expand starts from recent
                // searches.
                lvBrandDetailSearchResultList.setAdapter(null);
                return true;
            }
        });
        // Returning true displays the menu.
        return true;
    }

    private void showRecentSearches() {
        tvBrandDetailSearchResultListTitle.setText(R.string.recent_searches);
        // Also used whenever the query becomes empty.
        lvBrandDetailSearchResultList.setAdapter(new ProductListAdapter(getActivity(), recentSearches));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the item for the app bar listener, which swaps its icon, and for
        // openProductDetail, which collapses it.
        searchMenuItem = menu.findItem(R.id.action_search_product);
        searchMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem menuItem) {
                Logger.logError("MenuItem item: " + menuItem);
                // Expands the search view; returning false leaves normal menu handling to
                // continue.
                searchMenuItem.expandActionView();
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextChange(final String query) {
            // Every text change schedules its own run 50 ms later on a new Handler for the current
            // thread; earlier runs are not cancelled, so each one rebuilds the list for the query
            // it captured, and the last one leaves the final query's results.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    // A run that fires after search was closed changes nothing.
                    if(searchActive) {
                        searchResults.clear();
                        if(query.isEmpty()) {
                            showRecentSearches();
                        } else {
                            tvBrandDetailSearchResultListTitle.setText(R.string.foods);
                            // The brandDetail check in the condition gives no results before the
                            // details have loaded.
                            for (int i = 0; brandDetail != null && i < brandDetail.getProducts().size(); ++i) {
                                Product product = brandDetail.getProducts().get(i);
                                ProductCategory category = findCategory(brandDetail.getProductGroups(), product.getProductGroupId());
                                // Uses the same visibility rules as the sections in
                                // onResponseReceived, so search finds only products the list can
                                // show.
                                if(!product.isHidden() && category != null && !category.isHidden() && matchesQuery(product, query)) {
                                    searchResults.add(product);
                                }
                            }
                            // No matches clear the list instead of showing an empty adapter.
                            if (searchResults.size() == 0 || query.isEmpty()) {
                                lvBrandDetailSearchResultList.setAdapter(null);
                            } else {
                                ProductListAdapter productListAdapter
                                        = new ProductListAdapter(getActivity(), searchResults);
                                lvBrandDetailSearchResultList.setAdapter(productListAdapter);
                            }
                        }
                        // Reads the product from whichever adapter is current, recent searches or
                        // results, so one listener serves both lists.
                        lvBrandDetailSearchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int selectedItemIndex, long id) {
                                ProductListAdapter productListAdapter = (ProductListAdapter) lvBrandDetailSearchResultList.getAdapter();
                                Product selectedProduct = productListAdapter.getProduct(selectedItemIndex);
                                // Detaching the listener keeps setQuery from scheduling a new
                                // search run; false means the query is not submitted.
                                searchView.setOnQueryTextListener(null);
                                searchView.setQuery(selectedProduct.getName(), false);
                                searchView.setOnQueryTextListener(searchQueryListener);
                                // The product is recorded before the detail screen opens and
                                // search collapses.
                                addToRecentSearches(selectedProduct);
                                openProductDetail(selectedProduct);
                            }
                        });
                    }
                }
            }, 50);
            return false;
        }
        @Override public boolean onQueryTextSubmit(String s) { return false; }
    };

    /**
     * Sends the same extras as the grid adapter's item click, then collapses the search action,
     * which hides the search panel through the expand listener.
     */
    private void openProductDetail(Product selectedProduct) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("product", selectedProduct);
        intent.putExtra("FROM_", orderTemplate ? "FROM_ORDER_TEMPLATE" : "FROM_NORMAL");
        startActivity(intent);
        searchMenuItem.collapseActionView();
    }

    private boolean matchesQuery(Product product, String query) {
        // Concatenating with "" turns a null name or query into the text "null" instead of
        // throwing.
        String name = "" + product.getName();
        String nameToSearch = "" + query;

        // Both sides go through the same conversion and lower-casing, so the test is a
        // case-insensitive substring match on the converted text.
        String nameTr = CommonUtils.replaceTurkishChars(getActivity(), name);
        String nameToTrSearch = CommonUtils.replaceTurkishChars(getActivity(), nameToSearch);

        return nameTr.toLowerCase().contains(nameToTrSearch.toLowerCase());
    }

    /**
     * Last value seen from getFirstVisibleHeaderPosition; the tab is reselected only when this
     * changes.
     */
    private int lastSectionIndex = -1;
    private boolean orderTemplate;

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) {
            // tab.getTag() returns the ProductCategory attached when the tab was built. Its index in
            // categoryTabs is also its section index in the adapter.
            int productIndex = findTabIndex((ProductCategory) tab.getTag());
            rvBrandDetailProductList.scrollToPosition(productAdapter.getSectionOffset(productIndex));
        }
        @Override public void onTabUnselected(TabLayout.Tab tab) {}
        @Override public void onTabReselected(TabLayout.Tab tab) {}
    };

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override public void onResponseReceived(String endpoint, BaseResponse2 baseEntity, boolean success) {
        Logger.logError(baseEntity);
        // Replies for other endpoints are ignored.
        if (endpoint.equalsIgnoreCase("customer/product/getBrandDetails2")) {
            if (success) {
                brandDetail = ((GetBrandDetails2Response) baseEntity).getData();

                collapsingToolbar.setCollapsedTitleTextColor(0xff000000);
                collapsingToolbar.setExpandedTitleColor(0xffffffff);
                collapsingToolbar.setTitle(brandDetail.getName());

                // Expanded title margins are given in dp and converted to pixels.
                collapsingToolbar.setExpandedTitleMarginStart(CommonUtils.dpToPx(getActivity(), 14.0F));
                collapsingToolbar.setExpandedTitleMarginTop(CommonUtils.dpToPx(getActivity(), 48.0F));

                Picasso.with(this).load(brandDetail.getImage()).into(ivBrandDetailLogo);
                // The hero image comes from the brand cached in AppSession; any exception from
                // that lookup is logged and the hero stays unset.
                try {
                    Picasso.with(this).load(AppSession.getInstance().findBrand(brandDetail.getId()).getHero()).into(ivBrandDetailHero);
                } catch(Exception e) { Logger.logError(e); }

                tvBrandDetailCategories.setText(brandDetail.getKitchenDisplay());
                tvBrandDetailWorkingHours.setText(brandDetail.getWorkingHoursTR());
                // Shows a range from the minimum time to 15 more; a numeric minimum of 30 gives
                // "30 - 45 dk".
                tvBrandDetailMinDeliveryTime.setText(brandDetail.getMinimumDeliveryTime()
                        + " - "
                        + (brandDetail.getMinimumDeliveryTime()+15)
                        + " dk");
                tvBrandDetailMinPrice.setText(brandDetail.getMinimumDeliveryAmountText());
                tvBrandDetailRate.setText(String.valueOf(brandDetail.getBrandRating()));

                // brand product by categories
                for(int pctr=0;pctr<brandDetail.getProducts().size();++pctr) {
                    Product product = brandDetail.getProducts().get(pctr);
                    if(product.isHidden()) continue; // product is not visible

                    ProductCategory productCategory = findCategory(brandDetail.getProductGroups(), product.getProductGroupId());
                    if(productCategory==null||productCategory.isHidden()) continue; // category is not visible

                    if(productsByCategory.containsKey(productCategory)) {
                        ArrayList<Product> categoryProducts = productsByCategory.get(productCategory);
                        categoryProducts.add(product);
                    } else {
                        ArrayList<Product> categoryProducts = new ArrayList<>();
                        categoryProducts.add(product);
                        productsByCategory.put(productCategory, categoryProducts);
                    }
                }

                List<List<Product>> sections = new ArrayList<>();
                // One section and one tab for each visible category, in getProductGroups order,
                // even when the category has no visible products; its section is then empty.
                // addAll copies, so sections share no list with productsByCategory.
                for(int pctr=0;pctr<brandDetail.getProductGroups().size();++pctr) {
                    ProductCategory productCategory = brandDetail.getProductGroups().get(pctr);

                    // if product category is hidden, skip it
                    if(productCategory.isHidden()) continue;

                    categoryTabs.add(productCategory);
                    List<Product> section = new ArrayList<>();
                    section.addAll(productsByCategory.get(productCategory)==null? new ArrayList<Product>(0) : productsByCategory.get(productCategory));
                    sections.add(section);
                    TabLayout.Tab tab = tlBrandDetailProductGroups.newTab();
                    tab.setText(productCategory.getName());
                    tab.setTag(productCategory);
                    tabItems.add(tab);
                    tlBrandDetailProductGroups.addTab(tab);
                }
                // Added after all tabs exist, so the selection TabLayout makes on the first added
                // tab does not reach the listener while the list is still being built.
                tlBrandDetailProductGroups.addOnTabSelectedListener(tabSelectedListener);

                // One column, so each product takes a full row under its category header.
                layoutManager = new StickyHeaderGridLayoutManager(1);
                rvBrandDetailProductList.setLayoutManager(layoutManager);
                // sections and categoryTabs were filled in the same loop, so section i belongs to
                // categoryTabs.get(i).
                productAdapter = new BrandProductAdapter(sections, categoryTabs, orderTemplate);
                rvBrandDetailProductList.setAdapter(productAdapter);
                rvBrandDetailProductList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The tab is updated only when this value changes, so scrolling within one
                        // section does not reselect it.
                        int newSectionIndex = layoutManager.getFirstVisibleHeaderPosition(true);
                        if (newSectionIndex != lastSectionIndex) {
                            lastSectionIndex = newSectionIndex;
                            selectCategoryTab(productAdapter.getHeaderAt(newSectionIndex));
                        }
                    }
                });
            } else {
                // On failure the response's message is shown, and dismissing it closes the screen.
                baseEntity.showMessageWithListener(new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        getActivity().finish();
                    }
                });
            }
        }
    }

    // selects the tab without triggering the scroll listener of the tab layout
    private void selectCategoryTab(ProductCategory category) {
        int intersectedTabIndex = findTabIndex(category);
        tlBrandDetailProductGroups.removeOnTabSelectedListener(tabSelectedListener);
        // findTabIndex falls back to 0, so an unknown category selects the first tab. Detaching
        // the listener around select keeps a scroll-driven selection from scrolling the list
        // again.
        tlBrandDetailProductGroups.getTabAt(intersectedTabIndex).select();
        tlBrandDetailProductGroups.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Matches by id ignoring case, so a category object that is not in categoryTabs but has the
     * same id still finds its tab.
     */
    private int findTabIndex(ProductCategory category) {
        for(int i=0;i<categoryTabs.size();++i) {
            if(categoryTabs.get(i).getId().equalsIgnoreCase(category.getId()))
                return i;
        }
        return 0;
    }

    /**
     * Linear scan returning the first group whose id equals productGroupId ignoring case, or null
     * when none does, including when productGroupId is null; a group with a null id makes
     * requireNonNull throw NullPointerException.
     */
    private ProductCategory findCategory(ArrayList<ProductCategory> productGroupList, String productGroupId) {
        Iterator<ProductCategory> categoryIterator = productGroupList.iterator();
        while(categoryIterator.hasNext()) {
            ProductCategory pc = categoryIterator.next();
            if(Objects.requireNonNull(pc.getId()).equalsIgnoreCase(productGroupId))
                return pc;
        }
        return null;
    }

    /**
     * Any network or parse failure shows the error as a toast and closes the screen.
     */
    @Override public void onNetworkErrorReceived(String endpoint, String errorMessage) {
        UiMessages.showErrorToast(errorMessage);
        finish();
    }

    @Override public void onParseErrorReceived(String tag, String error) {
        UiMessages.showErrorToast(error);
        finish();
    }
}
