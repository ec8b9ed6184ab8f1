/*
 * Gathers what is needed to place an order (template, address, restaurant, notes, optional
 * schedule, payment, product packages and delivery) and names the order-create endpoint with
 * OrderCreateResponse as reply type. CalculateOrderRequest extends it and changes only the
 * endpoint and reply type, so any field added or removed here changes both requests. Java
 * serialization writes only this class's fields, because ApiRequest does not implement
 * Serializable. The nested payment, package and delivery objects must also be serializable, or
 * writing a request that holds them fails.
 */
package tr.com.belroria.api.request;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.DeliveryModel;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.order.model.OrderPaymentType;
import tr.com.belroria.response.OrderCreateResponse;

public class OrderCreateRequest extends ApiRequest implements Serializable {

    @SerializedName(value = "templateId")
    private String templateId;

    @SerializedName(value = "addressId")
    private String addressId;

    @SerializedName(value = "note")
    private String note;

    @SerializedName(value = "note2")
    private String note2;

    @SerializedName(value = "restaurantId")
    private String restaurantId;

    @SerializedName(value = "firstOrderProductId")
    private String firstOrderProductId;

    /**
     * Boxed Long, so an order with no schedule keeps null here rather than 0.
     */
    @SerializedName(value = "schedule")
    private Long schedule;

    @SerializedName(value = "payment")
    private OrderPaymentType payment;

    @SerializedName(value = "productPackages")
    private ArrayList<OrderItemDetail> productPackages;

    /**
     * Primitive, so it is false unless setDoValidationCheck(true) is called.
     */
    @SerializedName(value = "doValidationCheck")
    private boolean doValidationCheck;

    @SerializedName(value = "delivery")
    private DeliveryModel delivery;

    public void setDelivery(DeliveryModel delivery) {
        this.delivery = delivery;
    }

    public String getFirstOrderProductId() {
        return firstOrderProductId;
    }

    public void setFirstOrderProductId(String firstOrderProductId) {
        this.firstOrderProductId = firstOrderProductId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setDoValidationCheck(boolean doValidationCheck) {
        this.doValidationCheck = doValidationCheck;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public OrderPaymentType getPayment() {
        return payment;
    }

    public void setPayment(OrderPaymentType payment) {
        this.payment = payment;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes the request's
     * contents.
     */
    public ArrayList<OrderItemDetail> getProductPackages() {
        return productPackages;
    }

    /**
     * Keeps the caller's list reference; later edits to that list change what is serialized.
     */
    public void setProductPackages(ArrayList<OrderItemDetail> productPackages) {
        this.productPackages = productPackages;
    }

    public void setSchedule(Long schedule) {
        this.schedule = schedule;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    /**
     * Prints every field, nested objects through their own toString, in declaration order.
     */
    @Override
    public String toString() {
        return "OrderCreateRequest{" +
                "templateId='" + templateId + '\'' +
                ", addressId='" + addressId + '\'' +
                ", note='" + note + '\'' +
                ", note2='" + note2 + '\'' +
                ", restaurantId='" + restaurantId + '\'' +
                ", firstOrderProductId='" + firstOrderProductId + '\'' +
                ", schedule=" + schedule +
                ", payment=" + payment +
                ", productPackages=" + productPackages +
                ", doValidationCheck=" + doValidationCheck +
                ", delivery=" + delivery +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/order/create-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return OrderCreateResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
