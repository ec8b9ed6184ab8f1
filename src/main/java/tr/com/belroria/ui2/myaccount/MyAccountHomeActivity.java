/*
 * Builds the account home screen: buttons that open the sign-in, profile, about, FAQ and user
 * agreement screens, plus a basket icon in the options menu with an item-count badge. onCreate
 * sets the toolbar and the version label, whose long press opens a developer info dialog. Each
 * onResume re-selects the tab, shows either the sign-in or the profile button depending on the
 * session, and refreshes the badge. The badge view is looked up in onPrepareOptionsMenu and kept
 * in a field that onResume reuses.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.devinfo.dialog.DeveloperInfoDialog;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.widget.FYTextView;

public class MyAccountHomeActivity extends KDBaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_account_home;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }

    @BindView(R.id.btnMyAccountAuthType)
    FYTextView btnMyAccountAuthType;

    @BindView(R.id.btnMyAccountMyProfile)
    FYTextView btnMyAccountMyProfile;

    @BindView(R.id.btnMyAccountUserAgreement)
    FYTextView btnMyAccountUserAgreement;

    @BindView(R.id.btnMyAccountAboutUs)
    FYTextView btnMyAccountAboutUs;

    @BindView(R.id.btnMyAccountFAQ)
    FYTextView btnMyAccountFAQ;

    @BindView(R.id.tvVersionInfo)
    FYTextView tvVersionInfo;


    @BindView(R.id.rlMyAccountHomeRoot)
    RelativeLayout rlMyAccountHomeRoot;

    @BindView(R.id.tvMyAccountVersion)
    FYTextView tvMyAccountVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_page_title);
        toolbar.setNavigationIcon(null);

        tvVersionInfo.setVisibility(View.GONE);

        // Returning true consumes the long press so no ordinary click follows it.
        tvMyAccountVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new DeveloperInfoDialog(getActivity()).show();
                return true;
            }
        });
        // The version string fills the placeholder in the developer info text.
        tvMyAccountVersion.setText(getString(R.string.developer_info_text, "1.7.8"));


    }


    /**
     * Whatever happens in the check, the event is still passed to the superclass and its result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down opens the developer info dialog once while armed
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && secretMenuArmed) {
            new DeveloperInfoDialog(getActivity()).show();
            secretMenuArmed = false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_basket_option_menu, menu);
        return true;
    }

    /**
     * Set in onPrepareOptionsMenu and stays null until the menu is first prepared.
     */
    private FYTextView badgeCounter;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so the
        // layout, the ripple frame and the icon each forward to it with the basket item; a child
        // that handles its own click would otherwise hide the tap from its parent.
        final MenuItem basketItem = menu.findItem(R.id.action_basket);
        RelativeLayout basketActionView = (RelativeLayout) basketItem.getActionView();
        badgeCounter = (FYTextView) basketActionView.findViewById(R.id.basketBadgeCounter);
        FrameLayout flBasketBadgeRipple = (FrameLayout) basketActionView.findViewById(R.id.flBasketBadgeRipple);
        ImageView ivBasketBadge = (ImageView) basketActionView.findViewById(R.id.ivBasketBadge);

        // Badge text and visibility follow the cart count: a count of 0 sets "0" but hides the
        // badge, while 3 shows "3".
        badgeCounter.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
        badgeCounter.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);

        ivBasketBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        basketActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        flBasketBadgeRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(basketItem);
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }




    /**
     * Defaults to false and is cleared after one dialog, so each arming yields at most one dialog.
     */
    private boolean secretMenuArmed;

    @Override
    protected void onResume() {
        super.onResume();

        setSelectedTab(4);

        // Re-checked on every resume so signing in on another screen and coming back swaps the
        // sign-in button for the profile button; exactly one of the two is visible.
        if (AppSession.getInstance().isLoggedIn()) {
            btnMyAccountAuthType.setVisibility(View.GONE);
            btnMyAccountMyProfile.setVisibility(View.VISIBLE);
        } else {
            btnMyAccountMyProfile.setVisibility(View.GONE);
            btnMyAccountAuthType.setVisibility(View.VISIBLE);
        }

        // badgeCounter is null until onPrepareOptionsMenu has run, and any exception from it or
        // from the cart is logged instead of ending the resume.
        try {
            badgeCounter.setText(String.valueOf(ShoppingCart.getInstance().getItemCount()));
            badgeCounter.setVisibility(ShoppingCart.getInstance().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    @OnClick({R.id.btnMyAccountAuthType, R.id.btnMyAccountMyProfile, R.id.btnMyAccountAboutUs,
            R.id.btnMyAccountFAQ, R.id.btnMyAccountUserAgreement})
    public void onClick(View view) {
        // Ids not listed in the switch do nothing; each case opens its screen through the base
        // class's startActivityTop.
        switch (view.getId()) {
            case R.id.btnMyAccountAuthType:
                startActivityTop(AuthenticationTypeActivity.class);
                break;
            case R.id.btnMyAccountMyProfile:
                startActivityTop(MyProfileHomeActivity.class);
                break;
            case R.id.btnMyAccountAboutUs:
                startActivityTop(AboutUsActivity.class);
                break;
            case R.id.btnMyAccountFAQ:
                startActivityTop(FAQActivity.class);
                break;
            case R.id.btnMyAccountUserAgreement:
                startActivityTop(UserAgreementActivity.class);
                break;
        }
    }
}
