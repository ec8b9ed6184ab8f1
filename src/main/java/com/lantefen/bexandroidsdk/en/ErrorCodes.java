/*
 * Error codes 10 to 13, each paired with a Turkish message; getErrorCode and getValue return the
 * same number.
 */
package com.lantefen.bexandroidsdk.en;

public enum ErrorCodes {

	INVALID_TOKEN(10, "Geçersiz token"),
    SESSION_EXPIRED(11, "Oturum süresi dolmuştur"),
    INVALID_API_KEY(12, "Geçersiz Token veya API Anahtarı"),
    INTERNAL_SYSTEM_ERROR(13, "Sistem Hatası");

	private int value;
	private String error;


    ErrorCodes(int value, String error) {
        this.value = value;
        this.error = error;
    }

	public String getError() {
        return error;
    }

    public int getErrorCode() {
        return value;
    }

	public int getValue() {
		return this.value;
	}
}
