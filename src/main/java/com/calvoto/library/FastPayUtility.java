/*
 * Lazily created singleton shared by the converter and the web view client. It holds merchant
 * credentials, the environment, the Android context, keys, the API address and a certificate path,
 * so any part of the library can read them without passing them around. Most members are plain
 * accessors. The exception is the client token, which is backed by a private SharedPreferences
 * file whenever a context is set and otherwise kept only in memory. Call setContext before reading
 * or saving the token; otherwise the token is neither loaded from nor written to storage.
 */
package com.calvoto.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvoto.library.enums.FastPayEnvironment;

class FastPayUtility {
    /**
     * Created on the first getInstance call and then kept for the life of the process, so every
     * caller shares one set of values.
     */
    private static FastPayUtility instance;

    private String encryptedMerchantCode;
    private String encryptedMerchantPassword;
    private String encryptedSubMerchantCode;
    /**
     * Starts as empty rather than null, so callers get "" when no context exists and nothing was
     * set.
     */
    private String clientToken = "";
    private FastPayEnvironment environment;
    private Context context;
    private String apiEncryptionKey;
    private String clearMerchantPassword;
    private String webApiAddress;
    private String certificatePathParamaters;

    protected FastPayUtility() {

    }

    public static FastPayUtility getInstance() {
        if (instance == null) {
            instance = new FastPayUtility();
        }
        return instance;
    }

    public String getEncryptedMerchantCode() {
        return encryptedMerchantCode;
    }

    public void setEncryptedMerchantCode(String encryptedMerchantCode) {
        this.encryptedMerchantCode = encryptedMerchantCode;
    }

    public String getEncryptedMerchantPassword() {
        return encryptedMerchantPassword;
    }

    public void setEncryptedMerchantPassword(String encryptedMerchantPassword) {
        this.encryptedMerchantPassword = encryptedMerchantPassword;
    }

    public String getEncryptedSubMerchantCode() {
        return encryptedSubMerchantCode;
    }

    public void setEncryptedSubMerchantCode(String encryptedSubMerchantCode) {
        this.encryptedSubMerchantCode = encryptedSubMerchantCode;
    }

    /**
     * With a context, the stored value replaces the in-memory field on every call, and a missing
     * key yields "". Without a context, the last value passed to setClientToken is returned.
     */
    public String getClientToken() {
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "com.intertech.CalvoTo.PREFERENCE_FILE_KEY",
                    Context.MODE_PRIVATE
            );
            clientToken = sharedPref.getString("FastPayClientTokenKey", null);
            if (clientToken == null) {
                clientToken = "";
            }
        }

        return clientToken;
    }

    /**
     * The field is updated before the context check, so the token is usable in memory even when it
     * cannot be persisted.
     */
    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "com.intertech.CalvoTo.PREFERENCE_FILE_KEY",
                    Context.MODE_PRIVATE
            );
            // Uses the same file and key that getClientToken reads. apply updates the in-memory
            // preferences at once and writes to disk in the background.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("FastPayClientTokenKey", clientToken);
            // Commits the change to Shared Preferences
            editor.apply();
        }
    }

    public FastPayEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(FastPayEnvironment environment) {
        this.environment = environment;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getApiEncryptionKey() {
        return apiEncryptionKey;
    }

    public void setApiEncryptionKey(String apiEncryptionKey) {
        this.apiEncryptionKey = apiEncryptionKey;
    }

    public String getClearMerchantPassword() {
        return clearMerchantPassword;
    }

    public void setClearMerchantPassword(String clearMerchantPassword) {
        this.clearMerchantPassword = clearMerchantPassword;
    }

    public String getWebApiAddress() {
        return webApiAddress;
    }

    public void setWebApiAddress(String webApiAddress) {
        this.webApiAddress = webApiAddress;
    }

    public String getCertificatePathParamaters() {
        return certificatePathParamaters;
    }

    public void setCertificatePathParamaters(String certificatePathParamaters) {
        this.certificatePathParamaters = certificatePathParamaters;
    }
}
