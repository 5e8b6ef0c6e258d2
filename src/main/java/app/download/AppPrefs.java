/*
 * Gives static access to the app's "my_application" SharedPreferences, which hold the storage
 * directory, search history and download settings. The search history is one JSON string written
 * and read with the Gson from GsonHolder. On reading, an absent key or an empty string gives null,
 * malformed JSON throws JsonSyntaxException, and content left after the list throws
 * JsonIOException. The simple getters fall back to defaults when a key is missing.
 */
package app.download;

import android.content.SharedPreferences;

import app.config.StorageDirs;

import com.telnotro.downloader.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;

public final class AppPrefs {
    public static final AppPrefs INSTANCE = null;
    /**
     * Opened when the class loads, so MyApplication must already have its instance by then; mode 0
     * is private.
     */
    public static final SharedPreferences prefs = MyApplication.Companion.getInstance().getSharedPreferences("my_application", 0);

    public static final String getExternalStorageDir() {
        SharedPreferences prefs = AppPrefs.prefs;
        // The default directory comes from StorageDirs and is used only while no value has been
        // saved.
        String dir = prefs.getString("external_storage_dir", (String) StorageDirs.defaultExternalStorageDir.getValue());
        return dir;
    }

    public static final List<String> getSearchHistory() {
        GsonHolder holder = GsonHolder.INSTANCE;
        SharedPreferences prefs = AppPrefs.prefs;
        Object result = null;
        String json = prefs.getString("search_history", null);
        TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {};
        Gson gson = GsonHolder.gson;
        Type type = typeToken.getType();
        gson.getClass();
        // Leniently reads the stored JSON list, then checks that the whole document was consumed
        if (json != null) {
            StringReader reader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(false);
            // Stays 1 until peek succeeds, so an EOF on empty input means no data and returns
            // null, while an EOF after that becomes a syntax error.
            int isEmpty = 1;
            jsonReader.setLenient(true);
            try {
                if (false) {
                    throw (EOFException) null;
                }
                jsonReader.peek();
                isEmpty = 0;
                result = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
            } catch (EOFException e) {
                if (isEmpty == 0) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.7): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.setLenient(false);
            }
            // A stored JSON null leaves result null and skips the trailing-content check, so it
            // also reads back as null.
            if (result != null) {
                try {
                    if (false) {
                        throw (MalformedJsonException) null;
                    }
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        return (List) result;
    }

    public static final void saveSearchHistory(List<String> searchHistory) {
        SharedPreferences.Editor editor = prefs.edit();
        GsonHolder holder = GsonHolder.INSTANCE;
        Gson gson = GsonHolder.gson;
        gson.getClass();
        String json;
        // A null list is written as the JSON literal null, which getSearchHistory reads back as
        // null.
        if (searchHistory == null) {
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // The list's runtime class is used as the type, e.g. an ArrayList of strings is
            // written as a plain JSON array.
            Class listClass = searchHistory.getClass();
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.toJson(searchHistory, listClass, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        // apply() writes to disk asynchronously; the in-memory preferences see the new value at
        // once.
        editor.putString("search_history", json).apply();
    }

    public static final int getMaxDownloadCount() {
        // Defaults to 3 when no count has been saved.
        return prefs.getInt("max_download_count", 3);
    }

    public static final boolean isMobileDataEnabled() {
        // Defaults to true when the setting has never been saved.
        return prefs.getBoolean("use_mobile_data", true);
    }

}
