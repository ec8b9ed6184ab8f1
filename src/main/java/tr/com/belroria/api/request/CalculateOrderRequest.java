/*
 * Reuses every order field of OrderCreateRequest but sends them to the order-calculate endpoint
 * and parses OrderCalculateResponse.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.response.OrderCalculateResponse;

public class CalculateOrderRequest extends OrderCreateRequest {

    @Override
    public String getEndpoint() {
        return "customer/order/calculate-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return OrderCalculateResponse.class;
    }
}
