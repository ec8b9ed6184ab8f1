/*
 * Asks for payment types, optionally narrowed by a list of brand strings given through setBrands,
 * and parses the reply as ScanPaymentTypesResponse.
 */
package tr.com.belroria.api.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanPaymentTypesResponse;

public class ScanPaymentTypesRequest extends ApiRequest {

    /**
     * Package-private, so classes in this package can also read or set it directly, bypassing
     * setBrands.
     */
    @SerializedName(value = "brands")
    ArrayList<String> brands;

    public void setBrands(ArrayList<String> brands) {
        this.brands = brands;
    }

    @Override
    public String getEndpoint() {
        return "customer/payment/scanPaymentTypes-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanPaymentTypesResponse.class;
    }
}
