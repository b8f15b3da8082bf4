/*
 * Caches API response text in one SQLite table, cache(key, value), inside qmc_cache.db. The
 * database opens lazily on first use and is shared through the injected singleton; put overwrites
 * by key, get returns null for an absent key, clear empties the table.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * 接口数据缓存（键值表）
 */
@Singleton
public class DatabaseHelper {

    @Inject
    private Context context;

    private SQLiteDatabase db;

    /**
     * Synchronized so two threads arriving first at once cannot open the database twice; CREATE
     * TABLE IF NOT EXISTS runs once per instance and does nothing on an existing file.
     */
    private synchronized SQLiteDatabase database() {
        if (db == null) {
            db = context.openOrCreateDatabase("qmc_cache.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS cache (key TEXT PRIMARY KEY, value TEXT)");
        }
        return db;
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE on the key primary key turns a second put of the same key into an
        // overwrite rather than a constraint error.
        database().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(String key) {
        Cursor cursor = database().rawQuery("SELECT value FROM cache WHERE key = ?", new String[]{key});
        try {
            // A stored null reads back as null, the same as a missing key; the finally closes the
            // cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void clear() {
        // A null where clause deletes every row.
        database().delete("cache", null, null);
    }
}
