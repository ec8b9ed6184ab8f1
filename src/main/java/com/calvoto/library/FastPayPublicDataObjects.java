/*
 * Groups the two public beans of the payment flow as static nested classes.
 * FastPayServiceParameter goes into FastPay.showView, and FastPayResult comes out of
 * FastPay.parseQueryResponse and is passed to the caller's handler. Both are plain getters and
 * setters that check nothing.
 */
package com.calvoto.library;

/**
 * The data objects a caller hands to FastPay and gets back from it.
 */
public class FastPayPublicDataObjects {

    /**
     * Every value is text, the amount included; showView passes this object with the API
     * encryption key to FastPayDataObjectConverter to build the request.
     */
    public static class FastPayServiceParameter {
        private String amount;
        private String mobilePhone;
        private String cashPaymentFlag;
        private String enterpriseOrderId;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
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

    /**
     * All numbers here are primitives, so a value the result page leaves out reads as 0 rather
     * than null.
     */
    public static class FastPayResult {
        /**
         * FastPayResultCode.FastPayResultSuccess carries 0, which is also this field's value when
         * it is never set.
         */
        private int resultCode;
        private int approveCode;
        private String customerGsm;
        private String errorMessage;
        /**
         * The amount goes out as text in FastPayServiceParameter but comes back here as a double.
         */
        private double initialAmount;
        private double discountedAmount;
        private int installCount;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getApproveCode() {
            return approveCode;
        }

        public void setApproveCode(int approveCode) {
            this.approveCode = approveCode;
        }

        public String getCustomerGsm() {
            return customerGsm;
        }

        public void setCustomerGsm(String customerGsm) {
            this.customerGsm = customerGsm;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public double getInitialAmount() {
            return initialAmount;
        }

        public void setInitialAmount(double initialAmount) {
            this.initialAmount = initialAmount;
        }

        public double getDiscountedAmount() {
            return discountedAmount;
        }

        public void setDiscountedAmount(double discountedAmount) {
            this.discountedAmount = discountedAmount;
        }

        public int getInstallCount() {
            return installCount;
        }

        public void setInstallCount(int installCount) {
            this.installCount = installCount;
        }
    }
}
