package soldavio.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import soldavio.util.SoldaVioHelper;

/**
 * Shown when permissions were denied for good: tells the user they are needed and offers to open
 * the app's settings page. PermissionRequester fills the static fields before showing it. Back
 * from the settings page the permissions are requested again for the same host.
 */
public class GotoSettingDialogFragment extends DialogFragment {

    public static List<String> deniedPermissions;
    public static PermissionHost permissionHost;

    public static final int SETTING_REQUEST_CODE = 1025;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringBuilder builder = new StringBuilder();
        for (String permission : deniedPermissions) {
            builder.append("\n").append(permission);
        }
        final Activity activity = getActivity();
        return new AlertDialog.Builder(activity, 3)
                .setTitle("权限申请")
                .setMessage("游戏运行需要以下权限，请在设置中开启：" + builder)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Same as refusing in PermissionRequester: the game cannot run without them.
                        SoldaVioHelper.exitApp(activity);
                    }
                })
                // Wired in onStart, so that the click does not close the dialog and the fragment
                // is still there when the settings page returns.
                .setPositiveButton("去设置", null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(intent, SETTING_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_REQUEST_CODE) {
            Activity activity = getActivity();
            dismissAllowingStateLoss();
            SoldaVioHelper.requestPermissions(activity, deniedPermissions.toArray(new String[0]), permissionHost);
        }
    }
}
