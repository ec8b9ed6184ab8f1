/*
 * Plain value for a named choice with an id and an offline flag, built either by Gson from JSON or
 * through the constructor.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class Option {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("offline")
    private boolean offline;

    public Option(String id, String name, boolean offline) {
        this.id = id;
        this.name = name;
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives only the name, so anything rendering the object through toString shows the label; a
     * null name yields null.
     */
    @Override
    public String toString() {
        return name;
    }
}
