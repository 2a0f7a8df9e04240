/*
 * Cursor factory used by FrameworkSQLiteDatabase.query: when SQLite creates the cursor, it lets
 * the SupportQuery bind its arguments to the SQLiteQuery and returns a plain SQLiteCursor over it.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.db.SupportQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SupportQuery query;
    public final int type;

    public QueryCursorFactory(SupportQuery query, int type) {
        this.type = type;
        this.query = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        // Both branches do the same work, so type does not change the result.
        switch (type) {
            case 0:
                // Arguments must be bound here, before the cursor is returned, since the query
                // only runs when the cursor first reads rows.
                query.bindTo(new FrameworkSQLiteProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
            default:
                query.bindTo(new FrameworkSQLiteProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}
