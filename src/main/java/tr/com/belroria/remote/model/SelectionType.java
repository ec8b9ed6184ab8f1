/*
 * Names the selection kinds a JSON value can carry; @SerializedName lets Gson map the key
 * product-combo to product_combo, since a Java identifier cannot contain a hyphen.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum SelectionType implements Serializable {
    @SerializedName("amount")
    amount() ,
    @SerializedName("combo")
    combo(),
    @SerializedName("flags")
    flags(),
    @SerializedName("product-combo")
    product_combo(),
    @SerializedName("product")
    product();



}
