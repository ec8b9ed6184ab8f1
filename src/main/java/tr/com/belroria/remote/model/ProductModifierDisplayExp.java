/*
 * Holds a modifier display rule parsed by Gson: an int on, an ExpType kind and a list of String
 * values.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductModifierDisplayExp implements Serializable {
    @SerializedName("on")
    private int on;
    /**
     * type has no getter here; only toString prints it.
     */
    @SerializedName("type")
    private ExpType type;
    @SerializedName("values")
    private ArrayList<String> values;

    public int getOn() {
        return this.on;
    }

    public ArrayList<String> getValues() {
        return this.values;
    }

    @Override
    public String toString() {
        return "ProductModifierDisplayExp{on=" + this.on + ", type=" + this.type + ", values=" + this.values + '}';
    }
}
