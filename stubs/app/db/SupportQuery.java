// Stand-in for androidx.sqlite's SupportSQLiteQuery (not served): the SQL and the binding of its arguments.
package app.db;

import app.sqlite.FrameworkSQLiteProgram;

public interface SupportQuery {
    String getSql();

    void bindTo(FrameworkSQLiteProgram program);
}
