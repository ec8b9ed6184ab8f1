/*
 * Parses a response whose data object carries a token and a SplashPopup, on top of BaseResponse2.
 * InstallationRefreshData is a non-static inner class, and getPopup returns null whenever the JSON
 * omits the popup key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.SplashPopup;

public class InstallationRefreshResponse extends BaseResponse2 {


    @SerializedName("data")
    private InstallationRefreshData data;

    public InstallationRefreshData getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "InstallationRefreshResponse{" +
                "data=" + data +
                '}';
    }


    /**
     * Same two keys as InstallationRegisterResponse.InstallationRegisterData, but a distinct type,
     * so code handling both responses must read each one separately.
     */
    public class InstallationRefreshData {

        @SerializedName("token")
        private String token;
        @SerializedName("popup")
        private SplashPopup popup;

        public SplashPopup getPopup() {
            return popup;
        }

        public String getToken() {
            return token;
        }


        @Override
        public String toString() {
            return "DataLogin{" +
                    "token='" + token + '\'' +
                    ", popup=" + popup +
                    '}';
        }
    }


}
