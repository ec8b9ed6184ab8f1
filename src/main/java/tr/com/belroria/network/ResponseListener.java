/*
 * ApiClient posts network results to the main thread, while cache hits arrive on the thread that
 * called execute.
 */
package tr.com.belroria.network;

import tr.com.belroria.api.base.BaseResponse2;

public interface ResponseListener {
    /**
     * isSuccess is true for a "Success" code, ignoring case, and for every cache hit.
     */
    void onResponseReceived(String endpoint, BaseResponse2 response, boolean isSuccess);

    void onNetworkErrorReceived(String endpoint, String errorMessage);

    void onParseErrorReceived(String endpoint, String errorMessage);
}
