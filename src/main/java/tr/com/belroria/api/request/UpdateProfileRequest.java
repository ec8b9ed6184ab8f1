/*
 * Sends a first name, last name, email, phone and a CommercialChannels choice to
 * "customer/profile/update-1.0", with UpdateProfileResponse as the reply class. It uses the same
 * five JSON keys as CustomerRegisterRequest, but all values arrive at once through the constructor
 * and have no setters afterwards. hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.api.response.UpdateProfileResponse;

public class UpdateProfileRequest extends ApiRequest {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("comm")
    private CommercialChannels comm;

    /**
     * Four String parameters in a row, in the order firstName, lastName, email, phone. The
     * compiler cannot catch a swap among them. No argument is checked for null.
     */
    public UpdateProfileRequest(String firstName, String lastName, String email, String phone, CommercialChannels comm) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.comm = comm;
    }

    @Override
    public String toString() {
        return "UpdateProfileRequest{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", comm=" + comm +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/profile/update-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return UpdateProfileResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
