/*
 * PermissionHost implementation that declares no methods of its own and holds the
 * PermissionsGrantedListener given at construction.
 */
package soldavio.permission2;

import soldavio.util2.PermissionHost;

public final class PermissionDispatcher implements PermissionHost {
    public final PermissionsGrantedListener listener;

    public PermissionDispatcher(PermissionsGrantedListener listener) {
        this.listener = listener;
    }
}
