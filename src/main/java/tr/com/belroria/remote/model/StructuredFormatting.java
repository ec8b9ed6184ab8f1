/*
 * Holds the main_text part of a place prediction's structured formatting; toString labels it
 * GMStructuredFormatting.
 */
package tr.com.belroria.remote.model;

public class StructuredFormatting {
    @com.google.gson.annotations.SerializedName("main_text")
    private String mainText;

    public String getMainText() {
        return this.mainText;
    }

    @Override
    public String toString() {
        return "GMStructuredFormatting{main_text=\'" + this.mainText + '\'' + '}';
    }
}
