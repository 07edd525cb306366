/*
 * Opens the app's SQLite database through a process-wide SQLiteOpenHelper singleton. onCreate
 * builds the history table and its trigger, and onUpgrade walks through version numbers to apply
 * migrations.
 */
package com.lanvedex.client.zhilin.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the helper keeps the
     * application context rather than the caller's context.
     */
    public synchronized static DatabaseHelper getInstance(Context context) {
        if (null == instance) {
            Context appContext = context.getApplicationContext();
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }


    private static final String DB_NAME = "zhilin.db";
    private static final int DB_VERSION = 1;

    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    private DatabaseHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CardPackageHistoryTable.CREATE_TABLE_SQL);
        database.execSQL(CardPackageHistoryTable.createUpdateTimeTriggerSql(CardPackageHistoryTable.TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Visits each version from oldVersion to newVersion inclusive. Going from 1 to 2, it sees
        // 1, which has no case, then 2, which runs migrateToVersion2. SQLiteOpenHelper calls
        // onUpgrade only when the stored version is below DB_VERSION.
        for (int i = oldVersion; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    migrateToVersion2(database);
                    break;
                default:
                    break;
            }
        }
    }

    private void migrateToVersion2(SQLiteDatabase database) {
    }
}
