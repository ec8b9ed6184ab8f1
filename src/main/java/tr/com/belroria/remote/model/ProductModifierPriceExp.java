/*
 * Holds a modifier price rule parsed by Gson: an int on, an ExpType kind and a list of Double
 * values.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductModifierPriceExp implements Serializable {
    @SerializedName("on")
    private int on;
    @SerializedName("type")
    private ExpType type;
    /**
     * Values are returned as sent, without the division by 100 that the other price getters apply.
     */
    @SerializedName("values")
    private ArrayList<Double> values;

    public int getOn() {
        return this.on;
    }

    public ArrayList<Double> getValues() {
        return this.values;
    }

    @Override
    public String toString() {
        return "ProductModifierPriceExp{on=" + this.on + ", type=" + this.type + ", values=" + this.values + '}';
    }
}
