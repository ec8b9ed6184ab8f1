/*
 * Gathers a ticket, an enterprise order id, a customer GSM number, an approval code, an initial
 * and a discounted amount, and an installment count for
 * "customer/payment/fastpay/complete-mobile". FastPayCompleteMobileResponse is the reply class.
 * FastPayStartMobileRequest targets the matching start-mobile endpoint with just an amount.
 * hasBody is not overridden here.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.FastPayCompleteMobileResponse;

/**
 * Filled through setters only. The int fields default to 0 and the strings to null when their
 * setter is not called.
 */
public class FastPayCompleteMobileRequest extends ApiRequest {

    /**
     * Sent under the key "ticket". No setter in this class checks its input, so an empty or null
     * string passes straight through.
     */
    @SerializedName("ticket")
    private String ticket;

    @SerializedName("enterpriseOrderId")
    private String enterpriseOrderId;

    /**
     * The Java name and the Gson key are both "customerGsm". The value is stored exactly as the
     * setter receives it, with no format check.
     */
    @SerializedName("customerGsm")
    private String customerGsm;

    @SerializedName("approveCode")
    private String approveCode;

    /**
     * Stored as int, so only whole numbers fit, up to 2147483647. The setters accept any value,
     * including negatives, without checks.
     */
    @SerializedName("initialAmount")
    private int initialAmount;

    @SerializedName("discountedAmount")
    private int discountedAmount;

    /**
     * If setInstallCount is never called, the field is sent as 0.
     */
    @SerializedName("installCount")
    private int installCount;

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setEnterpriseOrderId(String enterpriseOrderId) {
        this.enterpriseOrderId = enterpriseOrderId;
    }

    public void setApproveCode(String approveCode) {
        this.approveCode = approveCode;
    }

    public void setCustomerGsm(String customerGsm) {
        this.customerGsm = customerGsm;
    }

    public void setInitialAmount(int initialAmount) {
        this.initialAmount = initialAmount;
    }

    public void setDiscountedAmount(int discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setInstallCount(int installCount) {
        this.installCount = installCount;
    }

    /**
     * Prints approveCode before customerGsm, the reverse of the declaration order. All seven
     * fields appear.
     */
    @Override
    public String toString() {
        return "FastPayCompleteMobileRequest{" +
                "ticket='" + ticket + '\'' +
                ", enterpriseOrderId='" + enterpriseOrderId + '\'' +
                ", approveCode='" + approveCode + '\'' +
                ", customerGsm='" + customerGsm + '\'' +
                ", initialAmount=" + initialAmount +
                ", discountedAmount=" + discountedAmount +
                ", installCount=" + installCount +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/payment/fastpay/complete-mobile";
    }

    @Override
    public Class<?> getResponseClass() {
        return FastPayCompleteMobileResponse.class;
    }
}
