/*
 * Holds the parameter set carried in the data field of FastPayStartMobileResponse2, parsed from
 * JSON by @SerializedName keys. All six values are strings with getters only, so nothing in this
 * class sets them besides the parser, and any key missing from the response leaves its getter
 * returning null.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class FastPayParameters {

    @SerializedName("ticket")
    private String ticket;

    @SerializedName("encryptedMerchantCode")
    private String encryptedMerchantCode;
    @SerializedName("encryptedMerchantPassword")
    private String encryptedMerchantPassword;
    @SerializedName("encryptedSubMerchantCode")
    private String encryptedSubMerchantCode;
    @SerializedName("clearMerchantPassword")
    private String clearMerchantPassword;
    @SerializedName("enterpriseOrderId")
    private String enterpriseOrderId;

    public String getTicket() {
        return ticket;
    }

    public String getEncryptedMerchantCode() {
        return encryptedMerchantCode;
    }

    public String getEncryptedMerchantPassword() {
        return encryptedMerchantPassword;
    }

    public String getEncryptedSubMerchantCode() {
        return encryptedSubMerchantCode;
    }


    public String getClearMerchantPassword() {
        return clearMerchantPassword;
    }
    public String getEnterpriseOrderId() {
        return enterpriseOrderId;
    }



    /**
     * Concatenates all six fields in declaration order; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "FastPayParameters{" +
                "ticket='" + ticket + '\'' +
                ", encryptedMerchantCode='" + encryptedMerchantCode + '\'' +
                ", encryptedMerchantPassword='" + encryptedMerchantPassword + '\'' +
                ", encryptedSubMerchantCode='" + encryptedSubMerchantCode + '\'' +
                ", clearMerchantPassword='" + clearMerchantPassword + '\'' +
                ", enterpriseOrderId='" + enterpriseOrderId + '\'' +
                '}';
    }
}
