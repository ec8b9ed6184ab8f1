/*
 * Base class for the app's screens. In onCreate it registers itself with AppSession as the current
 * activity. It then either uses the subclass layout directly or puts that layout into a shared
 * shell, and shows or hides a five-tab bottom bar and a toolbar according to getNavigationType().
 * Choosing a tab opens the matching screen with clear-top unless this activity is already that
 * screen, while setSelectedTab highlights a tab without navigating. onResume sends a session with
 * no token to the splash screen, and touches outside text fields hide the keyboard through
 * listeners set on every view.
 */
package tr.com.belroria.ui2.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;

import tr.com.belroria.R;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.customercenter.CustomerCenterHomeActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.myaccount.MyAccountHomeActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;

public abstract class KDBaseActivity extends AppCompatActivity {

    private static final String TAG = "KDBaseActivity";

    /**
     * onCreate compares these values with the result of getNavigationType(), ignoring case; null
     * or any other value hides both the tab bar and the toolbar.
     */
    public static final String NAVIGATION_TYPE_ALL ="NAVIGATION_TYPE_ALLlk";
    public static final String NAVIGATION_TYPE_TOOLBAR ="NAVIGATION_TYPE_TOOLBAR";
    public static final String NAVIGATION_TYPE_TABBAR ="NAVIGATION_TYPE_TABBAR";
    public static final String NAVIGATION_TYPE_NONE ="NAVIGATION_TYPE_NONE";

    /**
     * These are the ids accepted by setActivityTransition; any other id keeps the default
     * animation.
     */
    public static final int TRANS_POPUP_OPEN = 1;
    public static final int TRANS_POPUP_CLOSE = 2;
    public static final int TRANS_PAGE_OPEN_FROM_LEFT =3;
    public static final int TRANS_PAGE_OPEN_FROM_RIGHT =4;

    /**
     * Each tab id equals the position of its tab in the order the tabs are added in onCreate, and
     * tabListener compares them with tab.getPosition().
     */
    public final int TAB_ID_HOME =0;
    public final int TAB_ID_CUSTOMER_CENTER =1;
    public final int TAB_ID_ORDER =2;
    public final int TAB_ID_BASKET =3;
    public final int TAB_ID_ACCOUNT =4;

    /**
     * onStop reads this value against the current time plus 900000 ms (15 minutes).
     */
    long lastClearTime;
    /**
     * This is true from onResume until onPause.
     */
    protected boolean isActivityResuming;
    // Set once onDestroy has run, so a reply that arrives later can leave the screen alone.
    protected boolean isActivityDestroyed;
    /**
     * Assigned only on the shell-layout path, so it stays null when isCustomLayout() is true, and
     * setSelectedTab then cannot be used.
     */
    TabLayout tlHomeNavigation;
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is repeated in onStart and onResume so that AppSession points at this
        // screen again when the user returns to it.
        AppSession.getInstance().setCurrentActivity(this);
        // On the custom-layout path no toolbar or tab lookup happens, so toolbar and
        // tlHomeNavigation stay null.
        if (isCustomLayout()) {
            setContentView(getContentLayoutId());
            ButterKnife.bind(this);
        } else {
            setContentView(R.layout.activity_base);
            // The subclass layout is inflated before ButterKnife.bind so that bindings can find
            // views inside it.
            inflateContainerLayout();

            ButterKnife.bind(this);

            tlHomeNavigation = (TabLayout) findViewById(R.id.tlHomeNavigation);
            toolbar = (Toolbar) findViewById(R.id.acBase_toolbar);
            if (getNavigationType() != null && (getNavigationType().equalsIgnoreCase(NAVIGATION_TYPE_ALL) || getNavigationType().equalsIgnoreCase(NAVIGATION_TYPE_TABBAR)))
            {
                TabItemView tabItem = new TabItemView(this,R.string.tab_home,R.drawable.home_icon, R.drawable.home_icon_selected,false);
                TabItemView tabItemChat = new TabItemView(this,R.string.tab_chat,R.drawable.canli_yardim_icon, R.drawable.canli_yardim_icon_selected,false);
                TabItemView tabItemOrder = new TabItemView(this,R.string.tab_restaurant,R.drawable.siparis_icon, R.drawable.siparis_icon_selected,false);
                // Only the basket tab is created with its badge enabled.
                TabItemView tabItemCart = new TabItemView(this,R.string.tab_basket,R.drawable.sepet_icon, R.drawable.sepet_icon_selected,true);
                TabItemView tabItemUser = new TabItemView(this,R.string.tab_profile,R.drawable.profile_icon, R.drawable.profile_icon_selected,false);

                tlHomeNavigation.addTab(tlHomeNavigation.newTab().setCustomView(tabItem));
                tlHomeNavigation.addTab(tlHomeNavigation.newTab().setCustomView(tabItemChat));
                tlHomeNavigation.addTab(tlHomeNavigation.newTab().setCustomView(tabItemOrder));
                tlHomeNavigation.addTab(tlHomeNavigation.newTab().setCustomView(tabItemCart));
                tlHomeNavigation.addTab(tlHomeNavigation.newTab().setCustomView(tabItemUser));
                // The listener is attached after the tabs are added, so the automatic selection of
                // the first added tab does not start HomeActivity while the screen is being
                // created.
                tlHomeNavigation.addOnTabSelectedListener(tabListener);
            }
            else
            {
                tlHomeNavigation.setVisibility(View.GONE);
            }

            if (getNavigationType() != null && (getNavigationType().equalsIgnoreCase(NAVIGATION_TYPE_ALL) || getNavigationType().equalsIgnoreCase(NAVIGATION_TYPE_TOOLBAR))) {
                toolbar.setTitle(R.string.app_name);
                toolbar.setTitleTextColor(getResources().getColor(R.color.text_black));

                // Any menu click reported through this listener closes the screen.
                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        finish();
                        return true;
                    }
                });

                // With home-as-up enabled, the up arrow arrives in onOptionsItemSelected as
                // android.R.id.home and acts like the back button.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            else
            {
                toolbar.setVisibility(View.GONE);
            }
        }
        // Subclasses that override closeKeyboardTouchOutside() to return false get no
        // outside-touch listeners.
        if (closeKeyboardTouchOutside()) {
            setupOutsideTouch(getWindow().getDecorView());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back, and the basket item opens the cart with clear-top; in both cases
        // the result of the superclass method is still returned.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.action_basket)
        {
            startActivityTop(ShoppingCartMainActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    public abstract String getNavigationType();

    /**
     * Detaching the listener keeps select() from starting another activity. tabIndex must be 0 to
     * 4, and tabs must exist (navigation type ALL or TABBAR), otherwise getTabAt returns null.
     */
    public void setSelectedTab(int tabIndex)
    {
        tlHomeNavigation.removeOnTabSelectedListener(tabListener);
        tlHomeNavigation.setTabMode(TabLayout.MODE_FIXED);
        tlHomeNavigation.getTabAt(tabIndex).select();
        ((TabItemView)tlHomeNavigation.getTabAt(tabIndex).getCustomView()).setTabSelected(true);
        tlHomeNavigation.addOnTabSelectedListener(tabListener);
    }

    /**
     * Open On Top
     */
    public void startActivityTop(Class<?> activityClass) {
        // CLEAR_TOP finishes any activities above an existing instance of the target in the task.
        // For example, with Home, then Cart, then Account on the stack, opening Home closes Cart
        // and Account. NO_ANIMATION suppresses the transition animation.
        Intent intent = new Intent(this, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public abstract int getContentLayoutId();

    /**
     * Not called when {@link #isCustomLayout()} returns true.
     */
    private void inflateContainerLayout() {
        // A ViewStub can inflate only once, and onCreate calls this method a single time.
        ViewStub vsInflater = (ViewStub) findViewById(R.id.acBase_vsContainer);
        vsInflater.setLayoutResource(getContentLayoutId());
        vsInflater.inflate();
    }

    /**
     * The method walks the view tree depth-first. Views added after this call get no listener.
     */
    public void setupOutsideTouch(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideKeyboard(KDBaseActivity.this, getCurrentFocus());
                    // Returning false lets the touch continue to the view's own handling, such as
                    // clicks.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupOutsideTouch(innerView);
            }
        }
    }

    /**
     * Each position opens its screen unless this activity is already an instance of that screen.
     * Unselect and reselect events do nothing, so tapping the current tab again has no effect.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == (TAB_ID_HOME))
            {
                if (!(KDBaseActivity.this instanceof HomeActivity)) {
                    startActivityTop(HomeActivity.class);
                }
            }
            else if (tab.getPosition() == (TAB_ID_CUSTOMER_CENTER))
            {
                if (!(KDBaseActivity.this instanceof CustomerCenterHomeActivity)) {
                    startActivityTop(CustomerCenterHomeActivity.class);
                }
            }
            else if (tab.getPosition() == (TAB_ID_ORDER))
            {
                if (!(KDBaseActivity.this instanceof RestaurantListActivity)) {
                    startActivityTop(RestaurantListActivity.class);
                }
            }
            else if (tab.getPosition() == (TAB_ID_BASKET))
            {
                if (!(KDBaseActivity.this instanceof ShoppingCartMainActivity)) {
                    startActivityTop(ShoppingCartMainActivity.class);
                }
            }
            else if (tab.getPosition() == (TAB_ID_ACCOUNT))
            {
                if (!(KDBaseActivity.this instanceof MyAccountHomeActivity)) {
                    startActivityTop(MyAccountHomeActivity.class);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        AppSession.getInstance().setCurrentActivity(this);
        isActivityResuming = true;
        // A session that lost its in-memory token (the process was restarted) is sent to the splash
        // screen in a new task and the process is ended. Guests have a token too, so they stay.
        if (!(this instanceof SplashActivity) && AppSession.getInstance().getToken() == null) {
            Intent i = new Intent(KDBaseActivity.this, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            System.exit(0);
        }
        Adjust.onResume();
    }
    @Override
    protected void onPause() {
        isActivityResuming = false;
        // Clearing the pending transition here removes the animation of whatever screen change
        // caused this pause.
        overridePendingTransition(0, 0);
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSession.getInstance().setCurrentActivity(this);

    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy(), so it is already true while teardown runs.
        isActivityDestroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: with lastClearTime at 0, 0 + 900000 is smaller than any current epoch time, so
        // System.gc() is not requested.
        if (lastClearTime + 900000L > System.currentTimeMillis())
        {
            System.gc();
        }
    }

    /**
     * Subclasses override this to return false when they do not want the keyboard hidden on
     * outside touches.
     */
    public boolean closeKeyboardTouchOutside() {
        return true;
    }

    /**
     * When this returns true, getContentLayoutId() is used as the whole screen and no toolbar or
     * tab bar is set up.
     */
    public boolean isCustomLayout() {
        return false;
    }

    /**
     * Call this right after startActivity or finish. Id 4 (TRANS_PAGE_OPEN_FROM_RIGHT) uses the
     * slide_left animations and id 3 uses the slide_right animations. Every id is logged,
     * including ids that change nothing.
     */
    public void setActivityTransition(int id) {
        if (id == TRANS_POPUP_OPEN) {
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.fade_out);
        } else if (id == 2) {
            overridePendingTransition(R.anim.fade_out, R.anim.slide_bottom_out);
        } else if (id == 4) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } else if (id == 3) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        Logger.logError("setActivityTransition id", id);
    }

    public boolean isTablet() {
        // The value comes from a boolean resource, so it follows the device's resource qualifiers.
        return getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * This gives code in subclasses and anonymous classes a way to reach the activity as a
     * KDBaseActivity.
     */
    protected KDBaseActivity getActivity() {
        return this;
    }

    /**
     * The message is shown when it has non-blank text, otherwise the code. baseResponse2 must not
     * be null.
     */
    public void showErrorMessageDialog(DialogInterface.OnClickListener dialogWhiteClickListener, boolean cancelable, BaseResponse2 baseResponse2) {
        baseResponse2.showMessageWithListenerAndCancelable(dialogWhiteClickListener, cancelable);
    }

}
