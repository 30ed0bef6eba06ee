package soldavio.permissioncompat;

import java.util.List;

/**
 * Description: 运行时权限申请回调接口
 */


public interface PermissionCompatCallback {

    /**
     * 已授予权限时回调
     *
     * @param permissions 所有已被授予的权限
     * @param allGranted  是否全部被授予
     */

    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * 拒绝权限时回调
     *
     * @param permissions 权限
     * @param allGranted  是否全部被授予
     */

    void onDenied(List<String> permissions, boolean allGranted);

}
