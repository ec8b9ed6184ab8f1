/*
 * A plain holder for the request fields sent to the payment API. FastPayDataObjectConverter fills
 * it from caller input, device data and the FastPayUtility singleton. FastPayBeanMap then reads
 * every declared field through a public getter named "get" plus the capitalized field name.
 * QueryStringUtil.buildQueryString turns those values into "Key=value" pairs joined by "&", so
 * encryptedAmount is sent as "EncryptedAmount=...". Null fields are left out, and pair order
 * follows HashMap iteration rather than declaration order.
 */
package com.calvoto.library;

class FastPayApiServiceParameter {
    /**
     * Every field declared here must keep a matching public getter. If one is missing,
     * FastPayBeanMap's reflection throws, the exception is caught, and the loop stops, leaving
     * only the fields already read in the map.
     */
    private String encryptedAmount;

    private String encryptedDeviceCode;

    private String deviceType;

    private String deviceModel;

    private String deviceOSVersion;

    /**
     * Set by the converter only when the stored client token is non-null and non-empty, so a first
     * request leaves it null and omits it from the query string.
     */
    private String encryptedUserToken;

    /**
     * The converter always sets this to the fixed value "3".
     */
    private String version;

    private String encryptedMerchantCode;

    private String encryptedMerchantPassword;

    private String encryptedSubMerchantCode;

    private String encryptedMobilePhone;

    private String method;

    /**
     * Filled with the dev or prod URL from system properties, chosen by the singleton's
     * environment.
     */
    private String referrerUrl;

    /**
     * Copied unchanged from the caller's parameter. Unlike amount and mobile phone, this value and
     * enterpriseOrderId are not encrypted.
     */
    private String cashPaymentFlag;

    private String enterpriseOrderId;

    public String getEncryptedAmount() {
        return encryptedAmount;
    }

    public void setEncryptedAmount(String encryptedAmount) {
        this.encryptedAmount = encryptedAmount;
    }

    public String getEncryptedDeviceCode() {
        return encryptedDeviceCode;
    }

    public void setEncryptedDeviceCode(String encryptedDeviceCode) {
        this.encryptedDeviceCode = encryptedDeviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public String getEncryptedUserToken() {
        return encryptedUserToken;
    }

    public void setEncryptedUserToken(String encryptedUserToken) {
        this.encryptedUserToken = encryptedUserToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getEncryptedMobilePhone() {
        return encryptedMobilePhone;
    }

    public void setEncryptedMobilePhone(String encryptedMobilePhone) {
        this.encryptedMobilePhone = encryptedMobilePhone;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public void setReferrerUrl(String referrerUrl) {
        this.referrerUrl = referrerUrl;
    }

    public String getCashPaymentFlag() {
        return cashPaymentFlag;
    }

    public void setCashPaymentFlag(String cashPaymentFlag) {
        this.cashPaymentFlag = cashPaymentFlag;
    }

    public String getEnterpriseOrderId() {
        return enterpriseOrderId;
    }

    public void setEnterpriseOrderId(String enterpriseOrderId) {
        this.enterpriseOrderId = enterpriseOrderId;
    }
}
