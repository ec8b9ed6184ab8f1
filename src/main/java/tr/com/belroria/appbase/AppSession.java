/*
 * Process-wide singleton that holds the app's session state in memory: the foreground activity,
 * auth token, brand and payment-type lists, profile, location, addresses and order template. Only
 * the logged-in flag, token and account type are also written to Preferences. So isLoggedIn and
 * getAccountType read stored values, while every other getter returns whatever was last set in
 * this process. Network code reaches it through getInstance to attach the token header, anchor
 * dialogs on the current activity and clear the login flag.
 */
package tr.com.belroria.appbase;

import android.location.Location;

import com.google.gson.Gson;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.HashMap;

import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.remote.model.FirstOrder;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.Profile;
import tr.com.belroria.order.OrderTemplateSettings;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.login.LoginType;

public class AppSession {

    private static AppSession _instance;

    /**
     * ApiClient uses this activity to build progress and retry dialogs and to run UI-thread
     * callbacks, so it must be kept current through setCurrentActivity.
     */
    private KDBaseActivity currentActivity;
    /**
     * saveLogin and setToken persist this value, but getToken returns only the in-memory field and
     * never reads it back from Preferences.
     */
    private String token;
    private ArrayList<Brand2> brands;
    private OrderTemplateSettings orderSettings;

    private ArrayList<Option> paymentTypes;
    private Profile userProfile;
    private Location location;
    private FirstOrder firstOrder;
    private ArrayList<Address> addresses;

    /**
     * These are plain in-memory flags with no logic here; guest is separate from the persisted
     * logged-in flag, and neither setter changes the other.
     */
    private boolean geoInfoSent;
    private boolean guest;
    private boolean pendingSync;

    private final String sampleProductJsonA = "{\"id\":\"7fe2a5bc9f24f4f05416c03c9f1abf95\",\"brandId\":\"carrefoursa\",\"productGroupId\":\"9161a7ce205f479e5a07e8a16f5cfcf3\",\"name\":\"Alışveriş Poşeti\",\"price\":25,\"maximumQuantity\":10,\"quantityDecimal\":2,\"images\":[\"https://img.retail.example/mnresize/300/300/productimage/30060124/30060124_0_MC/8812379045938_1545998894750.jpg\"]}";
    private final String sampleProductJsonB = "{\"id\":\"513386712eed0811bd9d1606d6c66d59\",\"brandId\":\"carrefoursa\",\"productGroupId\":\"213448303c71a87bde54ed6d01726940\",\"name\":\"Alışveriş Poşeti\",\"price\":25,\"maximumQuantity\":10,\"quantityDecimal\":2,\"images\":[\"https://img.retail.example/mnresize/300/300/productimage/30060124/30060124_0_MC/8812379045938_1545998894750.jpg\"]}";

    private AppSession() {
    }


    /**
     * Each call parses again with a fresh Gson and returns a new Product, so a caller may modify
     * the result without affecting later calls.
     */
    public Product parseSampleProduct() {
        if ("https://api.orderapp.example".contains("api-dev")) {
            return new Gson().fromJson(sampleProductJsonA, Product.class);
        } else {
            return new Gson().fromJson(sampleProductJsonB, Product.class);
        }


    }


    public boolean getGeoInfoSent() {
        return geoInfoSent;
    }

    public void setGeoInfoSent(boolean geoInfoSent) {
        this.geoInfoSent = geoInfoSent;
    }

    public OrderTemplateSettings getOrderSettings() {
        return orderSettings;
    }

    public void setOrderSettings(OrderTemplateSettings orderSettings) {
        this.orderSettings = orderSettings;
    }


    public boolean getGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Reads the stored flag on every call, so the answer survives a process restart even though
     * the token and profile fields here start out null.
     */
    public boolean isLoggedIn() {
        return Preferences.loadBoolean("KEY_USER_LOGGED_IN");
    }

    /**
     * ApiClient calls this with false when a response code is "not-authorized", which also makes
     * getAccountType fall back to NONE.
     */
    public void setLoggedIn(boolean loggedIn) {
        Preferences.saveBoolean("KEY_USER_LOGGED_IN", loggedIn);
    }

    public ArrayList<Brand2> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Brand2> brands) {
        this.brands = brands;
    }

    public boolean getPendingSync() {
        return pendingSync;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    public String getToken() {
        return token;
    }

    public KDBaseActivity getCurrentActivity() {
        return this.currentActivity;
    }

    public void setCurrentActivity(KDBaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Stores the token and the account type's index before the logged-in flag, so once isLoggedIn
     * is true getAccountType can decode a stored type; passing false still saves the token and
     * type.
     */
    public void saveLogin(String token, boolean isLoggedIn, LoginType type) {
        this.token = token;
        Preferences.saveString("KEY_TOKEN", this.token);
        Preferences.saveInt("KEY_TOKEN_ACCOUNT_TYPE", type.getIndex());
        setLoggedIn(isLoggedIn);
    }


    /**
     * Example: after saveLogin(t, true, type) this returns LoginType.fromIndex(type.getIndex());
     * after setLoggedIn(false) it returns NONE even though the stored index is kept.
     */
    public LoginType getAccountType() {
        if (isLoggedIn()) {
            return LoginType.fromIndex(Preferences.loadInt("KEY_TOKEN_ACCOUNT_TYPE"));
        }
        return LoginType.NONE;
    }

    public void setToken(String token) {
        this.token = token;
        Preferences.saveString("KEY_TOKEN", this.token);
    }


    /**
     * Linear, case-insensitive search where the first hit wins, so "ABC" finds a brand whose id is
     * "abc". Returns an empty string rather than null when the list is unset or nothing matches.
     */
    public String findBrandName(String brandId) {

        if (brands != null) {
            for (Brand2 item : brands) {
                if (item.getId().equalsIgnoreCase(brandId)) {
                    return item.getName();
                }
            }
        }

        return "";
    }

    /**
     * Same matching as findBrandName, but returns the item itself or null.
     */
    public Brand2 findBrand(String brandId) {

        if (brands != null) {
            for (Brand2 item : brands) {
                if (item.getId().equalsIgnoreCase(brandId)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * First payment type whose id matches, ignoring case; null when the list is null or nothing
     * matches.
     */
    public Option findPaymentType(String paymentTypeId) {

        if (paymentTypes != null) {
            for (Option item : paymentTypes) {
                if (item.getId().equalsIgnoreCase(paymentTypeId)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Creates the instance on the first call, and every later call returns that same object, so
     * state set anywhere is seen everywhere in the process.
     */
    public static AppSession getInstance() {

        if (_instance == null) {
            _instance = new AppSession();
        }
        return _instance;
    }

    public void setPaymentTypes(ArrayList<Option> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Stores the profile first, then pushes attributes through Insider.Instance. A non-null
     * profile sends first name, last name, email and login=1; null sends only login=0.
     */
    public void setUserProfile(Profile userProfile) {
        this.userProfile = userProfile;

        if (userProfile != null) {
            HashMap<String, Object> userAttributes = new HashMap<String, Object>();
            userAttributes.put("name", userProfile.getFirstName());
            userAttributes.put("last_name", userProfile.getLastName());
            userAttributes.put("email", userProfile.getEmail());
            userAttributes.put("login", 1);

            Insider.Instance.setUserAttributes(userAttributes);
        } else {
            HashMap<String, Object> userAttributes = new HashMap<String, Object>();
            userAttributes.put("login", 0);
            Insider.Instance.setUserAttributes(userAttributes);
        }
    }

    public Profile getUserProfile() {
        return this.userProfile;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return this.location;
    }

    public void setFirstOrder(FirstOrder firstOrder) {
        this.firstOrder = firstOrder;
    }

    public FirstOrder getFirstOrder() {
        return this.firstOrder;
    }

    public ArrayList<Address> getAddresses() {
        return this.addresses;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

}
