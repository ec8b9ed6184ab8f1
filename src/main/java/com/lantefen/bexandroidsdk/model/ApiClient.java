/*
 * Builds the Retrofit service used for the SDK's HTTP calls once and returns the same instance on
 * every later call. On the first call it picks the base URL from the session's environment,
 * letting a system property replace each environment's default, and attaches a Gson converter and
 * an OkHttp client with 20-second connect, read and write timeouts.
 */
package com.lantefen.bexandroidsdk.model;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.lantefen.bexandroidsdk.core.SdkSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    /**
     * Both fields are set together on the first call and never reset here, so an environment
     * change after that call does not alter the base URL.
     */
    private static Retrofit retrofit;
    private static RetroFitManager service;

    public static RetroFitManager getService() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        if(retrofit == null){
            String BASE_URL = "";

            switch (SdkSession.getInstance().getEnvironment()) {
                case TEST:
                    // The second argument is the default used when the property is unset.
                    BASE_URL = System.getProperty("bexsdk.url.test", "https://test.payservice.example/Service/mobile/");
                    break;
                case PREPROD:
                    BASE_URL = System.getProperty("bexsdk.url.preprod", "https://preprod.payservice.example/Service/mobile/");
                    break;
                case PROD:
                    BASE_URL = System.getProperty("bexsdk.url.prod", "https://www.payservice.example/Service/mobile/");
                    break;
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(new OkHttpClient().newBuilder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build())
                    .build();

            service = retrofit.create(RetroFitManager.class);
        }

        return service;
    }
}
