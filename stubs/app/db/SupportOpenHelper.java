// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper (not served).
package app.db;

public interface SupportOpenHelper {
    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportDatabase getWritableDatabase();

    void close();

    String getDatabaseName();
}
