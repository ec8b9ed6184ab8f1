/*
 * Parses a response whose data object holds a content list of HomeContent, on top of
 * BaseResponse2. HomeViewData is a non-static inner class, and reaching the list takes getData
 * then getContent, either of which returns null when its key is missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.remote.model.HomeContent;

public class HomeViewResponse extends BaseResponse2 {


    @SerializedName("data")
    private HomeViewResponse.HomeViewData data;


    public HomeViewResponse.HomeViewData getData() {
        return this.data;
    }


    @Override
    public String toString() {
        return "HomeViewResponse{" +
                "data=" + data +
                '}';
    }


    public class HomeViewData {

        @SerializedName("content")
        private ArrayList<HomeContent> content;


        public ArrayList<HomeContent> getContent() {
            return content;
        }
        @Override
        public String toString() {
            return "HVRData{" +
                    "content=" + content +
                    '}';
        }
    }


}
