/*
 * Reacts to permission results for a given activity and owner. When onGranted reports isAll, it
 * hands the list and owner to GotoSettingDialogFragment through static fields and shows that
 * fragment. Otherwise it shows a non-cancelable dialog whose negative button exits the app and
 * whose positive button requests the same permissions again. When onDenied reports isAll, it casts
 * the owner to ConsultImageLoader and calls its callback's onPermissionsGranted if the callback is
 * set.
 */
package soldavio.notch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;

import java.util.List;

import soldavio.consult.ConsultImageLoader;
import soldavio.consult.ConsultOpenCallback;
import soldavio.permissioncompat.PermissionCompatCallback;
import soldavio.util.SoldaVioHelper;

public final class PermissionRequestHandler implements PermissionCompatCallback
{
    /**
     * 当前操作Activity
     */
    public final Activity activity;

    /**
     * 需要申请的权限
     */
    public final String[] permissions;

    public final PermissionOwner owner;

    public PermissionRequestHandler(PermissionOwner owner, Activity activity, String[] permissions) {
        this.owner = owner;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted(final List<String> grantedList, final boolean isAll) {
        if(isAll) {
            // Static fields are set before the fragment is created, so another handler assigning
            // them in between would overwrite what this fragment reads.
            GotoSettingDialogFragment.permissions = grantedList;
            GotoSettingDialogFragment.owner = owner;
            DialogFragment fragment = new GotoSettingDialogFragment();
            fragment.setCancelable(false);
            fragment.show(activity.getFragmentManager(), "showGotoSetting");
        } else {
            // The second argument is passed to AlertDialog.Builder as a theme resource id.
            new AlertDialog.Builder(activity, 3)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage("游戏运行需要一些必要的权限，请给予授权")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            SoldaVioHelper.exitApp(activity);
                        }
                    })
                    .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Repeats the request with the original permissions array and owner,
                            // not the list given to this callback.
                            SoldaVioHelper.requestPermissions(activity, permissions, owner);
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onDenied(List<String> deniedList, boolean isAll) {
        if(isAll) {
            // The cast through Object compiles for any owner but throws ClassCastException at run
            // time unless the owner is a ConsultImageLoader.
            ConsultOpenCallback callback = ((ConsultImageLoader) (Object) owner).callback;
            if(callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

}
