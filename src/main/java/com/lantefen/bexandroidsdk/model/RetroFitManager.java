/*
 * Declares the SDK's HTTP calls as a Retrofit interface, whose implementation
 * ApiClient.getService() builds against the environment's base URL with its Gson converter. Every
 * method takes the endpoint's relative path from the caller and inserts it unencoded, so the
 * caller's string alone decides which URL is hit. POST methods send their request object as a JSON
 * body, and most methods carry the session token in an sToken header. Each method returns a Call
 * that the caller runs, for example by enqueuing it with a ResponseCallback typed to the same
 * response.
 */
package com.lantefen.bexandroidsdk.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.lantefen.bexandroidsdk.n.bexrequests.AddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ApiKeyValidateRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.AppParametersRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckCardNumberRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.DoPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.EmailQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.InitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.InitPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.LoginRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpMobileAddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ProceedPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QueryEmailForPasswordResetRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QuickPayVerfiyCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegisterAndLoginRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ResetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.SubmitConsumerForQuickpayRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AddCardAndSubmitConsumerResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AppParametersResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardAddResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.DoPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.EmailQueryResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LogoutResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentVerifyResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse;

/**
 * RetroFIT Interface
 */
public interface RetroFitManager {

    /**
     * Because the path is marked encoded, a value such as "card/add" keeps its slash and resolves
     * against the base URL as two segments instead of being escaped to card%2Fadd.
     */
    @POST("{path}")
    Call<AddCardAndSubmitConsumerResponse> requestAddCardWithSubmitConsumer(
            @Header("sToken") String sToken,
            @Body AddCardAndSubmitConsumerRequest addCardAndSubmitConsumerRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Takes no sToken argument, so no token header is sent; the same holds for the app parameter,
     * email query, login and register-and-login calls.
     */
    @POST("{path}")
    Call<BaseResponse> requestApiKeyValidation(
            @Body ApiKeyValidateRequest apiKeyValidateRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Returns AppParametersResponse rather than BaseResponse, so the callback that handles it must
     * be typed to that class.
     */
    @POST("{path}")
    Call<AppParametersResponse> requestAppParameters(
            @Body AppParametersRequest appParametersRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * The uid is an ordinary path parameter and is percent-encoded, so a slash in it stays inside
     * one segment, while path is inserted raw; for example, uid "42" and path "info" give
     * user/42/info under the base URL.
     */
    @GET("user/{uid}/{path}")
    Call<AccountResponse> requestBasicInfo(
            @Header("sToken") String sToken,
            @Path("uid") String uid,
            @Path(value = "path", encoded = true) String path
    );

    @POST("{path}")
    Call<CancelPaymentResponse> requestCancelPayment(
            @Header("sToken") String sToken,
            @Body CancelPaymentRequest cancelPaymentRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Identical to requestCancelPayment in HTTP method, header and body type, so which endpoint is
     * called rests entirely on the path argument.
     */
    @POST("{path}")
    Call<CancelPaymentResponse> requestCancelPaymentBeforeLogin(
            @Header("sToken") String sToken,
            @Body CancelPaymentRequest cancelPaymentRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * The request object is written to JSON by the Gson converter set up in ApiClient, with any
     * Date fields in that client's date pattern.
     */
    @POST("{path}")
    Call<CardAddResponse> requestCardAdd(
            @Header("sToken") String sToken,
            @Body CardAddRequest cardAddRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Same user/{uid}/{path} shape as requestBasicInfo but parsed as CardsResponse, so the path
     * must point at a reply of that form.
     */
    @GET("user/{uid}/{path}")
    Call<CardsResponse> requestCards(
            @Header("sToken") String sToken,
            @Path("uid") String uid,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Typed as BaseResponse, so only fields declared on BaseResponse, such as status and error id,
     * are read from the reply.
     */
    @POST("{path}")
    Call<BaseResponse> requestCheckCardNumber(
            @Header("sToken") String sToken,
            @Body CheckCardNumberRequest checkCardNumberRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * If sToken is null, Retrofit leaves the header out rather than sending it empty.
     */
    @POST("{path}")
    Call<DoPaymentResponse> requestDoPayment(
            @Header("sToken") String sToken,
            @Body DoPaymentRequest doPaymentRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * A GET with no body that is parsed as LoginResponse; only the token header and the path go
     * out.
     */
    @GET("{path}")
    Call<LoginResponse> requestDummyCall(
            @Header("sToken") String sToken,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Needs no token and reads the reply only as BaseResponse, unlike
     * requestQueryEmailForResetPassword, which sends a token and parses EmailQueryResponse.
     */
    @POST("{path}")
    Call<BaseResponse> requestEmailQuery(
            @Body EmailQueryRequest emailQueryRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Returns BaseResponse, so ResponseCallback judges success from the status field alone.
     */
    @POST("{path}")
    Call<BaseResponse> requestInitConsumer(
            @Header("sToken") String sToken,
            @Body InitConsumerRequest initConsumerRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * An InitPaymentRequest is answered with a PaymentVerifyResponse, so the callback must use
     * that response type.
     */
    @POST("{path}")
    Call<PaymentVerifyResponse> requestInitPayment(
            @Header("sToken") String sToken,
            @Body InitPaymentRequest initPaymentRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Sends no token header, like requestRegisterAndLoginUser, which returns the same
     * LoginResponse type.
     */
    @POST("{path}")
    Call<LoginResponse> requestLogin(
            @Body LoginRequest loginRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * A GET, so the token travels only in the header and nothing is sent as a body.
     */
    @GET("{path}")
    Call<LogoutResponse> requestLogout(
            @Header("sToken") String sToken,
            @Path(value = "path", encoded = true) String path
    );

    @POST("{path}")
    Call<ProceedPaymentResponse> requestProceedPayment(
            @Header("sToken") String sToken,
            @Body ProceedPaymentRequest proceedPaymentRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Unlike requestEmailQuery, this call sends the sToken header and parses the reply as
     * EmailQueryResponse.
     */
    @POST("{path}")
    Call<EmailQueryResponse> requestQueryEmailForResetPassword(
            @Header("sToken") String sToken,
            @Body QueryEmailForPasswordResetRequest queryEmailForPasswordResetRequest,
            @Path(value = "path", encoded = true) String path
    );

    @POST("{path}")
    Call<LoginResponse> requestRegisterAndLoginUser(
            @Body RegisterAndLoginRequest registerAndLoginRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * The reply is parsed as BaseResponse, and ResponseCallback treats any status other than "OK"
     * as an error.
     */
    @POST("{path}")
    Call<BaseResponse> requestResetPassword(
            @Header("sToken") String sToken,
            @Body ResetPasswordRequest resetPasswordRequest,
            @Path(value = "path", encoded = true) String path
    );

    @POST("{path}")
    Call<BaseResponse> requestSubmitConsumerForQuickPay(
            @Header("sToken") String sToken,
            @Body SubmitConsumerForQuickpayRequest submitConsumerForQuickpayRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Returns QuickPayVerfiyCardResponse, which the caller's ResponseCallback must take as its
     * type parameter.
     */
    @POST("{path}")
    Call<QuickPayVerfiyCardResponse> requestVerifyCardForQuickpay(
            @Header("sToken") String sToken,
            @Body QuickPayVerfiyCardRequest quickPayVerfiyCardRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Shares OtpVerifyRequest with requestVerifyOtpPayment, but this method reads the reply only
     * as BaseResponse.
     */
    @POST("{path}")
    Call<BaseResponse> requestVerifyGeneralOTP(
            @Header("sToken") String sToken,
            @Body OtpVerifyRequest otpVerifyRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Its body is an OtpMobileAddCardAndSubmitConsumerRequest, and its reply is read only as
     * BaseResponse.
     */
    @POST("{path}")
    Call<BaseResponse> requestVerifyOtpAddCardWithSubmitConsumer(
            @Header("sToken") String sToken,
            @Body OtpMobileAddCardAndSubmitConsumerRequest otpMobileAddCardAndSubmitConsumerRequest,
            @Path(value = "path", encoded = true) String path
    );

    /**
     * Uses the same OtpVerifyRequest as requestVerifyGeneralOTP but parses the reply as
     * PaymentCompleteResponse.
     */
    @POST("{path}")
    Call<PaymentCompleteResponse> requestVerifyOtpPayment(
            @Header("sToken") String sToken,
            @Body OtpVerifyRequest otpVerifyRequest,
            @Path(value = "path", encoded = true) String path
    );
}
