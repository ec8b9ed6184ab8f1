// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker): not served here.
package com.google.android.gms.maps.model;

public final class Marker {
    /**
     * Getters read these live; real Markers keep their own state.
     */
    private final MarkerOptions options;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
