/*
 * Wraps a Brand2 under the data key on top of BaseResponse2; it has the same shape as
 * GetBrandDetailsResponse and differs only in name and toString label.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.Brand2;

public class GetBrandDetails2Response extends BaseResponse2 {


    @SerializedName("data")
    private Brand2 data;


    public Brand2 getData() {
        return this.data;
    }


    @Override
    public String toString() {
        return "GetBrandDetails2Response{" +
                "data=" + data +
                '}';
    }
}
