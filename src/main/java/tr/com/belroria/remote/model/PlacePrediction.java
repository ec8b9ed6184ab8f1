/*
 * Holds one place autocomplete prediction parsed by Gson: its description, the place id and the
 * structured formatting. The JSON keys are snake_case, such as place_id, and SerializedName maps
 * them to camelCase fields.
 */
package tr.com.belroria.remote.model;

public class PlacePrediction {
    @com.google.gson.annotations.SerializedName("description")
    private String description;
    @com.google.gson.annotations.SerializedName("place_id")
    private String placeId;
    /**
     * Nested object that stays null when the reply omits it.
     */
    @com.google.gson.annotations.SerializedName("structured_formatting")
    private StructuredFormatting structuredFormatting;

    public String getDescription() {
        return this.description;
    }

    public String getPlaceId() {
        return this.placeId;
    }

    public StructuredFormatting getStructuredFormatting() {
        return this.structuredFormatting;
    }

    @Override
    public String toString() {
        return "GMPrediction{description=\'" + this.description + '\'' + ", place_id=\'" + this.placeId + '\'' + ", structuredFormatting=" + this.structuredFormatting + '}';
    }
}
