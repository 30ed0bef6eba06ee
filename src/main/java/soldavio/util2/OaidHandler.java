/*
 * Receives the identifier result from the oaid SDK listener, saves the OAID to private shared
 * preferences, then hands it to the callback.
 */
package soldavio.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import soldavio.util.SoldaVioHelper;

public final class OaidHandler implements IIdentifierListener {

    public final Context mContext;
    public final OaidCallback callback;

    public OaidHandler(Context context, OaidCallback cb) {
        mContext = context;
        callback = cb;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier nothing is saved and the callback is never called; isSupport is not
        // consulted either way.
        if (idSupplier == null) {
            SoldaVioHelper.logDebug("idSupplier == null");
            return;
        }
        String oaid = idSupplier.getOAID();
        SoldaVioHelper.logDebug("从 oaid_sdk 获取到 oaid == " + oaid);

        // 保存 oaid 至本地缓存

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", oaid);

        // commit writes synchronously, so the value is stored before the callback runs; its
        // boolean result is ignored.
        editor.commit();

        // 回调 oaid 数据

        if (callback != null) {
            callback.onSuccess(oaid);
        }
    }

}
