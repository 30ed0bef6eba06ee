// Stand-in for WeChat's com.tencent.mm.opensdk.openapi.WXAPIFactory: its IWXAPI plays the WeChat app's part.
// sendReq(SendAuth.Req) answers, on the main thread, by starting <packageName>.wxapi.WXEntryActivity (from the
// context given to createWXAPI, FLAG_ACTIVITY_NEW_TASK) with the result in extras; handleIntent turns them into a
// SendAuth.Resp. System property standin.signin.wx: ok (default, code "wx.<appId>.<user>", user =
// standin.signin.user or "player1"), cancel (ERR_USER_CANCEL) or deny (ERR_AUTH_DENIED). The state is echoed.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    private static final String EXTRA_ERR = "standin_wx_errCode";
    private static final String EXTRA_CODE = "standin_wx_code";
    private static final String EXTRA_STATE = "standin_wx_state";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private volatile String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            appId = id;
            log("WXAPI.registerApp " + id);
            return id != null && !id.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req) || context == null || appId == null || appId.isEmpty()) {
                log("WXAPI.sendReq refused: " + req + " appId=" + appId);
                return false;
            }
            final SendAuth.Req auth = (SendAuth.Req) req;
            final String mode = System.getProperty("standin.signin.wx", "ok");
            final String id = appId;
            log("WXAPI.sendReq SendAuth scope=" + auth.scope + " state=" + auth.state + " mode=" + mode);
            new Handler(Looper.getMainLooper()).post(() -> {
                String pkg = context.getPackageName();
                Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if ("cancel".equals(mode)) {
                    intent.putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                } else if ("deny".equals(mode)) {
                    intent.putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_AUTH_DENIED);
                } else {
                    intent.putExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_OK);
                    intent.putExtra(EXTRA_CODE, "wx." + id + "." + System.getProperty("standin.signin.user", "player1"));
                }
                intent.putExtra(EXTRA_STATE, auth.state);
                context.startActivity(intent);
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_COMM);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }

    private static void log(String line) {
        Log.i("WXAPI", line);
        System.out.println(line);
    }
}
