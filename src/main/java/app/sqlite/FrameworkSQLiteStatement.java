/*
 * Adds execution to the program wrapper over the same SQLiteStatement; executeInsert returns the
 * new row id or -1, and executeUpdateDelete returns the number of rows changed.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.SupportStatement;

public final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportStatement {

    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    public final long executeInsert() {
        return this.statement.executeInsert();
    }

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
