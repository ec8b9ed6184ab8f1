/*
 * Converts between the SDK's public data objects and the payment API's wire objects.
 * convertToFastPayResult decrypts each field of an API result with the given key, parses the
 * numeric ones, and on success saves the returned user token in the FastPayUtility singleton.
 * convertToFastPayApiServiceParameter works the other way: it encrypts caller and device values
 * and adds merchant credentials, a referrer URL and any saved client token from that same
 * singleton. Its context, certificate path, merchant codes and environment must therefore be set
 * first.
 */
package com.calvoto.library;

import com.calvoto.library.FastPayPublicDataObjects.FastPayResult;
import com.calvoto.library.FastPayPublicDataObjects.FastPayServiceParameter;
import com.calvoto.library.enums.FastPayEnvironment;
import com.calvoto.library.enums.FastPayResultCode;

import java.net.URLDecoder;

class FastPayDataObjectConverter {
	/**
	 * Decrypt properties of result and save Token if result code is success.
	 * 
	 * @param result
	 *            FastPayApiResult type object
	 * @param encryptionKey
	 *            key for decrypting.
	 * @return FastPayResult type object
	 */
	public static FastPayResult convertToFastPayResult(
			FastPayApiResult result, String encryptionKey) {

		String decryptAmount;
		String decryptDiscountedAmount;
		FastPayResult returnObject = new FastPayResult();
		// Integer.parseInt throws NumberFormatException if the decrypted text is not a plain
		// integer, and nothing here catches it, so one malformed numeric field aborts the whole
		// conversion.
		returnObject
				.setResultCode(Integer.parseInt(CryptoUtil.decryptData(
						result.getEncryptedResultCode(), encryptionKey)));
		returnObject
				.setApproveCode(Integer.parseInt(CryptoUtil.decryptData(
						result.getEncryptedApproveCode(), encryptionKey)));
		returnObject.setCustomerGsm(CryptoUtil.decryptData(
				result.getEncryptedCustomerGsm(), encryptionKey));
		returnObject.setErrorMessage(CryptoUtil.decryptData(
				result.getEncryptedErrorMessage(), encryptionKey));

		decryptAmount = CryptoUtil.decryptData(
				result.getEncryptedInitialAmount(), encryptionKey);
		// The amount may arrive with a decimal comma, which Double.parseDouble rejects. For
		// example, "12,50" becomes "12.50" and parses to 12.5.
		decryptAmount = decryptAmount.replace(',', '.');
		returnObject.setInitialAmount(Double.parseDouble(decryptAmount));

		decryptDiscountedAmount = CryptoUtil.decryptData(
				result.getEncryptedDiscountedAmount(), encryptionKey);
		decryptDiscountedAmount = decryptDiscountedAmount.replace(',', '.');
		returnObject.setDiscountedAmount(Double
				.parseDouble(decryptDiscountedAmount));

		returnObject
				.setInstallCount(Integer.parseInt(CryptoUtil.decryptData(
						result.getEncryptedInstallCount(), encryptionKey)));
		// The token is stored only on success. The stored value is the URL-decoded user token, not
		// a value decrypted with encryptionKey.
		if (returnObject.getResultCode() == FastPayResultCode.FastPayResultSuccess
				.getValue()) {
			try {
				// setClientToken also persists the token to shared preferences when a context is
				// set, so later requests reuse it.
				FastPayUtility.getInstance().setClientToken(
						URLDecoder.decode(result.getEncryptedUserToken(),
								"UTF-8"));
			} catch (Exception e) {
				// A decoding failure is only printed; the result is still returned, and any
				// previously stored token is kept.
				e.printStackTrace();
			}
		}
		return returnObject;
	}

	/**
	 * 
	 * @param parameter
	 *            FastPayServiceParameter type
	 * @param encryptionKey
	 *            key for encrypting the device code
	 * @return FastPayApiServiceParameter type
	 */
	public static FastPayApiServiceParameter convertToFastPayApiServiceParameter(
			FastPayServiceParameter parameter, String encryptionKey) {
		FastPayApiServiceParameter returnObject = new FastPayApiServiceParameter();
		FastPayUtility utility = FastPayUtility.getInstance();

		// With a null parameter, amount, phone, cash flag and order id stay null and are dropped
		// later when the query string is built.
		if (parameter != null) {
			// The amount and phone use asymmetric encryption with the singleton's certificate
			// path, while the device code below uses encryptionKey.
			String encryptedAmount = CryptoUtil.encryptDataAsymmetric(
					utility.getContext(), parameter.getAmount(), FastPayUtility
							.getInstance().getCertificatePathParamaters());
			returnObject.setEncryptedAmount(encryptedAmount);
			String encryptedMobilePhone = CryptoUtil.encryptDataAsymmetric(
					utility.getContext(), parameter.getMobilePhone(),
					FastPayUtility.getInstance()
							.getCertificatePathParamaters());
			returnObject.setEncryptedMobilePhone(encryptedMobilePhone);
			returnObject.setCashPaymentFlag(parameter.getCashPaymentFlag());
			returnObject.setEnterpriseOrderId(parameter.getEnterpriseOrderId());
		}

		// Set device information
		String encryptedDeviceCode = CryptoUtil
				.encryptData(DeviceInformationHelper
						.getDeviceIdentifier(utility.getContext()),
						encryptionKey);
		returnObject.setEncryptedDeviceCode(encryptedDeviceCode);
		returnObject.setDeviceModel(DeviceInformationHelper.getDeviceModel());
		returnObject.setDeviceType(DeviceInformationHelper.getDeviceType());
		returnObject.setDeviceOSVersion(DeviceInformationHelper
				.getDeviceOSVersion());

		// Merchant values are copied as already encrypted by the singleton; nothing is encrypted
		// here.
		returnObject.setEncryptedMerchantCode(utility
				.getEncryptedMerchantCode());
		returnObject.setEncryptedMerchantPassword(utility
				.getEncryptedMerchantPassword());
		returnObject.setEncryptedSubMerchantCode(utility
				.getEncryptedSubMerchantCode());
		returnObject.setVersion("3");

		String referrer = "";
		// Only the dev environment picks the dev URL; every other environment value, including
		// null, takes the prod property.
		if (FastPayUtility.getInstance().getEnvironment() == FastPayEnvironment.FastPayEnvironmentDev) {
			referrer = System.getProperty("fastpay.url.dev", "https://203.0.113.15/FastPayOnlineApiWithResponsiveDesignv2/Testv3.aspx");
		} else {
			referrer = System.getProperty("fastpay.url.prod", "https://payments.bank.example/FastPayApiService/DFP.svc");
		}
		returnObject.setReferrerUrl(referrer);

		// Set Token if its saved on shared preferences
		if (utility.getClientToken() != null
				&& !utility.getClientToken().isEmpty()) {
			// getClientToken rereads shared preferences on each call when a context is set, so
			// both checks and this copy see the persisted value.
			returnObject.setEncryptedUserToken(utility.getClientToken());
		}

		return returnObject;
	}
}
