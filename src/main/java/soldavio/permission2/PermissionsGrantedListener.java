/*
 * Single-method callback interface; onPermissionsGranted takes no arguments and returns nothing.
 */
package soldavio.permission2;

public interface PermissionsGrantedListener {
    void onPermissionsGranted();
}
