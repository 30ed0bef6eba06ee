/*
 * Marker interface with no methods, passed around as the permission host.
 */
package soldavio.util2;

public interface PermissionHost {}
