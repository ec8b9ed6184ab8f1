// Stand-in for the Facebook SDK (com.facebook.GraphResponse): not served here.
package com.facebook;

public class GraphResponse {
    private final GraphRequest request;

    public GraphResponse(GraphRequest request) {
        this.request = request;
    }

    public GraphRequest getRequest() {
        return request;
    }
}
