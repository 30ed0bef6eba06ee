package soldavio.permission;

import java.util.List;

/**
 * 运行时权限申请回调接口
 */


public interface PermissionCallback {

    /**
     * 授予权限时回调
     *
     * @param permissions    所有已被授予的权限
     * @param allGranted     是否全部被授予
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * 拒绝权限时回调
     *
     * @param permissions    权限
     * @param allGranted     是否全部被授予
     */
    void onDenied(List<String> permissions, boolean allGranted);

}
