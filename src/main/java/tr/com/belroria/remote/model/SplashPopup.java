/*
 * Holds a popup's title, body and list of buttons parsed from JSON. Each PopupButton carries text,
 * an action keyword, a url and a packageName, and isValidAction checks the keyword against the
 * five accepted values.
 */
package tr.com.belroria.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SplashPopup {


    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("buttons")
    private ArrayList<PopupButton> buttons;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }


    public ArrayList<PopupButton> getButtons() {
        return buttons;
    }

    @Override
    public String toString() {
        return "SplashPopup{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", buttons=" + buttons +
                '}';
    }


    /**
     * Non-static inner class, so constructing one in code needs an enclosing SplashPopup instance.
     */
    public class PopupButton {



        @SerializedName("text")
        private String text;

        @SerializedName("action")
        private String action;

        @SerializedName("url")
        private String url;


        @SerializedName("packageName")
        private String packageName;


        /**
         * Compares action case-insensitively with kill, ok, app, store and url, so OK or Store
         * also pass. action must be non-null, since a null action throws NullPointerException at
         * the first comparison.
         */
        public boolean isValidAction()
        {
            return action.equalsIgnoreCase("kill") ||
                    action.equalsIgnoreCase("ok") ||
                    action.equalsIgnoreCase("app") ||
                    action.equalsIgnoreCase("store") ||
                    action.equalsIgnoreCase("url");
        }


        public String getText() {
            return text;
        }

        public String getAction() {
            return action;
        }

        public String getUrl() {
            return url;
        }

        public String getPackageName() {
            return packageName;
        }


        @Override
        public String toString() {
            return "PopupButton{" +
                    "text='" + text + '\'' +
                    ", action='" + action + '\'' +
                    ", url='" + url + '\'' +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }


}
