/*
 * Hosts the account section's tabbed pages, shows the profile name and picture when a
 * ProfileReceivedEvent appears on the EventBus, and handles logout. onCreate links an
 * AccountPagerAdapter to the tab layout, onResume subscribes the event listener, and onPause
 * unsubscribes it. Choosing the logout menu item sends a logout request, tags an Insider "logout"
 * event and clears stored addresses straight away. The rest of the local sign-out waits for a
 * successful logout response: the returned token is stored with LoginType.NONE, the profile and
 * cart are cleared, Facebook permissions are revoked for Facebook accounts, and the screen
 * finishes.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.pelteno.insider.Insider;

import rx.Subscription;
import rx.functions.Action1;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.LogoutRequest;
import tr.com.belroria.response.CustomerLogoutResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.adapter.AccountPagerAdapter;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.myaccount.event.ProfileReceivedEvent;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.util.login.LoginType;
import tr.com.belroria.widget.FYTextView;

public class MyProfileHomeActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.tlProfileTabs) TabLayout tlProfileTabs;
    @BindView(R.id.vpProfileTabPager) ViewPager vpProfileTabPager;
    @BindView(R.id.ivProfilePicture) ImageView ivProfilePicture;
    @BindView(R.id.tvProfileName) FYTextView tvProfileName;

    private Subscription subscription;

    /**
     * Acts only on ProfileReceivedEvent. The name is first name and last name joined by one space.
     * Picasso loads the profile image into the picture view and shows the logo placeholder until
     * it arrives.
     */
    private final Action1<Object> eventListener = new Action1<Object>() {
        @Override
        public void call(Object event) {
            if (event instanceof ProfileReceivedEvent) {
                tvProfileName.setText(((ProfileReceivedEvent) event).getProfile().getFirstName() + " " +  ((ProfileReceivedEvent) event).getProfile().getLastName());

                Picasso.with(MyProfileHomeActivity.this)
                        .load(((ProfileReceivedEvent) event).getProfile().getImage())
                        .placeholder(R.drawable.logo_big_belroria)
                        .into(ivProfilePicture);
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_page_title);

        AccountPagerAdapter pagerAdapter = new AccountPagerAdapter(this, getSupportFragmentManager());
        vpProfileTabPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // pager position in sync.
        tlProfileTabs.setupWithViewPager(vpProfileTabPager);

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logout_option_menu, menu);
        // Returning true makes the inflated logout menu visible.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuLogout) {
            final LogoutRequest logoutRequest = new LogoutRequest();
            ApiRequest request = new ApiRequest(logoutRequest, this);
            ApiClient.getInstance().execute(request);
            // Tagging and address clearing happen as soon as the item is chosen, before and
            // independently of the server's answer.
            Insider.Instance.tagEvent(getActivity(),"logout");
            AppSession.getInstance().setAddresses(null);
        }

        // Every item, logout included, also reaches the base class handler.
        return super.onOptionsItemSelected(item);
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_my_profile_home;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    /**
     * Bound to taps on the profile picture. The body is empty, so a tap has no effect.
     */
    @OnClick(R.id.ivProfilePicture) public void onClick() {
    }

    @Override protected void onResume() {
        super.onResume();
        // The subscription is made before the login check, so a logged-out user is still
        // subscribed until onPause.
        subscribeToProfileEvents();
        if (!AppSession.getInstance().isLoggedIn()) {
            startActivityTop(AuthenticationTypeActivity.class);
        }
    }

    @Override protected void onPause() {
        // Paired with subscribeToProfileEvents. After this the subscription reports itself
        // unsubscribed, so the next onResume creates a new one.
        subscription.unsubscribe();
        super.onPause();
    }

    private void subscribeToProfileEvents() {
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = EventBus.getInstance().getSubject().subscribe(eventListener);
        }
    }

    @Override public void onResponseReceived(String requestTag, BaseResponse2 baseResponse,
                                             boolean successful) {
        // Only a successful logout is acted on. A failure or any other tag leaves the local
        // session untouched.
        if (requestTag.equalsIgnoreCase("customer/identity/logout-1.0")
                && successful) {

            UiMessages.showShortToast(getString(R.string.secureLogoutSuccess));
            // The account type is read here, before saveLogin below sets it to LoginType.NONE.
            // Moving this check after saveLogin would skip the Facebook revocation.
            if(AppSession.getInstance().getAccountType() == LoginType.FACEBOOK) {
                revokeFacebookPermissions();
            }

            CustomerLogoutResponse response = (CustomerLogoutResponse) baseResponse;

            AppSession.getInstance().setLoggedIn(false);
            // The token returned by the logout response is saved with LoginType.NONE, so later
            // requests carry it in place of the signed-in account's token.
            AppSession.getInstance().saveLogin(response.getData().getToken(), false,
                    LoginType.NONE);

            AppSession.getInstance().setUserProfile(null);
            ShoppingCart.getInstance().clear();

            // Finishes only after the session, profile and cart are cleared, so the screen beneath
            // sees the logged-out state.
            finish();

        }
    }

    public void revokeFacebookPermissions() {
        // Without a current Facebook access token, no revocation request is sent and
        // LoginManager.logOut is not called.
        if (AccessToken.getCurrentAccessToken() != null) {
            // Sends a Graph API DELETE on /me/permissions/ to revoke the app's permissions. The
            // callback logs out of the Facebook SDK whatever the response contains.
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/permissions/",
                    null,
                    HttpMethod.DELETE,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            LoginManager.getInstance().logOut();
                        }
                    }
            ).executeAsync();
        }
    }

    /**
     * Network and parse errors are ignored, including for the logout request, so the user stays
     * logged in locally.
     */
    @Override public void onNetworkErrorReceived(String errorTag, String errorMessage) {

    }

    @Override public void onParseErrorReceived(String requestTag, String errorMessage) {

    }
}
