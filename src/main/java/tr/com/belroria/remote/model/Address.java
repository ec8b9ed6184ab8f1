/*
 * Holds one delivery address read from JSON, with Gson mapping each field by its @SerializedName
 * key. Setters exist only for name, direction, floor, flat, route number and coordinates, so id,
 * city, county, details and summary are fixed once parsed. clone and copy both return a
 * field-by-field copy, and toString builds a short name-and-county label.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable, Cloneable {

    @SerializedName("id")
    private String id;

    @SerializedName("city")
    private String city;

    @SerializedName("county")
    private String county;

    @SerializedName("routeNo")
    private String routeNo;
    @SerializedName("flat")
    private String flat;
    @SerializedName("floor")
    private String floor;
    @SerializedName("name")
    private String name;
    @SerializedName("direction")
    private String direction;
    @SerializedName("details")
    private String details;
    @SerializedName("summary")
    private String summary;
    /**
     * Coordinates are boxed Double, so an address whose JSON lacks lat or lng keeps null here
     * rather than 0.0, and callers must check before unboxing.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lng")
    private Double lng;


    /**
     * Delegates to copy, so the declared exception is never thrown from here, and the result is
     * null only when copy returns null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }


    /**
     * Object.clone copies each field by reference, and every field is an immutable String or
     * Double, so the copy shares nothing that can change. Address implements Cloneable, so
     * super.clone does not throw here; if it did, the stack trace would print and null would be
     * returned.
     */
    public Address copy() {
        Address clone = null;
        try {
            clone = (Address) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
    public String getSummary() {
        return summary;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public Double getLat() {
        return lat;
    }
    public void setLat(Double lat) {
        this.lat = lat;
    }
    public Double getLng() {
        return lng;
    }
    public void setLng(Double lng) {
        this.lng = lng;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }
    public String getFloor() {
        return floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    public String getFlat() {
        return flat;
    }
    public void setFlat(String flat) {
        this.flat = flat;
    }
    public String getCity() {
        return city;
    }
    public String getCounty() {
        return county;
    }
    public String getRouteNo() {
        return routeNo;
    }
    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }
    public String getDetails() {
        return details;
    }


    /**
     * Uses a fixed placeholder when name is null, e.g. name null and county Kadıköy gives İsimsiz
     * - Kadıköy; a null county is printed as the text null.
     */
    @Override
    public String toString() {
        return (name != null ? name : "İsimsiz") + " - " + county;
    }
}
