// Stand-in for Firebase instance id (com.google.firebase.iid.FirebaseInstanceId): not served here and needs
// Google's servers. The token is generated once and kept in memory.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** Replaces the token (stand-in only). */
    public void setToken(String token) {
        this.token = token;
    }
}
