/*
 * Holds a place-prediction response with a status string and a list of PlacePrediction entries. It
 * does not extend BaseResponse2, so it carries only these two keys, and status has no getter.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.remote.model.PlacePrediction;

public class GMAddressResponse {


    @SerializedName("status")
    private String status;
    @SerializedName("predictions")
    private ArrayList<PlacePrediction> predictions;


    public ArrayList<PlacePrediction> getPredictions() {
        return predictions;
    }


    @Override
    public String toString() {
        return "GMAddressResponse{" +

                "status='" + status + '\'' +
                ", predictions=" + predictions +
                '}';
    }
}
