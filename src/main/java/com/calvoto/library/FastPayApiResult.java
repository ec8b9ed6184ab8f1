/*
 * Plain bean of eight string fields, each with a getter and setter. FastPay.parseQueryResponse
 * creates it from the result URL and hands it, with the API encryption key, to
 * FastPayDataObjectConverter to build the public FastPayResult.
 */
package com.calvoto.library;

/**
 * The result page's query as it arrives: every value encrypted, set by QueryStringUtil through the
 * setters named after the query keys.
 */
class FastPayApiResult {
    private String encryptedResultCode;
    private String encryptedApproveCode;
    private String encryptedCustomerGsm;
    private String encryptedErrorMessage;
    /**
     * FastPayResult keeps both amounts as doubles and the install count as an int, while here they
     * are still encrypted text.
     */
    private String encryptedInitialAmount;
    private String encryptedDiscountedAmount;
    private String encryptedInstallCount;
    /**
     * FastPayResult has no field for the user token, so the caller's handler never sees this value
     * in that object.
     */
    private String encryptedUserToken;

    public String getEncryptedResultCode() {
        return encryptedResultCode;
    }

    public void setEncryptedResultCode(String encryptedResultCode) {
        this.encryptedResultCode = encryptedResultCode;
    }

    public String getEncryptedApproveCode() {
        return encryptedApproveCode;
    }

    public void setEncryptedApproveCode(String encryptedApproveCode) {
        this.encryptedApproveCode = encryptedApproveCode;
    }

    public String getEncryptedCustomerGsm() {
        return encryptedCustomerGsm;
    }

    public void setEncryptedCustomerGsm(String encryptedCustomerGsm) {
        this.encryptedCustomerGsm = encryptedCustomerGsm;
    }

    public String getEncryptedErrorMessage() {
        return encryptedErrorMessage;
    }

    public void setEncryptedErrorMessage(String encryptedErrorMessage) {
        this.encryptedErrorMessage = encryptedErrorMessage;
    }

    public String getEncryptedInitialAmount() {
        return encryptedInitialAmount;
    }

    public void setEncryptedInitialAmount(String encryptedInitialAmount) {
        this.encryptedInitialAmount = encryptedInitialAmount;
    }

    public String getEncryptedDiscountedAmount() {
        return encryptedDiscountedAmount;
    }

    public void setEncryptedDiscountedAmount(String encryptedDiscountedAmount) {
        this.encryptedDiscountedAmount = encryptedDiscountedAmount;
    }

    public String getEncryptedInstallCount() {
        return encryptedInstallCount;
    }

    public void setEncryptedInstallCount(String encryptedInstallCount) {
        this.encryptedInstallCount = encryptedInstallCount;
    }

    public String getEncryptedUserToken() {
        return encryptedUserToken;
    }

    public void setEncryptedUserToken(String encryptedUserToken) {
        this.encryptedUserToken = encryptedUserToken;
    }
}
