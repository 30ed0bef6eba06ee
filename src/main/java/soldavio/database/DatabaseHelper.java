/*
 * Opens the local SQLite database and, when it is first created, builds the order_verify_record
 * table for order details such as user id, both order ids, product, price, pay type and duration.
 */
package soldavio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库打开助手
 */

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Uses the database file named soldavio at schema version 1.
     */
    public DatabaseHelper(Context context) {
        this(context, "soldavio", null, 1);
    }


    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is ignored and null is always passed, so the default cursor factory
        // applies.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("create table if not exists order_verify_record (id integer primary key autoincrement," +
                    "userId text," +
                    "sdkOrderId text," +
                    "gameOrderId text," +
                    "productId text," +
                    "productName text," +
                    "price float," +
                    "payType text," +
                    "duration integer)");
        } catch (Exception e) {
            // A failed table creation is only printed, and the database still opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
