/*
 * Holds one Gson instance that AppPrefs shares for search history JSON.
 */
package app.download;

import com.google.gson.Gson;

public final class GsonHolder {
   public static final GsonHolder INSTANCE = null;
   public static final Gson gson = new Gson();
}
