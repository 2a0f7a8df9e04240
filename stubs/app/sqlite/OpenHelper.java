// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper (not served): a SQLiteOpenHelper with CorruptionHandler that hands out the wrapped database.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.widget.c0_2;

import app.db.SupportDatabase;

public class OpenHelper extends SQLiteOpenHelper {
    public final FrameworkSQLiteDatabase[] dbRef;
    public final c0_2 callback;

    public OpenHelper(Context context, String name, FrameworkSQLiteDatabase[] dbRef, c0_2 callback) {
        super(context, name, null, 1, new CorruptionHandler(callback, dbRef));
        this.dbRef = dbRef;
        this.callback = callback;
    }

    public SupportDatabase getWritableSupportDatabase() {
        SQLiteDatabase database = getWritableDatabase();
        FrameworkSQLiteDatabase wrapper = dbRef[0];
        if (wrapper == null || wrapper.database != database) {
            wrapper = new FrameworkSQLiteDatabase(database);
            dbRef[0] = wrapper;
        }
        return wrapper;
    }

    /**
     * Empty here, so no schema is made on creation, while androidx's OpenHelper hands onCreate to
     * its callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef[0] = null;
    }
}
