package soldavio.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 运行时权限申请的无界面 Fragment
 *
 * SoldaVioHelper.requestPermissions adds it with the arguments request_code and permission_group,
 * after putting the callback into callbacks under the same code. The fragment asks for the
 * permissions once, hands the result to that callback and removes itself.
 */
public final class PermissionFragment extends Fragment {

    /**
     * Pending callbacks keyed by request code; an entry is removed when its result arrives.
     */
    public static final HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        ArrayList<String> permissionGroup = arguments.getStringArrayList("permission_group");
        requestPermissions(permissionGroup.toArray(new String[0]), arguments.getInt("request_code"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != getArguments().getInt("request_code")) {
            return;
        }
        PermissionCallback callback = callbacks.remove(requestCode);
        if (callback == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }

        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        boolean permanentlyDenied = false;
        // The state is read back from the activity for every requested permission, so an
        // interrupted request (empty results) counts as denied rather than granted.
        for (String permission : getArguments().getStringArrayList("permission_group")) {
            if (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
                if (PermissionUtils.isPermissionPermanentlyDenied(getActivity(), permission)) {
                    permanentlyDenied = true;
                }
            }
        }

        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

        // Same order as SoldaVioHelper.requestPermissions uses when nothing is denied:
        // onDenied(list, true) reports that every permission is granted, and onGranted(denied,
        // noRetry) reports the denied ones, noRetry being true when one of them can no longer be
        // asked for.
        if (deniedList.isEmpty()) {
            callback.onDenied(grantedList, true);
        } else {
            callback.onGranted(deniedList, permanentlyDenied);
        }
    }
}
