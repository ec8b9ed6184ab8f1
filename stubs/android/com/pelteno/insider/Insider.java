// Stand-in for the Insider SDK core (com.pelteno.insider.Insider): not in the tree and needs Insider's servers.
// It keeps what it is told in memory so a run can read it back.
package com.pelteno.insider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum Insider {
    Instance;

    private final List<String> taggedEvents = new ArrayList<>();
    private final HashMap<String, Object> userAttributes = new HashMap<>();
    private final List<String> taggedProducts = new ArrayList<>();
    private final List<HashMap<String, Object>> purchasedItems = new ArrayList<>();
    private final List<Exception> logs = new ArrayList<>();

    public void tagEvent(Context context, String eventName) {
        taggedEvents.add(eventName);
    }

    public void setUserAttributes(HashMap<String, Object> attributes) {
        userAttributes.putAll(attributes);
    }

    public void tagProduct(String productId) {
        taggedProducts.add(productId);
    }

    public void trackPurchasedItems(Context context, String productId, String saleId, String name, String category,
                                    String subCategory, double price, String currency) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("productId", productId);
        item.put("saleId", saleId);
        item.put("name", name);
        item.put("category", category);
        item.put("subCategory", subCategory);
        item.put("price", price);
        item.put("currency", currency);
        purchasedItems.add(item);
    }

    public void putLog(Exception e) {
        logs.add(e);
    }

    /** Stand-in only: what the app told the SDK so far. */
    public List<String> getTaggedEvents() {
        return new ArrayList<>(taggedEvents);
    }

    public HashMap<String, Object> getUserAttributes() {
        return new HashMap<>(userAttributes);
    }

    public List<String> getTaggedProducts() {
        return new ArrayList<>(taggedProducts);
    }

    public List<HashMap<String, Object>> getPurchasedItems() {
        return new ArrayList<>(purchasedItems);
    }

    public List<Exception> getLogs() {
        return new ArrayList<>(logs);
    }
}
