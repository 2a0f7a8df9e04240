package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan history in the SQLite database history.db: one row per saved text with the time it was
 * saved. Values always go in as parameters.
 */
public final class HistoryStore extends SQLiteOpenHelper {

    public static final String DB_NAME = "history.db";
    public static final int DB_VERSION = 1;

    public SQLiteDatabase database;

    public HistoryStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content TEXT NOT NULL, created_at INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void open() {
        database = getWritableDatabase();
    }

    /**
     * Inserts one row; a null text is stored as an empty string.
     */
    public void save(String content) {
        if (database == null) {
            open();
        }
        ContentValues values = new ContentValues();
        values.put("content", content == null ? "" : content);
        values.put("created_at", System.currentTimeMillis());
        database.insert("history", null, values);
    }

    /**
     * All saved texts, newest first.
     */
    public List<String> getAll() {
        if (database == null) {
            open();
        }
        List<String> list = new ArrayList<>();
        Cursor cursor = database.query("history", new String[]{"content"}, null, null, null, null,
                "created_at DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public synchronized void close() {
        super.close();
        database = null;
    }
}
