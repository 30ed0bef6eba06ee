/*
 * Reacts to a permission request result for an activity. When noRetry is set it shows a
 * non-cancelable go-to-settings dialog. Otherwise it shows a rationale dialog whose buttons either
 * exit the app or request the same permissions again with the same host. When onDenied reports
 * all, it notifies the PermissionDispatcher's granted listener.
 */
package soldavio.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

import java.util.List;

import soldavio.permission.PermissionCallback;
import soldavio.permission2.PermissionDispatcher;
import soldavio.permission2.PermissionsGrantedListener;
import soldavio.util.SoldaVioHelper;

public final class PermissionRequester implements PermissionCallback {

    public final PermissionHost host;
    public final Activity activity;
    public final String[] permissions;

    public PermissionRequester(PermissionHost host, Activity activity, String[] strArr) {
        this.host = host;
        this.activity = activity;
        this.permissions = strArr;
    }

    @Override
    public void onGranted(List<String> reqList, boolean noRetry) {
        if (noRetry) {
            // 被永久拒绝时引导用户去设置页开启权限
            GotoSettingDialogFragment.deniedPermissions = reqList;
            GotoSettingDialogFragment.permissionHost = host;
            DialogFragment gotoSetting = new GotoSettingDialogFragment();
            gotoSetting.setCancelable(false);
            gotoSetting.show(activity.getFragmentManager(), "showGotoSetting");
        } else {
            new AlertDialog.Builder(activity, 3)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("游戏运行需要一些必要的权限，请给予授权")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int which) {
                          SoldaVioHelper.exitApp(activity);
                     }
                 })
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int which) {
                        // This requests the full original permissions array again, not only
                        // reqList.
                        SoldaVioHelper.requestPermissions(activity, permissions, host);
                     }
                 })
                .create().show();
        }
    }

    @Override
    public void onDenied(List<String> reqList, boolean all) {
        if (all) {
            // The cast requires host to be a PermissionDispatcher; any other host throws
            // ClassCastException here, but only when all is true.
            PermissionsGrantedListener listener = ((PermissionDispatcher) host).listener;
            if (listener != null) {
                listener.onPermissionsGranted();
            }
        }
    }

}
