// Stand-in for Google sign-in (com.google.android.gms.auth.api.Auth): not served here and needs a Play-services host.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    /**
     * The sign-in intent goes nowhere here; the result comes back through onActivityResult. A result
     * intent with the extra GoogleSignInApi.EXTRA_ID_TOKEN is a signed-in account, anything else a failure.
     */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.getContext().getPackageName());
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN),
                    data.getStringExtra(EXTRA_EMAIL),
                    data.getStringExtra(EXTRA_DISPLAY_NAME)));
        }
    };

    private Auth() {
    }
}
