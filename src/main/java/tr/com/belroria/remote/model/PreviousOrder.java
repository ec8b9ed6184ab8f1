/*
 * Represents a past order as parsed by Gson, with its line items, amounts, status text, notes,
 * timestamps and rating scores. It is Serializable, and so is its PreviousOrderDetail line type,
 * so an order can pass through Java serialization. Money fields come in hundredths, but only paid
 * has a getter, which divides by 100. total and discount appear only raw in toString.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PreviousOrder implements Serializable {
    @SerializedName("createdAt")
    private long createdAt;
    /**
     * A boxed Long, so an absent deliveredAt stays null, unlike createdAt, which defaults to 0.
     */
    @SerializedName("deliveredAt")
    private Long deliveredAt;
    @SerializedName("delivery")
    private int delivery;
    @SerializedName("details")
    private ArrayList<PreviousOrderDetail> details;
    @SerializedName("discount")
    private double discount;
    @SerializedName("paid")
    private double paid;
    @SerializedName("paymentTypeId")
    private String paymentTypeId;
    /**
     * The JSON key isRepeatable maps to repeatable. Gson calls the implicit no-arg constructor, so
     * this initializer runs first, and an order whose reply omits the key counts as repeatable.
     */
    @SerializedName("isRepeatable")
    private boolean repeatable = true;
    @SerializedName("orderId")
    private String orderId;
    /**
     * orderIdDisplay has no getter and is printed only by toString.
     */
    @SerializedName("orderIdDisplay")
    private String orderIdDisplay;
    @SerializedName("orderNote")
    private String orderNote;
    @SerializedName("rateNote")
    private String rateNote;
    @SerializedName("service")
    private int service;
    /**
     * state and the three score ints stay 0 when the reply omits them.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("statusTextTR")
    private String statusTextTR;
    @SerializedName("taste")
    private int taste;
    @SerializedName("total")
    private double total;

    public String getStatusTextTR() {
        return this.statusTextTR;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    public String getRateNote() {
        return this.rateNote;
    }

    public String getOrderNote() {
        return this.orderNote;
    }

    public Long getDeliveredAt() {
        return this.deliveredAt;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public ArrayList<PreviousOrderDetail> getDetails() {
        return this.details;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPaymentTypeId() {
        return this.paymentTypeId;
    }

    /**
     * Example: a paid value of 4575 gives 45.75.
     */
    public double getPaid() {
        return this.paid / 100.0d;
    }

    public int getState() {
        return this.state;
    }

    public int getTaste() {
        return this.taste;
    }

    public int getService() {
        return this.service;
    }

    public int getDelivery() {
        return this.delivery;
    }

    @Override
    public String toString() {
        return "PreviousOrder{createdAt=" + this.createdAt + ", deliveredAt=" + this.deliveredAt + ", orderId='" + this.orderId + '\'' + ", orderIdDisplay='" + this.orderIdDisplay + '\'' + ", paymentTypeId='" + this.paymentTypeId + '\'' + ", rateNote='" + this.rateNote + '\'' + ", orderNote='" + this.orderNote + '\'' + ", total=" + this.total + ", discount=" + this.discount + ", paid=" + this.paid + ", isRepeatable=" + this.repeatable + ", details=" + this.details + ", state=" + this.state + ", taste=" + this.taste + ", service=" + this.service + ", delivery=" + this.delivery + '}';
    }
}
