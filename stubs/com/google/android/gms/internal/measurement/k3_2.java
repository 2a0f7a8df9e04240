// Stand-in for obfuscated k3_2, a two-value holder; as androidx.sqlite's SimpleSQLiteQuery p holds the SQL and q its (absent) arguments.
package com.google.android.gms.internal.measurement;

import app.db.SupportQuery;
import app.sqlite.FrameworkSQLiteProgram;

public class k3_2 implements SupportQuery {
    public Object p;
    public Object q;

    public k3_2(String sql) {
        this.p = sql;
    }

    @Override
    public String getSql() {
        return (String) p;
    }

    /** A query made from SQL alone has no arguments to bind. */
    @Override
    public void bindTo(FrameworkSQLiteProgram program) {
    }
}
