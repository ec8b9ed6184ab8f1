/*
 * Parses a response whose data object carries a token and a SplashPopup, on top of BaseResponse2.
 * InstallationRegisterData is a non-static inner class, and getPopup returns null whenever the
 * JSON omits the popup key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.SplashPopup;

public class InstallationRegisterResponse extends BaseResponse2 {


    @SerializedName("data")
    private InstallationRegisterData data;

    public InstallationRegisterData getData() {
        return this.data;
    }


    @Override
    public String toString() {
        return "InstallationRegisterResponse{" +
                "data=" + data +
                '}';
    }


    /**
     * Same two keys as InstallationRefreshResponse.InstallationRefreshData, but a distinct type,
     * so code handling both responses must read each one separately.
     */
    public class InstallationRegisterData {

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
            return "DataReg{" +
                    "token='" + token + '\'' +
                    ", popup=" + popup +
                    '}';
        }
    }


}
