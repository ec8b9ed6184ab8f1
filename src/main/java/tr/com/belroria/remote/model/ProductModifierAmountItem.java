/*
 * Describes a numeric amount chosen between a minimum and a maximum, with a default that is
 * already included and a price in hundredths for each unit above it. formatLabel and priceFor
 * share one rule: only units beyond the default cost extra.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import tr.com.belroria.util.CommonUtils;

public class ProductModifierAmountItem implements Serializable {
    @SerializedName("default")
    private int defaultValue;
    @SerializedName("display")
    private String display;
    @SerializedName("maximum")
    private int maximum;
    @SerializedName("minimum")
    private int minimum;
    @SerializedName("price")
    private double price;
    @SerializedName("selectedValue")
    private int selectedValue;

    public int getSelectedValue() {
        return this.selectedValue;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Example: with default 1, price 250 and value 3, diff is 2, so the label is 3 + the formatted
     * 5.0; a value at or below the default returns just the number.
     */
    public String formatLabel(int value) {
        int diff = value - getDefaultValue();
        return diff > 0 ? value + " +" + CommonUtils.formatPrice(((double) diff) * getPrice()) : value + "";
    }

    public double priceFor(int value) {
        int diff = value - getDefaultValue();
        return diff > 0 ? ((double) diff) * getPrice() : 0.0d;
    }

    public int getDefaultValue() {
        return this.defaultValue;
    }

    public double getPrice() {
        return this.price / 100.0d;
    }

    /**
     * Needs display to be non-null, since toUpperCase is called on it directly.
     */
    public String getUpperDisplay() {
        return this.display.toUpperCase();
    }

    public int getMaximum() {
        return this.maximum;
    }

    public int getMinimum() {
        return this.minimum;
    }

    @Override
    public String toString() {
        return "ProductModifierAmountItem{default_=" + this.defaultValue + ", price=" + this.price + ", display=\'" + this.display + '\'' + ", maximum=" + this.maximum + ", minimum=" + this.minimum + '}';
    }
}
