// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (obfuscated c0_2): b(path) deletes a corrupted database file.
package androidx.appcompat.widget;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

public class c0_2 {
    public static void b(String path) {
        if (path == null || path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + path);
        SQLiteDatabase.deleteDatabase(new File(path));
    }
}
