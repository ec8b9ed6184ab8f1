/*
 * Runs one mobile payment for a given amount and returns the outcome to the calling activity as
 * result extras. Control passes through a chain of callbacks. The phone-state permission result
 * sends a start request to the backend. Its response initializes the payment SDK and shows the
 * SDK's view inside the root layout. The SDK's completion callback either reports a failure at
 * once or sends a complete request, and that request's response builds the final result.
 * fpStartMobileResponse and fastPayResult are shared across these steps, so each must be set
 * before the later steps read it.
 */
package tr.com.belroria.ui2.shoppingcart.fastpay;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvoto.library.FastPay;
import com.calvoto.library.FastPayPublicDataObjects.FastPayResult;
import com.calvoto.library.FastPayPublicDataObjects.FastPayServiceParameter;
import com.calvoto.library.enums.FastPayEnvironment;
import com.calvoto.library.enums.FastPayService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.FastPayCompleteMobileRequest;
import tr.com.belroria.api.request.FastPayStartMobileRequest;
import tr.com.belroria.api.response.FastPayCompleteMobileResponse;
import tr.com.belroria.response.FastPayStartMobileResponse;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.UiMessages;

public class FastPayOperationActivity extends KDBaseActivity implements ResponseListener {


    /**
     * Intent extra read in onRequestPermissionsResult. The caller must put the payment amount here
     * as a double in whole currency units.
     */
    public static final String KEY_FP_AMOUNT = "KEY_FP_AMOUNT";

    /**
     * The KEY_FP_* names below are the extras of the result intent. The same set is filled on SDK
     * failure and on backend completion, except that the ticket comes from a different response in
     * each case.
     */
    public static final String KEY_FP_RESULT_CODE = "KEY_FP_RESULT_CODE";
    public static final String KEY_FP_APPROVE_CODE = "KEY_FP_APPROVE_CODE";
    public static final String KEY_FP_ERROR_MESSAGE = "KEY_FP_ERROR_MESSAGE";
    public static final String KEY_FP_INSTALL_COUNT = "KEY_FP_INSTALL_COUNT";
    public static final String KEY_FP_TICKET = "KEY_FP_TICKET";
    public static final String KEY_FP_INITIAL_AMOUNT = "KEY_FP_INITIAL_AMOUNT";
    public static final String KEY_FP_DISCOUNTED_AMOUNT = "KEY_FP_DISCOUNTED_AMOUNT";
    public static final String KEY_FP_ORDER_ID = "KEY_FP_ORDER_ID";

    /**
     * Request code passed to every permission request, including the retry from the dialog, so
     * onRequestPermissionsResult can match the callback.
     */
    private final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 23476;


    @BindView(R.id.rlFastPayOpRoot)
    RelativeLayout rlFastPayOpRoot;

    /**
     * Set only by a successful start-mobile response; payWithFastPay and both result paths read
     * its data.
     */
    private FastPayStartMobileResponse fpStartMobileResponse;
    /**
     * Set by the SDK callback and read again when the complete-mobile response arrives.
     */
    private FastPayResult fastPayResult;

    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finds the root layout where payWithFastPay places the payment view.
        rlFastPayOpRoot = (RelativeLayout) findViewById(R.id.rlFastPayOpRoot);

        // The whole payment flow starts from this permission callback, not from onCreate itself.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERMISSIONS_REQUEST_READ_PHONE_STATE:

                // An empty grantResults array, which happens when the request is interrupted,
                // falls into the denial dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The default of -111 is negative, so a missing extra takes the error path. A
                    // zero amount passes this check.
                    amount = getIntent().getDoubleExtra(KEY_FP_AMOUNT, -111);
                    if (amount < 0) {
                        UiMessages.showShortToast("Fiyat Problemi (288)");
                        finish();
                        return;

                    }
                    // The server amount is an int in hundredths, so 12.5 becomes 1250, rounded.
                    FastPayStartMobileRequest fastPayStartMobileRequest = new FastPayStartMobileRequest((int) Math.round(amount * 100d));
                    ApiRequest apiRequest = new ApiRequest(fastPayStartMobileRequest, this);
                    ApiClient.getInstance().execute(apiRequest);
                } else {
                    // Lets the user choose to ask again, give up, or open the app's system
                    // settings. Because the dialog is not cancelable, one of these buttons must be
                    // pressed.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(FastPayOperationActivity.this);
                    builder.setTitle(R.string.permission_request);
                    builder.setMessage(R.string.permission_fastpay_read_phone_state);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

                    builder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity is finished before the settings screen opens, so the
                            // user does not come back to this screen with the flow stalled.
                            dialog.dismiss();
                            finish();
                            Intent intent = new Intent();

                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    getPackageName(), null);
                            intent.setData(uri);

                            startActivity(intent);

                        }
                    });
                    builder.setCancelable(false);
                    // Shows the dialog through the UI thread so that it is never built off that
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.create().show();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fast_pay_operation;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_NONE";
    }


    /**
     * Copies the bundled certificate to the cache directory, because the SDK takes a file path,
     * not an asset stream. It then initializes the SDK in the production environment with the
     * enterprise credentials from the start response. It must run only after fpStartMobileResponse
     * is set.
     */
    private void payWithFastPay() {

        AssetManager assetManager = getAssets();
        try {
            File file = createFileFromInputStream(assetManager.open("publicCer.cer"), "publicCer.cer");
            // A failed copy returns null, and the activity then ends without setting a result.
            if (file == null) {
                finish();
                return;
            }

            String filePath = file.getAbsolutePath();

            // Logs the certificate path and its existence flags so that SDK init failures can be
            // traced to the file.
            Logger.logError(filePath + " - " + file.exists() + " - " + file.isDirectory() + " - " + file.isFile());


            FastPay.sharedInstance().init(
                    getActivity(),
                    fpStartMobileResponse.getData().getEnterpriseCode(),
                    fpStartMobileResponse.getData().getEnterpriseUser(),
                    fpStartMobileResponse.getData().getEnterprisePassword(),
                    fpStartMobileResponse.getData().getEnterpriseKey(),
                    filePath,
                    FastPayEnvironment.FastPayEnvironmentProd
            );

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            FastPayServiceParameter fastPayServiceParameter = new FastPayServiceParameter();
            // Unlike the backend request, the SDK gets the decimal amount as text: 12.5 is sent as
            // "12.5", not 1250.
            fastPayServiceParameter.setAmount(String.valueOf(amount));
            // Links the SDK payment to the order the backend created in the start step.
            fastPayServiceParameter.setEnterpriseOrderId(fpStartMobileResponse.getData().getEnterpriseOrderId());
            fastPayServiceParameter.setMobilePhone(AppSession.getInstance().getUserProfile().getPhone());
            // The SDK calls back the method with this name when the payment view finishes
            FastPay.sharedInstance().showView(FastPayService.FastPayPaymentService, fastPayServiceParameter, rlFastPayOpRoot, params, "FastPayApiOperationCompleted", this);

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Must stay public and keep this exact name, because it has to match the string passed to
     * showView. A result code of 0 goes on to backend completion, and any other code ends the flow
     * here.
     */
    public void FastPayApiOperationCompleted(FastPayResult result) {

        this.fastPayResult = result;

        if (this.fastPayResult.getResultCode() == 0) {
            FastPayCompleteMobileRequest fpMobileRequest = new FastPayCompleteMobileRequest();

            fpMobileRequest.setEnterpriseOrderId(fpStartMobileResponse.getData().getEnterpriseOrderId());
            fpMobileRequest.setApproveCode(String.valueOf(this.fastPayResult.getApproveCode()));
            fpMobileRequest.setCustomerGsm(this.fastPayResult.getCustomerGsm());
            // SDK amounts are doubles in whole units. The backend expects rounded hundredths, so
            // 49.99 becomes Math.round(4998.999…) = 4999.
            fpMobileRequest.setDiscountedAmount((int) Math.round(this.fastPayResult.getDiscountedAmount() * 100));
            fpMobileRequest.setInitialAmount((int) Math.round(this.fastPayResult.getInitialAmount() * 100));
            fpMobileRequest.setInstallCount(this.fastPayResult.getInstallCount());
            // The ticket from the start step is echoed back so the backend can match this
            // completion to it.
            fpMobileRequest.setTicket(fpStartMobileResponse.getData().getTicket());

            ApiRequest apiRequest = new ApiRequest(fpMobileRequest, this);
            ApiClient.getInstance().execute(apiRequest);


        } else {
            // Logs the phone number, code and message of the failed payment before returning them.
            Logger.logError("FPOA", this.fastPayResult.getCustomerGsm() + " - " + this.fastPayResult.getResultCode() + " - " + this.fastPayResult.getErrorMessage());

            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_FP_RESULT_CODE, this.fastPayResult.getResultCode());
            resultIntent.putExtra(KEY_FP_APPROVE_CODE, this.fastPayResult.getApproveCode());
            resultIntent.putExtra(KEY_FP_ERROR_MESSAGE, this.fastPayResult.getErrorMessage());
            resultIntent.putExtra(KEY_FP_INSTALL_COUNT, this.fastPayResult.getInstallCount());
            resultIntent.putExtra(KEY_FP_TICKET, fpStartMobileResponse.getData().getTicket());
            resultIntent.putExtra(KEY_FP_INITIAL_AMOUNT, this.fastPayResult.getInitialAmount());
            resultIntent.putExtra(KEY_FP_DISCOUNTED_AMOUNT, this.fastPayResult.getDiscountedAmount());
            resultIntent.putExtra(KEY_FP_ORDER_ID, fpStartMobileResponse.getData().getEnterpriseOrderId());

            // A failed payment is still returned as RESULT_OK. The caller must check
            // KEY_FP_RESULT_CODE to tell failure from success.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();

        }

    }

    /**
     * Writes the stream into the app cache under fileName and overwrites any earlier copy. It
     * returns null if any read or write fails.
     */
    private File createFileFromInputStream(InputStream inputStream, String fileName) {

        File file = null;
        OutputStream outputStream = null;
        try {
            file = new File(getCacheDir() + "/" + fileName);
            outputStream = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            int length = 0;

            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            Logger.logException(e);
            file = null;

        } finally {
            // Closes both streams again when an exception skips the explicit close calls above.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }


        return file;
    }

    /**
     * Swallows close errors so that cleanup in a finally block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Network and parse errors for either request end the activity without setting a result.
     */
    @Override
    public void onNetworkErrorReceived(String methodName, String data) {

        finish();
    }

    @Override
    public void onParseErrorReceived(String methodName, String data) {

        finish();
    }


    @Override
    public void onResponseReceived(String methodName, BaseResponse2 response, final boolean status) {

        // Responses are told apart by endpoint path, matched case-insensitively. Responses for any
        // other method are ignored.
        if (methodName.equalsIgnoreCase("customer/payment/fastpay/start-mobile")) {
            if (status) {
                // Stored before payWithFastPay, which reads it straight away.
                fpStartMobileResponse = (FastPayStartMobileResponse) response;
                payWithFastPay();

            } else {
                response.showMessage();
                finish();

            }
        } else if (methodName.equalsIgnoreCase("customer/payment/fastpay/complete-mobile")) {

            if (status) {
                // Only the ticket is taken from this response. Every other extra comes from the
                // SDK result or the start response.
                FastPayCompleteMobileResponse msgResponse = (FastPayCompleteMobileResponse) response;

                Intent resultIntent = new Intent();
                resultIntent.putExtra(KEY_FP_RESULT_CODE, this.fastPayResult.getResultCode());
                resultIntent.putExtra(KEY_FP_APPROVE_CODE, this.fastPayResult.getApproveCode());
                resultIntent.putExtra(KEY_FP_ERROR_MESSAGE, this.fastPayResult.getErrorMessage());
                resultIntent.putExtra(KEY_FP_INSTALL_COUNT, this.fastPayResult.getInstallCount());
                resultIntent.putExtra(KEY_FP_TICKET, msgResponse.getData().getTicket());
                resultIntent.putExtra(KEY_FP_INITIAL_AMOUNT, this.fastPayResult.getInitialAmount());
                resultIntent.putExtra(KEY_FP_DISCOUNTED_AMOUNT, this.fastPayResult.getDiscountedAmount());

                resultIntent.putExtra(KEY_FP_ORDER_ID, fpStartMobileResponse.getData().getEnterpriseOrderId());

                setResult(Activity.RESULT_OK, resultIntent);
                finish();

            } else {
                // Shows the backend's message and ends without setting a result.
                response.showMessage();
                finish();

            }
        }


    }
}
