/*
 * Wraps a base request with its listener and its delivery options for ApiClient.execute.
 * showProgress turns on the progress dialog, the error toast and the retry dialog. cached allows
 * one response per endpoint to be served and stored. tag is copied onto the parsed response.
 */
package tr.com.belroria.network;

public class ApiRequest implements Cloneable {

    private ResponseListener responseListener;
    private tr.com.belroria.api.base.ApiRequest baseRequest;

    private boolean showProgress;
    private boolean cached;

    private transient String tag;  // This tag is used in responses so that the response listeners can identify themselves

    @Override
    public Object clone() throws
            CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Because the class implements Cloneable, super.clone succeeds and makes a shallow copy that
     * shares the listener and base request objects with the original.
     */
    public ApiRequest copy() {
        ApiRequest clone = null;
        try {
            clone = (ApiRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public ApiRequest() {
    }


    /**
     * Leaves showProgress and cached false and tag null, so by default there are no dialogs and no
     * caching.
     */
    public ApiRequest(tr.com.belroria.api.base.ApiRequest baseRequest, ResponseListener responseListener) {
        this.baseRequest = baseRequest;
        this.responseListener = responseListener;
    }

    public tr.com.belroria.api.base.ApiRequest getBaseRequest() {
        return baseRequest;
    }

    public ResponseListener getResponseListener() {
        return responseListener;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean getCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * tag and showProgress are left out of this text.
     */
    @Override
    public String toString() {
        return "APIRequestModel{" +
                "baseRequestModel=" + baseRequest +
                ", responseListener=" + responseListener +
                ", isCached=" + cached +
                '}';
    }

}
