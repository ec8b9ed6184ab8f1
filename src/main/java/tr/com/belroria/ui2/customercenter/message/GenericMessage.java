/*
 * Models a customer-center chat message that travels as JSON, with each field mapped to a fixed
 * key through Gson annotations. Creating a message stamps the current time and attaches the user
 * profile from the app session. Messages are read with fromJson and written with toJson. The
 * remaining members are plain accessors.
 */
package tr.com.belroria.ui2.customercenter.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.remote.model.Profile;

public class GenericMessage {

    @SerializedName("name")
    // Kullanıcının adı
    private String name;

    @SerializedName("text")
    // Gelen veya gönderilen mesajın içeriği
    private String text;

    @SerializedName("isCustomerMessage")
    private boolean customerMessage; // Mesajı gönderen müşteri mi yoksa mesajın 'gitmek istediği kişi' müşteri mi

    @SerializedName("type")
    private String type; // Mesaj tipi

    @SerializedName("reason")
    private String reason;

    @SerializedName("display")
    private String display;

    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * Boxed Double keeps a missing coordinate as null, and toJson then leaves the key out, since
     * the builder does not enable serializeNulls.
     */
    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    @SerializedName("clientUserProfileInfo")
    private Profile clientUserProfileInfo;

    /**
     * These client identification defaults go out with every message built in code, because
     * nothing here changes them.
     */
    @SerializedName("clientType")
    private String clientType = "Android";

    @SerializedName("clientVersion")
    private String clientVersion = "1.7.8";

    @SerializedName("clientVersionCode")
    private int clientVersionCode = 178;

    @SerializedName("clientPackageName")
    private String clientPackageName = "tr.com.belroria";

    @SerializedName("sessionId")
    private String sessionId;


    /**
     * Records creation time in milliseconds since the epoch and reads the profile from the session
     * singleton, so that singleton must be available before any message is built.
     */
    public GenericMessage() {
        this.timeStamp = System.currentTimeMillis();
        clientUserProfileInfo = AppSession.getInstance().getUserProfile();
    }

    /**
     * this() runs first, so the timestamp and profile are set before the type is stored.
     */
    public GenericMessage(String type) {
        this();
        this.type = type;
    }

    /**
     * Gson builds the object through the no-argument constructor, so keys absent from the JSON
     * keep the current time, the session profile and the client defaults.
     */
    public static GenericMessage fromJson(String json) {
        return new Gson().fromJson(json, GenericMessage.class);
    }


    public String getDisplay() { return this.display; }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isCustomerMessage() {
        return customerMessage;
    }

    public void setCustomerMessage(boolean customerMessage) {
        this.customerMessage = customerMessage;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String toJson() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    @Override
    public String toString() {
        // Includes every field, with the profile shown through its own toString.
        return "GenericMessage{" +
               ", name='" + name + '\'' +
               ", text='" + text + '\'' +
               ", isCustomerMessage=" + customerMessage +
               ", type='" + type + '\'' +
               ", reason='" + reason + '\'' +
               ", display='" + display + '\'' +
               ", timeStamp=" + timeStamp +
               ", lat=" + latitude +
               ", lng=" + longitude +
               ", clientUserProfileInfo=" + clientUserProfileInfo +
               ", clientType='" + clientType + '\'' +
               ", clientVersion='" + clientVersion + '\'' +
               ", clientVersionCode=" + clientVersionCode +
               ", clientPackageName='" + clientPackageName + '\'' +
               ", sessionId='" + sessionId + '\'' +
               '}';
    }
}
