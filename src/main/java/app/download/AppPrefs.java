package app.download;

import android.content.SharedPreferences;

import app.config.StorageDirs;

import com.telnotro.downloader.MyApplication;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;

public final class AppPrefs {
    public static final AppPrefs INSTANCE = null;
    /**
     * Private preferences file "my_application", opened once when the class loads.
     */
    public static final SharedPreferences prefs = MyApplication.Companion.getInstance().getSharedPreferences("my_application", 0);

    public static final String getExternalStorageDir() {
        SharedPreferences prefs = AppPrefs.prefs;
        StorageDirs storageDirs = StorageDirs.INSTANCE;
        // Falls back to the default directory while no path has been stored.
        String dir = prefs.getString("external_storage_dir", (String) StorageDirs.defaultExternalStorageDir.getValue());
        d.p.b.j.c(dir);
        d.p.b.j.d(dir, "spInstance.getString(mExternalStorageDir, Constants.DEFAULT_EXTERNAL_STORAGE_DIR)!!");
        return dir;
    }

    /**
     * Returns null when nothing is stored or the stored text is empty. Malformed JSON or trailing
     * content throws.
     */
    public static final List<String> getSearchHistory() {
        GsonHolder holder = GsonHolder.INSTANCE;
        SharedPreferences prefs = AppPrefs.prefs;
        Object result = null;
        String json = prefs.getString("search_history", null);
        b.d.b.v.a typeToken = new b.d.b.v.a<List<String>>() {};
        d.p.b.j.e(typeToken, "typeToken");
        Gson gson = GsonHolder.gson;
        Type type = typeToken.b_4;
        gson.getClass();
        // Leniently reads the stored JSON list, then checks that the whole document was consumed
        if (json != null) {
            StringReader reader = new StringReader(json);
            b.d.b.w.a jsonReader = new b.d.b.w.a(reader);
            jsonReader.b_4 = false;
            // An EOFException while isEmpty is still 1 means no value at all and yields null.
            // After that point, truncated JSON is rethrown.
            int isEmpty = 1;
            jsonReader.b_4 = true;
            try {
                if (false) {
                    throw (EOFException) null;
                }
                jsonReader.m0();
                isEmpty = 0;
                result = gson.b(new b.d.b.v.a<>(type)).a(jsonReader);
            } catch (EOFException e) {
                if (isEmpty == 0) {
                    throw new b.d.b.q(e);
                }
            } catch (IllegalStateException e) {
                throw new b.d.b.q(e);
            } catch (IOException e) {
                throw new b.d.b.q(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.7): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Leniency is switched off again, so the trailing-content check below runs
                // strictly.
                jsonReader.b_4 = false;
            }
            // A stored "null" gives a null result and skips the trailing check.
            if (result != null) {
                try {
                    if (false) {
                        throw (b.d.b.w.d_2) null;
                    }
                    if (jsonReader.m0() != b.d.b.w.b_2.END_DOCUMENT) {
                        throw new b.d.b.j("JSON document was not fully consumed.");
                    }
                } catch (b.d.b.w.d_2 e) {
                    throw new b.d.b.q(e);
                } catch (IOException e) {
                    throw new b.d.b.j(e);
                }
            }
        }
        return (List) result;
    }

    /**
     * The list is stored as JSON text under "search_history". A null list is still written rather
     * than the key being removed.
     */
    public static final void setSearchHistory(List<String> searchHistory) {
        SharedPreferences.Editor editor = prefs.edit();
        GsonHolder holder = GsonHolder.INSTANCE;
        Gson gson = GsonHolder.gson;
        gson.getClass();
        String json;
        if (searchHistory == null) {
            b.d.b.k jsonNull = b.d.b.k.a;
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.e(jsonNull, gson.d(writer));
            } catch (IOException e) {
                throw new b.d.b.j(e);
            }
            json = writer.toString();
        } else {
            Class listClass = searchHistory.getClass();
            StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The list is serialized using its runtime class, e.g. ArrayList.
                gson.f(searchHistory, listClass, gson.d(writer));
            } catch (IOException e) {
                throw new b.d.b.j(e);
            }
            json = writer.toString();
        }
        // apply writes to disk asynchronously. The in-memory value updates at once.
        editor.putString("search_history", json).apply();
    }

    public static final int getMaxDownloadCount() {
        // Defaults to 3 until a value is stored.
        return prefs.getInt("max_download_count", 3);
    }

    public static final boolean isMobileDataEnabled() {
        // Defaults to true until a value is stored.
        return prefs.getBoolean("use_mobile_data", true);
    }

}
