/*
 * Describes one configurable option of a product: its display text, a selection type, either a
 * list of selectable items or a single amount item, an availability rule, and default and selected
 * values. Unlike the other models it can change after parsing, since setSelectedValue records a
 * choice on the parsed instance.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductModifier implements Serializable {
    @SerializedName("avail")
    private boolean avail;
    @SerializedName("availExp")
    private ProductModifierAvailExp availExp;
    /**
     * The JSON key default is a Java keyword, so it maps to defaultValue.
     */
    @SerializedName("default")
    private int defaultValue;
    @SerializedName("display")
    private String display;
    @SerializedName("item")
    private ProductModifierAmountItem item;
    @SerializedName("items")
    private ArrayList<SelectableOption> items;
    @SerializedName("selectedValue")
    private int selectedValue;
    @SerializedName("type")
    private SelectionType type;

    public int getSelectedValue() {
        return this.selectedValue;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public ProductModifierAvailExp getAvailExp() {
        return this.availExp;
    }

    public ProductModifierAmountItem getItem() {
        return this.item;
    }

    public int getDefaultValue() {
        return this.defaultValue;
    }

    public String getDisplay() {
        return this.display;
    }

    public SelectionType getType() {
        return this.type;
    }

    public boolean isAvail() {
        return this.avail;
    }

    public ArrayList<SelectableOption> getItems() {
        return this.items;
    }

    /**
     * Gives just the display text, for list rendering.
     */
    @Override
    public String toString() {
        return this.display;
    }
}
