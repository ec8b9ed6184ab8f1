/*
 * Holds a place-detail response whose result key parses into a GMPlaceDetail; unlike most
 * responses here, it does not extend BaseResponse2.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.remote.model.GMPlaceDetail;

public class GMPlaceDetailResponse {


    @SerializedName("result")
    private GMPlaceDetail result;


    public GMPlaceDetail getResult() {
        return result;
    }



    @Override
    public String toString() {
        return "GMPlaceDetailResponse{" +
                "result=" + result +
                '}';
    }
}
