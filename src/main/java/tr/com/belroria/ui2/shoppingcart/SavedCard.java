package tr.com.belroria.ui2.shoppingcart;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for Saved CC list
 */

public class SavedCard {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @SerializedName("f6")
    private String first6;

    public String getFirst6() {
        return first6;
    }

    @SerializedName("l4")
    private String last4;

    public String getLast4() {
        return last4;
    }

    /**
     * Not serialized by Gson, so a card read from JSON always starts unselected. The flag is set
     * only through setSelected.
     */
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }


    // Selected with a name: only the name; otherwise the masked card number, prefixed by the name if set
    @Override
    public String toString() {
        // first6 must be non-null with at least 4 characters, or this throws. With name "Work",
        // first6 "111122" and last4 "3333", unselected gives "Work\n1111 22** **** 3333";
        // selected gives "Work", or the masked number "1111 22** **** 3333" when no name is set.
        return isSelected() && name != null ? name : (name != null ? name + "\n" : "") + first6.substring(0, 4) + " " + first6.substring(4) + "** **** " + last4;
    }
}
