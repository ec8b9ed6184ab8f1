/*
 * Wraps one private SharedPreferences file that stores strings, ints, booleans and Gson-encoded
 * objects. Writes use apply(), which updates memory at once and writes to disk in the background.
 * Reads return null, -1 or false when a key is missing. The last used address and product lists
 * are kept as JSON strings under their keys.
 */
package tr.com.belroria.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.appbase.FoodApplication;

public class Preferences {

    public static void saveString(String key, String value) {
        final SharedPreferences sharedPreferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String loadString(String key) {
        SharedPreferences preferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void saveInt(String key, int value) {
        final SharedPreferences sharedPreferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int loadInt(String key) {
        SharedPreferences preferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        // A stored -1 cannot be told apart from a missing key, because -1 is also the default.
        return preferences.getInt(key, -1);
    }

    public static void saveBoolean(String key, boolean value) {
        final SharedPreferences sharedPreferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean loadBoolean(String key) {
        SharedPreferences preferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        // In the same way, a stored false looks the same as a missing key.
        return preferences.getBoolean(key, false);
    }

    public static Address getLastUsedAddress() {
        // A missing key yields null without parsing. Otherwise the stored JSON is read a second
        // time and parsed into an Address.
        return loadString("KEY_LAST_USED_ADDRESS") != null ? new Gson().fromJson(loadString("KEY_LAST_USED_ADDRESS"), Address.class) : null;
    }

    public static void setLastUsedAddress(Address address) {
        if(address != null) {
            saveString("KEY_LAST_USED_ADDRESS", new Gson().toJson(address));
        } else
            saveString("KEY_LAST_USED_ADDRESS", null);
    }

    public static void saveList(String key, ArrayList list) {
        final SharedPreferences sharedPreferences = FoodApplication.getContext().getSharedPreferences("FoodAppS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any list is written as a JSON array, with Gson following the runtime types of its
        // elements.
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }

    public static ArrayList loadList(String key) {
        // Whatever the key, the JSON is parsed as a list of Product. Gson builds that list as an
        // ArrayList, so the cast holds. A missing key gives null rather than an empty list.
        return (ArrayList) (loadString(key) != null ? new Gson().fromJson(loadString(key), new TypeToken<List<Product>>(){}.getType()) : null);
    }
}
