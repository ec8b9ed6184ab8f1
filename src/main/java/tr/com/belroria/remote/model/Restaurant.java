/*
 * Holds one restaurant location parsed from JSON: id, owning brandId, name, address, coordinates,
 * distance and working-hour values. It implements Serializable for Java serialization, and its
 * numeric fields are primitives that read as 0 when a key is missing.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Restaurant implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("name")
    private String name;
    @SerializedName("brandId")
    private String brandId;

    @SerializedName("address")
    private String address;

    /**
     * Integer distance with no getter; in this class only toString reads it.
     */
    @SerializedName("distance")
    private int distance;

    /**
     * workEndHour and workStartHour are longs that the class does not interpret; they appear only
     * in toString, while getWorkingHoursTR returns the ready-made text.
     */
    @SerializedName("workEndHour")
    private long workEndHour;
    @SerializedName("workStartHour")
    private long workStartHour;
    @SerializedName("workingHoursTR")
    private String workingHoursTR;
    @SerializedName("minimumDeliveryTime")
    private int minimumDeliveryTime;


    public String getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }



    public String getName() {
        return name;
    }


    public String getAddress() {
        return address;
    }


    public double getLat() {
        return lat;
    }


    public double getLng() {
        return lng;
    }

    public String getWorkingHoursTR() {
        return workingHoursTR;
    }


    @Override
    public String toString() {
        return "Restaurant{" +
                "id='" + id + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", distance=" + distance +
                ", brandId='" + brandId + '\'' +
                ", address='" + address + '\'' +
                ", workEndHour=" + workEndHour +
                ", workStartHour=" + workStartHour +
                ", workingHoursTR='" + workingHoursTR + '\'' +
                ", minimumDeliveryTime=" + minimumDeliveryTime +
                '}';
    }
}
