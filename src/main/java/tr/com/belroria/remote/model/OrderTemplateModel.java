/*
 * Holds a saved order template as parsed by Gson: an id, an address with its id, a payment type id
 * and the product packages, each an OrderItemDetail. Getters return the parsed objects and list
 * directly, so any change a caller makes to the list shows up in this instance.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import tr.com.belroria.order.model.OrderItemDetail;

public class OrderTemplateModel {
    @SerializedName("address")
    private Address address;
    @SerializedName("addressId")
    private String addressId;
    /**
     * createdAt has no getter; it appears only in the toString output.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("id")
    private String id;
    @SerializedName("paymentTypeId")
    private String paymentTypeId;
    @SerializedName("productPackages")
    private ArrayList<OrderItemDetail> productPackages;

    public Address getAddress() {
        return this.address;
    }

    public String getId() {
        return this.id;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getPaymentTypeId() {
        return this.paymentTypeId;
    }

    public ArrayList<OrderItemDetail> getProductPackages() {
        return this.productPackages;
    }

    /**
     * Prints addressId but leaves out the nested address object.
     */
    @Override
    public String toString() {
        return "OrderTemplateModel{id='" + this.id + '\'' + ", addressId='" + this.addressId + '\'' + ", paymentTypeId='" + this.paymentTypeId + '\'' + ", productPackages=" + this.productPackages + ", createdAt=" + this.createdAt + '}';
    }
}
