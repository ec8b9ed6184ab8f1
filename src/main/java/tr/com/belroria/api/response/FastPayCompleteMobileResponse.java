/*
 * Gson fills data from the reply's "data" object, and getData() returns null when the reply has
 * none, so check it before reading the ticket.
 */
package tr.com.belroria.api.response;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.BaseResponse2;

/**
 * The fast-pay completion reply; the ticket sits at data.ticket.
 */
public class FastPayCompleteMobileResponse extends BaseResponse2 {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("ticket")
        private String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
