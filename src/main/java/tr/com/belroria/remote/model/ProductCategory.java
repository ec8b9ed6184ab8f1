/*
 * Describes a product category parsed by Gson, with an id, a name, a kind and a hidden flag.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class ProductCategory {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("kind")
    private String kind;

    @SerializedName("hidden")
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Turns a missing kind into an empty string, so callers can compare it without a null check.
     */
    public String getKind() { return kind != null ? kind : ""; }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
