/*
 * Creates a single OpenHelper lazily under lock and hands out its writable database. On API 23 or
 * later, with a name set and noBackup true, the file goes in the no-backup files directory;
 * otherwise the name is used as given. A write-ahead-logging setting made before the helper exists
 * is remembered and applied when it is created. close() creates the helper first if none exists.
 */
package app.sqlite;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.c0_2;

import app.db.SupportDatabase;
import app.db.SupportOpenHelper;

import java.io.File;

public final class FrameworkSQLiteOpenHelper implements SupportOpenHelper {
    public final boolean noBackup;
    public final Object lock;
    public final Context context;
    public final c0_2 callback;
    public final String name;
    /**
     * Null until the first openDatabase call, and not replaced after that.
     */
    public OpenHelper database;
    public boolean writeAheadLogging;

    public FrameworkSQLiteOpenHelper(Context context, String name, c0_2 callback, boolean noBackup) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackup = noBackup;
        this.lock = new Object();
    }

    public final OpenHelper openDatabase() {
        OpenHelper openHelper;
        synchronized (this.lock) {
            if (this.database == null) {
                // Each new OpenHelper gets its own fresh one-slot array.
                FrameworkSQLiteDatabase[] frameworkSQLiteDatabaseArr = new FrameworkSQLiteDatabase[1];
                // On API 22, with a null name or with noBackup false, the plain name is used; on
                // API 23 with name "a.db" and noBackup true, the absolute path of "a.db" under
                // getNoBackupFilesDir() is used.
                if (Build.VERSION.SDK_INT < 23 || this.name == null || !this.noBackup) {
                    this.database = new OpenHelper(this.context, this.name, frameworkSQLiteDatabaseArr, this.callback);
                } else {
                    this.database = new OpenHelper(this.context, new File(this.context.getNoBackupFilesDir(), this.name).getAbsolutePath(), frameworkSQLiteDatabaseArr, this.callback);
                }
                this.database.setWriteAheadLoggingEnabled(this.writeAheadLogging);
            }
            openHelper = this.database;
        }
        return openHelper;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this.lock) {
            OpenHelper openHelper = this.database;
            if (openHelper != null) {
                openHelper.setWriteAheadLoggingEnabled(enabled);
            }
            // Stored in every case so a helper created later starts with the same setting.
            this.writeAheadLogging = enabled;
        }
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return openDatabase().getWritableSupportDatabase();
    }

    @Override
    public final void close() {
        openDatabase().close();
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }
}
