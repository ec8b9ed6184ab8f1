/*
 * Holds a place record parsed from JSON, mapping snake_case keys such as formatted_address and
 * place_id onto camelCase fields. Only geometry, a PlaceGeometry, has a getter, and
 * GMPlaceDetailResponse wraps this object under its result key.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class GMPlaceDetail {

    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("name")
    private String name;
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("geometry")
    private PlaceGeometry geometry;



    public PlaceGeometry getGeometry() {
        return geometry;
    }


    @Override
    public String toString() {
        return "GMPlaceDetail{" +
                "formatted_address='" + formattedAddress + '\'' +
                ", name='" + name + '\'' +
                ", place_id='" + placeId + '\'' +
                ", geometry=" + geometry +
                '}';
    }
}
