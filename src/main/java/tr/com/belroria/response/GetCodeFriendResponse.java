/*
 * Wraps an InviteCode under the data key on top of BaseResponse2; getData returns null when the
 * response carries no data key.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.InviteCode;

public class GetCodeFriendResponse extends BaseResponse2 {


    @SerializedName("data")
    private InviteCode data;


    public InviteCode getData() {
        return this.data;
    }



    @Override
    public String toString() {
        return "GetCodeFriendResponse{" +
                "data=" + data +
                '}';
    }
}
