// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInAccount): not served here.
package com.google.android.gms.auth.api.signin;

/**
 * Holds three fields only; the Play-services class also offers getId, getPhotoUrl and more.
 */
public class GoogleSignInAccount {
    private final String idToken;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String idToken, String email, String displayName) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
