/*
 * Holds a latitude and longitude parsed from JSON as primitive doubles, so a missing key reads as
 * 0.0 rather than null as it would in Address.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class GMLocation {


    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "GMLocation{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
