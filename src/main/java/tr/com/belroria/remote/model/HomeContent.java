/*
 * Describes one section of the home screen feed as Gson parses it: a type string, a title, a track
 * string, and lists of banners, brands, recent orders and products. Which lists are filled depends
 * on the reply. A list whose key is missing stays null, so callers need a null check before
 * iterating. Nested entries are parsed into HomeBannerItem, Brand2, PreviousOrder and Product.
 */
package tr.com.belroria.remote.model;

import java.util.ArrayList;

public class HomeContent {
    @com.google.gson.annotations.SerializedName("banners")
    private ArrayList<HomeBannerItem> banners;
    @com.google.gson.annotations.SerializedName("brands")
    private ArrayList<Brand2> brands;
    @com.google.gson.annotations.SerializedName("myRecentOrders")
    private ArrayList<PreviousOrder> myRecentOrders;
    @com.google.gson.annotations.SerializedName("products")
    private ArrayList<Product> products;
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    @com.google.gson.annotations.SerializedName("track")
    private String track;
    /**
     * type is a free string rather than an enum, so unknown values parse without error.
     */
    @com.google.gson.annotations.SerializedName("type")
    private String type;

    public String getTrack() {
        return this.track;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public ArrayList<HomeBannerItem> getBanners() {
        return this.banners;
    }

    public ArrayList<PreviousOrder> getMyRecentOrders() {
        return this.myRecentOrders;
    }

    public ArrayList<Brand2> getBrands() {
        return this.brands;
    }

    public ArrayList<Product> getProducts() {
        return this.products;
    }

    @Override
    public String toString() {
        return "HomeContent{track=\'" + this.track + '\'' + ", type=\'" + this.type + '\'' + ", title=\'" + this.title + '\'' + ", banners=" + this.banners + ", myRecentOrders=" + this.myRecentOrders + ", products=" + this.products + ", brands=" + this.brands + '}';
    }
}
