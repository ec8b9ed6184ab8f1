// Stand-in for Google sign-in (com.google.android.gms.auth.api.signin.GoogleSignInApi): not served here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    /** Stand-in only: the action of the sign-in intent and the extras its result carries. */
    String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    String EXTRA_ID_TOKEN = "idToken";
    String EXTRA_EMAIL = "email";
    String EXTRA_DISPLAY_NAME = "displayName";

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
