package ustv.newsbooks.home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A named SharedPreferences file that keeps objects as JSON. putObject stages a value; commit
 * writes the staged values.
 */
public class PreferenceStore {
    private static final Gson gson = new Gson();
    private final SharedPreferences prefs;
    /**
     * Each instance makes one editor when it is built. Staged values cannot be seen through
     * getObject until commit runs.
     */
    private final SharedPreferences.Editor editor;

    private PreferenceStore(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    public static PreferenceStore getInstance(Context context, String name, int mode) {
        // Each call makes a new store with its own editor, so a commit on one instance does not
        // write values staged on another.
        return new PreferenceStore(context, name, mode);
    }

    public void putObject(String key, Object value) {
        editor.putString(key, gson.toJson(value));
    }

    public void commit() {
        // Writes synchronously on the calling thread. The success result is dropped.
        editor.commit();
    }

    /** Null when nothing is stored under the key. */
    public <T> T getObject(String key, Class<T> cls) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }
}
