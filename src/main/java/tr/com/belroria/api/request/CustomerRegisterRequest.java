/*
 * Collects a first name, last name, email, phone and CommercialChannels choice for
 * "customer/identity/email/register-1.0", with CustomerRegisterResponse as the reply class.
 * UpdateProfileRequest takes the same five fields through its constructor; this class has only the
 * default constructor and is filled through setters. Any field whose setter is never called stays
 * null. The setters can run in any order, and hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.response.CustomerRegisterResponse;

public class CustomerRegisterRequest extends ApiRequest {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    /**
     * Sent as a nested CommercialChannels object under the key "comm". FacebookLoginRequest,
     * GooglePlusLoginRequest and UpdateProfileRequest carry the same field.
     */
    @SerializedName("comm")
    private CommercialChannels comm;

    public void setComm(CommercialChannels comm) {
        this.comm = comm;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "CustomerRegisterRequest{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", comm=" + comm +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/identity/email/register-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return CustomerRegisterResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
