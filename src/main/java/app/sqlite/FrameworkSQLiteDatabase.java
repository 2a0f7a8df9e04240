/*
 * Exposes an SQLiteDatabase through SupportDatabase, passing transactions, execSQL and close
 * straight through. Queries go through QueryCursorFactory so the SupportQuery binds its own
 * arguments when the cursor is created, not through a string array.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.measurement.k3_2;

import app.db.SupportDatabase;
import app.db.SupportQuery;

public final class FrameworkSQLiteDatabase implements SupportDatabase {
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    public final Cursor query(SupportQuery supportQuery) {
        QueryCursorFactory queryCursorFactory = new QueryCursorFactory(supportQuery, 0);
        String sql = supportQuery.getSql();
        // An empty argument array is passed because arguments are bound by QueryCursorFactory
        // through bindTo.
        String[] strArr = NO_ARGS;
        return database.rawQueryWithFactory(queryCursorFactory, sql, strArr, null);
    }

    public final Cursor rawQuery(String str) {
        // Raw SQL is wrapped in a k3_2 and sent through query, so both paths share the same cursor
        // factory.
        return query(new k3_2(str));
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    public final void execSQL(String str) {
        database.execSQL(str);
    }
}
