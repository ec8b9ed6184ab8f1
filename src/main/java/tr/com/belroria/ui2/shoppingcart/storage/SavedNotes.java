/*
 * Keeps a list of note strings in preferences as one JSON object under a single key, wrapped in
 * SavedNotesData. Each public method reads the whole list fresh from preferences, changes it in
 * memory and writes it all back, so no list is held between calls.
 */
package tr.com.belroria.ui2.shoppingcart.storage;

import com.google.gson.Gson;

import java.util.ArrayList;

import tr.com.belroria.util.Preferences;

public class SavedNotes {

    /**
     * Returns null, not an empty list, when nothing has been saved yet, so callers must handle
     * both.
     */
    public static ArrayList<String> getSavedNotes() {
        String data = Preferences.loadString("KEY_SC_SAVED_NOTES");
        if (data != null) {
            return new Gson().fromJson(
                    data,
                    SavedNotesData.class
            ).notes;
        }
        return null;
    }

    /**
     * Only the first note whose hashCode equals the argument is removed; false means no stored
     * list or no match, and then nothing is written.
     */
    public static boolean removeNoteByHash(final int hashCode) {
        final ArrayList<String> list = getSavedNotes();
        if (list != null) {
            String toRemove = null;
            for (String s : list) {
                if (s.hashCode() == hashCode) {
                    toRemove = s;
                    break;
                }
            }
            if (toRemove != null) {
                list.remove(toRemove);
                saveNotes(list);
                return true;
            }
        }
        return false;
    }

    public static boolean addNote(final String note) {
        ArrayList<String> list = getSavedNotes();
        if (list == null) {
            list = new ArrayList<>(1);
        }
        boolean found = false;
        for (String s : list) {
            // Notes are compared by hashCode, so an equal string already stored makes this return
            // false without saving.
            if (s.hashCode() == note.hashCode()) {
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(note);
            saveNotes(list);
            return true;
        }
        return false;
    }

    private static void saveNotes(ArrayList<String> notes) {
        final String data = new Gson().toJson(new SavedNotesData(notes));
        Preferences.saveString("KEY_SC_SAVED_NOTES", data);
    }

    private static class SavedNotesData {
        ArrayList<String> notes;

        SavedNotesData(ArrayList<String> notes) {
            this.notes = notes;
        }
    }
}
