/*
 * Wraps FastPayParameters under the data key of a response built on BaseResponse2; getData returns
 * null when the key is absent.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.FastPayParameters;

public class FastPayStartMobileResponse2 extends BaseResponse2 {


    @SerializedName("data")
    private FastPayParameters data;


    public FastPayParameters getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "FastPayStartMobileResponse{" +
                "data=" + data +
                '}';
    }
}
