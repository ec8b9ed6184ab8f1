package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tr.com.belroria.util.CommonUtils;

public class SelectableOption implements Serializable {

    @SerializedName("default")
    private boolean defaultValue;

    @SerializedName("display")
    private String display;

    /**
     * Stored in hundredths; getPrice scales it down, so 350 becomes 3.5.
     */
    @SerializedName("price")
    private double price;

    @SerializedName("priceExp")
    private ProductModifierPriceExp priceExp;
    @SerializedName("displayExp")
    private ProductModifierDisplayExp displayExp;

    /**
     * Also read from JSON, so a server-sent true pre-selects the option until setSelectedValue
     * changes it.
     */
    @SerializedName("selectedValue")
    private boolean selectedValue;
    public boolean getSelectedValue() {
        return selectedValue;
    }
    public void setSelectedValue(boolean selectedValue) {
        this.selectedValue = selectedValue;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }



    public String getDisplay() {
        return display;
    }



    public double getPrice() {
        return price/100.0;
    }


    public ProductModifierPriceExp getPriceExp() { return priceExp; }

    public ProductModifierDisplayExp getDisplayExp() { return displayExp; }



    // Without a fixed display text, the label and extra price are looked up by the
    // selected value of the modifier the display expression points at.
    public String resolveLabel(ArrayList<ProductModifier> allModifiers) {
        String label="";

        if(display != null)
        {
            // Tests the raw field, so any non-zero price appends " +" and the formatted amount;
            // zero shows the display text alone.
            label = display + (price == 0 ? "" : " +" + CommonUtils.formatPrice(getPrice()));
        }
        else {

            try {

                // getOn is used as an index into allModifiers; that modifier's selected value
                // picks the label.
                label = getDisplayExp().getValues().get(allModifiers.get(getDisplayExp().getOn()).getSelectedValue());
                if(priceExp != null)
                {
                    // Looked up with the price expression's own index, as the total is, and
                    // scaled by 100 like price.
                    try {
                        double priceLocal = getPriceExp().getValues().get(allModifiers.get(getPriceExp().getOn()).getSelectedValue()) / 100.0;
                        label += priceLocal == 0 ? "" : " +" + CommonUtils.formatPrice(priceLocal);
                    } catch (Exception priceEx) {
                        // No usable price entry; the resolved label is shown without an extra price.
                    }
                }
            } catch (Exception ex) {
                // Any null expression, out-of-range index or absent key while resolving the label
                // lands here and gives an empty label.
                label = "";
            }
        }
        return label;
    }
}
