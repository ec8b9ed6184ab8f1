/*
 * Singleton HTTP client that runs each ApiRequest. execute either serves a cached response, shows
 * a retry dialog when offline, or sends the call on a new thread with OkHttp. It then parses the
 * JSON into the request's response class and reports to its ResponseListener on the main thread.
 * It reads the token and current activity from AppSession, and on the "not-authorized" code it
 * clears the login flag and opens the authentication screen. Successful responses to cached
 * requests stay in an in-memory map keyed by endpoint for the life of the process.
 */
package tr.com.belroria.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.appbase.FoodApplication;
import tr.com.belroria.log.Logger;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.util.UiMessages;

public class ApiClient {

    private Gson gson;

    private OkHttpClient httpClient;

    /**
     * The key is the endpoint alone, so two cached requests to the same endpoint with different
     * parameters share one entry; entries are never removed.
     */
    private Map<String, BaseResponse2> cachedResponses = new HashMap<>();
    private Map<String, ArrayList<ResponseListener>> pendingListeners = new HashMap<>();

    private static ApiClient instance;

    private ApiClient() {
    }

    /**
     * Builds the client once on the first call. Every request then shares its cookie store and its
     * 45-second connect, read and write timeouts.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
            instance.gson = new Gson();

            instance.httpClient = new OkHttpClient();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At level NONE this interceptor logs nothing.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            instance.httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Every request gets this JSON content type, GET requests included;
                            // header() replaces any earlier value of that name.
                            request = request.newBuilder().header("Content-Type", "application/json;charset=UTF-8")
                                    .build();
                            return chain.proceed(request);
                        }
                    }).connectTimeout(45L, TimeUnit.SECONDS)
                    .readTimeout(45L, TimeUnit.SECONDS)
                    .writeTimeout(45L, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        // Holds one list. Each saveFromResponse replaces it wholesale, and
                        // loadForRequest returns only the cookies in it for the request's host.
                        private List<Cookie> cookies = new ArrayList<>();

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                            // Replaces the whole stored list with the latest response's cookies,
                            // so earlier cookies that this response does not repeat are forgotten.
                            this.cookies = cookies;

                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {

                            List<Cookie> matching = new ArrayList<>();
                            for (Cookie cookie : cookies) {

                                // Example: a cookie for domain example.com is always sent to host
                                // example.com, but is sent to api.example.com only when it is not
                                // host-only.
                                if (url.host().equals(cookie.domain())
                                        || !cookie.hostOnly() && url.host().endsWith("." + cookie.domain())) {
                                    matching.add(cookie);
                                    Logger.logDebug("**" + cookie.name(), "***" + cookie.value());
                                }

                            }

                            return matching;

                        }
                    })
                    .build();
        }
        return instance;
    }


    /**
     * Cached requests that already have an entry skip the network and call onResponseReceived
     * right away with isSuccess true. Without a network connection, only the retry dialog may
     * appear and the listener is not called.
     */
    public void execute(final ApiRequest apiRequest) {

        final String endpoint = apiRequest.getBaseRequest().getEndpoint();

        if (apiRequest.getCached() && hasCachedResponse(endpoint)) {

            if (apiRequest.getResponseListener() != null) {
                // Entries are stored only after a "Success" code, which is why true is passed
                // here.
                apiRequest.getResponseListener().onResponseReceived(endpoint, getCachedResponse(endpoint), true);
                Logger.logError("Cached EndPoint: ", endpoint);
                Logger.logError("Cached RESULT:   ", getCachedResponse(endpoint));
            }
        } else {

            if (!isNetworkAvailable(FoodApplication.getContext())) {

                // The dialog shows only for requests with showProgress set; otherwise an offline
                // request ends here without any callback.
                showRetryDialog(apiRequest);

            } else {

                ProgressDialog dialog;

                // If building or showing the dialog fails, for example with no current activity,
                // the error is logged and the request goes on without a dialog.
                if (apiRequest.getShowProgress()) {
                    dialog = null;
                    try {
                        dialog = new ProgressDialog(AppSession.getInstance().getCurrentActivity());
                        dialog.setMessage(AppSession.getInstance().getCurrentActivity().getString(R.string.pleaseWait));
                        dialog.setCancelable(false);
                        dialog.show();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    dialog = null;
                }

                final ProgressDialog progressDialog = dialog;

                // Blocking OkHttp calls run on this worker thread; listener callbacks are moved
                // back to the main thread through the current activity or a main-looper Handler.
                Thread httpThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String httpResult = null;

                        try {
                            // Requests whose base request reports hasBody are sent as a GET to the
                            // base URL plus toUrl; the others are serialized whole with Gson and
                            // POSTed. The base URL comes from the system property belroria.api.url
                            // when it is set.
                            if (apiRequest.getBaseRequest().hasBody()) {
                                httpResult = getRequest(System.getProperty("belroria.api.url", "https://api.orderapp.example/") + apiRequest.getBaseRequest().toUrl(), true);
                            } else {
                                String jsonModel = gson.toJson(apiRequest.getBaseRequest());
                                Logger.logDebug(jsonModel);
                                httpResult = postJson(System.getProperty("belroria.api.url", "https://api.orderapp.example/") + apiRequest.getBaseRequest().toUrl(), jsonModel, true);
                            }
                        } catch (final IOException ex) {
                            // run on UIThread
                            AppSession.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On an IOException httpResult stays null, so only this block
                                    // reports: a toast for progress requests, then
                                    // onNetworkErrorReceived and the retry dialog, which itself
                                    // shows only when showProgress is set.
                                    if (apiRequest.getShowProgress()) {
                                        UiMessages.showErrorToast("onNetworkErrorReceived " + apiRequest.getBaseRequest().getEndpoint());
                                    }
                                    if (apiRequest.getResponseListener() != null) {
                                        apiRequest.getResponseListener().onNetworkErrorReceived(apiRequest.getBaseRequest().getEndpoint(), ex.getMessage());
                                        showRetryDialog(apiRequest);
                                    }
                                }
                            });

                            Logger.logError(ex);
                        }

                        // The dialog is dismissed whether the call succeeded or failed, before any
                        // parsing.
                        if (apiRequest.getShowProgress()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }

                        // Any HTTP status with a readable body gets here, because OkHttp returns
                        // error responses instead of throwing, so error payloads are parsed the
                        // same way.
                        if (httpResult != null) {


                            BaseResponse2 parsedResponse = null;

                            try {
                                // Gson returns null for an empty body, so setRequestTag then
                                // throws and the parse-error path runs. The tag lets a listener
                                // shared by several requests tell the responses apart.
                                parsedResponse = (BaseResponse2) gson.fromJson(httpResult, apiRequest.getBaseRequest().getResponseClass());
                                parsedResponse.setRequestTag(apiRequest.getTag());

                            } catch (final Exception e) {
                                // run on UIThread
                                Logger.logError(e);

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (apiRequest.getResponseListener() != null) {
                                            apiRequest.getResponseListener().onParseErrorReceived(apiRequest.getBaseRequest().getEndpoint(), e.getMessage());
                                        }
                                    }
                                });
                            }

                            // This is null when Gson threw or returned null, and the posted
                            // runnable below then does nothing, so the listener hears only
                            // onParseErrorReceived.
                            final BaseResponse2 responseModel = parsedResponse;

                            // run on UIThread
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (responseModel != null) {

                                        // Success is decided by the server's code field, ignoring
                                        // case; the HTTP status plays no part.
                                        boolean isRequestSuccess = responseModel.getCode().equalsIgnoreCase("Success");

                                        // Caching happens before the listener runs, so a listener
                                        // that runs the same cached request again gets this
                                        // response without a network call.
                                        if (apiRequest.getCached() && isRequestSuccess) {
                                            cacheResponse(endpoint, responseModel);
                                        }

                                        if (apiRequest.getResponseListener() != null) {
                                            apiRequest.getResponseListener().onResponseReceived(apiRequest.getBaseRequest().getEndpoint(), responseModel, isRequestSuccess);
                                        }

                                        if (!isRequestSuccess) {

                                            // Other failure codes only reach the listener.
                                            // "not-authorized" also clears the stored login flag
                                            // and, unless the splash activity is current, opens
                                            // the authentication screen on top.
                                            if (responseModel.getCode().equalsIgnoreCase("not-authorized")) {

                                                AppSession.getInstance().setLoggedIn(false);
                                                if (!(AppSession.getInstance().getCurrentActivity() instanceof SplashActivity)) {
                                                    AppSession.getInstance().getCurrentActivity().startActivityTop(AuthenticationTypeActivity.class);
                                                }
                                            }

                                        }

                                    }
                                }
                            });

                        }
                    }
                });

                httpThread.start();
            }

        }

    }

    /**
     * The retry dialog is anchored on the current activity and shown only for showProgress
     * requests. It can't be dismissed by the back key, so the user must choose Close or Repeat.
     * Repeat runs execute again with the same ApiRequest, which checks the cache and connectivity
     * again.
     */
    private void showRetryDialog(final ApiRequest apiRequest) {
        if (apiRequest.getShowProgress()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
            builder.setTitle(R.string.connectionError);
            builder.setMessage(R.string.connectionProblemPleaseTryAgain);
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.repeat, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    execute(apiRequest);
                }
            });
            builder.setCancelable(false);
            try {
                builder.create().show();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }


    /**
     * The token header is added only when applyToken is set and AppSession holds a token; the
     * whole body is read into a string.
     */
    private String getRequest(String url, boolean applyToken) throws IOException {

        Request.Builder request = new Request.Builder().url(url);

        if( applyToken && AppSession.getInstance().getToken() != null ) {
            request.header("token", AppSession.getInstance().getToken());
        }

        Response response = instance.httpClient.newCall(request.build()).execute();

        return response.body().string();
    }

    /**
     * Fetches an absolute URL without the token header, still using the shared client and its
     * cookies.
     */
    public String fetchUrl(String url) throws IOException {
        return getRequest(url, false);
    }

    /**
     * Uses the same token rule as getRequest and sends the JSON with a UTF-8 JSON media type.
     */
    private String postJson(String url, String json, boolean applyToken) throws IOException {

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder request = new Request.Builder().url(url).post(body);
        if( applyToken && AppSession.getInstance().getToken() != null ) {
            String appToken = AppSession.getInstance().getToken() != null ? AppSession.getInstance().getToken() : "";
            request.header("token", appToken);
        }
        Request httpRequest = request.build();
        Response response = instance.httpClient.newCall(httpRequest).execute();

        return response.body().string();
    }


    /**
     * True only when there is an active network that is connected or still connecting, so a
     * network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Overwrites any earlier entry for the endpoint.
     */
    public void cacheResponse(String endpoint, BaseResponse2 response) {
        cachedResponses.put(endpoint, response);
    }

    public BaseResponse2 getCachedResponse(String endpoint) {
        return cachedResponses.get(endpoint);
    }

    public boolean hasCachedResponse(String endpoint) {
        return cachedResponses.containsKey(endpoint);
    }

}
