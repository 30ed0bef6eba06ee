/*
 * Empty marker type for the object passed along with permission requests.
 */
package soldavio.notch;

public interface PermissionOwner {
}
