/*
 * Shows one brand's detail screen. On creation it reads the brand id and optional delivery-time
 * and working-hours overrides from the intent, then sends a brand-details request and a cached
 * banner request. The brand-details reply is routed through onResponseReceived by endpoint name;
 * it fills the header texts, logo and sorted product list, and supplies the product groups. The
 * banner reply fills the CampaignHeaderView pager and starts a handler-driven auto-scroll loop.
 * Choosing a product group or toggling the favorite box sends further requests that come back
 * through the same onResponseReceived, and onDestroy stops the loop and detaches the pager
 * adapter.
 */
package tr.com.belroria.ui2.brand.v1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.DeleteFavoriteBrandRequest;
import tr.com.belroria.api.request.GetBrandDetailsRequest;
import tr.com.belroria.api.request.PutFavoriteBrandRequest;
import tr.com.belroria.api.request.QueryForBrandDetailsPageRequest;
import tr.com.belroria.api.request.QueryProductsByProductGroupRequest;
import tr.com.belroria.response.GetBrandDetailsResponse;
import tr.com.belroria.response.QueryBannerResponse;
import tr.com.belroria.response.QueryProductsByGroupIdResponse;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.remote.model.ProductCategory;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.header.CampaignHeaderView;
import tr.com.belroria.ui2.home.backup.campaign.CampaignPagerAdapter;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.product.adapter.ProductListAdapter;
import tr.com.belroria.ui2.product.util.ModifierOrderComparator;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.widget.FYTextView;

/**
 * Acts as the ResponseListener for brand details, product-group queries and favorite put/delete
 * calls; the banner request uses its own anonymous listener instead.
 */
public class BrandDetailActivity_v1 extends KDBaseActivity implements ResponseListener {
    @BindView(R.id.tvBrandDetailSubTitle) FYTextView tvBrandDetailSubTitle;
    @BindView(R.id.tvBrandDetailRateCount) FYTextView tvBrandDetailRateCount;
    @BindView(R.id.tvBrandDetailBrandName) FYTextView tvBrandDetailBrandName;
    @BindView(R.id.tvBrandDetailAverageDeliveryTime) FYTextView tvBrandDetailAverageDeliveryTime;
    @BindView(R.id.tvBrandDetailMinOrderPrice) FYTextView tvBrandDetailMinOrderPrice;
    @BindView(R.id.tvDummyMinPrice) FYTextView tvDummyMinPrice;
    @BindView(R.id.tvBDInfoWorkHours) FYTextView tvBDInfoWorkHours;
    @BindView(R.id.tvBDInfoMinDeliveryAmount) FYTextView tvBDInfoMinDeliveryAmount;
    @BindView(R.id.tvBDInfoDeliveryTime) FYTextView tvBDInfoDeliveryTime;
    @BindView(R.id.tlBrandDetailTabs) TabLayout tlBrandDetailTabs;
    @BindView(R.id.svBrandDetailTabInfo) ScrollView svBrandDetailTabInfo;
    @BindView(R.id.llBrandDetailTabMenu) LinearLayout llBrandDetailTabMenu;
    @BindView(R.id.ivBrandDetailBrandLogo) ImageView ivBrandDetailBrandLogo;
    @BindView(R.id.lvBrandDetailProductList) ListView lvBrandDetailProductList;
    @BindView(R.id.cbBrandDetailFavorite) CheckBox cbBrandDetailFavorite;

    /**
     * Passed to every ProductListAdapter created here; read from the intent and false when the
     * extra is absent.
     */
    private boolean isOrderTemplate;
    /**
     * Badge inside the basket action view; it is assigned only in onPrepareOptionsMenu, so it
     * stays null until the menu has been prepared.
     */
    private FYTextView basketBadgeCounter;
    /**
     * Null until the brand-details reply provides groups; the spinner click does nothing while it
     * is null.
     */
    private ArrayList<ProductCategory> productGroups;
    private Brand2 brandDetail;
    /**
     * Intent overrides; when either is null the matching brand-details value is shown instead.
     */
    private String minimumDeliveryTime;
    private String workingHours;

    /**
     * Created in onCreate before either reply arrives, so both callbacks can use it; it is
     * attached to the product list as a header only when brand details come back.
     */
    private CampaignHeaderView headerView;
    /**
     * Both are created only after the banner reply arrives, so they stay null if it never does,
     * which is why onDestroy checks messageHandler for null.
     */
    private Handler messageHandler;
    private Runnable autoScrollRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.brand_detail);

        // Missing string extras come back as null, which later selects the server values.
        isOrderTemplate = getIntent().getBooleanExtra("isOrderTemplate", false);
        minimumDeliveryTime = getIntent().getStringExtra("minimumDeliveryTime");
        workingHours = getIntent().getStringExtra("workingHoursTR");

        // Sends the brand-details request with this activity as listener; the reply is handled by
        // the first branch of onResponseReceived.
        GetBrandDetailsRequest request = new GetBrandDetailsRequest(getIntent().getStringExtra("brandId"));
        ApiRequest apiRequest = new ApiRequest(request, this);
        ApiClient.getInstance().execute(apiRequest);

        final TabLayout.Tab menuTab = tlBrandDetailTabs.newTab().setText(R.string.brand_detail_menu);
        final TabLayout.Tab infoTab = tlBrandDetailTabs.newTab().setText(R.string.brand_detail_info);
        tlBrandDetailTabs.addTab(menuTab);
        tlBrandDetailTabs.addTab(infoTab);

        // Shows the menu panel or the info scroll view by comparing the tab against the two tab
        // objects created above by identity; unselect and reselect are ignored.
        tlBrandDetailTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == menuTab) {
                    svBrandDetailTabInfo.setVisibility(View.GONE);
                    llBrandDetailTabMenu.setVisibility(View.VISIBLE);
                } else if (tab == infoTab) {
                    llBrandDetailTabMenu.setVisibility(View.GONE);
                    svBrandDetailTabInfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        menuTab.select();

        // The header must exist before the banner reply arrives, since that callback writes its
        // pager and indicator.
        headerView = new CampaignHeaderView(this);
        QueryForBrandDetailsPageRequest plxrequest = new QueryForBrandDetailsPageRequest();
        plxrequest.setBrandId(getIntent().getStringExtra("brandId"));
        // Banner size is requested as screen width by half of it, e.g. 1080 px wide gives 1080 x
        // 540, matching the header's 2:1 box.
        plxrequest.setWidth(getResources().getDisplayMetrics().widthPixels);
        plxrequest.setHeight(getResources().getDisplayMetrics().widthPixels / 2);

        ApiRequest plxApiRequest = new ApiRequest(plxrequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestName, BaseResponse2 baseResponse2, boolean isSuccess) {
                // Returns early when the activity has already been marked destroyed, so a late
                // reply touches no views.
                if (isActivityDestroyed)
                    return;
                Logger.printObject(baseResponse2);
                // The reply is cast to QueryBannerResponse and its data list backs the pager; the
                // indicator is then bound to the same pager.
                QueryBannerResponse response = (QueryBannerResponse) baseResponse2;
                CampaignPagerAdapter adapter = new CampaignPagerAdapter(BrandDetailActivity_v1.this, response.getData());
                headerView.campaignPager.setAdapter(adapter);
                headerView.campaignIndicator.setViewPager(headerView.campaignPager);

                // Each message with what value 634567 only posts autoScrollRunnable to the same
                // handler. The runnable changes the page and schedules the next message, so
                // together they form the loop.
                messageHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        messageHandler.post(autoScrollRunnable);
                    }
                };

                // Advances the campaign pager every 5 seconds, wrapping back to the first page
                autoScrollRunnable = new Runnable() {
                    // Example with 3 pages: on item 2 (count - 1) it jumps to 0, otherwise it
                    // moves to item + 1. With a null adapter it only reschedules.
                    @Override
                    public void run() {
                        if (headerView.campaignPager.getAdapter() != null) {
                            if (headerView.campaignPager.getCurrentItem() == headerView.campaignPager.getAdapter().getCount() - 1)
                                headerView.campaignPager.setCurrentItem(0, true);
                            else
                                headerView.campaignPager.setCurrentItem(headerView.campaignPager.getCurrentItem() + 1, true);
                        }

                        // Removing pending messages first keeps a single scheduled tick at a time,
                        // so a restart from the page listener cannot double the pace.
                        messageHandler.removeMessages(634567);
                        messageHandler.sendEmptyMessageDelayed(634567, 5000);
                    }
                };

                // The first tick fires 5000 ms after the banners load.
                messageHandler.sendEmptyMessageDelayed(634567, 5000);

                headerView.campaignPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Pause auto-scroll while the user drags, restart the delay once the page settles
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            messageHandler.removeMessages(634567);
                        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                            messageHandler.removeMessages(634567);
                            messageHandler.sendEmptyMessageDelayed(634567, 5000);
                        }

                    }
                });
            }

            // Banner network and parse errors are ignored, so the header keeps no pages and no
            // auto-scroll starts.
            @Override
            public void onNetworkErrorReceived(String endpoint, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String endpoint, String errorMessage) {

            }
        });
        plxApiRequest.setCached(true);
        ApiClient.getInstance().execute(plxApiRequest);

        headerView.productGroupSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productGroups is set only by the brand-details reply, so clicks before it
                // arrives are ignored.
                if (productGroups != null) {
                    final ListPopupWindow window = new ListPopupWindow(BrandDetailActivity_v1.this);
                    // The popup lists the ProductCategory objects directly, so each row shows
                    // their toString() text.
                    final ArrayAdapter adapter = new ArrayAdapter<>(BrandDetailActivity_v1.this, R.layout.custom_dialog_item, productGroups);
                    window.setAnchorView(v);
                    window.setAdapter(adapter);
                    // The popup is 80% of the screen width, e.g. 864 px on a 1080 px screen.
                    window.setWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.8));
                    window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list is cleared before the request so the old group's products
                            // are not shown while waiting. The reply refills it through the
                            // queryProductsByProductGroup branch of onResponseReceived.
                            window.dismiss();
                            lvBrandDetailProductList.setAdapter(null);
                            headerView.productGroupSpinner.setText(((ProductCategory) adapter.getItem(position)).getName());
                            QueryProductsByProductGroupRequest request = new QueryProductsByProductGroupRequest(((ProductCategory) adapter.getItem(position)).getId());
                            ApiRequest apiRequest = new ApiRequest(request, BrandDetailActivity_v1.this);
                            ApiClient.getInstance().execute(apiRequest);
                        }
                    });
                    window.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scroll loop so no queued tick runs after destruction; messageHandler is
        // still null if banners never arrived.
        if (messageHandler != null)
            messageHandler.removeMessages(634567);

        if (headerView != null) {
            if (headerView.campaignPager != null)
                headerView.campaignPager.setAdapter(null);
        }

        super.onDestroy();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_brand_detail_v1;
    }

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
        // The basket item uses a custom action view, which does not send clicks to
        // onOptionsItemSelected by itself, so both the icon and the whole view forward clicks to
        // it below.
        final MenuItem actionBasketItem = menu.findItem(R.id.action_basket);
        RelativeLayout actionView = (RelativeLayout) actionBasketItem.getActionView();

        basketBadgeCounter = (FYTextView) actionView.findViewById(R.id.basketBadgeCounter);
        // The badge shows the cart count and is hidden when the count is 0.
        basketBadgeCounter.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
        basketBadgeCounter.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);

        ((ImageView) actionView.findViewById(R.id.ivBasketBadge)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandDetailActivity_v1.this.onOptionsItemSelected(actionBasketItem);
            }
        });

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandDetailActivity_v1.this.onOptionsItemSelected(actionBasketItem);
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the badge on return. If the menu has not been prepared yet,
            // basketBadgeCounter is null and the exception is caught and logged.
            basketBadgeCounter.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
            basketBadgeCounter.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean isSuccess) {
        // Endpoint names are compared case-insensitively; an endpoint matching none of the
        // branches is ignored.
        if (endpoint.equalsIgnoreCase("customer/product/getBrandDetails-1.0")) {
            brandDetail = ((GetBrandDetailsResponse) response).getData();

            tvBrandDetailBrandName.setText(brandDetail.getName());
            tvBrandDetailMinOrderPrice.setText(brandDetail.getMinimumDeliveryAmountText());
            // Intent extras win over server values: a non-null minimumDeliveryTime fills both
            // delivery-time views.
            tvBrandDetailAverageDeliveryTime.setText((minimumDeliveryTime == null) ? brandDetail.getDeliveryTimeText() : minimumDeliveryTime);
            tvBDInfoDeliveryTime.setText((minimumDeliveryTime == null) ? brandDetail.getDeliveryTimeText() : minimumDeliveryTime);
            tvBDInfoWorkHours.setText((workingHours == null) ? brandDetail.getWorkingHoursTR() : workingHours);
            tvBDInfoMinDeliveryAmount.setText(brandDetail.getMinimumDeliveryAmountText());

            Picasso.with(BrandDetailActivity_v1.this).load(brandDetail.getImage()).into(ivBrandDetailBrandLogo);

            // Sorts the product list in place with ModifierOrderComparator before the adapter
            // reads it.
            Collections.sort(brandDetail.getProducts(), new ModifierOrderComparator());

            ProductListAdapter detailListAdapter = new ProductListAdapter(this, brandDetail.getProducts(), isOrderTemplate);
            lvBrandDetailProductList.setAdapter(detailListAdapter);
            // The header with banners and group spinner is added to the list here, after the
            // adapter is set.
            lvBrandDetailProductList.addHeaderView(headerView);

            // Sets the spinner text to the group whose id matches getSelected()
            // case-insensitively, stopping at the first match. If none matches, the text is left
            // unchanged; the list is stored either way so the spinner becomes usable.
            if (brandDetail.getProductGroups() != null) {
                for (ProductCategory productCategory : brandDetail.getProductGroups()) {
                    if (productCategory.getId().equalsIgnoreCase(brandDetail.getSelected())) {
                        headerView.productGroupSpinner.setText(productCategory.getName());
                        break;
                    }
                }

                productGroups = brandDetail.getProductGroups();
            }

            // The initial state is set before the listener is attached, so it sends no favorite
            // request.
            cbBrandDetailFavorite.setChecked(brandDetail.isFavorite());

            cbBrandDetailFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (AppSession.getInstance().isLoggedIn()) {
                        if (isChecked) {
                            PutFavoriteBrandRequest request = new PutFavoriteBrandRequest(brandDetail.getId());
                            ApiRequest putRequest = new ApiRequest(request, BrandDetailActivity_v1.this);
                            ApiClient.getInstance().execute(putRequest);
                        } else {
                            DeleteFavoriteBrandRequest request = new DeleteFavoriteBrandRequest(brandDetail.getId());
                            ApiRequest putRequest = new ApiRequest(request, BrandDetailActivity_v1.this);
                            ApiClient.getInstance().execute(putRequest);
                        }
                    } else {
                        // For logged-out users, the listener is detached while the box is reverted
                        // so the revert sends no request. It is then reattached (this is the same
                        // listener) and the authentication screen opens.
                        compoundButton.setOnCheckedChangeListener(null);
                        compoundButton.setChecked(!isChecked);
                        compoundButton.setOnCheckedChangeListener(this);
                        startActivityTop(AuthenticationTypeActivity.class);
                    }
                }
            });

            // Every brand page sends a general event, then exactly one brand event chosen by the
            // first substring found in the lowercased name, falling back to the other-brand event.
            EventTracker.trackEvent("af_content_brand_page");
            if (brandDetail.getName().toLowerCase().contains("burger")) {
                EventTracker.trackEvent("af_content_burger_king");
            } else if (brandDetail.getName().toLowerCase().contains("arby")) {
                EventTracker.trackEvent("af_content_arbys");
            } else if (brandDetail.getName().toLowerCase().contains("sbarro")) {
                EventTracker.trackEvent("af_content_sbarro");
            } else if (brandDetail.getName().toLowerCase().contains("popeyes")) {
                EventTracker.trackEvent("af_content_popeyes");
            } else if (brandDetail.getName().toLowerCase().contains("usta")) {
                EventTracker.trackEvent("af_content_usta_donerci");
            } else {
                EventTracker.trackEvent("af_content_other_brand");
            }
            // Also logs a content view carrying the brand name and id.
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(brandDetail.getName()).putContentType("Brand Page").putContentId(brandDetail.getId()));

        } else if (endpoint.equalsIgnoreCase("customer/product/queryProductsByProductGroup-1.0")) {
            // Group products are sorted the same way and replace the list adapter; the header view
            // added earlier stays on the list.
            QueryProductsByGroupIdResponse groupIdResponse = (QueryProductsByGroupIdResponse) response;

            Collections.sort(groupIdResponse.getData(), new ModifierOrderComparator());

            ProductListAdapter detailListAdapter = new ProductListAdapter(this, groupIdResponse.getData(), isOrderTemplate);
            lvBrandDetailProductList.setAdapter(detailListAdapter);
        } else if (endpoint.equalsIgnoreCase("customer/product/putFavoriteBrand-1.0")) {
            Logger.printObject(response);
        } else if (endpoint.equalsIgnoreCase("customer/product/deleteFavoriteBrand-1.0")) {
            Logger.printObject(response);
        }
    }

    /**
     * Network and parse errors for this listener's requests are ignored, so the screen keeps its
     * current content.
     */
    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {

    }
}
