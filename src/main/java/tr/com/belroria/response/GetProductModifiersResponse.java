/*
 * Wraps a list of ProductModifier under the data key on top of BaseResponse2. getData returns the
 * parsed ArrayList itself, so any change a caller makes to it shows in this response.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.ProductModifier;

public class GetProductModifiersResponse extends BaseResponse2 {


    @SerializedName("data")
    private ArrayList<ProductModifier> data;


    public ArrayList<ProductModifier> getData() {
        return this.data;
    }



    @Override
    public String toString() {
        return "GetProductModifiersResponse{" +
                "data=" + data +
                '}';
    }
}
