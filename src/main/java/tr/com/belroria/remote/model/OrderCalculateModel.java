/*
 * Holds the result of an order price calculation parsed by Gson. Money fields arrive as whole
 * hundredths, and each amount getter divides by 100, so a total of 2550 reads as 25.5, while
 * toString prints the raw hundredths. Besides the amounts it carries a display string for the
 * discount, a phone verification flag, a first order record, a link and an auth3d requirement.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.util.login.Requirement;

public class OrderCalculateModel {
    @SerializedName("auth3d")
    private Requirement auth3d;
    @SerializedName("discount")
    private double discount;
    @SerializedName("discountDisplay")
    private String discountDisplay;
    /**
     * The Java name dscUrl maps to the JSON key dscURL; if that key changes, parsing leaves the
     * field null without any error.
     */
    @SerializedName("dscURL")
    private String dscUrl;
    @SerializedName("firstOrder")
    private FirstOrder firstOrder;
    @SerializedName("grand")
    private double grand;
    @SerializedName("paid")
    private double paid;
    @SerializedName("phoneVerified")
    private boolean phoneVerified;
    @SerializedName("shipment")
    private double shipment;
    @SerializedName("total")
    private double total;

    public String getDscUrl() {
        return this.dscUrl;
    }

    public FirstOrder getFirstOrder() {
        return this.firstOrder;
    }

    /**
     * Divides by 100.0 as a double, so 1999 gives 19.99 within double precision.
     */
    public double getTotal() {
        return this.total / 100.0d;
    }

    public double getDiscount() {
        return this.discount / 100.0d;
    }

    public double getPaid() {
        return this.paid / 100.0d;
    }

    public double getShipment() {
        return this.shipment / 100.0d;
    }

    public double getGrand() {
        return this.grand / 100.0d;
    }

    public String getDiscountDisplay() {
        return this.discountDisplay;
    }

    public boolean isPhoneVerified() {
        return this.phoneVerified;
    }

    public Requirement getAuth3d() {
        return this.auth3d;
    }

    @Override
    public String toString() {
        return "OrderCalculateModel{phoneVerified=" + this.phoneVerified + ", total=" + this.total + ", discount=" + this.discount + ", paid=" + this.paid + ", shipment=" + this.shipment + ", grand=" + this.grand + ", firstOrder=" + this.firstOrder + ", auth3d=" + this.auth3d + ", discountDisplay='" + this.discountDisplay + '\'' + '}';
    }
}
