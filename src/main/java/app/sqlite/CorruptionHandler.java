/*
 * Handles SQLite reporting a corrupt database: it puts a wrapper for the reported database in slot
 * 0 of the connections array, logs its path, then passes file paths to c0_2.b. A closed database
 * passes only its own path. An open one is closed first, and then every attached database's path
 * is passed, or the main path if the attached list could not be read.
 */
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.c0_2;

import java.util.Iterator;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final c0_2 callback;
    /**
     * Slot 0 holds the current wrapper and may be null until first set.
     */
    public final FrameworkSQLiteDatabase[] connections;

    public CorruptionHandler(c0_2 callback, FrameworkSQLiteDatabase[] frameworkSQLiteDatabaseArr) {
        this.callback = callback;
        this.connections = frameworkSQLiteDatabaseArr;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        FrameworkSQLiteDatabase[] frameworkSQLiteDatabaseArr = this.connections;
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = frameworkSQLiteDatabaseArr[0];
        // Slot 0 is replaced when it is empty or wraps a different SQLiteDatabase, otherwise the
        // existing wrapper is reused.
        if (frameworkSQLiteDatabase == null || frameworkSQLiteDatabase.database != sQLiteDatabase) {
            frameworkSQLiteDatabaseArr[0] = new FrameworkSQLiteDatabase(sQLiteDatabase);
        }
        FrameworkSQLiteDatabase frameworkSQLiteDatabase2 = frameworkSQLiteDatabaseArr[0];
        this.callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + frameworkSQLiteDatabase2.database.getPath());
        SQLiteDatabase sQLiteDatabase2 = frameworkSQLiteDatabase2.database;
        if (!sQLiteDatabase2.isOpen()) {
            c0_2.b(sQLiteDatabase2.getPath());
            return;
        }
        List list = null;
        try {
            try {
                // If listing attached databases fails with SQLiteException, list stays null and
                // the close still runs.
                list = sQLiteDatabase2.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            frameworkSQLiteDatabase2.close();
        } finally {
            // Runs even when close throws; on Android the attached list also contains the main
            // database, so its path is passed too.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    c0_2.b((String) ((Pair) it.next()).second);
                }
            } else {
                c0_2.b(sQLiteDatabase2.getPath());
            }
        }
    }
}
