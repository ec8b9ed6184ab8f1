// Stand-in for the Insider SDK core (com.pelteno.insider.model.InteractivePushData): not in the tree. An
// interactive push: its type, its slides (each a map of strings) and its display details.
package com.pelteno.insider.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class InteractivePushData implements Serializable {
    private ArrayList<HashMap<String, String>> slides;
    private int type;
    private HashMap<String, String> details = new HashMap<>();

    public InteractivePushData(ArrayList<HashMap<String, String>> slides) {
        this.slides = slides;
    }

    public ArrayList<HashMap<String, String>> getSlides() {
        return slides;
    }

    public void setSlides(ArrayList<HashMap<String, String>> slides) {
        this.slides = slides;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HashMap<String, String> getDetails() {
        return details;
    }

    /** Keeps each entry as a string, so the data stays serializable. */
    public void setDetails(JSONObject json) {
        details = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            details.put(key, json.optString(key));
        }
    }
}
