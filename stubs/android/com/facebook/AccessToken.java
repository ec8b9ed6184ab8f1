// Stand-in for the Facebook SDK (com.facebook.AccessToken): not served here.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Memory only here; the real token is also persisted.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
