// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): not served here and needs Facebook's app
// or servers. A log-in starts an intent (action ACTION_LOGIN) for result under REQUEST_CODE; a result with the
// extra EXTRA_ACCESS_TOKEN is a successful log-in, any other result a cancelled one.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    /** Stand-in only: how the log-in request goes out and its result comes back. */
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private static final LoginManager INSTANCE = new LoginManager();

    private Set<String> requestedPermissions = Collections.emptySet();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        requestedPermissions = new HashSet<>(permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /** The permissions of the last log-in request (stand-in only). */
    public Set<String> getRequestedPermissions() {
        return requestedPermissions;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String token = data == null || resultCode != Activity.RESULT_OK ? null
                        : data.getStringExtra(EXTRA_ACCESS_TOKEN);
                if (token == null) {
                    callback.onCancel();
                } else {
                    AccessToken accessToken = new AccessToken(token);
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken, requestedPermissions,
                            Collections.<String>emptySet()));
                }
                return true;
            }
        });
    }
}
