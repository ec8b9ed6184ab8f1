/*
 * Holds a modifier availability rule parsed by Gson: an int on, an ExpType kind and a list of
 * Boolean values.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductModifierAvailExp implements Serializable {
    @SerializedName("on")
    private int on;
    @SerializedName("type")
    private ExpType type;
    /**
     * Boxed Booleans, so a JSON null element stays null in the list.
     */
    @SerializedName("values")
    private ArrayList<Boolean> values;

    public int getOn() {
        return this.on;
    }

    public ArrayList<Boolean> getValues() {
        return this.values;
    }

    @Override
    public String toString() {
        return "ProductModifierAvailExp{on=" + this.on + ", type=" + this.type + ", values=" + this.values + '}';
    }
}
