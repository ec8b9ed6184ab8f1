/*
 * Holds an invite code together with a ready-made subject and body and a set of per-channel share
 * links, all parsed by Gson. It implements Serializable, so an instance can travel through Java
 * serialization. Every field is a String, so nothing here stops that serialization.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InviteCode implements Serializable {
    @SerializedName("body")
    private String body;
    @SerializedName("code")
    private String code;
    @SerializedName("emailLink")
    private String emailLink;
    @SerializedName("fbLink")
    private String fbLink;
    @SerializedName("smsLink")
    private String smsLink;
    @SerializedName("subject")
    private String subject;
    @SerializedName("twLink")
    private String twLink;

    public String getCode() {
        return this.code;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getBody() {
        return this.body;
    }

    public String getFbLink() {
        return this.fbLink;
    }

    public String getTwLink() {
        return this.twLink;
    }

    public String getSmsLink() {
        return this.smsLink;
    }

    public String getEmailLink() {
        return this.emailLink;
    }

    /**
     * Prints every field including the body text, so the logged output can be long.
     */
    @Override
    public String toString() {
        return "InviteCode{code='" + this.code + '\'' + ", subject='" + this.subject + '\'' + ", body='" + this.body + '\'' + ", fbLink='" + this.fbLink + '\'' + ", twLink='" + this.twLink + '\'' + ", smsLink='" + this.smsLink + '\'' + ", emailLink='" + this.emailLink + '\'' + '}';
    }
}
