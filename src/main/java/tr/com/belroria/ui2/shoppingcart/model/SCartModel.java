/*
 * Holds one cart line: the product, the quantity wanted, a shake flag, a stored price and the
 * selected modifiers. No value is derived here; every field holds just what its setter was given.
 */
package tr.com.belroria.ui2.shoppingcart.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.log.Logger;

/**
 * Sepetteki urunlerin modeli
 */
public class SCartModel implements Serializable {

    private Product item;
    private int quantityToBuy;
    private boolean shake;
    /**
     * Stored as given; nothing in this class computes it from the item or the modifiers.
     */
    private double priceWithOptions;

    // Opsiyon secenekleri
    private ArrayList<ProductModifier> modifierList;

    public double getPriceWithOptions() {
        return priceWithOptions;
    }

    public void setPriceWithOptions(double priceWithOptions) {
        this.priceWithOptions = priceWithOptions;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public Product getItem() {
        return item;
    }

    public void setItem(Product item) {
        this.item = item;
    }

    public int getQuantityToBuy() {
        return quantityToBuy;
    }

    public void setQuantityToBuy(int quantityToBuy) {
        this.quantityToBuy = quantityToBuy;
    }

    public ArrayList<ProductModifier> getModifierList() {
        return modifierList;
    }

    public void setModifierList(ArrayList<ProductModifier> modifierList) {
        this.modifierList = modifierList;
    }

    /**
     * Serializes the product and the modifier list separately and appends the two JSON texts with
     * nothing between them, for example an object followed directly by an array. Gson writes a
     * null field as the text "null". Quantity, shake and price are left out. The result is also
     * written to the error log.
     */
    public String toJson() {

        Gson gson = new Gson();
        String jsonString = gson.toJson(this.item);
        jsonString += gson.toJson(this.modifierList);
        Logger.logError(jsonString);
        return jsonString;
    }

    @Override
    public String toString() {
        return "SCartModel{" +
                "item=" + item +
                ", quantityToBuy=" + quantityToBuy +
                ", isShake=" + shake +
                ", priceWithOptions=" + priceWithOptions +
                ", modifierList=" + modifierList +
                '}';
    }
}
