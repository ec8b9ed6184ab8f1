/*
 * Loads one brand by the brandId intent extra and shows its header details and a sectioned product
 * grid. onCreate binds views and sends the request, and onResponseReceived fills the header and
 * groups visible products under visible categories. It then builds the sticky-header adapter and
 * wires the category popup and scroll tracking. The kind icons, the category popup and the search
 * popup all turn a category or product into an adapter position and scroll the grid there.
 * brandDetail, categories and productAdapter are set only by a successful response, so the search
 * filter and kind icons check for them before use.
 */
package tr.com.belroria.ui2.brand.v2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.squareup.picasso.Picasso;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetBrandDetails2Request;
import tr.com.belroria.response.GetBrandDetails2Response;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductCategory;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.v2.adapter.BrandProductGridAdapter;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.AppBarStateListener;
import tr.com.belroria.util.AppBarStateListener.ScrollState;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYTextView;

public class BrandDetailActivity_v2 extends KDBaseActivity implements ResponseListener {

    /**
     * Header views bound in onCreate and filled from the successful brand response.
     */
    ImageView              logoImage;
    TextView               nameText;
    TextView               rateText;
    TextView               minPriceText;
    TextView               categoriesText;
    TextView               minDeliveryTimeText;
    ImageView              coverImage;
    ImageButton            groupListButton;
    CardView               infoCard;
    LinearLayout           toolbarBackRoot;
    RelativeLayout         topGroupRoot;
    CollapsingToolbarLayout collapsingToolbar;
    boolean                initialized;
    /**
     * Kind shortcut icons: a click scrolls to the first category of that kind, and
     * highlightKindButton swaps their images and backgrounds to mark the current one.
     */
    ImageView foodIcon;
    ImageView drinkIcon;
    ImageView sweetIcon;
    /**
     * Assigned only in onPrepareOptionsMenu, so it stays null until the options menu has been
     * prepared; onResume relies on its catch block for that case.
     */
    private FYTextView        basketBadge;
    private RecyclerView      productList;
    private StickyHeaderGridLayoutManager layoutManager;
    /**
     * Null until a successful response arrives; the delayed search run checks it before reading
     * products.
     */
    private Brand2             brandDetail;
    /**
     * Read from the intent with false as default and passed unchanged to the grid adapter.
     */
    private boolean            isOrderTemplate;
    private BrandProductGridAdapter productAdapter;
    private SearchView               searchView;
    /**
     * Visible products per visible category, keyed by entries returned from findCategoryById over
     * the brand's product groups; filled once per successful response.
     */
    HashMap<ProductCategory, ArrayList<Product>> productsByCategory = new HashMap<>();
    /**
     * Visible categories in the server's group order. An index here is also the adapter's section
     * index, which findCategoryIndex, the group popup and getSectionFlatPosition rely on.
     */
    private ArrayList<ProductCategory>           categories         = new ArrayList<>();
    /**
     * Reused list behind the search popup's adapter; the item click reads the picked product from
     * it by position, so it must match what the popup shows.
     */
    private ArrayList<Product>                   searchResults      = new ArrayList<>();
    /**
     * Latest raw query text, sent as the typed text in the analytics events when a result is
     * picked.
     */
    private String                               searchText         = "";
    /**
     * Set by the search item's expand and collapse callbacks; a delayed filter run that lands
     * after collapse does nothing.
     */
    private boolean                              searchExpanded;
    /**
     * Null until the first non-empty search shows a popup; later runs reuse it only while it is
     * showing.
     */
    private ListPopupWindow                    searchPopup;
    // Filters the brand's products on each query change and lists the matches in a popup under the search view.
    SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit to the SearchView's default handling; results come
            // only from text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Stored for analytics; the delayed run below filters with its own captured s, not
            // this field.
            searchText = s;
            // Each change posts its own run 50 ms later on a Handler bound to the current thread's
            // looper; earlier runs are not cancelled, so each change filters once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both checks are needed: the run may fire after the search item collapsed, or
                    // before the brand response has set brandDetail.
                    if(searchExpanded && brandDetail != null) {
                        searchResults.clear();
                        // Products left out of the grid (hidden, or in a hidden or unmatched
                        // category) are skipped here too.
                        for (int i = 0; i < brandDetail.getProducts().size(); i++) {
                            Product product = brandDetail.getProducts().get(i);
                            ProductCategory category = findCategoryById(brandDetail.getProductGroups(), product.getProductGroupId());
                            if (!product.isHidden() && category != null && !category.isHidden() && matchesQuery(product, s)) {
                                searchResults.add(product);
                            }
                        }

                        // An existing popup is reused only while it is showing. An empty result
                        // clears its adapter and dismisses it; otherwise the adapter is replaced and
                        // it is shown again. Any other case builds a new popup into the field.
                        if(searchPopup != null && searchPopup.isShowing()){
                            if (searchResults.size() == 0) {
                                searchPopup.setAdapter(null);
                                searchPopup.dismiss();
                            }
                            else{
                                searchPopup.setAdapter(new ArrayAdapter(getActivity(), R.layout.cv_listpopup_row_item, searchResults));
                                searchPopup.show();
                            }
                        }
                        else{
                            searchPopup = new ListPopupWindow(getActivity());
                            searchPopup.setAnchorView(searchView);
                            searchPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                            // Popup width is 60% of the screen width, truncated to int; on a 1080
                            // px wide screen that is 648 px.
                            searchPopup.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.6));
                            searchPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Dismissed first so the popup closes before the grid scrolls
                                    // and the query text is replaced.
                                    searchPopup.dismiss();
                                    Product product = searchResults.get(position);
                                    scrollToProduct(product);
                                    // The listener is detached while the chosen name is written
                                    // into the query, so that text change does not run the filter
                                    // again and reopen the popup; it is reattached right after.
                                    searchView.setOnQueryTextListener(null);
                                    searchView.setQuery(product.getName(), false);
                                    searchView.setOnQueryTextListener(searchQueryListener);

                                    // The event carries the typed text, the picked product name,
                                    // the brand name looked up by the product's brand id, and the
                                    // user's email when logged in or "notUser" otherwise.
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("text", searchText);
                                    params.put("query", product.getName());
                                    params.put("brand", AppSession.getInstance().findBrandName(product.getBrandId()));
                                    params.put("userId", AppSession.getInstance().isLoggedIn() ? AppSession.getInstance().getUserProfile().getEmail() : "notUser");
                                    EventTracker.trackEvent("offline-product-search", params);

                                    // Wrapped so a failure in this analytics call is only logged
                                    // and the scroll already done by the click stands.
                                    try{
                                        Answers.getInstance().logSearch(new SearchEvent()
                                                .putQuery(product.getName())
                                                .putCustomAttribute("text", searchText)
                                                .putCustomAttribute("brand", AppSession.getInstance().findBrandName(product.getBrandId()))
                                                .putCustomAttribute("userId", AppSession.getInstance().isLoggedIn() ? AppSession.getInstance().getUserProfile().getEmail() : "notUser"));
                                    }
                                    catch (Exception e){
                                        Logger.logException(e);
                                    }
                                }
                            });
                            searchPopup.setAdapter(new ArrayAdapter(getActivity(), R.layout.cv_listpopup_row_item, searchResults));
                            searchPopup.show();
                        }
                    }
                }
            }, 50);
            // Returning false leaves the SearchView free to apply its default handling of the
            // change.
            return false;
        }
    };

    /**
     * Binds views, sets up the toolbar and the app bar listener, and sends the brand request; the
     * grid and its adapter are built later in onResponseReceived.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        foodIcon = (ImageView) findViewById(R.id.ivBrandDetailKindFood);
        drinkIcon = (ImageView) findViewById(R.id.ivBrandDetailKindDrink);
        sweetIcon = (ImageView) findViewById(R.id.ivBrandDetailKindSweet);
        logoImage = (ImageView) findViewById(R.id.ivBrandDetailLogo);
        nameText = (TextView) findViewById(R.id.tvBrandDetailName);
        rateText = (TextView) findViewById(R.id.tvBrandDetailRate);
        coverImage = (ImageView) findViewById(R.id.ivBrandDetailCover);
        infoCard = (CardView) findViewById(R.id.cardvBrandDetailInfo);
        productList = (RecyclerView) findViewById(R.id.rvBrandDetailProductList);
        minPriceText = (TextView) findViewById(R.id.tvBrandDetailMinPrice);
        categoriesText = (TextView) findViewById(R.id.tvBrandDetailCategories);
        topGroupRoot = (RelativeLayout) findViewById(R.id.rlBrandDetailTopGroupRoot);
        minDeliveryTimeText = (TextView) findViewById(R.id.tvBrandDetailMinDeliveryTime);
        groupListButton = (ImageButton) findViewById(R.id.ibBrandDetailGroupListButton);
        toolbarBackRoot = (LinearLayout) findViewById(R.id.llToolbarBackRoot);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appBarLayout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        // The toolbar must be the support action bar before getSupportActionBar is used below.
        setSupportActionBar(toolbar);

        // While expanded the title is transparent, so the name appears only in nameText; once
        // collapsed the toolbar shows it in black.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);

        initialized = true;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to false when the extra is absent; it is handed to the adapter when the
        // response arrives.
        isOrderTemplate = getIntent().getBooleanExtra("isOrderTemplate", false);

        // Show the info card while expanded and the compact top group once collapsed.
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                if (state == AppBarStateListener.ScrollState.COLLAPSED) {
                    infoCard.setVisibility(View.INVISIBLE);
                    topGroupRoot.setVisibility(View.VISIBLE);
                    toolbarBackRoot.setVisibility(View.GONE);
                }
                else if (state == ScrollState.IDLE){
                    infoCard.setVisibility(View.VISIBLE);
                    topGroupRoot.setVisibility(View.GONE);
                    toolbarBackRoot.setVisibility(View.VISIBLE);
                }

            }
        });

        // Logs the drag coordinates only; returning false means this view takes no part in the
        // drag.
        collapsingToolbar.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {

                Logger.logError("x:"+dragEvent.getX()+" y:"+dragEvent.getY());
                return false;
            }
        });



        // The response arrives asynchronously through onResponseReceived or one of the error
        // callbacks, since this activity is the listener.
        GetBrandDetails2Request request = new GetBrandDetails2Request(getIntent().getStringExtra("brandId"));
        ApiRequest  apiRequest = new ApiRequest(request, this);
        ApiClient.getInstance().execute(apiRequest);

        drinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after a successful response; a tap before that is
                // ignored.
                if (productAdapter == null) return;
                productList.scrollToPosition(productAdapter.getSectionFlatPosition(findCategoryIndex("drink")));
                highlightKindButton("drink");
            }
        });
        sweetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productAdapter == null) return;
                productList.scrollToPosition(productAdapter.getSectionFlatPosition(findCategoryIndex("sweet")));
                highlightKindButton("sweet");
            }
        });

        foodIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productAdapter == null) return;
                productList.scrollToPosition(productAdapter.getSectionFlatPosition(findCategoryIndex("food")));
                highlightKindButton("food");
            }
        });
    }

    /**
     * Returns the index in categories of the first category whose kind matches, ignoring case. A
     * null kind, or no match, gives 0, so the grid scrolls to the first section; with kinds [food,
     * drink, sweet], "drink" gives 1.
     */
    private int findCategoryIndex(String kind) {
        if(kind != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getKind() != null && categories.get(i).getKind().equalsIgnoreCase(kind)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_brand_v2;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.branddetail_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_product);
        // searchView exists only after the menu is created, so search handling and scrollToProduct
        // depend on this having run.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(searchQueryListener);
        // Returning true from both callbacks lets the item expand and collapse, while
        // searchExpanded tracks which state it is in.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchExpanded = true;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchExpanded = false;
                return true;
            }
        });
        return true;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // basketBadge is null if the menu has not been prepared yet; the exception is caught and
        // logged so resume carries on.
        try{
            basketBadge.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
            basketBadge.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
        catch (Exception e){
            Logger.logException(e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem basketItem = menu.findItem(R.id.action_basket);
        final MenuItem searchItem = menu.findItem(R.id.action_search_product);
        // The basket item uses a custom action view, so clicks on it and its icon are routed to
        // onOptionsItemSelected by hand to act like a normal menu selection.
        RelativeLayout basket = (RelativeLayout) basketItem.getActionView();
        basketBadge = (FYTextView) basket.findViewById(R.id.basketBadgeCounter);
        basketBadge.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
        basketBadge.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        ImageView basketIcon = (ImageView) basket.findViewById(R.id.ivBasketBadge);
        basketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(basketItem);
            }
        });
        basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(basketItem);
            }
        });
        // Tapping the search item expands its action view; returning false lets the normal item
        // handling continue.
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Logger.logError("MenuItem item: "+item);
                searchItem.expandActionView();
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);


    }

    /**
     * Case-insensitive substring match: both texts go through CommonUtils.replaceTurkishChars and
     * are lowercased, so query "cola" matches name "Diet COLA". Concatenating with "" turns a null
     * name or query into the text "null" instead of throwing.
     */
    private boolean matchesQuery(Product product, String query) {
        String productText = "" + product.getName();
        String queryText = "" + query;
        productText = CommonUtils.replaceTurkishChars(getActivity(), productText);
        queryText = CommonUtils.replaceTurkishChars(getActivity(), queryText);
        return productText.toLowerCase().contains(queryText.toLowerCase());
    }

    @Override public boolean isCustomLayout() {
        return true;
    }

    /**
     * Handles only the brand details action. Success fills the header, builds the grid data and
     * analytics events; a server failure shows the message and closes the screen on dismiss.
     */
    @Override public void onResponseReceived(String requestAction, BaseResponse2 responseData, boolean success) {
        Logger.logError(responseData);

        // Other actions are ignored; the action name is compared ignoring case.
        if (requestAction.equalsIgnoreCase("customer/product/getBrandDetails2")) {
            if (success) {
                GetBrandDetails2Response response = (GetBrandDetails2Response) responseData;
                brandDetail = response.getData();

                nameText.setText(brandDetail.getName());
                collapsingToolbar.setTitle(response.getData().getName());
                Picasso.with(this).load(brandDetail.getImage()).into(logoImage);
                // The detail cover is preferred, with the plain cover used when it is null.
                Picasso.with(this).load(brandDetail.getCoverDetail() != null ? brandDetail.getCoverDetail() : brandDetail.getCover()).into(coverImage);

                categoriesText.setText(brandDetail.getKitchenDisplay());
                // The range runs from the minimum time to 15 more, so a minimum of 30 shows "30 -
                // 45".
                minDeliveryTimeText.setText(brandDetail.getMinimumDeliveryTime() + " - " + (brandDetail.getMinimumDeliveryTime() + 15));
                minPriceText.setText(brandDetail.getMinimumDeliveryAmountText());
                rateText.setText(String.valueOf(brandDetail.getBrandRating()));

                // Group the visible products under their visible categories.
                for (int i = 0; i < brandDetail.getProducts().size(); i++) {
                    Product product = brandDetail.getProducts().get(i);
                    if(product.isHidden())
                        continue;
                    // Matched by group id, ignoring case, taking the first group with that id.
                    // Products whose category is unknown or hidden are left out of the grid.
                    ProductCategory category = findCategoryById(brandDetail.getProductGroups(), product.getProductGroupId());
                    if (category == null || category.isHidden())
                        continue;
                    // The first product of a category creates its list; later ones are appended,
                    // keeping the server's product order.
                    if (productsByCategory.containsKey(category)) {
                        productsByCategory.get(category).add(product);
                    }
                    else {
                        ArrayList<Product> prods = new ArrayList<>();
                        prods.add(product);
                        productsByCategory.put(category, prods);
                    }
                }

                // Second pass walks the groups in server order, so sections follow group order
                // rather than product order.
                List<List<Product>> productsByCategoryList = new ArrayList<>();

                for (int i = 0; i < brandDetail.getProductGroups().size(); i++) {
                    ProductCategory category = brandDetail.getProductGroups().get(i);
                    if(category.isHidden())
                        continue;
                    categories.add(category);
                    List<Product> list = new ArrayList<>();
                    // A visible group with no visible products still gets an empty list, keeping
                    // section indices aligned with categories; the list is a copy, not the map's
                    // own list.
                    list.addAll(productsByCategory.get(category) != null ? productsByCategory.get(category) : new ArrayList<Product>(0));
                    productsByCategoryList.add(list);
                }


                // One span per row, so the grid shows one product per line under sticky headers.
                layoutManager = new StickyHeaderGridLayoutManager(1);
                productList.setLayoutManager(layoutManager);
                productAdapter = new BrandProductGridAdapter(productsByCategoryList, categories, isOrderTemplate);
                productList.setAdapter(productAdapter);

                groupListButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        // A fresh popup is built on every click, listing the visible categories by
                        // their string form.
                        final ListPopupWindow popup = new ListPopupWindow(getActivity());
                        popup.setAnchorView(groupListButton);
                        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                        popup.setAdapter(new ArrayAdapter(getActivity(), R.layout.cv_listpopup_row_item, BrandDetailActivity_v2.this.categories));
                        popup.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.6));
                        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                popup.dismiss();
                                Logger.logError("productAdapter.getSectionFlatPosition(position): " + productAdapter.getSectionFlatPosition(position));
                                // Popup position equals the index in categories, which
                                // getSectionFlatPosition maps to an adapter position.
                                productList.scrollToPosition(productAdapter.getSectionFlatPosition(position));
                                // The kind of the chosen category drives the icon highlight; a
                                // kind outside food, drink and sweet only clears the backgrounds.
                                highlightKindButton(categories.get(position).getKind());
                            }
                        });
                        popup.show();
                    }
                });

                // Keep the kind buttons in sync with the category at the top of the list.
                productList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The first visible header, with sticky headers counted, gives the section
                        // at the top; its category's kind updates the kind icons as the user
                        // scrolls.
                        highlightKindButton(productAdapter.getBrandForPosition(layoutManager.getFirstVisibleHeaderPosition(true)).getKind());

                    }
                });

                EventTracker.trackEvent("af_content_brand_page");

                // The lowercased name is checked against fixed substrings in order and the first
                // match picks the tag; a name matching none is tagged other_brand.
                if (brandDetail.getName().toLowerCase().contains("burger")) {
                    Insider.Instance.tagEvent(this, "burger_king");
                    EventTracker.trackEvent("af_content_burger_king");
                }
                else if (brandDetail.getName().toLowerCase().contains("arby")) {
                    Insider.Instance.tagEvent(this, "arbys");
                    EventTracker.trackEvent("af_content_arbys");
                }
                else if (brandDetail.getName().toLowerCase().contains("sbarro")) {
                    Insider.Instance.tagEvent(this, "sbarro");
                    EventTracker.trackEvent("af_content_sbarro");
                }
                else if (brandDetail.getName().toLowerCase().contains("popeyes")) {
                    Insider.Instance.tagEvent(this, "popeyes");
                    EventTracker.trackEvent("af_content_popeyes");
                }
                else if (brandDetail.getName().toLowerCase().contains("usta")) {
                    Insider.Instance.tagEvent(this, "usta_donerci");
                    EventTracker.trackEvent("af_content_usta_donerci");
                }
                else {
                    Insider.Instance.tagEvent(this, "other_brand");
                    EventTracker.trackEvent("af_content_other_brand");
                }

                // Records the brand name as the user's last visited main category.
                HashMap<String, Object> instanceAttrs = new HashMap<>();
                instanceAttrs.put("last_visited_main_category", brandDetail.getName());
                Insider.Instance.setUserAttributes(instanceAttrs);

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(brandDetail.getName())
                        .putContentType("Brand Page v2")
                        .putContentId(brandDetail.getId()));

                // Wrapped so a failure in this tracking call is only logged and does not disturb
                // the screen.
                try{
                    AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    adjustEvent.addPartnerParameter("Restaurant Id", brandDetail.getId());
                    adjustEvent.addPartnerParameter("Restaurant Name", brandDetail.getName());
                    Adjust.trackEvent(adjustEvent);
                }
                catch (Exception e){
                    Logger.logException(e);
                }
            }
            else {
                // The dialog's button dismisses it and finishes the activity, since the screen
                // cannot work without brand data.
                responseData.showMessageWithListener(new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * A network error shows a toast and closes the screen, as the brand data never arrived.
     */
    @Override public void onNetworkErrorReceived(String endpoint, String errorMessage) {
        UiMessages.showErrorToast(errorMessage);
        finish();
    }

    /**
     * Parse errors are treated like network errors: toast, then close.
     */
    @Override public void onParseErrorReceived(String endpoint, String errorMessage) {
        UiMessages.showErrorToast(errorMessage);
        finish();
    }

    /**
     * Scrolls the grid to the adapter's position for the product and hides the keyboard opened by
     * searchView.
     */
    private void scrollToProduct(Product product) {
        int position = productAdapter.findProductPosition(product);
        productList.scrollToPosition(position);
        CommonUtils.hideKeyboard(getActivity(), searchView);
    }

    /**
     * Clears all three backgrounds, then marks the matching icon with the oval background and its
     * selected image; the other two get unselected images. A null kind changes nothing, and an
     * unknown kind leaves all backgrounds cleared with images as they were.
     */
    private void highlightKindButton(String kind) {
        if(kind != null) {
            foodIcon.setBackground(null);
            drinkIcon.setBackground(null);
            sweetIcon.setBackground(null);
            if(kind.equalsIgnoreCase("food")){
                foodIcon.setBackgroundResource(R.drawable.white_oval_bg);
                foodIcon.setImageResource(R.drawable.food_selected_ico);
                drinkIcon.setImageResource(R.drawable.drink_unselected_ico);
                sweetIcon.setImageResource(R.drawable.sweet_unselected_ico);
            }
            else if(kind.equalsIgnoreCase("drink")){
                drinkIcon.setBackgroundResource(R.drawable.white_oval_bg);
                foodIcon.setImageResource(R.drawable.food_unselected_ico);
                drinkIcon.setImageResource(R.drawable.drink_selected_ico);
                sweetIcon.setImageResource(R.drawable.sweet_unselected_ico);
            }
            else if(kind.equalsIgnoreCase("sweet")){
                sweetIcon.setBackgroundResource(R.drawable.white_oval_bg);
                foodIcon.setImageResource(R.drawable.food_unselected_ico);
                drinkIcon.setImageResource(R.drawable.drink_unselected_ico);
                sweetIcon.setImageResource(R.drawable.sweet_selected_ico);
            }
        }
    }

    /**
     * Returns the first group whose id matches ignoring case, or null when none does, including
     * for a null id.
     */
    private ProductCategory findCategoryById(ArrayList<ProductCategory> productGroups, String id) {
        for (ProductCategory productCategory : productGroups) {
            if(productCategory.getId().equalsIgnoreCase(id)){
                return productCategory;
            }
        }
        return null;
    }

    /**
     * Fades the view from 60% to fully transparent in 100 ms; fill-after keeps it transparent once
     * the animation ends.
     */
    public static void fadeOut(View v) {
        AlphaAnimation fadeOut = new AlphaAnimation(0.6f , 0.0f );
        fadeOut.setDuration(100);
        fadeOut.setStartOffset(0);
        fadeOut.setFillAfter(true);
        v.startAnimation(fadeOut);
    }

    /**
     * Waits 400 ms, then fades from transparent to opaque over 500 ms, so the view is fully
     * visible 900 ms after the call.
     */
    public static void fadeIn(View v) {
        AlphaAnimation fadeIn = new AlphaAnimation( 0.0f , 1.0f );
        fadeIn.setDuration(500);
        fadeIn.setStartOffset(400);
        fadeIn.setFillAfter(true);
        v.startAnimation(fadeIn);
    }
}
