/*
 * Describes one product as parsed by Gson: an id, a name, a summary, brand and product group ids,
 * image links, a display order, a hidden flag and a price in hundredths. It is Serializable, so it
 * can be carried inside PreviousOrderDetail, which is serialized with it.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("displayOrder")
    private int displayOrder;

    @SerializedName("hidden")
    private boolean hidden;

    @SerializedName("id")
    private String id;

    @SerializedName("images")
    private ArrayList<String> images;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price;

    @SerializedName("productGroupId")
    private String productGroupId;

    @SerializedName("summary")
    private String summary;

    public boolean isHidden() {
        return this.hidden;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getProductGroupId() {
        return this.productGroupId;
    }

    public ArrayList<String> getImages() {
        return this.images;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    /**
     * Converts hundredths to units, so 1350 becomes 13.5.
     */
    public double getPrice() {
        return this.price / 100.0d;
    }

    /**
     * Returns only the name, so list views that show the object display it; a null name gives
     * null.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
