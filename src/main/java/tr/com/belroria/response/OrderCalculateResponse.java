/*
 * Wraps an OrderCalculateModel under the data key on top of BaseResponse2; getData returns null
 * when the response carries no data key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.OrderCalculateModel;

public class OrderCalculateResponse extends BaseResponse2 {


    @SerializedName("data")
    private OrderCalculateModel data;


    public OrderCalculateModel getData() {
        return this.data;
    }



    @Override
    public String toString() {
        return "OrderCalculateResponse{" +
                "data=" + data +
                '}';
    }
}
