/*
 * Holds one banner entry parsed from JSON by its @SerializedName keys. Only url, title and
 * contentUrl have getters; width, height and subtitle are read here only by toString, and width
 * and height stay 0 when absent.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class Banner {


    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("contentUrl")
    private String contentUrl;


    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }


    @Override
    public String toString() {
        return "Banner{" +
                "width=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
