/*
 * Keeps one process-wide manager holding a writable handle to the soldavio database, created
 * lazily with double-checked locking on the class.
 */
package soldavio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

public class OrderVerifyDbManager {
    public DatabaseHelper helper;
    public SQLiteDatabase database;
    public OrderVerifyDbManager(Context context) {
        helper = new DatabaseHelper(context);
        // Opening the database here runs DatabaseHelper.onCreate on first use, so the table exists
        // before any query.
        database = helper.getWritableDatabase();
    }
    public static volatile OrderVerifyDbManager instance;
    public static OrderVerifyDbManager getInstance(Context context) {
        // Fall back to the application context, then the SDK's activity
        if (context == null) {
            context = SoldaVioSdkApplication.getAppContext();
            if (context == null) {
                context = OKJOYSDK.getInstance().getmActivity();
            }
        }

        if (instance == null) {
            synchronized (OrderVerifyDbManager.class) {
                if (instance == null) {
                    // The helper gets the application context, and any context passed after the
                    // instance exists is ignored.
                    instance = new OrderVerifyDbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

}
