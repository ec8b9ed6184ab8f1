/*
 * Wraps a Brand2 under the data key on top of BaseResponse2, with the same shape as
 * GetBrandDetails2Response; getData is null when the key is absent.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Brand2;

public class GetBrandDetailsResponse extends BaseResponse2 {


    @SerializedName("data")
    private Brand2 data;


    public Brand2 getData() {
        return this.data;
    }



    @Override
    public String toString() {
        return "GetBrandDetailsResponse{" +
                "data=" + data +
                '}';
    }
}
