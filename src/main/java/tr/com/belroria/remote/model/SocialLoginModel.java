/*
 * Extends Profile with a token, so one JSON object yields both the profile fields and the token.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class SocialLoginModel extends Profile {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    /**
     * Prints only the token, not the inherited profile fields.
     */
    @Override
    public String toString() {
        return "SocialLoginModel{" +
               "" +
                ", token='" + token + '\'' +
                '}';
    }
}
