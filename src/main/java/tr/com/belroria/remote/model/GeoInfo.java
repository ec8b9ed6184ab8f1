/*
 * Carries a location lookup reply parsed by Gson: city, county, a list of area names, a supported
 * flag and weather text. Gson fills the private fields by their JSON keys. There are no setters,
 * and every getter returns the parsed value as is, or null when the key was absent.
 */
package tr.com.belroria.remote.model;

import java.util.ArrayList;

public class GeoInfo {
    @com.google.gson.annotations.SerializedName("areas")
    private ArrayList<String> areas;
    @com.google.gson.annotations.SerializedName("city")
    private String city;
    @com.google.gson.annotations.SerializedName("county")
    private String county;
    @com.google.gson.annotations.SerializedName("supported")
    private boolean supported;
    @com.google.gson.annotations.SerializedName("weatherTemp")
    private String weatherTemp;
    @com.google.gson.annotations.SerializedName("weatherText")
    private String weatherText;

    /**
     * The temperature stays a string as sent; no number parsing happens here.
     */
    public String getTemperature() {
        return this.weatherTemp;
    }

    public String getDetail() {
        return this.weatherText;
    }

    public ArrayList<String> getAreas() {
        return this.areas;
    }

    public String getCity() {
        return this.city;
    }

    /**
     * Reads the county field under the name town.
     */
    public String getTown() {
        return this.county;
    }

    public boolean isSupported() {
        return this.supported;
    }

    @Override
    public String toString() {
        return "GeoInfo{city=\'" + this.city + '\'' + ", county=\'" + this.county + '\'' + ", supported=" + this.supported + ", areas=" + this.areas + ", weatherTemp=\'" + this.weatherTemp + '\'' + ", weatherText=\'" + this.weatherText + '\'' + '}';
    }
}
