/*
 * Holds a user profile parsed from JSON, with getters for names, contact fields and image, plus a
 * derived full name; SocialLoginModel extends it with a token.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

public class Profile {


    @SerializedName("phoneVerified")
    private boolean phoneVerified;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("image")
    private String image;

    public String getFirstName() {
        return firstName;
    }


    /**
     * Joins both names with a space, strips the text null that concatenation writes for a missing
     * part, then trims; first name Deniz with no last name gives Deniz, and both missing give an
     * empty string.
     */
    public String getFullName() {
        return (firstName + " " + lastName).replace("null","").trim();
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }



    public String getImage() {
        return image;
    }


    @Override
    public String toString() {
        return "Profile{" +
                "phoneVerified=" + phoneVerified +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
