/*
 * Parses a response whose data object holds a list of SavedCard under cards, on top of
 * BaseResponse2. Reaching the list takes getData then getCards, and either returns null when its
 * key is missing.
 */
package tr.com.belroria.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.ui2.shoppingcart.SavedCard;

public class ListCardsResponse extends BaseResponse2 {


    @SerializedName("data")
    private CardsData data;


    public CardsData getData() {
        return this.data;
    }


    @Override
    public String toString() {
        return "ListCardsResponse{" +
                "data=" + data +
                '}';
    }


    public class CardsData {

        @SerializedName("cards")
        private ArrayList<SavedCard> cards;


        public ArrayList<SavedCard> getCards() {
            return cards;
        }

        @Override
        public String toString() {
            return "LCRData{" +
                    "cards=" + cards +
                    '}';
        }
    }


}
