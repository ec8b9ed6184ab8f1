/*
 * Holds the cart's entries and delivery address in one lazily created instance, backed by a
 * ShoppingData object that Gson stores under a preferences key. getInstance loads that JSON on
 * first use and falls back to an empty list when none can be read. Item changes go through
 * addItem, removeItem, clear and the current-product helpers, which save afterwards and send
 * analytics in separate try blocks so a tracking failure is only logged. buildBasketRequest turns
 * the entries and address into an order request.
 */
package tr.com.belroria.ui2.shoppingcart.storage;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.google.gson.Gson;
import com.pelteno.insider.Insider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.util.Preferences;

/**
 * Single cart for the process, persisted as JSON in preferences by addItem, removeItem and clear.
 */
public class ShoppingCart {

    private static ShoppingCart instance;

    private ShoppingData data;

    private ShoppingCart() {
    }

    public static ShoppingCart getInstance() {
        if (instance == null) {
            instance = new ShoppingCart();
            instance.loadData();
            // loadData leaves data null when no string is stored or parsing fails, so this gives
            // every other method a non-null data.
            if (instance.data == null) {
                instance.data = new ShoppingData(new ArrayList<SCartModel>());
            }
        }
        return instance;
    }

    public int getItemCount() {
        return data.getItemList().size();
    }

    public boolean addItem(final SCartModel item, boolean addToTop) {
        try {

            // An entry matches when its whole JSON form equals the new item's, ignoring case; each
            // matching entry gets the new quantity added, and the item is inserted only when none
            // matched, at index 0 if addToTop is set and at the end otherwise.
            boolean hasItem = false;
            for (SCartModel cartItem : data.getItemList()) {
                String itemJson = item.toJson();
                String cItemJson = cartItem.toJson();
                if (itemJson.equalsIgnoreCase(cItemJson)) {
                    cartItem.setQuantityToBuy(cartItem.getQuantityToBuy() + item.getQuantityToBuy());
                    hasItem = true;
                }
            }
            if (!hasItem) {
                if (addToTop) {
                    data.getItemList().add(0, item);
                } else {
                    data.getItemList().add(item);
                }
            }

            // Analytics runs even when the item merged into an existing entry; its failures are
            // logged and do not stop the save below.
            try {
                EventTracker.trackEvent("af_add_cart");
                Answers.getInstance().logAddToCart(new AddToCartEvent()
                        .putItemPrice(BigDecimal.valueOf(item.getItem().getPrice()))
                        .putCurrency(Currency.getInstance("TRY"))
                        .putItemName(item.getItem().getName())
                        .putItemType(AppSession.getInstance().findBrandName(item.getItem().getBrandId()))
                        .putItemId(item.getItem().getId()));

                Insider.Instance.tagEvent(AppSession.getInstance().getCurrentActivity(), "item_added_to_cart");
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        } catch (Exception ex) {
            return false;
        }
        saveData();
        return true;
    }

    public boolean removeItem(final SCartModel item) {
        try {
            // List.remove matches by the entry's equals, and its result is not checked, so true
            // comes back whether or not the entry was present.
            data.getItemList().remove(item);
        } catch (Exception ex) {
            return false;
        }
        try {
            Insider.Instance.tagEvent(AppSession.getInstance().getCurrentActivity(), "item_removed_from_cart");
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        saveData();
        return true;
    }

    public Address getAddress() {
        return data.address;
    }

    /**
     * Only changes memory; the address reaches preferences with the next saveData call, which any
     * item change makes.
     */
    public void setAddress(final Address address) {
        data.address = address;
    }

    public boolean hasMixedSellers() {
        // The first entry's brand id is the reference, and any entry differing from it, ignoring
        // case, counts as mixed; the list must not be empty here.
        String sellerId = data.getItemList().get(0).getItem().getBrandId();
        for (SCartModel item : data.getItemList()) {
            if (!item.getItem().getBrandId().equalsIgnoreCase(sellerId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns unique seller ids for existing cart items.
     *
     * @return unique seller id list.
     */
    public ArrayList<String> getSellerIds() {
        // Map keys remove duplicate brand ids exactly, case sensitive unlike hasMixedSellers;
        // entries with brand ids a, b, a yield a and b in the map's iteration order.
        HashMap<String, String> sellers = new HashMap<>();
        for (SCartModel item : data.getItemList()) {
            sellers.put(item.getItem().getBrandId(), "");
        }
        final ArrayList<String> idList = new ArrayList<>();
        idList.addAll(sellers.keySet());
        return idList;
    }

    /**
     * Increments every entry whose item id matches the sample product's; otherwise builds a
     * quantity-one entry with no modifiers and adds it at the top through addItem, which saves.
     * The else branch saves because the increment path bypasses addItem.
     */
    public void addCurrentProduct() {
        boolean isAdded = false;
        for (SCartModel item : data.getItemList()) {
            if (item.getItem().getId().equalsIgnoreCase(AppSession.getInstance().parseSampleProduct().getId())) {
                item.setQuantityToBuy(item.getQuantityToBuy() + 1);
                isAdded = true;
            }
        }
        if (!isAdded) {
            final SCartModel item = new SCartModel();
            item.setItem(AppSession.getInstance().parseSampleProduct());
            item.setPriceWithOptions(ModifierUtils.calculateTotal(AppSession.getInstance().parseSampleProduct().getPrice(), new ArrayList<ProductModifier>()));
            item.setQuantityToBuy(1);
            item.setModifierList(new ArrayList<ProductModifier>());
            addItem(item, true);
        } else {
            saveData();
        }
    }

    /**
     * Removes only the first matching entry and returns at once, so the list is not modified while
     * the loop goes on.
     */
    public boolean removeCurrentProduct() {
        for (SCartModel item : data.getItemList()) {
            if (item.getItem().getId().equalsIgnoreCase(AppSession.getInstance().parseSampleProduct().getId())) {
                removeItem(item);
                return true;
            }
        }
        return false;
    }

    public boolean containsCurrentProduct() {
        for (SCartModel item : data.getItemList()) {
            if (item.getItem().getId().equalsIgnoreCase(AppSession.getInstance().parseSampleProduct().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any entry shares the sample product's brand id, ignoring case.
     */
    public boolean containsCurrentSeller() {
        for (SCartModel item : data.getItemList()) {
            if (item.getItem().getBrandId().equalsIgnoreCase(AppSession.getInstance().parseSampleProduct().getBrandId())) {
                return true;
            }
        }
        return false;
    }

    public boolean clear() {
        try {
            data.getItemList().clear();
        } catch (Exception ex) {
            return false;
        }
        try {
            Insider.Instance.tagEvent(AppSession.getInstance().getCurrentActivity(), "cart_cleared");
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        saveData();
        return true;
    }

    public ArrayList<SCartModel> getItems() {
        // This is the live list. Changes made through it are saved by saveData.
        return data.getItemList();
    }

    /**
     * Sums price with options times quantity per entry; entries at 12.5 x 2 and 5 x 1 give 30.0,
     * and an empty cart gives 0.
     */
    public double getTotalPrice() {
        double total = 0;
        for (SCartModel item : data.getItemList()) {
            final double qty = item.getQuantityToBuy();
            total += item.getPriceWithOptions() * qty;
        }
        return total;
    }

    /**
     * Writes the whole ShoppingData, items and address together, as one JSON string.
     */
    public void saveData() {
        if (data != null) {
            Preferences.saveString("KEY_SC_SHOPPING_DATA", new Gson().toJson(data));
        }
    }

    /**
     * Errors are logged and leave data unchanged, null on first load, which getInstance then
     * replaces with an empty list.
     */
    private void loadData() {
        try {
            this.data = new Gson().fromJson(Preferences.loadString("KEY_SC_SHOPPING_DATA"), ShoppingData.class);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * create request.
     *
     * @return OrderCreateRequest.
     */
    public OrderCreateRequest buildBasketRequest() {
        final OrderCreateRequest request = new OrderCreateRequest();
        // Reads through getInstance, which returns this same object once created; the address id
        // is set only when an address exists.
        if (ShoppingCart.getInstance().getAddress() != null) {
            request.setAddressId(ShoppingCart.getInstance().getAddress().getId());
        }

        final ArrayList<OrderItemDetail> list = new ArrayList<>();
        for (SCartModel basketItem : getItems()) {

            // Each entry becomes an OrderItemDetail of its quantity, product id and a snapshot of
            // its modifiers, in cart order.
            final ArrayList<Object> snapshot = ModifierUtils.snapshotModifiers(basketItem.getModifierList());

            list.add(new OrderItemDetail(basketItem.getQuantityToBuy(), basketItem.getItem().getId(), snapshot));
        }
        request.setProductPackages(list);
        return request;
    }

    /**
     * Gson writes and reads these two fields; toString prints only the items.
     */
    private static class ShoppingData {
        private ArrayList<SCartModel> itemList;
        private Address address;

        private ShoppingData(ArrayList<SCartModel> itemList) {
            this.itemList = itemList;
        }

        private ArrayList<SCartModel> getItemList() {
            return itemList;
        }

        @Override
        public String toString() {
            return "ShoppingData{" +
                    "itemList=" + itemList +
                    '}';
        }

    }
}
