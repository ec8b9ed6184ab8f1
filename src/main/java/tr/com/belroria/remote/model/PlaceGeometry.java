/*
 * Wraps the location object of a place geometry reply; toString labels it GMPlaceGeometry.
 */
package tr.com.belroria.remote.model;

public class PlaceGeometry {
    @com.google.gson.annotations.SerializedName("location")
    private GMLocation location;

    public GMLocation getLocation() {
        return this.location;
    }

    @Override
    public String toString() {
        return "GMPlaceGeometry{location=" + this.location + '}';
    }
}
