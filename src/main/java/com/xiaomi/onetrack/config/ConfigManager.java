/*
 * Caches per-topic configuration entries that live in a database, loading each one on demand and
 * serving typed lookups from it. getEntry and findItem check the in-memory map, and when a topic
 * is absent or flagged stale they call loadConfig. loadConfig runs a LoadTask on TaskExecutor and
 * waits up to five seconds for its result. Typed getters then read either the entry's own JSON or
 * one item picked out of a JSON array by sub-type, falling back to a default when nothing matches
 * or parsing throws. saveEntries writes entries in one transaction and flags each key stale, so
 * the next read reloads it from storage.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    private static final String TAG = null;
    /**
     * Upper bound for percent values, and also the value getDuration returns when no entry can be
     * found.
     */
    private static final int MAX_PERCENT = 100;

    /**
     * Topic key to last loaded entry; in the code here only loadConfig puts into it, and nothing
     * removes from it, so a cached entry survives until a newer load replaces it.
     */
    private ConcurrentHashMap<String, ConfigEntry> entries = new ConcurrentHashMap<>();
    /**
     * Stale flags per key: saveEntries sets true after writing a key, and a successful loadConfig
     * sets false. A key with no flag counts as fresh, which is why readers check containsKey
     * before unboxing the value.
     */
    private ConcurrentHashMap<String, Boolean> needsRefresh = new ConcurrentHashMap<>();
    private DatabaseHelper dbHelper;

    /**
     * Runs once, when InstanceHolder is first initialised, so AppContext must already hold a
     * context before the first getInstance call.
     */
    private ConfigManager() {
        Context context = AppContext.getContext();
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on first access of this nested class, under its
     * class-initialisation lock, giving a lazy single instance without explicit synchronisation.
     */
    public static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static bridges into private state and methods for other classes; saveEntriesNow writes on
     * the calling thread, unlike saveEntriesAsync.
     */
    public static DatabaseHelper getDbHelper(ConfigManager manager) {
        return manager.dbHelper;
    }

    public static void saveEntriesNow(ConfigManager manager, ArrayList list) {
        manager.saveEntries(list);
    }

    public static int readPercent(JSONObject jsonObject) {
        return parsePercent(jsonObject);
    }

    /**
     * Returns null for an empty topic; otherwise reloads when the topic is uncached or stale. A
     * failed or timed-out load is logged and swallowed, so the caller receives whatever is cached,
     * which may be the old entry or null.
     */
    public ConfigEntry getEntry(String topic) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 58) + topic);
        if (TextUtils.isEmpty(topic)) {
            return null;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 190) + needsRefresh + Base64DecryptUtils.decrypt(new byte[]{}, 239) + String.valueOf(entries.get(topic)));
        try {
            if (entries.get(topic) == null || (needsRefresh.containsKey(topic) && needsRefresh.get(topic))) {
                loadConfig(topic);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 142) + e.getMessage());
        }
        return entries.get(topic);
    }

    /**
     * Empty string rather than null when no entry could be loaded.
     */
    public String getVersion(String topic) {
        ConfigEntry entry = getEntry(topic);
        if (entry != null) {
            return entry.version;
        }
        return "";
    }

    /**
     * False when the entry, its config or the key is missing; optBoolean also yields false for
     * values that are neither a boolean nor a true/false string.
     */
    public boolean getFlag(String topic, String key) {
        try {
            ConfigEntry entry = getEntry(topic);
            if (entry == null || entry.config == null || !entry.config.has(key)) {
                return false;
            } else {
                return entry.config.optBoolean(key);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 50) + e.toString());
            return false;
        }
    }

    /**
     * Defaults to 0; optInt also yields 0 when the key is missing or not numeric.
     */
    public int getStatus(String topic) {
        int status = 0;
        ConfigEntry entry = getEntry(topic);
        if (entry != null && entry.config != null) {
            status = entry.config.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        }
        return status;
    }

    public String getText(String topic) {
        String data = "";
        ConfigEntry entry = getEntry(topic);
        if (entry != null && entry.config != null) {
            data = entry.config.optString(HexDecryptUtils.decrypt(new byte[]{}, 177));
        }
        return data;
    }

    /**
     * Blocks the caller for at most five seconds. On timeout or task failure the exception is
     * logged and the cache is left as it was; the future is not cancelled, so the task may keep
     * running. A null result also leaves both maps untouched, so the stale flag stays set and the
     * next read tries again.
     */
    public void loadConfig(String topic) {
        LoadTask task = new LoadTask(this, topic);
        FutureTask<ConfigEntry> futureTask = new FutureTask(task);
        TaskExecutor.execute(futureTask);
        try {
            ConfigEntry entry = futureTask.get(5L, TimeUnit.SECONDS);
            if (entry != null) {
                entries.put(topic, entry);
                needsRefresh.put(topic, false);
                if (Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 83) + topic + Base64DecryptUtils.decrypt(new byte[]{}, 116) + entry.toString());
                }
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 32) + e.toString());
        }
    }

    /**
     * Unlike getEntry this loads only when the topic is uncached, though the nested getInt goes
     * through findItem, which also reloads stale topics.
     */
    public long getDuration(String topic, String key) {
        if (TextUtils.isEmpty(topic)) {
            return MAX_PERCENT;
        }
        try {
            if (entries.get(topic) == null) {
                loadConfig(topic);
            }

            if (entries.get(topic) != null) {
                // Worked cases: the matching item holds 30 for the decoded key, so 30 is returned;
                // the item or key is missing, so getInt returns -1 and the entry's own duration is
                // used. A stored value of -1 takes the same fallback.
                int value = getInt(topic, key, Base64DecryptUtils.decrypt(new byte[]{}, 194), -1);
                // -1: no value in the item, fall back to the entry's own duration
                if (value == -1) {
                    ConfigEntry entry = entries.get(topic);
                    if (entry != null) {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 160) + entry.duration);
                        return entry.duration;
                    }
                }
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 19) + value);
                return value;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 168) + e.toString());
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 141));
        return MAX_PERCENT;
    }

    /**
     *  @return 返回0~100之间的值，默认为100
     */
    private static int parsePercent(JSONObject jsonObject) {
        // Starts at 100 so a thrown exception still yields the documented default.
        int percent = MAX_PERCENT;
        try {
            int rawPercent = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 18),MAX_PERCENT);
            // Out-of-range values are replaced, not clamped: 150 gives 100, -5 gives 100, 40 stays
            // 40; a missing key gives 100 through optInt's default.
            percent = rawPercent >= 0 && rawPercent <= MAX_PERCENT ? rawPercent : MAX_PERCENT;
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178),Base64DecryptUtils.decrypt(new byte[]{}, 125) + e.getMessage());
        }
        return percent;
    }

    /**
     * Both arguments must be non-empty. Returns the first item in the config array whose sub-type
     * string equals subType, scanning in array order. Null means no entry, no array, no match, or
     * an exception; getJSONObject throws on a non-object element, which ends the scan through the
     * catch even if a later item would match.
     */
    private JSONObject findItem(String entryKey, String subType) {
        if (TextUtils.isEmpty(entryKey) || TextUtils.isEmpty(subType)) {
            return null;
        }
        try {
            if (entries.get(entryKey) == null || (needsRefresh.containsKey(entryKey) && needsRefresh.get(entryKey))) {
                loadConfig(entryKey);
            }
            ConfigEntry entry = entries.get(entryKey);
            if (entry != null && entry.config != null) {
                JSONArray items = entry.config.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 129));
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        if (TextUtils.equals(subType, item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 72)))) {
                            if (Logger.debugEnabled) {
                                String text = item != null ? item.toString() : "";
                                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 4) + text);
                            }
                            return item;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Logs through android.util.Log directly, so this error is written whatever the Logger
            // settings are.
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 27) + e.toString());
        }
        return null;
    }

    /**
     * Two fallbacks: a missing item returns the default directly, while a found item lacking the
     * key, or holding a value of the wrong type, makes the strict getter throw JSONException,
     * which the catch also turns into the default. The sibling getters below follow the same
     * pattern.
     */
    public boolean getBoolean(String topic, String subType, String key, boolean defaultValue) {
        try {
            JSONObject item = findItem(topic, subType);
            if (item == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 137));
                return defaultValue;
            } else {
                return item.getBoolean(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 79) + e.toString());
            return defaultValue;
        }
    }

    public String getString(String topic, String subType, String key, String defaultValue) {
        try {
            JSONObject item = findItem(topic, subType);
            if (item == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 151));
                return defaultValue;
            } else {
                // getString converts non-string values to their text form instead of throwing.
                return item.getString(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 3) + e.toString());
            return defaultValue;
        }
    }

    public int getInt(String topic, String subType, String key, int defaultValue) {
        try {
            JSONObject item = findItem(topic, subType);
            if (item == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 146));
                return defaultValue;
            } else {
                // getInt accepts numeric strings and truncates doubles, so 2.9 comes back as 2.
                return item.getInt(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 14) + e.toString());
            return defaultValue;
        }
    }

    public long getLong(String topic, String subType, String key, long defaultValue) {
        try {
            JSONObject item = findItem(topic, subType);
            if (item == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 244));
                return defaultValue;
            } else {
                return item.getLong(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 0) + e.toString());
            return defaultValue;
        }
    }

    public double getDouble(String topic, String subType, String key, double defaultValue) {
        try {
            JSONObject item = findItem(topic, subType);
            if (item == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 123));
                return defaultValue;
            } else {
                return item.getDouble(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 203) + e.toString());
            return defaultValue;
        }
    }

    /**
     * Fire-and-forget: the caller gets no completion signal, and any failure is only logged inside
     * saveEntries.
     */
    public void saveEntriesAsync(ArrayList<ConfigEntry> entries) {
        TaskExecutor.execute(new SaveTask(this, entries));
    }

    /**
     * Blocks until the RemoveTask finishes, with no timeout, unlike loadConfig's five seconds;
     * failures are only printed. The cached entry in the entries map is not touched here.
     */
    public void removeEntry(String key) {
        RemoveTask task = new RemoveTask(this, key);
        FutureTask<Void> future = new FutureTask<Void>(task, null);
        TaskExecutor.execute(future);
        try {
            future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Processes entries in list order inside one transaction: each key is counted with the
     * selection, then updated if a row exists or inserted otherwise. Any exception skips
     * setTransactionSuccessful, so endTransaction rolls back every row written so far.
     */
    private void saveEntries(ArrayList<ConfigEntry> entries) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            String selection = Base64DecryptUtils.decrypt(new byte[]{}, 7);
            for (ConfigEntry entry : entries) {
                ContentValues values = new ContentValues();
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 240),entry.key);
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 168),entry.timestamp);
                // Null config or version is left out of the values, so an update keeps the stored
                // column and an insert leaves it to the table's default.
                if (entry.config != null) {
                    values.put(HexDecryptUtils.decrypt(new byte[]{}, 235),entry.config.toString());
                }
                if (entry.version != null) {
                    values.put(HexDecryptUtils.decrypt(new byte[]{}, 154),entry.version);
                }

                if (DatabaseUtils.queryNumEntries(db, Base64DecryptUtils.decrypt(new byte[]{}, 51), selection, new String[]{entry.key}) > 0) {
                    int rows = db.update(HexDecryptUtils.decrypt(new byte[]{}, 235), values, selection, new String[]{entry.key});
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 70) + rows);
                } else {
                    long ret = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 120), null, values);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{115, 78, 43, 120, 49, 55, 55, 90, 110, 102, 43, 121, 48, 55, 51, 99, 117, 57, 54, 115, 10}, 243),HexDecryptUtils.decrypt(new byte[]{}, 122) + ret);
                }

                // Set before the commit, so even after a rollback the next read reloads, which
                // only re-reads what storage still holds.
                needsRefresh.put(entry.key, true);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183),Base64DecryptUtils.decrypt(new byte[]{}, 51),e);
        } finally {
            // db stays null when getWritableDatabase throws, and there is then no transaction to
            // end; endTransaction is wrapped because it can throw as well.
            if (db != null) {
                try{
                    db.endTransaction();
                }catch (Exception e){
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 80),Base64DecryptUtils.decrypt(new byte[]{}, 236) + e);
                }
            }
        }
    }
}
