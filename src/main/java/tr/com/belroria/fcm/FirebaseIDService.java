/*
 * Reacts to Firebase token refreshes. It reads and logs the new registration token, then sends it
 * to the server by wrapping it in an update request that goes through the shared API client with
 * the progress flag turned on.
 */
package tr.com.belroria.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.UpdateDeviceTokenRequest;
import tr.com.belroria.log.Logger;

public class FirebaseIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FirebaseIDService";

    @Override
    public void onTokenRefresh() {
        // getToken() reads the current token from the Firebase instance and can return null when
        // none has been issued yet; that null is passed on as it is.
        String token = FirebaseInstanceId.getInstance().getToken();
        Logger.logDebug(TAG, "Refreshed token: " + token);
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
        Logger.logDebug(TAG, "Refreshed token: " + token);

        UpdateDeviceTokenRequest request = new UpdateDeviceTokenRequest(token);

        // The request object carries the token. The anonymous listener receives the response,
        // network-error and parse-error callbacks, each keyed by the request tag.
        ApiRequest apiRequest = new ApiRequest(request, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestTag, BaseResponse2 response, boolean isSuccess) {

            }

            @Override
            public void onNetworkErrorReceived(String requestTag, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestTag, String errorMessage) {

            }
        });

        apiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(apiRequest);
    }
}
