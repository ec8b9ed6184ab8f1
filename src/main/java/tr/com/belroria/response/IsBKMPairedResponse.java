/*
 * Parses a response whose data object holds a single paired flag, on top of BaseResponse2. Because
 * the field is a primitive boolean, getPaired reads false both when the server sends false and
 * when the key is missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

public class IsBKMPairedResponse extends BaseResponse2 {


    @SerializedName("data")
    private PairedData data;


    public PairedData getData() {
        return this.data;
    }


    /**
     * Appends BaseResponse2's own toString after the data, unlike the other responses here.
     */
    @Override
    public String toString() {
        return "IsBKMPairedResponse{" +
                "data=" + data +
                "} " + super.toString();
    }


    public class PairedData {

        @SerializedName("paired")
        private boolean paired;


        public boolean getPaired() {
            return paired;
        }

        @Override
        public String toString() {
            return "PairResData{" +
                    "paired=" + paired +
                    '}';
        }
    }


}
