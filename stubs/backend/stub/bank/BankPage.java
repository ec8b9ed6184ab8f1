package stub.bank;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's payment page (a billing service that cannot be had here). It reads the
 * request address the bank library loads, decrypts the amount and phone with the private key of
 * the app's publicCer.cer, and answers the result page's address, each value encrypted with the
 * merchant key. Amounts above the card limit are declined.
 */
public class BankPage {
    public static final double CARD_LIMIT = 5000;
    private final String merchantKey;
    private final SecureRandom random = new SecureRandom();

    public BankPage(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String resultUrlFor(String requestUrl) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : requestUrl.substring(requestUrl.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        double amount = Double.parseDouble(rsaDecrypt(query.get("EncryptedAmount")));
        String phone = rsaDecrypt(query.get("EncryptedMobilePhone"));
        boolean ok = amount <= CARD_LIMIT;
        Map<String, String> result = new LinkedHashMap<>();
        result.put("EncryptedResultCode", ok ? "0" : "51");
        result.put("EncryptedApproveCode", ok ? String.valueOf(100000 + random.nextInt(900000)) : "0");
        result.put("EncryptedCustomerGsm", phone);
        result.put("EncryptedErrorMessage", ok ? "" : "Kart limiti yetersiz");
        result.put("EncryptedInitialAmount", String.valueOf(amount));
        result.put("EncryptedDiscountedAmount", String.valueOf(amount));
        result.put("EncryptedInstallCount", "1");
        StringBuilder url = new StringBuilder(System.getProperty("fastpay.url.prod", "https://payments.bank.example/FastPayApiService/DFP.svc")).append('?');
        for (Map.Entry<String, String> e : result.entrySet()) {
            url.append(e.getKey()).append('=').append(aesEncrypt(e.getValue())).append('&');
        }
        return url.append("EncryptedUserToken=user-").append(Long.toHexString(random.nextLong())).toString();
    }

    private String rsaDecrypt(String value) throws Exception {
        try (InputStream in = BankPage.class.getResourceAsStream("/stub/bank/bank-key.pk8")) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(in.readAllBytes())));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(value)), StandardCharsets.UTF_8);
        }
    }

    private String aesEncrypt(String value) throws Exception {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(merchantKey.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
    }
}
