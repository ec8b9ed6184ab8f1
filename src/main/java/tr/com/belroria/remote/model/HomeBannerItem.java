/*
 * Describes one home screen banner as parsed by Gson: an image size, a link, two title pairs and a
 * content link. Instances stay read-only once parsed, since getters only return the raw fields.
 * toString lists every field for logging.
 */
package tr.com.belroria.remote.model;

public class HomeBannerItem {
    @com.google.gson.annotations.SerializedName("cardSubtitle")
    private String cardSubtitle;
    @com.google.gson.annotations.SerializedName("cardTitle")
    private String cardTitle;
    /**
     * contentUrl and url are separate JSON keys, each read through its own getter.
     */
    @com.google.gson.annotations.SerializedName("contentUrl")
    private String contentUrl;
    /**
     * Height and width are plain ints that Gson leaves at 0 when the keys are missing. A caller
     * computing an aspect ratio from them has to guard against dividing by zero.
     */
    @com.google.gson.annotations.SerializedName("height")
    private int height;
    @com.google.gson.annotations.SerializedName("subtitle")
    private String subtitle;
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    @com.google.gson.annotations.SerializedName("url")
    private String url;
    @com.google.gson.annotations.SerializedName("width")
    private int width;

    public String getContentUrl() {
        return this.contentUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getCardTitle() {
        return this.cardTitle;
    }

    public String getCardSubtitle() {
        return this.cardSubtitle;
    }

    @Override
    public String toString() {
        return "HomeBannerItem{width=" + this.width + ", height=" + this.height + ", url=\'" + this.url + '\'' + ", cardTitle=\'" + this.cardTitle + '\'' + ", cardSubtitle=\'" + this.cardSubtitle + '\'' + ", title=\'" + this.title + '\'' + ", subtitle=\'" + this.subtitle + '\'' + ", contentUrl=\'" + this.contentUrl + '\'' + '}';
    }
}
