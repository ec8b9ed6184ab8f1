/*
 * Turns Retrofit's callbacks into two outcomes for SDK screens: onSuccess for a body whose status
 * is "OK", and onError with an error code and a user-facing message for everything else. Transport
 * failures are mapped to localized messages by exception type, and HTTP failures and empty bodies
 * get a generic network message. Server error ids "6" and "3" instead clear the session's cards
 * and session and finish the calling activity with result code 10, calling neither hook.
 */
package com.lantefen.bexandroidsdk.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Response Callback
 */
public abstract class ResponseCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * Used for string resources and, on session-ending errors, cast to AppCompatActivity, so it
     * must be such an activity whenever those errors can arrive.
     */
    private Context context;

    public ResponseCallback(Context context){
        this.context = context;
    }

    /**
     * on success
     */
    abstract public void onSuccess(T response);

    /**
     * on error
     */
    abstract public void onError(T response, String errorCode, String errorText);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof ConnectException){
            onError(null, "0", context.getString(R.string.no_connection));
        }else if (t instanceof TimeoutException || t instanceof SocketTimeoutException){
            onError(null, "0", context.getString(R.string.bxsdk_dialog_timeout_exception));
        }else{
            onError(null, "0", context.getString(R.string.bxsdk_dialog_general_network_exception));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null response and a null body both fall through to the final else branch.
        T result = response == null ? null : response.body();

        if (result != null && response.isSuccessful()) {

            if (result.getStatus().equals("OK")) {
                onSuccess(result);
            } else {
                // error ids "6" and "3" end the session and close the screen
                if(StringUtils.isEqual(result.getErrorId(), "6")
                        || StringUtils.isEqual(result.getErrorId(), "3")) {

                    SdkSession.getInstance().setCards(new CardsMWInfo[0]);
                    SdkSession.getInstance().clearSession();

                    ((AppCompatActivity) context).setResult(10);
                    ((AppCompatActivity) context).finish();
                }else {
                    // An empty error id becomes "0" and an empty description falls back to the
                    // generic message; for example, id "" with description "Card declined" gives
                    // onError(result, "0", "Card declined").
                    onError(result,
                            StringUtils.isEmpty(result.getErrorId()) ? "0" : result.getErrorId(),
                            StringUtils.isEmpty(result.getErrorDesc()) ? context.getString(R.string.bxsdk_dialog_general_network_exception) : result.getErrorDesc());
                }
            }
        }else{
            onError(result, "0", context.getString(R.string.bxsdk_dialog_general_network_exception));
        }
    }
}
