/*
 * Holds a product list, an availability flag and a display text parsed from JSON, plus one local
 * value, selectedOrder, that the app sets itself.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FirstOrder {

    @SerializedName("products")
    private ArrayList<Product> products;
    @SerializedName("available")
    private boolean available;

    @SerializedName("display")
    private String display;


    /**
     * Transient, so Gson neither reads it from nor writes it to JSON; it stays null until
     * setSelectedOrder is called.
     */
    private transient String selectedOrder;
    public String getSelectedOrder() {
        return selectedOrder;
    }

    public void setSelectedOrder(String selectedOrder) {
        this.selectedOrder = selectedOrder;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public boolean isAvailable() {
        return available;
    }
    public String getDisplay() {
        return display;
    }


    @Override
    public String toString() {
        return "FirstOrder{" +
                "products=" + products +
                ", available=" + available +
                ", display='" + display + '\'' +
                ", selectedOrder='" + selectedOrder + '\'' +
                '}';
    }


}
