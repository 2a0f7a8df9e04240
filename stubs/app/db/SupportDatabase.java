// Stand-in for androidx.sqlite's SupportSQLiteDatabase (not served): the part the app/sqlite copies implement.
package app.db;

public interface SupportDatabase {
    void close();
}
