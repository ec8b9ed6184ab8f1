/*
 * Sends a rating, a free-text comment and a session id to "customer/cherry/rate", all three set
 * once by the constructor and never changed afterwards. The reply is read into the shared
 * BaseResponse2 class rather than a dedicated response type, and hasBody keeps its inherited
 * behaviour.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.base.BaseResponse2;

public class CherryRateRequest extends ApiRequest {

    /**
     * A primitive int, so it can never be null. Nothing here checks its range, so any value the
     * caller passes is sent as is.
     */
    @SerializedName("rate")
    private int rate;

    @SerializedName("comment")
    private String comment;

    @SerializedName("sessionId")
    private String sessionId;

    public CherryRateRequest(int rate, String comment, String sessionId) {
        this.rate = rate;
        this.comment = comment;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "CherryRateRequest{" +
                "rate=" + rate +
                ", comment='" + comment + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/cherry/rate";
    }

    @Override
    public Class<?> getResponseClass() {
        return BaseResponse2.class;
    }
}
