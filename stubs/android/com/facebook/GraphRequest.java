// Stand-in for the Facebook SDK (com.facebook.GraphRequest): not served here and needs Facebook's Graph
// server. Nothing is sent: executeAsync records the request and answers it with an empty response on the
// main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final List<GraphRequest> executed = new ArrayList<>();

    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        executed.add(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(new GraphResponse(GraphRequest.this));
                }
            }
        });
    }

    /** The requests executed so far (stand-in only). */
    public static List<GraphRequest> getExecutedRequests() {
        return new ArrayList<>(executed);
    }

    public String getGraphPath() {
        return graphPath;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }
}
