/*
 * Forwards each bind and close call unchanged to an SQLiteProgram; indexes are 1-based as in
 * SQLiteProgram, and bindString and bindBlob reject null there, so nulls need bindNull.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class FrameworkSQLiteProgram implements Closeable {

    public final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram sQLiteProgram) {
        this.program = sQLiteProgram;
    }

    public final void bindBlob(int i, byte[] bArr) {
        this.program.bindBlob(i, bArr);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    public final void bindDouble(int i, double d) {
        this.program.bindDouble(i, d);
    }

    public final void bindLong(int i, long j) {
        this.program.bindLong(i, j);
    }

    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    public final void bindString(int i, String str) {
        this.program.bindString(i, str);
    }
}
