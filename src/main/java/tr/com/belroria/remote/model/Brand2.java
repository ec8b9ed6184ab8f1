/*
 * Carries a brand's detail record as parsed by Gson, with its product groups, products, payment
 * types and display fields. Besides plain getters, it derives display text: a delivery-time range
 * from minimumDeliveryTime and a formatted minimum amount divided by 100. Fields absent from the
 * JSON keep Java defaults, so numbers read as 0, booleans as false and lists and strings as null.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.util.CommonUtils;

public class Brand2 {




    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("hero")
    private String hero;
    @SerializedName("selected")
    private String selected;
    @SerializedName("vendorId")
    private String vendorId;
    @SerializedName("kitchenDisplay")
    private String kitchenDisplay;
    @SerializedName("paymentTypes")
    private ArrayList<Option> paymentTypes;
    @SerializedName("productGroups")
    private ArrayList<ProductCategory> productGroups;
    @SerializedName("products")
    private ArrayList<Product> products;




    @SerializedName("hidden")
    private boolean hidden;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("cover")
    private String cover;
    @SerializedName("coverDetail")
    private String coverDetail;
    @SerializedName("workingHoursTR")
    private String workingHoursTR;


    /**
     * Whole number that both delivery-time getters use as the lower bound of their range.
     */
    @SerializedName("minimumDeliveryTime")
    private int minimumDeliveryTime;
    @SerializedName("minimumDeliveryAmount")
    private double minimumDeliveryAmount;
    @SerializedName("brandRating")
    private double brandRating;
    @SerializedName("brandReviews")
    private int brandReviews;


    public boolean isHidden() {
        return hidden;
    }

    public String getCover() {
        return cover;
    }

    public String getWorkingHoursTR() {
        return workingHoursTR;
    }

    /**
     * Adds a fixed 15 to form the upper bound: a minimumDeliveryTime of 30 gives 30 - 45 dk, and
     * an absent value gives 0 - 15 dk.
     */
    public String getDeliveryTimeText() {
        return minimumDeliveryTime + " - " + (minimumDeliveryTime + 15) + " dk";
    }
    /**
     * Same range as getDeliveryTimeText, but with a line break before the unit, so 30 gives 30 -
     * 45 on one line and Dk on the next.
     */
    public String getDeliveryTimeLabel() {
        return minimumDeliveryTime + " - " + (minimumDeliveryTime + 15) + "\nDk";
    }
    public int getMinimumDeliveryTime() {
        return minimumDeliveryTime;
    }
    /**
     * Divides by 100.0 before formatting, so a stored 2500 reaches formatPrice as 25.0 and 1250 as
     * 12.5, since the division is done in double.
     */
    public String getMinimumDeliveryAmountText() {
        return CommonUtils.formatPrice(minimumDeliveryAmount / 100.0);
    }

    public boolean isFavorite() {

        return favorite;
    }

    public String getId() {

        return id;
    }


    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSelected() {
        return selected;
    }




    public ArrayList<ProductCategory> getProductGroups() {
        return productGroups;
    }
    public ArrayList<Product> getProducts() {
        return products;
    }

    public double getBrandRating() {
        return brandRating;
    }

    public String getKitchenDisplay() {
        return kitchenDisplay;
    }

    public String getCoverDetail() {
        return coverDetail;
    }

    public String getHero() {
        return hero;
    }



    /**
     * Lists every field, including vendorId, paymentTypes and brandReviews, which have no getters
     * here; nested lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "Brand{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", hero='" + hero + '\'' +
                ", selected='" + selected + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", kitchenDisplay='" + kitchenDisplay + '\'' +
                ", paymentTypes=" + paymentTypes +
                ", productGroups=" + productGroups +
                ", products=" + products +
                ", hidden=" + hidden +
                ", favorite=" + favorite +
                ", cover='" + cover + '\'' +
                ", coverDetail='" + coverDetail + '\'' +
                ", workingHoursTR='" + workingHoursTR + '\'' +
                ", minimumDeliveryTime=" + minimumDeliveryTime +
                ", minimumDeliveryAmount=" + minimumDeliveryAmount +
                ", brandRating=" + brandRating +
                ", brandReviews=" + brandReviews +
                '}';
    }
}
