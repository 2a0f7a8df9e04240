// Stand-in for androidx.sqlite's SupportSQLiteStatement (not served); a marker here.
package app.db;

public interface SupportStatement {
}
