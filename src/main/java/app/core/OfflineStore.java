package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The offline copies of the server data as JSON strings, kept in the app's shared preferences
 * (file "offline") so they survive a restart. The fields are read when the store is injected.
 */
public class OfflineStore implements Loadable2 {
    public volatile String attributesJson;
    public volatile String entriesJson;
    public volatile String entriesExecutedJson;
    public volatile String entriesNoDbJson;
    public volatile String entriesExecutedEaJson;
    public volatile String profilesJson;

    private SharedPreferences preferences() {
        return AppInjectContext.appContext.getSharedPreferences("offline", Context.MODE_PRIVATE);
    }

    @Override
    public final void load() {
        SharedPreferences preferences = preferences();
        attributesJson = preferences.getString("attributesJson", null);
        entriesJson = preferences.getString("entriesJson", null);
        entriesExecutedJson = preferences.getString("entriesExecutedJson", null);
        entriesNoDbJson = preferences.getString("entriesNoDbJson", null);
        entriesExecutedEaJson = preferences.getString("entriesExecutedEaJson", null);
        profilesJson = preferences.getString("profilesJson", null);
    }

    /**
     * Keeps the JSON under the field that the named setter of the offline classes writes, and
     * stores it.
     */
    public final synchronized void save(String json, String setterName) {
        String key;
        switch (setterName) {
            case "setAttributes":
                attributesJson = json;
                key = "attributesJson";
                break;
            case "setEntries":
                entriesJson = json;
                key = "entriesJson";
                break;
            case "setEntriesExecuted":
                entriesExecutedJson = json;
                key = "entriesExecutedJson";
                break;
            case "setEntriesNoDB":
                entriesNoDbJson = json;
                key = "entriesNoDbJson";
                break;
            case "setEntriesExecutedEA":
                entriesExecutedEaJson = json;
                key = "entriesExecutedEaJson";
                break;
            case "setProfiles":
                profilesJson = json;
                key = "profilesJson";
                break;
            default:
                throw new IllegalArgumentException("No offline data for " + setterName);
        }
        preferences().edit().putString(key, json).apply();
    }

    /**
     * Writes all the JSON to disk before returning; save() only applies it in the background.
     */
    public final synchronized void flush() {
        preferences().edit().putString("attributesJson", attributesJson).putString("entriesJson", entriesJson)
                .putString("entriesExecutedJson", entriesExecutedJson).putString("entriesNoDbJson", entriesNoDbJson)
                .putString("entriesExecutedEaJson", entriesExecutedEaJson).putString("profilesJson", profilesJson)
                .commit();
    }
}
