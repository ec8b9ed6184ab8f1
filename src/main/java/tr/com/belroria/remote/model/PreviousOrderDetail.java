/*
 * Represents one line of a past order: the product, its quantity, the chosen modifiers and amounts
 * in hundredths. It is Serializable, like the PreviousOrder that holds a list of these lines.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PreviousOrderDetail implements Serializable {
    @SerializedName("discount")
    private double discount;
    /**
     * The elements are plain Object, so Gson builds generic maps, lists, strings, numbers or
     * booleans for them rather than typed models.
     */
    @SerializedName("modifications")
    private ArrayList<Object> modifications;
    @SerializedName("modifiers")
    private ArrayList<ProductModifier> modifiers;
    @SerializedName("paid")
    private double paid;
    @SerializedName("product")
    private Product product;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("total")
    private double total;

    public ArrayList<Object> getModifications() {
        return this.modifications;
    }

    public Product getProduct() {
        return this.product;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public ArrayList<ProductModifier> getModifiers() {
        return this.modifiers;
    }

    /**
     * Only paid has a getter; it divides the hundredths by 100, so 1200 reads as 12.0.
     */
    public double getPaid() {
        return this.paid / 100.0d;
    }

    @Override
    public String toString() {
        return "PreviousOrderDetail{product=" + this.product + ", quantity=" + this.quantity + ", modifiers=" + this.modifiers + ", total=" + this.total + ", discount=" + this.discount + ", paid=" + this.paid + '}';
    }
}
